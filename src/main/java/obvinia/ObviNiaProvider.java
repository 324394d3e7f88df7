/*
 * Produces ad query signals for a chosen format. It builds an ad request, picks the interstitial
 * or rewarded format from a flag, and hands both to QueryInfo.generate together with a callback
 * that carries the signal name and the result sink. The bidding path only chooses a fixed signal
 * name per format and then delegates to the same request path.
 */
package obvinia;

import android.content.Context;

import com.unity3d.scar.adapter.common.SignalsResult;

import ads.AdQueryInfoCallback;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.SignalRequestMetadata;

import scar.ScarAdLoader;

import signals.BaseSignalCollector;

public final class ObviNiaProvider extends BaseSignalCollector {

    public final ScarAdLoader adRequestProvider;

    public ObviNiaProvider(ScarAdLoader adRequestProvider) {
        this.adRequestProvider = adRequestProvider;
    }

    @Override
    public final void requestSignal(
        Context context,
        String signalName,
        boolean isForInterstitialAd,
        SignalRequestMetadata scarAdMetadata,
        SignalsResult signalsResult) {
        // The request is obtained from the loader again on every call.
        AdRequest adRequest = adRequestProvider.buildAdRequest();
        // Any request that is not for an interstitial is treated as rewarded.
        AdFormat adFormat =
                isForInterstitialAd ? AdFormat.INTERSTITIAL : AdFormat.REWARDED;
        // The result arrives asynchronously through the new AdQueryInfoCallback, not as a return
        // value.
        QueryInfo.generate(
                context,
                adFormat,
                adRequest,
                new AdQueryInfoCallback(signalName, signalsResult)
        );
    }

    @Override
    public final void requestBiddingSignal(
        Context context,
        boolean isForInterstitialAd,
        SignalRequestMetadata scarAdMetadata,
        SignalsResult signalsResult) {
        // The name passed on to the callback depends only on the format flag; for example, true
        // gives gmaScarBiddingInterstitialSignal.
        String adString =
                isForInterstitialAd
                        ? "gmaScarBiddingInterstitialSignal"
                        : "gmaScarBiddingRewardedSignal";
        requestSignal(
                context, adString, isForInterstitialAd, scarAdMetadata, signalsResult);
    }
}
