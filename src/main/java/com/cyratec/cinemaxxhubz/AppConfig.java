package com.cyratec.cinemaxxhubz;

/**
 * The key and suffix that every catalogue request carries as "&manemonang=" + userKey + urlSuffix.
 */
public class AppConfig {
    public static final String userKey = "guest";
    public static final String urlSuffix = "&v=1";
}
