// Stand-in, for code that no registry serves (Google Mobile Ads): an ad request for an ad unit, carrying the app's request agent.
package com.google.android.gms.ads;

public class AdRequest {
    public final String adUnitId;
    public final String requestAgent;

    public AdRequest(String adUnitId, String requestAgent) {
        this.adUnitId = adUnitId;
        this.requestAgent = requestAgent;
    }
}
