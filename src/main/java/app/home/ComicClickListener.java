package app.home;

import android.content.Intent;
import android.view.View;

import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;

/**
 * Opens InfoTaltavioActivity with the url captured at construction, passed as the extra "url".
 */
public final class ComicClickListener implements View.OnClickListener {
    public final FeaturedResponseListener parent;
    public final String url;

    public ComicClickListener(FeaturedResponseListener parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        FeaturedResponseListener parent = this.parent;
        // getActivity() is read when the click happens, not when the listener is built.
        Intent intent = new Intent(parent.fragment.getActivity(), InfoTaltavioActivity.class);
        intent.putExtra("url", this.url);
        parent.fragment.startActivity(intent);
    }
}
