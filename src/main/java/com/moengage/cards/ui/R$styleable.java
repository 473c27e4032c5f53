/*
 * Groups the unclicked indicator's attributes for a styled-attribute lookup.
 */
package com.moengage.cards.ui;

public final class R$styleable {
    public static int[] MoEUnClickedIndicator = {2130969306};
    /**
     * Left at zero, which is the index of indicatorColor in the array above when the obtained
     * attributes are read.
     */
    public static int MoEUnClickedIndicator_indicatorColor;
}
