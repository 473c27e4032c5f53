package belvitec.engVarta.app.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import belvitec.engVarta.app.Activities.MissedCallTab;
import belvitec.engVarta.app.Activities.RecievedCallTab;

/**
 * Pages of the wallet's call history (HistoryWallet), one per tab: received calls, missed calls,
 * and "All Calls", which HistoryWallet opens as a web page instead, so its page stays empty.
 */
public class Pager extends FragmentStatePagerAdapter {

    private static final String[] TAB_TITLES = new String[]{"Received Call", "Missed Call", "All Calls"};
    private final int tabCount;

    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new RecievedCallTab();
            case 1:
                return new MissedCallTab();
            default:
                return new Fragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
