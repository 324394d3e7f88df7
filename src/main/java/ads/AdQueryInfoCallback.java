package ads;

import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/**
 * Adds nothing; all behaviour comes from QueryInfoGenerationCallback.
 */
public final class AdQueryInfoCallback extends QueryInfoGenerationCallback {
}
