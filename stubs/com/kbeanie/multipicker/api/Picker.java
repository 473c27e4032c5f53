// Stand-in for com.kbeanie:multipicker (not served by any registry here): the request codes the library uses.
package com.kbeanie.multipicker.api;

public final class Picker {
    public static final int PICK_IMAGE_DEVICE = 3111;
    public static final int PICK_IMAGE_CAMERA = 4222;

    private Picker() {
    }
}
