package net.ixlalio.indonesiajaya.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view the chapter reader shows its pages in.
 */
public class NestedWebView extends WebView {

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
