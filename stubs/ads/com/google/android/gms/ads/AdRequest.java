/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the game calls.
 */
package com.google.android.gms.ads;

/**
 * A request for an ad; this stand-in's ads need no targeting.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
