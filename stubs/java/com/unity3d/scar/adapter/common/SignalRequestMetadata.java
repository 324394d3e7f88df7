// Stand-in, for code that no registry serves (Unity Ads): the signal request's metadata, which the project only passes on.
package com.unity3d.scar.adapter.common;

public class SignalRequestMetadata {
}
