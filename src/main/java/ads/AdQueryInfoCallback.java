package ads;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.unity3d.scar.adapter.common.m_2;

/**
 * Puts the generated query into the signal results' holder under the requested signal's name.
 */
public final class AdQueryInfoCallback extends QueryInfoGenerationCallback {
    public final String signalName;
    public final m_2 signalsResult;

    public AdQueryInfoCallback(String signalName, m_2 signalsResult) {
        this.signalName = signalName;
        this.signalsResult = signalsResult;
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        signalsResult.signals.put(signalName, queryInfo.getQuery());
    }
}
