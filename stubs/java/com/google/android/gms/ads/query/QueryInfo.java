// Stand-in, for code that no registry serves (Google Mobile Ads). With no Play services here, a query is made from the request alone and
// handed to the callback; the last one made is kept.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    public static QueryInfo lastGenerated;

    public final AdFormat format;
    public final AdRequest request;

    public QueryInfo(AdFormat format, AdRequest request) {
        this.format = format;
        this.request = request;
    }

    /** The query string: the format and the request's agent and ad unit. */
    public String getQuery() {
        return format + "|" + request.requestAgent + "|" + request.adUnitId;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        lastGenerated = new QueryInfo(format, request);
        callback.onSuccess(lastGenerated);
    }
}
