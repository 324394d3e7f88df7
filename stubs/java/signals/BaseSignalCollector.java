// Stand-in, for code that no registry serves (the ad SDK): the base of a bidding-signal collector.
package signals;

import android.content.Context;

import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.m_2;

public abstract class BaseSignalCollector {
    public abstract void requestSignal(Context context, String signalName, boolean isForInterstitialAd, a_2 scarAdMetadata, m_2 queryInfoString);

    public abstract void requestBiddingSignal(Context context, boolean isForInterstitialAd, a_2 scarAdMetadata, m_2 queryInfoString);
}
