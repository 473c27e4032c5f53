/*
 * Identifiers of the inbox title and empty-state texts.
 */
package com.moengage.inbox.ui;

public final class R$string {
    public static int moe_inbox_notification_center_empty = 2131952255;
    public static int moe_inbox_notification_title = 2131952256;
}
