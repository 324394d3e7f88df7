package ads.scar;

import com.google.android.gms.ads.AdRequest;

import k6.InterstitialAdLoader;

public final class InterstitialLoadTask implements Runnable {
	public final InterstitialAdLoader task;

	public InterstitialLoadTask(InterstitialAdLoader task) {
		this.task = task;
	}

	@Override
	public final void run() {
		InterstitialLoadCallback callback = new InterstitialLoadCallback();
		InterstitialAdLoader loader = task;
		String adUnitId = loader.requestInfo.adUnitId;
		AdRequest request = loader.requestFactory.buildAdRequest(adUnitId);
		// The callback is attached before loadAd is called, and each run gets a fresh callback.
		loader.adListener.loadCallback = callback;
		loader.loadAd(request);
	}
}
