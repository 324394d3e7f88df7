package taltavio;

import android.util.Log;

import com.android.volley.Response;

/**
 * The report screen has already closed when the server answers, so the answer is only logged.
 */
public final class ReportResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        Log.d("report", response);
    }
}
