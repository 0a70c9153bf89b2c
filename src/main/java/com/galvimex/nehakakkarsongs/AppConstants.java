/*
 * Static, non-final settings read at call time, so a test may point them elsewhere.
 */
package com.galvimex.nehakakkarsongs;

/**
 * The app's service addresses and ad unit ids. The services are the stubs/ server on this machine.
 */
public class AppConstants {
    /**
     * ServerTest saves this value and restores it after each test.
     */
    public static String xmlServiceUrl = "http://localhost:8089/categories";
    /** The push server, where ServerUtilities posts the registration id. */
    public static String serverUrl = "http://localhost:8089/register";
    public static String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000001";
    public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000002";
}
