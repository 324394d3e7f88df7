// Stand-in, for code that no registry serves (the ad SDK's loaders' common part). With no ad network here, every load answers as a
// network with no fill, reported to the adapter's error handler.
package scar;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.scar.adapter.common.AdsError;

public abstract class AdLoader {
    public static final class Listener {
        public AdLoadCallback loadCallback;
    }

    public final String kind;
    public final Context context;
    public final ScarAdLoader requestFactory;
    public final AdRequestInfo requestInfo;
    public final AdsErrorHandler<AdsError> adsErrorHandler;
    public final Listener adListener = new Listener();

    protected AdLoader(String kind, Context context, ScarAdLoader requestFactory, AdRequestInfo requestInfo, AdsErrorHandler<AdsError> adsErrorHandler) {
        this.kind = kind;
        this.context = context;
        this.requestFactory = requestFactory;
        this.requestInfo = requestInfo;
        this.adsErrorHandler = adsErrorHandler;
    }

    public void loadAd(AdRequest request) {
        adsErrorHandler.handle(new AdsError("No fill for " + kind + " ad unit " + request.adUnitId));
    }
}
