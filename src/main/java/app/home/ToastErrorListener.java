package app.home;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public final class ToastErrorListener implements Response.ErrorListener {
    public final HomeFragment fragment;

    public ToastErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Fragment host = fragment;
        // No toast is shown when getActivity() is null. Any error type other than the three checked gets an
        // empty message, and that toast is still shown.
        if (host.getActivity() != null) {
            String message = error instanceof NoConnectionError ? "Tidak dapat terhubung ke Internet / Web" :
                    error instanceof ServerError ? "Server Maintance. Silahkan coba lagi nanti !" :
                    error instanceof TimeoutError ? "Waktu koneksi habis! Silakan periksa koneksi internet Anda." : "";
            Toast.makeText(host.getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
