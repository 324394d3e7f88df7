// Stand-in, for code that no registry serves (Unity Ads): where an adapter reports its ad events, here its errors.
package com.unity3d.scar.adapter.common;

public interface AdsErrorHandler<T> {
    void handle(T event);
}
