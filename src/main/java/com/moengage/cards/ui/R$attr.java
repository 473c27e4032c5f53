/*
 * Holds the identifier of one attribute resource, the same value R$styleable lists for the
 * unclicked indicator.
 */
package com.moengage.cards.ui;

public final class R$attr {
    public static int indicatorColor = 2130969306;
}
