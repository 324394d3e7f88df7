// Stand-in, for code that no registry serves (Unity Ads): the handler of one ad's events, which the project only passes on.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
}
