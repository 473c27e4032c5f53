/*
 * Maps the inbox screen color names to their resource identifiers for color lookups. moe_black and
 * moe_white hold the same values as in the card color table, so both modules resolve them to one
 * resource; every other entry is specific to the inbox.
 */
package com.moengage.inbox.ui;

/**
 * Plain static ints rather than constants, so readers always see the current value instead of an
 * inlined copy.
 */
public final class R$color {
    public static int moe_black = 2131100539;
    public static int moe_inbox_background_color = 2131100561;
    public static int moe_inbox_color_accent = 2131100562;
    public static int moe_inbox_color_primary = 2131100563;
    public static int moe_inbox_color_primary_dark = 2131100564;
    public static int moe_inbox_control_color = 2131100565;
    public static int moe_inbox_header_color = 2131100566;
    public static int moe_inbox_item_clicked = 2131100567;
    public static int moe_inbox_item_divider_color = 2131100568;
    public static int moe_inbox_item_unclicked = 2131100569;
    public static int moe_inbox_message_color = 2131100570;
    public static int moe_inbox_scroll_thumb_color = 2131100571;
    public static int moe_inbox_timestamp_color = 2131100572;
    public static int moe_inbox_toolbar_text_color = 2131100573;
    public static int moe_inbox_transparent_color = 2131100574;
    public static int moe_white = 2131100585;
}
