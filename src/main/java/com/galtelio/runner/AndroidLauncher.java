package com.galtelio.runner;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Запуск игры на Android версии
 */

public class AndroidLauncher extends AndroidApplication {

    //реализация показа рекламы
    private AdsControllerAndroid adsController;
    //виджет рекламы
    private AdView bannerAd;
    //лаяуут всего приложения
    private RelativeLayout layout;
    //параметры лаяута
    private RelativeLayout.LayoutParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //конфигурация игры
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        // Created before the game so that MainGame receives it through its constructor.
        adsController = new AdsControllerAndroid(this);
        //создание вью приложения
        View gameView = initializeForView(new MainGame(adsController), config);
        //параметры вью приложения
        layout = new RelativeLayout(this);
        // Index -1 appends the game view; the banner, added after it, is drawn on top of it.
        layout.addView(gameView, -1);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner wraps its own size and is anchored to the bottom of the parent layout.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        //создание рекламы
        bannerAd = new AdView(this);
        //айди рекламы
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // SMART_BANNER adapts the banner to the width of the screen.
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        layout.addView(bannerAd, params);
        // The content view is set only after both children are in the layout.
        setContentView(layout);
        //создание запроса на добавление рекламы
        AdRequest adRequest = new AdRequest.Builder().build();
        //отображение рекламы
        bannerAd.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // The banner is released with the activity, so it keeps neither alive.
        bannerAd.destroy();
        super.onDestroy();
    }
}
