// Stand-in, for code that no registry serves (the ad SDK's interstitial loader): see AdLoader.
package k6;

import android.content.Context;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.i_2;

import scar.ScarAdLoader;
import x5.AdRequestInfo;

public class InterstitialAdLoader extends AdLoader {
    public InterstitialAdLoader(Context context, ScarAdLoader requestFactory, AdRequestInfo requestInfo, d_2<i_2> events) {
        super("interstitial", context, requestFactory, requestInfo, events);
    }
}
