/*
 * Supplies a two-tab pager in which position 0 is the audio availability editor and every other
 * position the video editor, with tab titles taken from TAB_TITLES by position.
 */
package belvitec.engVarta.app.Adapters;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import belvitec.engVarta.app.fragments.EditAvailibilityTimeForAudio;
import belvitec.engVarta.app.fragments.EditAvailibilityTimeForVideo;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Titles are looked up by position, so their order must match getItem and the array must have
     * at least getCount entries.
     */
    private static final String[] TAB_TITLES = new String[]{"Audio", "Video"};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentPagerAdapter calls getItem only when it
        // has no fragment for that position yet.
        Fragment fragment;
        Log.e("checktag---", "getItem: " +position);
        switch (position)
        {
            case 0:
                fragment = new EditAvailibilityTimeForAudio();
                break;
            // Any position other than 0 gives the video editor.
            default:
                fragment = new EditAvailibilityTimeForVideo();
                break;
        }
        return fragment;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        String title = TAB_TITLES[position];
        return title;
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }
}
