/*
 * Runnable that copies the device's advertising id and limit-ad-tracking flag into a
 * DeviceDataCollector under the keys "gaid" and "lat".
 */
package app.adid;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.DeviceDataCollector;
import com.ironsource.environment.DeviceHelper;

/**
 * Fills in advertising values from the context, then always ends by calling
 * collector.collecting.set(false).
 */
public final class AdvertisingIdFetcher implements Runnable {
	public final DeviceDataCollector collector;
	public final Context context;

	public AdvertisingIdFetcher(DeviceDataCollector collector, Context context) {
		this.collector = collector;
		this.context = context;
	}

	@Override
	public final void run() {
		DeviceDataCollector collector = this.collector;
		// Any exception from the lookups is swallowed. Values put before it stay in the collector.
		try {
			Context context = this.context;
			// A null context skips both lookups, so nothing is put.
			if (context != null) {
				String gaid = DeviceHelper.getAdvertisingId(context);
				// Null or empty results are skipped rather than stored.
				if (!TextUtils.isEmpty(gaid)) collector.put("gaid", gaid);
				String lat = DeviceHelper.getLimitAdTracking(context);
				// lat arrives as text and is stored as a Boolean: "true", in any case, gives true,
				// and any other text gives false.
				if (!TextUtils.isEmpty(lat)) collector.put("lat", Boolean.parseBoolean(lat));
			}
		}
		catch (Exception e) {
		}
		collector.collecting.set(false);
	}
}
