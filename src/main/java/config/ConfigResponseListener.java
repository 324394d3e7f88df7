package config;

import com.android.volley.Response;

import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;

/**
 * Takes the app settings that the detail screen fetches; the app reads none of their fields.
 */
public final class ConfigResponseListener implements Response.Listener<String> {
    public final InfoTaltavioActivity activity;

    public ConfigResponseListener(InfoTaltavioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
    }
}
