package net.ixlalio.indonesiajaya.utils;

/**
 * Where the app finds its comic server and its ad settings. The addresses are settings, so a run
 * can point them at another server.
 */
public class Config {
    /** The site root; the home screen's popular page is read below it. */
    public static String BASE_URL = "http://localhost:8080";
    /** The comic api; it ends where a query such as "page=latest" can follow. */
    public static String API_URL = BASE_URL + "/api?";
    public static String configUrl = BASE_URL + "/config";
    /** Bug reports are posted here. */
    public static String reportUrl = BASE_URL + "/report";
    public static String interstitialPlacement = "DefaultInterstitial";
    public static String ironSourceAppKey = "indonesiajaya";
}
