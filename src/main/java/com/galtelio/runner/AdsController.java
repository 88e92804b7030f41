/*
 * Base class for rewarded video ads: subclasses load and show an ad and record its progress in a
 * shared AdFlag set, exposed through getStatus.
 */
package com.galtelio.runner;

import java.util.EnumSet;

/**
 * Интерфейс показа рекламы
 */

public abstract class AdsController {
    //статус видео рекламы
    protected EnumSet<AdFlag> status;

    public EnumSet<AdFlag> getStatus() {
        return status;
    }

    public void setStatus(EnumSet<AdFlag> status) {
        this.status = status;
    }

    public abstract void loadRewardedVideoAd();

    public abstract void showRewardedVideoAd();
}
