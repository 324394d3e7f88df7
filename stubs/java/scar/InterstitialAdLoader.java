// Stand-in, for code that no registry serves (the ad SDK's interstitial loader): see AdLoader.
package scar;

import android.content.Context;

import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.scar.adapter.common.AdsError;

public class InterstitialAdLoader extends AdLoader {
    public InterstitialAdLoader(Context context, ScarAdLoader requestFactory, AdRequestInfo requestInfo, AdsErrorHandler<AdsError> adsErrorHandler) {
        super("interstitial", context, requestFactory, requestInfo, adsErrorHandler);
    }
}
