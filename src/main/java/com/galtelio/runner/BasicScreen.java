/*
 * Implements every libGDX Screen callback with an empty body, so a subclass overrides only the
 * ones it needs, and keeps the MainGame passed to the constructor in a protected field that
 * getMainGame also returns.
 */
package com.galtelio.runner;

import com.badlogic.gdx.Screen;

/**
 * Base of the game's screens: each holds the game that shows it.
 */
public class BasicScreen implements Screen {
    protected MainGame mainGame;

    public BasicScreen(MainGame mainGame) {
        this.mainGame = mainGame;
    }

    public MainGame getMainGame() {
        return mainGame;
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
