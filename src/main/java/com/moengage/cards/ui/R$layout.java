/*
 * Identifiers of the card layouts; inflating one of these builds the activity, a fragment, a basic
 * or illustration card, or the no-cards view.
 */
package com.moengage.cards.ui;

public final class R$layout {
    public static int moe_activity_card = 2131558816;
    public static int moe_basic_card = 2131558818;
    public static int moe_fragment_card = 2131558819;
    public static int moe_fragment_category = 2131558820;
    public static int moe_illustration_card = 2131558822;
    public static int moe_no_cards_available = 2131558824;
}
