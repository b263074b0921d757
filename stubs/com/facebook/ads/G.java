/*
 * Stand-in for the Facebook Audience Network ad SDK (com.facebook.ads), written for this project
 * from the calls in AdsHelper; not the vendor's code.
 *
 * An ad error, handed to a listener's ___3 when an ad does not load.
 */
package com.facebook.ads;

public class G {

    private final String message;

    G(String message) {
        this.message = message;
    }

    // The error message
    public String $() {
        return message;
    }
}
