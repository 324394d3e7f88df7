/*
 * Receives Volley errors for the action-genre request. No branch has a body, so every error type,
 * whether matched or not, ends with nothing shown, logged or retried.
 */
package app.home;

import com.android.volley.NoConnectionError;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public final class IgnoreErrorListener implements Response.ErrorListener {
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
