/*
 * Stand-in for the Facebook Audience Network ad SDK (com.facebook.ads), written for this project
 * from the calls in AdsHelper; not the vendor's code.
 *
 * An ad error, handed to a listener's onError when an ad does not load.
 */
package com.facebook.ads;

public class AdError {

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
