/*
 * Game root built around an injected ads controller. create opens the preferences, resets the mute
 * flag and makes the single 3D screen active. The screen and the ads controller are reached
 * through the getters, and the preferences through getPreferences.
 */
package com.galtelio.runner;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.galtelio.runner.scenes.game3D.Game3DScreen;

/**
 * Основание игры с инициализацией сцены
 */

public class MainGame extends Game {
    //Настройки игры
    private Preferences preferences;
    //экран игры
    private Game3DScreen game3DScreen;
    //показ рекламы
    private AdsController adsController;

    public MainGame(AdsController adsController) {
        this.adsController = adsController;
    }

    @Override
    public void create() {
        //Настройки игры
        preferences = Gdx.app.getPreferences("dragonRunner.galtelio.preferences");
        //Устновка настроек на включения звука
        preferences.putBoolean("isOnMute", false);
        // Writes isOnMute=false on every launch, so a mute setting saved earlier is overwritten at
        // start.
        preferences.flush();

        //создание игры
        game3DScreen = new Game3DScreen(this);
        setScreen(game3DScreen);
    }

    public AdsController getAdsController() {
        return adsController;
    }

    public void setAdsController(AdsController adsController) {
        this.adsController = adsController;
    }

    public Game3DScreen getGame3DScreen() {
        return game3DScreen;
    }

    public void setGame3DScreen(Game3DScreen game3DScreen) {
        this.game3DScreen = game3DScreen;
    }

    /**
     * Null until create has run.
     */
    public Preferences getPreferences() {
        return preferences;
    }
}
