/*
 * Turns a Volley request failure on the detail screen into a short toast, choosing an Indonesian
 * message by the error's class.
 */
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

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String message;
        // NoConnectionError is tested first because Volley makes it a subclass of NetworkError;
        // checked later, it would fall into the generic connection message.
        boolean isNoConnection = volleyError instanceof NoConnectionError;
        if (isNoConnection) {
            message = "Maaf, provider anda sedang bermasalah dengan cloudfare kami, mohon gunakan vpn / Silakan coba lagi setelah beberapa waktu !!";
        } else {
            boolean isServerError = volleyError instanceof ServerError;
            if (isServerError) {
                message = "Server Maintance. Silahkan coba lagi nanti !";
            } else {
                // AuthFailureError and NetworkError share one message; a TimeoutError is checked
                // after them and gets its own.
                boolean isNetworkError = volleyError instanceof AuthFailureError || volleyError instanceof NetworkError;
                if (isNetworkError) {
                    message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                } else {
                    boolean isTimeout = volleyError instanceof TimeoutError;
                    if (isTimeout) {
                        message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
                    } else {
                        // Any other VolleyError, such as a ParseError, reaches here and the toast
                        // shows an empty message.
                        message = "";
                    }
                }
            }
        }
        // One toast is shown per error, even when the message is empty.
        Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
