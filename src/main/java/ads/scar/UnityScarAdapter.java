package ads.scar;

import android.content.Context;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import scar.ScarAdLoader;
import k6.InterstitialAdLoader;
import k6.RewardedAdLoader;
import obvinia.ObviNiaProvider;
import u2.TaskRunner;
import w5.ScarAdMetadata;
import x5.AdRequestInfo;

public final class UnityScarAdapter extends h_2 {
	public final ScarAdLoader scarAdapter;
	
	public UnityScarAdapter(d_2<i_2> config, String metadata) {
		super(config);
		// A single ScarAdLoader built from the metadata string is shared by the signal provider
		// and by every loader created below.
		scarAdapter = new ScarAdLoader(new ScarAdMetadata(metadata));
		a = new ObviNiaProvider(scarAdapter);
	}
	
	@Override
	public final void a(Context context, AdRequestInfo adRequestInfo, ScarInterstitialAdHandler scarInterstitialHandler) {
		// Each request builds a new loader, and the load itself is handed to TaskRunner rather
		// than run here.
		InterstitialAdLoader loader = new InterstitialAdLoader(context, scarAdapter, adRequestInfo, d);
		TaskRunner.run(new InterstitialLoadTask(loader));
	}
	
	@Override
	public final void b(Context context, AdRequestInfo adRequestInfo, ScarRewardedAdHandler scarRewardedAdHandler) {
		// Same steps as the interstitial path, using a RewardedAdLoader.
		RewardedAdLoader loader = new RewardedAdLoader(context, scarAdapter, adRequestInfo, d);
		TaskRunner.run(new RewardedLoadTask(loader));
	}
}
