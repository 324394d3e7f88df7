// Stand-in, for code that no registry serves (Unity Ads): the base of a SCAR adapter, with its signal collector (a) and its event sink (d).
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import signals.BaseSignalCollector;
import x5.AdRequestInfo;

public abstract class h_2 {
    public BaseSignalCollector a;
    public final d_2<i_2> d;

    public h_2(d_2<i_2> d) {
        this.d = d;
    }

    public abstract void a(Context context, AdRequestInfo adRequestInfo, ScarInterstitialAdHandler handler);

    public abstract void b(Context context, AdRequestInfo adRequestInfo, ScarRewardedAdHandler handler);
}
