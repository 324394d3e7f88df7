/*
 * A Volley POST to Config.reportUrl whose body is the report text encoded as UTF-8 and labelled
 * text/plain; the reply and any error go to the listeners passed in.
 */
package taltavio;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

import net.ixlalio.indonesiajaya.utils.Config;

/**
 * Posts a bug report's text to the report address.
 */
public final class ReportRequest extends StringRequest {
    public final String report;

    public ReportRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String report) {
        // The address is read when the request is built, so a later change to Config.reportUrl
        // leaves this request as it is.
        super(Method.POST, Config.reportUrl, listener, errorListener);
        this.report = report;
    }

    @Override
    public String getBodyContentType() {
        return "text/plain; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null report throws here, when the body is asked for.
        return report.getBytes(StandardCharsets.UTF_8);
    }
}
