/*
 * Identifiers of the card screen texts, such as the feed title, delete title and update notices,
 * for string lookups.
 */
package com.moengage.cards.ui;

public final class R$string {
    public static int moe_card_delete_title = 2131952224;
    public static int moe_card_feed_title = 2131952225;
    public static int moe_card_new_updates = 2131952226;
    public static int moe_card_no_message_available = 2131952227;
    public static int moe_card_no_new_updates = 2131952228;
}
