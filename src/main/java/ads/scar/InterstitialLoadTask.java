/*
 * Runnable that runs one interstitial load for the loader it wraps. It builds the ad request from
 * the loader's ad unit id, attaches a new callback, then starts the load.
 */
package ads.scar;

import com.google.android.gms.ads.AdRequest;

import scar.InterstitialAdLoader;

public final class InterstitialLoadTask implements Runnable {
	public final InterstitialAdLoader loader;

	public InterstitialLoadTask(InterstitialAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		InterstitialLoadCallback callback = new InterstitialLoadCallback();
		String adUnitId = loader.requestInfo.adUnitId;
		AdRequest request = loader.requestFactory.buildAdRequest(adUnitId);
		// The callback is stored on the listener before loadAd, so it is already in place when the
		// load begins.
		loader.adListener.loadCallback = callback;
		loader.loadAd(request);
	}
}
