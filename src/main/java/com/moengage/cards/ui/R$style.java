/*
 * Maps the card screen style and theme names to their identifiers for use when applying themes and
 * text appearances. A dot in a resource style name becomes an underscore in the field name, so
 * MoECardTheme_NoActionBar stands for MoECardTheme.NoActionBar.
 */
package com.moengage.cards.ui;

public final class R$style {
    public static int MoECardCtaStyle = 2132017561;
    public static int MoECardHeaderTextStyle = 2132017562;
    public static int MoECardMessageTextStyle = 2132017563;
    public static int MoECardNewUpdatesButtonStyle = 2132017564;
    public static int MoECardSeparatorStyle = 2132017565;
    public static int MoECardStyle = 2132017566;
    public static int MoECardTabTextStyle = 2132017567;
    public static int MoECardTheme = 2132017568;
    public static int MoECardTheme_NoActionBar = 2132017569;
    public static int MoECardTimeTextStyle = 2132017570;
    public static int MoECardToolbarTextStyle = 2132017571;
    public static int MoENoCardAvailableTextStyle = 2132017585;
    /**
     * This and MoETheme_PopupOverlay hold the same identifiers as in the inbox style table, so
     * both packages share these two overlays.
     */
    public static int MoETheme_AppBarOverlay = 2132017615;
    public static int MoETheme_PopupOverlay = 2132017616;
}
