package app.listing;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.g0_2;

public final class TabPagerAdapter extends g0_2 {
	public final String[] tabTitles = {"Favorites","History", "Downloads"};
	public final int tabCount;
		
    public TabPagerAdapter(b0_2 fragmentManager) {
			super(fragmentManager);
			// This must match the length of tabTitles; both are three.
			tabCount = 3;
    }
}
