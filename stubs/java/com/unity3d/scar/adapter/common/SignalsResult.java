// Stand-in, for code that no registry serves (Unity Ads): the signal results' holder, each signal's query
// kept under its name.
package com.unity3d.scar.adapter.common;

import java.util.HashMap;
import java.util.Map;

public class SignalsResult {
    public final Map<String, String> signals = new HashMap<>();
}
