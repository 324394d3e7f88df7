package app.ui.fragments;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

public final class SearchErrorListener implements Response.ErrorListener {
    public final ExploreFragment fragment;

    public SearchErrorListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No toast is shown while getActivity() is null. NoConnectionError, AuthFailureError and NetworkError
     * share the same message. Any other failure type shows an empty toast.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.getActivity() != null) {
            String message = "";
            if (error instanceof NoConnectionError)
                message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
            else if (error instanceof ServerError)
                message = "Server Maintance. Silahkan coba lagi nanti !";
            else if (error instanceof AuthFailureError || error instanceof NetworkError)
                message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
            else if (error instanceof TimeoutError)
                message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
            // Menampilkan pesan error dalam bentuk Toast
            Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
        // The page that failed is asked for again on the next scroll to the end.
        fragment.page--;
        fragment.isLoading = false;
        fragment.progressDialog.dismiss();
    }
}
