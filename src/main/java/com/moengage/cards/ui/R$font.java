/*
 * Identifier of the roboto font, the same value the inbox package's font table holds.
 */
package com.moengage.cards.ui;

public final class R$font {
    public static int roboto = 2131296269;
}
