// Stand-in, for code that no registry serves (the ad SDK): the metadata the app's ad requests carry.
package scar;

public class ScarAdMetadata {
    public final String value;

    public ScarAdMetadata(String value) {
        this.value = value;
    }
}
