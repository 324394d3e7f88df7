/*
 * Pager adapter for three tabs. Position 0 builds a FavoritesFragment, position 1 a
 * HistoryFragment, and any other position a plain Fragment. Tab titles are read from tabTitles by
 * position.
 */
package app.listing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragments.FavoritesFragment;
import app.ui.fragments.HistoryFragment;

public final class TabPagerAdapter extends FragmentPagerAdapter {
	public final String[] tabTitles = {"Favorites","History", "Downloads"};
	/**
	 * tabCount is fixed at 3 to match tabTitles. getPageTitle indexes the array directly, so a
	 * count above its length would throw ArrayIndexOutOfBoundsException.
	 */
	public final int tabCount;
		
    public TabPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
			tabCount = 3;
    }

    @Override
    public Fragment getItem(int position) {
        // No download code exists, so the Downloads tab shows an empty page.
        if (position == 0) return new FavoritesFragment();
        if (position == 1) return new HistoryFragment();
        return new Fragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
