package ads;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.unity3d.scar.adapter.common.SignalsResult;

/**
 * Puts the generated query into the signal results' holder under the requested signal's name.
 */
public final class AdQueryInfoCallback extends QueryInfoGenerationCallback {
    public final String signalName;
    public final SignalsResult signalsResult;

    public AdQueryInfoCallback(String signalName, SignalsResult signalsResult) {
        this.signalName = signalName;
        this.signalsResult = signalsResult;
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        signalsResult.signals.put(signalName, queryInfo.getQuery());
    }
}
