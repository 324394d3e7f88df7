package app.adid;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.c.b_2;
import com.ironsource.environment.h_2;

/**
 * Fills in advertising values from the context, then always ends by calling
 * collector.b.set(false).
 */
public final class AdvertisingIdFetcher implements Runnable {
	public final b_2 collector;
	public final Context context;

	public AdvertisingIdFetcher(b_2 collector, Context context) {
		this.collector = collector;
		this.context = context;
	}

	@Override
	public final void run() {
		b_2 collector = this.collector;
		// Any exception is swallowed, so the call after this block still runs.
		try {
			Context context = this.context;
			if (context != null) {
				String gaid = h_2.C(context);
				if (!TextUtils.isEmpty(gaid)) collector.b("gaid", gaid);
				String lat = h_2.D(context);
				// parseBoolean gives true only for "true" in any case; any other non-empty text
				// gives false.
				if (!TextUtils.isEmpty(lat)) collector.b("lat", Boolean.parseBoolean(lat));
			}
		}
		catch (Exception e) {
		}
		collector.b.set(false);
	}
}
