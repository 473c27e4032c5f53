/*
 * Identifiers of the inbox divider and scrollbar thumb drawables.
 */
package com.moengage.inbox.ui;

public final class R$drawable {
    public static int moe_inbox_divider = 2131232032;
    public static int moe_inbox_item_divider = 2131232033;
    public static int moe_inbox_vertical_scroller_thumb = 2131232034;
}
