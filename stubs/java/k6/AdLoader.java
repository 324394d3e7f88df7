// Stand-in, for code that no registry serves (the ad SDK's loaders' common part). With no ad network here, every load answers as a
// network with no fill, reported to the adapter's event sink.
package k6;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.i_2;

import scar.ScarAdLoader;
import x5.AdLoadCallback;
import x5.AdRequestInfo;

public abstract class AdLoader {
    public static final class Listener {
        public AdLoadCallback loadCallback;
    }

    public final String kind;
    public final Context context;
    public final ScarAdLoader requestFactory;
    public final AdRequestInfo requestInfo;
    public final d_2<i_2> events;
    public final Listener adListener = new Listener();

    protected AdLoader(String kind, Context context, ScarAdLoader requestFactory, AdRequestInfo requestInfo, d_2<i_2> events) {
        this.kind = kind;
        this.context = context;
        this.requestFactory = requestFactory;
        this.requestInfo = requestInfo;
        this.events = events;
    }

    public void loadAd(AdRequest request) {
        events.handle(new i_2("No fill for " + kind + " ad unit " + request.adUnitId));
    }
}
