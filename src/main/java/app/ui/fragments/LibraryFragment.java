package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.listing.TabPagerAdapter;

import net.ixlalio.indonesiajaya.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class LibraryFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public LibraryFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_library , container, false);

        tabLayout = v.findViewById(R.id.tab_release);
        viewPager = v.findViewById(R.id.vp_release);


        // The pager adapter and tabs are attached only when getActivity() is not null. Otherwise the pager
        // has no adapter and no tabs are shown.
        if (getActivity() != null) {
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // Must come after setAdapter. The tabs are built from the adapter's page titles and
            // then kept in sync with the pager.
            tabLayout.setupWithViewPager(viewPager);
        }


        return v;
    }




    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }


}
