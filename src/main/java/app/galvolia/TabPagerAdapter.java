/*
 * Pager adapter backed by two parallel lists. addFragment appends a fragment and its tab title
 * together, so index i in each list describes the same page. getItem, getCount and getPageTitle
 * read those lists by position, and pages appear in the order they were added.
 */
package app.galvolia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    private final List<String> titles = new ArrayList<>();


    public TabPagerAdapter(FragmentManager manager) {
        super(manager);

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited answer keeps every page in place, so notifyDataSetChanged does not
        // recreate the existing fragments.
        return super.getItemPosition(object);
    }
}
