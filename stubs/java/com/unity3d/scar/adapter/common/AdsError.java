// Stand-in, for code that no registry serves (Unity Ads): an ad error.
package com.unity3d.scar.adapter.common;

public class AdsError {
    public final String message;

    public AdsError(String message) {
        this.message = message;
    }
}
