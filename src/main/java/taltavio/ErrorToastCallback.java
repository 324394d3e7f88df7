package taltavio;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.ServerError;

import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;

public final class ErrorToastCallback implements Response.ErrorListener {
    public final InfoTaltavioActivity activity;

    public ErrorToastCallback(InfoTaltavioActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps error subclasses to messages, checked in this order; an error matching none shows an
     * empty toast.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String message;
        boolean isCloudflareProtectionEnabled = volleyError instanceof NoConnectionError;
        if (isCloudflareProtectionEnabled) {
            message = "Maaf, provider anda sedang bermasalah dengan cloudfare kami, mohon gunakan vpn / Silakan coba lagi setelah beberapa waktu !!";
        } else {
            boolean isServerMaintainanceEnabled = volleyError instanceof ServerError;
            if (isServerMaintainanceEnabled) {
                message = "Server Maintance. Silahkan coba lagi nanti !";
            } else {
                // Network failure and offline share one message; a connect timeout is checked
                // after them and gets its own.
                boolean isTimeoutNotConnectedToInternetEnabled = volleyError instanceof AuthFailureError || volleyError instanceof NetworkError;
                if (isTimeoutNotConnectedToInternetEnabled) {
                    message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                } else {
                    boolean isTimeoutEnabled = volleyError instanceof TimeoutError;
                    if (isTimeoutEnabled) {
                        message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
                    } else {
                        message = "";
                    }
                }
            }
        }
        Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
