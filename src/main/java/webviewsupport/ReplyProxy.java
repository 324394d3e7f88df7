package webviewsupport;

import java.lang.reflect.InvocationHandler;

/**
 * The WebView's way to answer a message, as it hands it to a message listener.
 */
public final class ReplyProxy {
    public final InvocationHandler boundaryProxy;

    public ReplyProxy(InvocationHandler boundaryProxy) {
        this.boundaryProxy = boundaryProxy;
    }
}
