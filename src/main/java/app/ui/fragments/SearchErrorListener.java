package app.ui.fragments;

import android.widget.Toast;

import http.AuthFailure;
import http.NetworkFailure;
import http.NoConnectionFailure;
import http.RequestFailure;
import http.ResponseCallbacks;
import http.ServerFailure;
import http.TimeoutFailure;

public final class SearchErrorListener implements ResponseCallbacks.FailureListener {
    public final ExploreFragment fragment;

    public SearchErrorListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No toast is shown while j() is null. NoConnectionFailure, AuthFailure and NetworkFailure
     * share the same message. Any other failure type shows an empty toast.
     */
    @Override
    public void onFailure(RequestFailure error) {
        if (fragment.j() != null) {
            String message = "";
            if (error instanceof NoConnectionFailure)
                message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
            else if (error instanceof ServerFailure)
                message = "Server Maintance. Silahkan coba lagi nanti !";
            else if (error instanceof AuthFailure || error instanceof NetworkFailure)
                message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
            else if (error instanceof TimeoutFailure)
                message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
            // Menampilkan pesan error dalam bentuk Toast
            Toast.makeText(fragment.j().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
