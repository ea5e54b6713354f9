/*
 * Holds the app and API key and secret strings as interface constants.
 */
package com.elnodex.JSCPPCCResumption;

public interface Constants {
    String APP_KEY = "YOUR_APP_KEY";
    String APP_SECRET = "YOUR_APP_SECRET";
    String API_KEY = "YOUR_API_KEY";
    String API_SECRET = "YOUR_API_SECRET";
}
