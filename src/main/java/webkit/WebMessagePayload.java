/*
 * Holds a web message's string data; the byte-array constructor requires non-null bytes but stores
 * null.
 */
package webkit;

import java.util.Objects;

public final class WebMessagePayload {
    public final String data;

    public WebMessagePayload(String data) {
        this.data = data;
    }

    public WebMessagePayload(byte[] bytes) {
        Objects.requireNonNull(bytes);
        this.data = null;
    }
}
