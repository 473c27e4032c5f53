/*
 * Identifier of the integer resource that caps how many lines a card message shows.
 */
package com.moengage.cards.ui;

public final class R$integer {
    public static int moe_card_message_max_lines = 2131427377;
}
