/*
 * Turns a failed genre page request into a short toast and rolls back the paging state of the
 * owning GenreFragment, so the next scroll to the end asks for that page again. It also clears
 * isLoading and hides the loading dialog that loadGenre showed.
 */
package app.ui.fragments;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public final class GenreErrorListener implements Response.ErrorListener {
    public final GenreFragment fragment;

    public GenreErrorListener(GenreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String message = "";
        // NoConnectionError is a subclass of Volley's NetworkError, so it must be tested first.
        // Any error type not listed here, such as ParseError, leaves message empty, and an empty
        // toast is shown.
        if (error instanceof NoConnectionError) {
            message = "Tidak dapat terhubung ke Internet / Web";
        } else if (error instanceof ServerError) {
            message = "Server Maintance. Silahkan coba lagi nanti !";
        } else if (error instanceof com.android.volley.AuthFailureError) {
            message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
        } else if (error instanceof NetworkError) {
            message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
        } else if (error instanceof TimeoutError) {
            message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
        }
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
        // The page that failed is asked for again on the next scroll to the end.
        fragment.page--;
        fragment.isLoading = false;
        fragment.loadingDialog.dismiss();
    }
}
