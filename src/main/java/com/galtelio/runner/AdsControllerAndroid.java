/*
 * Wraps the Google Mobile Ads rewarded video for the Android build. The constructor sets up the ad
 * and starts the first load. The SDK then calls back into the listener methods, and those
 * callbacks add flags to the shared status set that game code can poll. After each close a new
 * load starts, so an ad is requested for the next show.
 */
package com.galtelio.runner;

import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.EnumSet;

/**
 * Показ рекламы для Android версии
 */

public class AdsControllerAndroid extends AdsController implements RewardedVideoAdListener {
    AndroidApplication androidApplication;
    //видео реклама с вознаграждением
    private RewardedVideoAd rewardedVideoAd;


    public AdsControllerAndroid(AndroidApplication androidApplication) {
        this.androidApplication = androidApplication;

        // The set starts holding only NONE; callbacks then add flags, and the only removal here is
        // OPEN when the ad closes.
        status = EnumSet.noneOf(AdFlag.class);
        status.add(AdFlag.NONE);

        MobileAds.initialize(androidApplication, "YOUR_REWARDED_AD_UNIT_ID");
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(androidApplication);
        // Registering this object routes the SDK's callbacks to the methods below, which update
        // status.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    /**
     * Показать видео рекламу
     */

    @Override
    public void showRewardedVideoAd() {
        // The work is posted to the Android UI thread. If no ad has finished loading, this call
        // shows nothing and only starts a new load, so a later call can succeed.
        androidApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoAd.isLoaded()) {
                    System.out.println("ADD");
                    rewardedVideoAd.show();
                } else {
                    System.out.println("NO ADD");
                    loadRewardedVideoAd();
                }
            }
        });
    }

    /**
     *Загрузка видео рекламы с вознаграждением
     */
    @Override
    public void loadRewardedVideoAd() {
        rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    /**
     * Загрузка видео рекламы из интернета
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        status.add(AdFlag.LOAD);
    }

    /**
     * Переход по активной рекламе
     */
    @Override
    public void onRewardedVideoAdOpened() {
        status.add(AdFlag.OPEN);
    }


    /**
     * Реклама закрыта
     */
    @Override
    public void onRewardedVideoAdClosed() {
        // Clears OPEN and marks CLOSE, then requests the next ad so a later show has one ready.
        status.remove(AdFlag.OPEN);
        status.add(AdFlag.CLOSE);
        loadRewardedVideoAd();
    }
    /**
     * Метод ошибки загрузки рекламы
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }
    /**
     * Открытие ссылки на рекламу
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(androidApplication, "onRewardedVideoAdLeftApplication",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Реклама закончена
     */
    @Override
    public void onRewardedVideoCompleted() {
        // REWARD is added when the video plays to the end, not in onRewarded, which does nothing
        // here.
        status.add(AdFlag.REWARD);
    }
    /**
     * Вознаграждение получено
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
    }
    /**
     * Видео рекламы началась
     */
    @Override
    public void onRewardedVideoStarted() {
    }
}
