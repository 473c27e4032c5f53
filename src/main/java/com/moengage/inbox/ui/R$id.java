/*
 * Maps the inbox layouts' view id names to the integers used to find each view after inflation.
 */
package com.moengage.inbox.ui;

public final class R$id {
    public static int inboxFragment = 2131362872;
    public static int moeDate = 2131363435;
    public static int moeInboxEmpty = 2131363436;
    public static int moeInboxFragmentFrameLayout = 2131363437;
    public static int moeInboxRecyclerView = 2131363438;
    public static int moeMessage = 2131363439;
    public static int moeTitle = 2131363441;
    public static int moeToolbar = 2131363442;
}
