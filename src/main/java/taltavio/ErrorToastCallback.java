package taltavio;

import android.widget.Toast;

import network.AccessBlockedError;
import network.ConnectTimeoutError;
import network.NetworkFailureError;
import network.OfflineError;
import network.RequestError;
import network.ResponseCallbacks;
import network.ServerDownError;

import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;

public final class ErrorToastCallback implements ResponseCallbacks.FailureListener {
    public final InfoTaltavioActivity activity;

    public ErrorToastCallback(InfoTaltavioActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps error subclasses to messages, checked in this order; an error matching none shows an
     * empty toast.
     */
    @Override
    public final void onError(RequestError volleyError) {
        String message;
        boolean isCloudflareProtectionEnabled = volleyError instanceof AccessBlockedError;
        if (isCloudflareProtectionEnabled) {
            message = "Maaf, provider anda sedang bermasalah dengan cloudfare kami, mohon gunakan vpn / Silakan coba lagi setelah beberapa waktu !!";
        } else {
            boolean isServerMaintainanceEnabled = volleyError instanceof ServerDownError;
            if (isServerMaintainanceEnabled) {
                message = "Server Maintance. Silahkan coba lagi nanti !";
            } else {
                // Network failure and offline share one message; a connect timeout is checked
                // after them and gets its own.
                boolean isTimeoutNotConnectedToInternetEnabled = volleyError instanceof NetworkFailureError || volleyError instanceof OfflineError;
                if (isTimeoutNotConnectedToInternetEnabled) {
                    message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                } else {
                    boolean isTimeoutEnabled = volleyError instanceof ConnectTimeoutError;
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
