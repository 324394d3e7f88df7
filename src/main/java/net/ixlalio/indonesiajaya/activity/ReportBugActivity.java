/*
 * Collects a free-text bug report and sends it together with device details. Tapping the send card
 * builds one string from a fixed tag, the reportTitle value, the typed message, a readable device
 * name, the Android release and an app version label. That string is wrapped in a ReportRequest
 * with ReportResponseListener and ReportErrorListener and queued on Volley. The toast and finish
 * happen straight after queueing rather than after a reply, so the user sees the sent message
 * whatever the outcome.
 */
package net.ixlalio.indonesiajaya.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;


import com.android.volley.toolbox.Volley;

import taltavio.ReportErrorListener;
import taltavio.ReportRequest;
import taltavio.ReportResponseListener;

import net.ixlalio.indonesiajaya.R;

public class ReportBugActivity extends androidx.appcompat.app.AppCompatActivity {

    public final String reportTitle = "title";
    public CardView sendButton;
    public ImageView backButton;
    public EditText messageInput;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_report_bug);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        backButton = (ImageView) findViewById(R.id.ivback);
        messageInput = findViewById(R.id.edit_text);
        sendButton = (CardView) findViewById(R.id.cvkirim);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReportBugActivity.this.finish();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // There is no emptiness check, so a blank message is still sent.
                String message = messageInput.getText().toString();
                StringBuilder builder = new StringBuilder(">>> ").append(reportTitle).append(" / ").append(message)
                        .append("\nDevice model : ");
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                // Avoids repeating the maker when the model already starts with it: manufacturer
                // maker with model m1 gives Maker m1, while model maker m1 gives Maker M1.
                // startsWith is case-sensitive, so a model starting with Maker is not matched by
                // manufacturer maker.
                builder.append(model.startsWith(manufacturer) ? capitalizeWords(model)
                        : capitalizeWords(manufacturer) + " " + model).append("\nSystem Operasi : ");
                // appends the OS release and the app version to the report text
                String device_info = builder.append(Build.VERSION.RELEASE).append("\n Versi aplikasi : 1.0.1").toString();
                ReportRequest reportRequest = new ReportRequest(new ReportResponseListener(), new ReportErrorListener(), device_info);
                Volley.newRequestQueue(ReportBugActivity.this).add(reportRequest);
                Toast.makeText(getApplicationContext(), "Laporan Terkirim", Toast.LENGTH_SHORT).show();
                ReportBugActivity.this.finish();
            }
        });
    }

    /**
     * Uppercases the first letter of the string and the first letter after each whitespace
     * character, and leaves every other character unchanged. Non-letters do not use up the
     * capitalise flag, so 1ab becomes 1Ab. Null or empty input is returned as it is.
     */
    public static String capitalizeWords(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] charArray = s.toCharArray();
        StringBuilder sb = new StringBuilder();
        boolean capitalizeNext = true;
        for (char c : charArray) {
            if (capitalizeNext && Character.isLetter(c)) {
                sb.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
