/*
 * Reports the cards UI module to its host as a list with one module info entry, built from a fixed
 * name, a version string and a false flag.
 */
package com.moengage.cards.ui.internal;

import registry.ImageCachePolicy;

import androidx.annotation.Keep;

import java.util.List;

import util.CollectionUtilsKt;

import app.config.ModuleInfo;

/**
 * Keeps this class from being removed or renamed when the code is shrunk.
 */
@Keep
public final class CardUIHandlerImpl implements ImageCachePolicy {

    @Override
    public List<ModuleInfo> getModuleInfo() {
        // Builds a new one-element list on each call.
        return CollectionUtilsKt.listOf(new ModuleInfo("cards-ui", "2.4.1", false));
    }

}
