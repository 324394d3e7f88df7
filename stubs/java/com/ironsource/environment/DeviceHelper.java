// Stand-in, for code that no registry serves (the IronSource SDK's device helper). With no Play services here, the advertising id and
// the limit-ad-tracking flag are whatever was set on this stand-in, null by default.
package com.ironsource.environment;

import android.content.Context;

public class DeviceHelper {
    public static String advertisingId;
    public static String limitAdTracking;

    public static String getAdvertisingId(Context context) {
        return advertisingId;
    }

    public static String getLimitAdTracking(Context context) {
        return limitAdTracking;
    }
}
