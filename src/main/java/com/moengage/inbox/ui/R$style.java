/*
 * Maps the inbox style and theme names to their identifiers. An underscore stands in for a dot in
 * the resource name, as in MoEInboxTheme_NoActionBar; the two MoETheme overlays share their values
 * with the card style table.
 */
package com.moengage.inbox.ui;

public final class R$style {
    public static int MoEInboxEmptyBoxTextStyle = 2132017576;
    public static int MoEInboxHeaderTextStyle = 2132017577;
    public static int MoEInboxMessageTextStyle = 2132017578;
    public static int MoEInboxScrollbarStyle = 2132017579;
    public static int MoEInboxSeparatorStyle = 2132017580;
    public static int MoEInboxTheme = 2132017581;
    public static int MoEInboxTheme_NoActionBar = 2132017582;
    public static int MoEInboxTimeTextStyle = 2132017583;
    public static int MoEInboxToolbarTextStyle = 2132017584;
    public static int MoETheme_AppBarOverlay = 2132017615;
    public static int MoETheme_PopupOverlay = 2132017616;
}
