// Stand-in, for code that no registry serves (Unity Ads): the base of a SCAR adapter, with its signal collector and its error handler.
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import signals.BaseSignalCollector;
import scar.AdRequestInfo;

public abstract class ScarAdapterBase {
    public BaseSignalCollector signalCollector;
    public final AdsErrorHandler<AdsError> adsErrorHandler;

    public ScarAdapterBase(AdsErrorHandler<AdsError> adsErrorHandler) {
        this.adsErrorHandler = adsErrorHandler;
    }

    public abstract void loadInterstitialAd(Context context, AdRequestInfo adRequestInfo, ScarInterstitialAdHandler handler);

    public abstract void loadRewardedAd(Context context, AdRequestInfo adRequestInfo, ScarRewardedAdHandler handler);
}
