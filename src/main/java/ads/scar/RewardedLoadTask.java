package ads.scar;

import com.google.android.gms.ads.AdRequest;

import k6.RewardedAdLoader;

/**
 * Rewarded counterpart of InterstitialLoadTask, with the same steps in the same order.
 */
public final class RewardedLoadTask implements Runnable {
	public final RewardedAdLoader task;

	public RewardedLoadTask(RewardedAdLoader task) {
		this.task = task;
	}

	@Override
	public final void run() {
		RewardedLoadCallback callback = new RewardedLoadCallback();
		RewardedAdLoader loader = task;
		String adUnitId = loader.requestInfo.adUnitId;
		AdRequest request = loader.requestFactory.buildAdRequest(adUnitId);
		// The callback is attached before loadAd is called.
		loader.adListener.loadCallback = callback;
		loader.loadAd(request);
	}
}
