// Stand-in, for code that no registry serves (the ad SDK): which ad unit a load is for.
package scar;

public class AdRequestInfo {
    public final String adUnitId;

    public AdRequestInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
