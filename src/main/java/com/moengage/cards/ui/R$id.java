/*
 * Maps the view id names used in the card layouts to the integers that findViewById and similar
 * lookups take to reach a view after inflation. A layout and the code that binds it must use the
 * same id, or the lookup finds no view. The card ids all differ from the inbox ids.
 */
package com.moengage.cards.ui;

public final class R$id {
    public static int barrier = 2131362022;
    public static int categoryContainer = 2131362245;
    public static int ctaButton = 2131362371;
    public static int feedFragment = 2131362682;
    public static int guideHorizontal = 2131362761;
    public static int guideStart = 2131362762;
    public static int header = 2131362764;
    public static int imageView = 2131362839;
    public static int message = 2131363417;
    public static int newUpdates = 2131363511;
    public static int noCardAvailableImage = 2131363522;
    public static int noCardAvailableMessage = 2131363523;
    public static int noCards = 2131363524;
    public static int pin = 2131363606;
    public static int recyclerView = 2131363715;
    public static int separator = 2131363945;
    public static int swipeRefresh = 2131364078;
    public static int tabs = 2131364090;
    public static int textGuideEnd = 2131364122;
    public static int textGuideStart = 2131364123;
    public static int time = 2131364164;
    public static int toolbar = 2131364198;
    public static int unClickedIndicator = 2131364718;
}
