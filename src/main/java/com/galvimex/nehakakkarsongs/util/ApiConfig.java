/*
 * apiUrl is non-final so tests can point it elsewhere; ServerTest restores it afterwards.
 */
package com.galvimex.nehakakkarsongs.util;

/**
 * The YouTube Data API v3: its base address, here the stubs/ server on this machine, and the key.
 */
public class ApiConfig {
    public static String apiUrl = "http://localhost:8089/youtube/v3/";
    public static final String key = "YOUR_API_KEY";
}
