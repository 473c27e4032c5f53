/*
 * Maps each color resource name used by the card screens to the integer identifier that resource
 * lookups take in place of the name. Views and styles pass these values to the platform's color
 * lookups; the names themselves are never read at run time.
 */
package com.moengage.cards.ui;

/**
 * The fields are plain static ints, not compile-time constants, so each reader loads the current
 * value at run time rather than a copy inlined by the compiler.
 */
public final class R$color {
    /**
     * Same identifier as moe_black in the inbox color table, so both packages point at one shared
     * resource; the same holds for moe_white.
     */
    public static int moe_black = 2131100539;
    public static int moe_card_background_color = 2131100540;
    public static int moe_card_color_accent = 2131100541;
    public static int moe_card_color_primary = 2131100542;
    public static int moe_card_color_primary_dark = 2131100543;
    public static int moe_card_control_color = 2131100544;
    public static int moe_card_cta_color = 2131100545;
    public static int moe_card_header_color = 2131100546;
    public static int moe_card_message_color = 2131100547;
    public static int moe_card_new_updates_color = 2131100548;
    public static int moe_card_separator_color = 2131100549;
    public static int moe_card_tab_background_selected = 2131100550;
    public static int moe_card_tab_background_unselected = 2131100551;
    public static int moe_card_tab_selected_text_color = 2131100552;
    public static int moe_card_tab_unselected_text_color = 2131100553;
    public static int moe_card_timestamp_color = 2131100554;
    public static int moe_card_toolbar_text_color = 2131100555;
    public static int moe_card_unclicked_indicator_color = 2131100556;
    public static int moe_white = 2131100585;
}
