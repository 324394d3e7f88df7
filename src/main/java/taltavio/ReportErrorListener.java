package taltavio;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The report screen has already closed when a send fails, so the failure is only logged.
 */
public final class ReportErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("report", String.valueOf(error));
    }
}
