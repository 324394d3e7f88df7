package app.ui.fragments;

import com.android.volley.NoConnectionError;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Error callback passed with every request built in loadGenre.
 */
public final class GenreErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        if (error instanceof NoConnectionError) {
        } else if (error instanceof ServerError) {
        } else if (error instanceof com.android.volley.AuthFailureError) {
        } else if (error instanceof NetworkError) {
        } else if (error instanceof TimeoutError) {
        }
    }
}
