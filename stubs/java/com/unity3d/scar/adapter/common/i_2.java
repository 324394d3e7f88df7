// Stand-in, for code that no registry serves (Unity Ads): an ad error.
package com.unity3d.scar.adapter.common;

public class i_2 {
    public final String message;

    public i_2(String message) {
        this.message = message;
    }
}
