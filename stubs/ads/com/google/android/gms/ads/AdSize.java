/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the game calls.
 */
package com.google.android.gms.ads;

/**
 * The size of a banner, in dp; a width of -1 fills the screen's width.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
