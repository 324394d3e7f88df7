/*
 * Adapter that turns interstitial and rewarded load calls into load tasks handed to TaskRunner.
 * One ScarAdLoader, built from the metadata string given at construction, is the request factory
 * for every loader this adapter creates and also backs the signal collector. Each load call wraps
 * the caller's context and request info, plus the inherited error handler, in a fresh loader. The
 * ad request itself is built later, inside the task's run.
 */
package ads.scar;

import android.content.Context;

import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.AdsError;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import scar.ScarAdLoader;
import scar.InterstitialAdLoader;
import scar.RewardedAdLoader;
import obvinia.ObviNiaProvider;
import scar.TaskRunner;
import scar.ScarAdMetadata;
import scar.AdRequestInfo;

public final class UnityScarAdapter extends ScarAdapterBase {
	public final ScarAdLoader requestFactory;
	
	public UnityScarAdapter(AdsErrorHandler<AdsError> errorHandler, String metadata) {
		super(errorHandler);
		// This must run before the next line, because the signal collector receives requestFactory
		// and would otherwise get null.
		requestFactory = new ScarAdLoader(new ScarAdMetadata(metadata));
		signalCollector = new ObviNiaProvider(requestFactory);
	}
	
	@Override
	public final void loadInterstitialAd(Context context, AdRequestInfo adRequestInfo, ScarInterstitialAdHandler scarInterstitialHandler) {
		// A new loader is made per call, so concurrent loads do not share listener or callback
		// state.
		InterstitialAdLoader loader = new InterstitialAdLoader(context, requestFactory, adRequestInfo, adsErrorHandler);
		TaskRunner.run(new InterstitialLoadTask(loader));
	}
	
	@Override
	public final void loadRewardedAd(Context context, AdRequestInfo adRequestInfo, ScarRewardedAdHandler scarRewardedAdHandler) {
		RewardedAdLoader loader = new RewardedAdLoader(context, requestFactory, adRequestInfo, adsErrorHandler);
		TaskRunner.run(new RewardedLoadTask(loader));
	}
}
