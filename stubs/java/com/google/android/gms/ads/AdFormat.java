// Stand-in, for code that no registry serves (Google Mobile Ads).
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL, REWARDED
}
