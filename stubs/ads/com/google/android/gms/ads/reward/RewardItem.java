/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the game calls.
 */
package com.google.android.gms.ads.reward;

/**
 * What a watched ad gives; the game reads nothing of it.
 */
public interface RewardItem {
}
