package app.home;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Same messages as ToastErrorListener, but a NoConnectionError is also logged under the tag "error".
 */
public final class PopularErrorListener implements Response.ErrorListener {
    public final HomeFragment fragment;

    public PopularErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        HomeFragment fragment = this.fragment;
        // Nothing is shown when getActivity() is null. Unmatched error types still show a toast with an
        // empty message.
        if (fragment.getActivity() != null) {
            String message = "";
            if (error instanceof NoConnectionError) {
                Log.d("error", error.getMessage());
                message = "Tidak dapat terhubung ke Internet / Web";
            } else if (error instanceof ServerError) {
                message = "Server Maintance. Silahkan coba lagi nanti !";
            } else if (error instanceof TimeoutError) {
                message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
            }
            Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
