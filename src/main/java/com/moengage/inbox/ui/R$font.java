/*
 * Identifier of the roboto font, the same value the card package uses.
 */
package com.moengage.inbox.ui;

public final class R$font {
    public static int roboto = 2131296269;
}
