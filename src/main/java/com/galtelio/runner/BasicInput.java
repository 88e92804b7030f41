/*
 * Turns gesture detector callbacks into four directional swipe hooks. fling picks the dominant
 * axis and calls one of the empty onXFling methods, which subclasses override. Every other gesture
 * returns false, so the detector treats it as unhandled.
 */
package com.galtelio.runner;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

/**
 * Интерфейс обработки нажатий и свайпов
 */

public class BasicInput implements GestureDetector.GestureListener {
    //основная игра
    protected MainGame mainGame;

    public BasicInput(MainGame mainGame) {
        this.mainGame = mainGame;
    }
    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }
    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }
    @Override
    public boolean longPress(float x, float y) {
        return false;
    }
    /**
     * Определить направление свайпа нажатия
     */
    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        // The larger absolute velocity decides the axis. For example, velocityX -300 and velocityY
        // 120 gives a left swipe. Equal magnitudes match neither branch, so no hook is called.
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            if (velocityX > 0) {
                onRightFling();
            } else {
                onLeftFling();
            }
        }
        else if (Math.abs(velocityX) < Math.abs(velocityY)) {
            // Positive Y velocity counts as down, matching libGDX input coordinates, where y grows
            // downward.
            if (velocityY > 0) {
                onDownFling();
            } else {
                onUpFling();
            }
        }
        // Returns true even when no direction was chosen, marking the fling as consumed.
        return true;
    }
    /**
     * Свайп вверх
     */
    public void onUpFling(){
    }
    /**
     * Свайп вниз
     */
    public void onDownFling(){
    }
    /**
     * Свайп вправо
     */
    public void onRightFling(){
    }
    /**
     * Свайп влево
     */
    public void onLeftFling(){
    }
    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }
    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }
    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }
    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }
    @Override
    public void pinchStop() {
    }
}
