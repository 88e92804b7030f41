/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the game calls.
 */
package com.google.android.gms.ads;

/**
 * The size of a banner: the screen's width, and a height in dp.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    int getHeight() {
        return height;
    }
}
