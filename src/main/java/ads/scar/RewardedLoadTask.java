/*
 * Runnable that runs one rewarded load for the loader it wraps. It builds the ad request from the
 * loader's ad unit id, attaches a new callback, then starts the load.
 */
package ads.scar;

import com.google.android.gms.ads.AdRequest;

import scar.RewardedAdLoader;

public final class RewardedLoadTask implements Runnable {
	public final RewardedAdLoader loader;

	public RewardedLoadTask(RewardedAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		RewardedLoadCallback callback = new RewardedLoadCallback();
		String adUnitId = loader.requestInfo.adUnitId;
		AdRequest request = loader.requestFactory.buildAdRequest(adUnitId);
		// The callback is set before loadAd so the listener already holds it when loading starts.
		loader.adListener.loadCallback = callback;
		loader.loadAd(request);
	}
}
