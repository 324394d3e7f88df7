/*
 * Registers a message listener on a WebView through the androidx webkit support-library provider
 * and reads the loaded WebView package by reflection. addMessageListener checks feature support,
 * wraps the WebView and the listener, then hands both to the provider.
 */
package webkit;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;


import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;
import webviewsupport.MessageListenerAdapter;
import webviewsupport.ReplyProxy;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class WebViewListenerCompat {
    public static final int NONE = 0;

    public interface MessageListener {
        void onPostMessage(WebView webView, WebMessagePayload webMessagePayload, Uri uri, boolean flag, ReplyProxy replyProxy);
    }

    public static void addMessageListener(WebView webView, String name, Set<String> origins, MessageListener messageListener) {
        // Support is checked before anything touches the provider, so an unsupported WebView fails
        // with UnsupportedOperationException and no listener is added.
        if (!WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupported()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        WebViewProviderBoundaryInterface provider = WebViewGlueCommunicator.getFactory().createWebView(webView);
        // The origins set is copied into a new array sized to match.
        String[] originArray = origins.toArray(new String[0]);
        MessageListenerAdapter adapter = new MessageListenerAdapter(messageListener);
        // The provider receives the adapter wrapped as a reflection invocation handler rather than
        // the adapter object itself.
        provider.addWebMessageListener(name, originArray, BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(adapter));
    }

    @SuppressLint("PrivateApi")
    public static PackageInfo getWebViewPackageInfo() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // getLoadedPackageInfo is a static method, so invoke takes null as the receiver;
        // reflection failures propagate as the declared checked exceptions.
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo").invoke(null);
    }
}
