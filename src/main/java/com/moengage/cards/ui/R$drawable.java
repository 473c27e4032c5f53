/*
 * Gives each drawable used by the card screens, such as the empty-inbox image, pin and
 * placeholder, an identifier for image and background lookups.
 */
package com.moengage.cards.ui;

public final class R$drawable {
    public static int moe_card_empty_inbox = 2131232026;
    public static int moe_card_new_update_button_background = 2131232027;
    public static int moe_card_pin = 2131232028;
    public static int moe_card_placeholder = 2131232029;
    public static int moe_card_tab_selector = 2131232030;
}
