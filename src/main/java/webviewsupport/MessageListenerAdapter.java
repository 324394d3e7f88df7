/*
 * Bridges the WebView boundary callback to an app-side MessageListener. The boundary side hands
 * over raw InvocationHandlers, so onPostMessage casts the message handler to a
 * WebMessageBoundaryInterface through the reflection util, wraps its data in a new
 * WebMessagePayload and wraps the reply handler in a ReplyProxy. The view, the source origin and
 * the main-frame flag pass through unchanged, and every call goes to the one listener given at
 * construction.
 */
package webviewsupport;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import webkit.WebMessagePayload;
import webkit.WebViewListenerCompat;

/**
 * Takes the WebView's message callback and hands it to a WebViewListenerCompat.MessageListener: the
 * message's data as a WebMessagePayload, the reply proxy as a ReplyProxy.
 */
public final class MessageListenerAdapter implements WebMessageListenerBoundaryInterface {
    public final WebViewListenerCompat.MessageListener listener;

    public MessageListenerAdapter(WebViewListenerCompat.MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface boundaryMessage = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, message);
        listener.onPostMessage(view, new WebMessagePayload(boundaryMessage.getData()), sourceOrigin, isMainFrame, new ReplyProxy(replyProxy));
    }

    @Override
    public String[] getSupportedFeatures() {
        // No optional features are declared, so the boundary side gets an empty array rather than
        // null.
        return new String[0];
    }
}
