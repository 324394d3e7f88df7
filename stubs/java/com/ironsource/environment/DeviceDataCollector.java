// Stand-in, for code that no registry serves (the IronSource SDK's device-data collector): only the members the project calls.
package com.ironsource.environment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceDataCollector {
    /** Set while a collection is running. */
    public final AtomicBoolean collecting = new AtomicBoolean(true);
    public final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
