// Stand-in, for code that no registry serves (Google Mobile Ads): its callbacks do nothing unless overridden.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }
}
