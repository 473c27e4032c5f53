/*
 * Maps the card screens' dimension resource names to their identifiers, which are resolved to
 * pixel sizes through the platform's resource lookups. Margins, font sizes, guides, the pin and
 * the separator each get their own entry, so any one can be resized without touching the others.
 */
package com.moengage.cards.ui;

/**
 * Non-final static ints, so code reads the current value at run time instead of one inlined when
 * it was compiled.
 */
public final class R$dimen {
    /**
     * The only entry here without the moe_card_ prefix; code must refer to it by this exact name.
     */
    public static int basic_card_horizontal_start_guide = 2131165935;
    public static int moe_card_basic_image_spacing = 2131166630;
    public static int moe_card_content_font_size = 2131166631;
    public static int moe_card_cta_font_size = 2131166632;
    public static int moe_card_header_font_size = 2131166633;
    public static int moe_card_horizontal_spacing_cta = 2131166634;
    public static int moe_card_margin_horizontal = 2131166635;
    public static int moe_card_margin_vertical = 2131166636;
    public static int moe_card_max_button_width = 2131166637;
    public static int moe_card_message_line_spacing = 2131166638;
    public static int moe_card_new_update_font_size = 2131166639;
    public static int moe_card_not_available_font_size = 2131166640;
    public static int moe_card_pin_height = 2131166641;
    public static int moe_card_pin_margin = 2131166642;
    public static int moe_card_pin_margin_top = 2131166643;
    public static int moe_card_pin_width = 2131166644;
    public static int moe_card_separator_height = 2131166645;
    public static int moe_card_separator_margin = 2131166646;
    public static int moe_card_separator_top_margin = 2131166647;
    public static int moe_card_tab_font_size = 2131166648;
    public static int moe_card_time_font_size = 2131166649;
    public static int moe_card_un_clicked_indicator_size = 2131166650;
    /**
     * The vertical start and end guides are separate entries, so each edge can be set on its own.
     */
    public static int moe_card_vertical_end_guide = 2131166651;
    public static int moe_card_vertical_spacing_time = 2131166652;
    public static int moe_card_vertical_start_guide = 2131166653;
}
