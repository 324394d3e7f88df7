// Stand-in, for code that no registry serves (the ad SDK's rewarded loader): see AdLoader.
package scar;

import android.content.Context;

import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.scar.adapter.common.AdsError;

public class RewardedAdLoader extends AdLoader {
    public RewardedAdLoader(Context context, ScarAdLoader requestFactory, AdRequestInfo requestInfo, AdsErrorHandler<AdsError> adsErrorHandler) {
        super("rewarded", context, requestFactory, requestInfo, adsErrorHandler);
    }
}
