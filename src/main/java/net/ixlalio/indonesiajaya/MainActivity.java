/*
 * Hosts a five-tab bottom navigation and swaps one fragment container between home, explore,
 * genre, library and me screens. onCreate starts the IronSource SDK for offerwall, interstitial,
 * rewarded video and banner units. It then inflates the layout, binds each tab's layout, icon and
 * label, and puts a HomeFragment into R.id.fragment. Each tab's click listener calls resetTabs to
 * paint every tab inactive, then highlightTab to paint the clicked tab active, and finally
 * replaces the container's fragment with a new instance for that tab. The two static helpers work
 * on the public view fields, so onCreate must have bound those fields first.
 */
package net.ixlalio.indonesiajaya;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ironsource.mediationsdk.IronSource;

import app.ui.fragments.ExploreFragment;
import app.ui.fragments.GenreFragment;
import app.ui.fragments.LibraryFragment;
import app.ui.fragments.MeFragment;

import app.home.HomeFragment;

import net.ixlalio.indonesiajaya.utils.Config;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * These fifteen fields are set only in onCreate; resetTabs and highlightTab dereference them,
     * so calling either helper before binding throws NullPointerException.
     */
    public TextView homeLabel, exploreLabel, genreLabel, libraryLabel, meLabel;
    public ImageView homeIcon, exploreIcon, genreIcon, libraryIcon, meIcon;
    public LinearLayout homeNav,exploreNav, genreNav, libraryNav, meNav;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The SDK is initialised before setContentView, using the app key from Config and all four
        // ad unit types.
        IronSource.init(this, Config.ironSourceAppKey, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        setContentView(R.layout.activity_main);
        // getSupportActionBar returns null when the theme has no action bar, so it is checked
        // before hiding.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        homeNav = findViewById(R.id.lnrhome);
        homeIcon = findViewById(R.id.imghome);
        homeLabel = findViewById(R.id.tvhome);

        exploreNav = findViewById(R.id.lnrexplore);
        exploreIcon = findViewById(R.id.imvexplore);
        exploreLabel = findViewById(R.id.tvexplore);

        genreNav = findViewById(R.id.lnrgenre);
        genreIcon = findViewById(R.id.ivgenre);
        genreLabel = findViewById(R.id.tvgenre);

        libraryNav = findViewById(R.id.lnlibrary);
        libraryIcon = findViewById(R.id.ivlibrary);
        libraryLabel = findViewById(R.id.tvlibrary);

        meNav = findViewById(R.id.lnrme);
        meIcon = findViewById(R.id.ivme);
        meLabel = findViewById(R.id.tvme);

        // replace removes whatever fragment the container already holds. resetTabs and
        // highlightTab are not called here, so the starting tab colours come from the layout.
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, new HomeFragment());
        transaction.commit();

        homeNav.setOnClickListener(new LinearLayout.OnClickListener(){
            @Override
            public final void onClick(View view){
                // resetTabs must run before highlightTab. It sets every icon and label to the
                // inactive look, including the clicked tab's, so running it second would undo the
                // highlight.
                resetTabs(MainActivity.this);
                highlightTab(MainActivity.this,
                                             homeLabel,
                                              homeIcon,
                                             getResources().getDrawable(R.drawable.home_active));
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // A new HomeFragment is built on every click, even when home is already showing,
                // so the previous instance is replaced rather than reused.
                transaction.replace(R.id.fragment, new HomeFragment());
                transaction.commit();
            }
        });

        exploreNav.setOnClickListener(new LinearLayout.OnClickListener(){
            @Override
            public final void onClick(View view){
                // Uses the same reset-then-highlight order as the home tab, with the explore
                // active drawable.
                resetTabs(MainActivity.this);
                highlightTab(MainActivity.this,
                        exploreLabel,
                        exploreIcon,
                        getResources().getDrawable(R.drawable.explore_active));
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, new ExploreFragment());
                transaction.commit();
            }
        });

        genreNav.setOnClickListener(new LinearLayout.OnClickListener(){
            @Override
            public final void onClick(View view){
                resetTabs(MainActivity.this);
                highlightTab(MainActivity.this,
                              genreLabel,
                              genreIcon,
                              getResources().getDrawable(R.drawable.genre_active));
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, new GenreFragment());
                transaction.commit();
            }
        });

        libraryNav.setOnClickListener(new LinearLayout.OnClickListener(){
            @Override
            public final void onClick(View view){
                resetTabs(MainActivity.this);
                // The library tab uses the subscription drawables for its icon, both here and in
                // resetTabs.
                highlightTab(MainActivity.this,
                        libraryLabel,
                        libraryIcon,
                        getResources().getDrawable(R.drawable.subscription_active));
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, new LibraryFragment());
                transaction.commit();
            }
        });

        meNav.setOnClickListener(new LinearLayout.OnClickListener(){
            @Override
            public final void onClick(View view){
                // Follows the same pattern as the other tabs; each tab pairs its own active
                // drawable with its own fragment class.
                resetTabs(MainActivity.this);
                highlightTab(MainActivity.this,
                        meLabel,
                        meIcon,
                        getResources().getDrawable(R.drawable.me_active));
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, new MeFragment());
                transaction.commit();
            }
        });

    }

    /**
     * Returns all five tabs to the inactive look: each icon gets its plain drawable and each label
     * gets the Text3 colour. It changes only views, so the fragment on screen stays as it is.
     */
    public static void resetTabs(MainActivity from) {
        from.homeIcon.setImageDrawable(from.getResources().getDrawable(R.drawable.home));
        from.exploreIcon.setImageDrawable(from.getResources().getDrawable(R.drawable.explore));
        from.genreIcon.setImageDrawable(from.getResources().getDrawable(R.drawable.genre));
        from.libraryIcon.setImageDrawable(from.getResources().getDrawable(R.drawable.subscription));
        from.meIcon.setImageDrawable(from.getResources().getDrawable(R.drawable.me));
        from.homeLabel.setTextColor(from.getResources().getColor(R.color.Text3));
        from.exploreLabel.setTextColor(from.getResources().getColor(R.color.Text3));
        from.genreLabel.setTextColor(from.getResources().getColor(R.color.Text3));
        from.libraryLabel.setTextColor(from.getResources().getColor(R.color.Text3));
        from.meLabel.setTextColor(from.getResources().getColor(R.color.Text3));
    }

    /**
     * Marks one tab active by giving its label the Text4 colour and its icon the drawable passed
     * in; the caller supplies the matching active drawable. It does not clear the other tabs, so
     * it relies on resetTabs having run first.
     */
    public static void highlightTab(MainActivity from, TextView label, ImageView icon, Drawable iconDrawable) {
        label.setTextColor(from.getResources().getColor(R.color.Text4));
        icon.setImageDrawable(iconDrawable);
    }
}
