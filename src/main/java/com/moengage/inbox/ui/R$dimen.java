/*
 * Maps the inbox screen dimension names to their identifiers, which resolve to pixel sizes for
 * margins, fonts, dividers, the app bar elevation and the scrollbar.
 */
package com.moengage.inbox.ui;

public final class R$dimen {
    public static int moe_inbox_appbar_elevation = 2131166660;
    public static int moe_inbox_content_font_size = 2131166661;
    public static int moe_inbox_divider_height = 2131166662;
    public static int moe_inbox_empty_box_text_size = 2131166663;
    public static int moe_inbox_header_font_size = 2131166664;
    public static int moe_inbox_margin_divider_margin = 2131166665;
    public static int moe_inbox_margin_horizontal = 2131166666;
    public static int moe_inbox_margin_title_margin_bottom = 2131166667;
    public static int moe_inbox_margin_vertical = 2131166668;
    /**
     * The scrollbar size and the thumb's height, width and corner radius are separate entries, so
     * each can be tuned on its own.
     */
    public static int moe_inbox_scrollbar_size = 2131166669;
    public static int moe_inbox_scrollbar_thumb_height = 2131166670;
    public static int moe_inbox_scrollbar_thumb_radius = 2131166671;
    public static int moe_inbox_scrollbar_thumb_width = 2131166672;
    public static int moe_inbox_tab_font_size = 2131166673;
    public static int moe_inbox_time_font_size = 2131166674;
}
