// Stand-in, for code that no registry serves (the ad SDK): the base of a bidding-signal collector.
package signals;

import android.content.Context;

import com.unity3d.scar.adapter.common.SignalRequestMetadata;
import com.unity3d.scar.adapter.common.SignalsResult;

public abstract class BaseSignalCollector {
    public abstract void requestSignal(Context context, String signalName, boolean isForInterstitialAd, SignalRequestMetadata scarAdMetadata, SignalsResult signalsResult);

    public abstract void requestBiddingSignal(Context context, boolean isForInterstitialAd, SignalRequestMetadata scarAdMetadata, SignalsResult signalsResult);
}
