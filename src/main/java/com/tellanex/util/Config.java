/*
 * Holds the server root URLs for each environment. baseUrl is set to liveUrlV600 at class load and
 * is the prefix request classes such as ReportRequest put before their endpoint names.
 */
package com.tellanex.util;

public class Config {

    private static String testingUrl = "https://testing.example/api/accounts/";
    private static String devUrl = "https://dev.example/api/accounts/";
    private static String demoUrl = "https://demo.example/api/accounts/";
    private static String liveUrl = "https://live.example/api/accounts/";
    private static String demosurveyUrl = "https://demosurvey.example/api/accounts/";
    private static String liveUrlV600 = "https://live-v600.example/api/accounts/";
    /**
     * Public and non-final, so it can be reassigned at runtime; getBaseUrl returns whatever it
     * holds at that moment.
     */
    public static String  baseUrl = liveUrlV600;

    public static String getBaseUrl() {
        return baseUrl;
    }

}
