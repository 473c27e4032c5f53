/*
 * Builds a fresh fragment for each page the pager asks for: position 0 gives the slots page, and
 * every other position gives the earnings page.
 */
package belvitec.engVarta.app.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import belvitec.engVarta.app.CustomViews.MGBEarnings;
import belvitec.engVarta.app.CustomViews.MGBSlots;

/**
 * Pages of MGBActivity, one per tab: the available slots, then the MBG transactions.
 */
public class MGBSliderPagerAdapter extends FragmentStatePagerAdapter {

    private static final String[] TAB_TITLES = new String[]{"Available Slots", "MBG Transactions"};
    private final int tabCount;

    public MGBSliderPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new MGBSlots();
        }
        return new MGBEarnings();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles exist only for positions 0 and 1. Any higher position throws
        // ArrayIndexOutOfBoundsException, so this adapter works only with a tabCount of 2 or less.
        return TAB_TITLES[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the caller, not from TAB_TITLES.
        return tabCount;
    }
}
