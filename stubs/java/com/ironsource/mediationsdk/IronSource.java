// Stand-in for the IronSource mediation SDK, which no registry serves: only the members the app calls.
// It acts as an interstitial that is ready and closes at once; every callback is posted to the main
// looper, so the listener set just after loadInterstitial() receives it. With fill off (a test sets it),
// a load fails a tenth of a second later, as an unanswered request would, and a show fails.
package com.ironsource.mediationsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public final class IronSource {
    public enum AD_UNIT { OFFERWALL, INTERSTITIAL, REWARDED_VIDEO, BANNER }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static LevelPlayInterstitialListener listener;
    public static boolean fill = true;

    private IronSource() {
    }

    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        if (!fill) {
            MAIN.postDelayed(() -> { if (listener != null) listener.onAdLoadFailed(new IronSourceError()); }, 100);
            return;
        }
        MAIN.post(() -> { if (listener != null) listener.onAdReady(new AdInfo()); });
    }

    public static void showInterstitial(String placement) {
        MAIN.post(() -> {
            if (listener == null) return;
            AdInfo info = new AdInfo();
            if (!fill) {
                listener.onAdShowFailed(new IronSourceError(), info);
                return;
            }
            listener.onAdOpened(info);
            listener.onAdShowSucceeded(info);
            listener.onAdClosed(info);
        });
    }
}
