// Stand-in, for code that no registry serves (the ad SDK's request factory): builds ad requests that carry the ad metadata.
package scar;

import com.google.android.gms.ads.AdRequest;

public class ScarAdLoader {
    public final ScarAdMetadata metadata;

    public ScarAdLoader(ScarAdMetadata metadata) {
        this.metadata = metadata;
    }

    public AdRequest buildAdRequest() {
        return new AdRequest(null, metadata.value);
    }

    public AdRequest buildAdRequest(String adUnitId) {
        return new AdRequest(adUnitId, metadata.value);
    }
}
