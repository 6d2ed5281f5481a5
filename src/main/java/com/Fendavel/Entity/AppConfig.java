package com.Fendavel.Entity;

/**
 * Process-wide application settings.
 */
public class AppConfig {

    /**
     * The product's numeric code, reported with crash logs and passed to the forum. Its real value
     * is not in this code; 0 is also what the crash service reports when no code is set.
     */
    private static final int APP_ID = 0;

    /**
     * Id of the page on screen; each page sets its own number in onCreate (the love-timing page
     * sets 27).
     */
    public static int currentPage = 0;

    public static int getAppId() {
        return APP_ID;
    }
}
