/*
 * Identifiers of the inbox activity, fragment and item row layouts.
 */
package com.moengage.inbox.ui;

public final class R$layout {
    public static int moe_activity_inbox = 2131558817;
    public static int moe_fragment_inbox = 2131558821;
    public static int moe_inbox_item_view = 2131558823;
}
