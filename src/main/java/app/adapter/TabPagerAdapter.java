/*
 * Serves a list of fragments to a ViewPager, one page each, with tab titles from a parallel array
 * by position.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public String[] titles;
    public ArrayList<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }


    /**
     * Null or empty arrays are ignored; otherwise the titles are replaced and the pager is
     * notified to refresh them.
     */
    public void setTitles(String[] titles) {
        if (titles != null && titles.length > 0) {
            this.titles = titles;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Count comes from fragments, so titles needs at least as many entries or getPageTitle
        // throws.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
