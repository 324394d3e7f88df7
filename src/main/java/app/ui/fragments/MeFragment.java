/*
 * Shows the installed app's version name and opens ReportBugActivity when the report row is
 * tapped. Both are wired once in onCreateView, and the fragment keeps nothing else besides the two
 * view fields.
 */
package app.ui.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.ixlalio.indonesiajaya.R;
import net.ixlalio.indonesiajaya.activity.ReportBugActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class MeFragment extends Fragment {


    public MeFragment() {
        // Required empty public constructor
    }

    public TextView versionText;
    public LinearLayout reportBugLayout;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_me, container, false);

        // Both ids must exist in fragment_me. Otherwise findViewById returns null and the calls
        // below throw.
        versionText = v.findViewById(R.id.tvversionapp);
        reportBugLayout = v.findViewById(R.id.llreportbug);


        // When getActivity() is null the version text keeps whatever the layout defines.
        if (getActivity() != null) {
            try {
                // Looks up this package's own PackageInfo with no flags and shows its versionName.
                // NameNotFoundException only prints the stack trace and leaves the layout's text.
                String version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                versionText.setText(version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }




        // Each tap builds a new explicit Intent with the host activity as context and starts
        // ReportBugActivity. No extras are passed.
        reportBugLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ReportBugActivity.class);
                startActivity(i);
            }
        });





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
