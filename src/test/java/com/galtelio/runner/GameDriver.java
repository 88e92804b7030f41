/*
 * Builds the launcher activity under Robolectric, then calls AndroidGraphics' surface callbacks
 * itself with the GL10 from Renderer and draws one frame, so the game is created and drawing
 * before any test step. Every touch goes through the game view and is followed by a frame, so the
 * game handles it before the next call. The sleeps between frames let real time pass, which
 * becomes the game's delta. field reads a private field by walking up the class chain, and
 * soundsPlayed uses it to count the sounds in the shadowed sound pool.
 */
package com.galtelio.runner;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galtelio.runner.scenes.game3D.Game3DScreen;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import standin.Renderer;

/**
 * Starts AndroidLauncher and does what Android's GL thread and touch screen do for it.
 */
public class GameDriver {
    public final AndroidLauncher launcher;
    public final AndroidGraphics graphics;
    private final GL10 gl10 = Renderer.gl10();
    private long eventTime;

    public GameDriver() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) Gdx.graphics;
        View view = graphics.getView();
        // The surface is created, then sized to the view, before the first frame is drawn.
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, view.getWidth(), view.getHeight());
        frame();
    }

    public MainGame game() {
        return (MainGame) launcher.getApplicationListener();
    }

    public Game3DScreen screen() {
        return game().getGame3DScreen();
    }

    public void frame() {
        graphics.onDrawFrame(gl10);
    }

    /**
     * A frame after each wait of millis, so the game's delta is about millis.
     */
    public void frames(int count, long millis) {
        for (int i = 0; i < count; i++) {
            sleep(millis);
            frame();
        }
    }

    public void swipe(float toX, float toY) {
        View view = graphics.getView();
        // Down at the view's centre, up offset by toX and toY pixels; screen y grows downward.
        touch(MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(MotionEvent.ACTION_UP, view.getWidth() / 2f + toX, view.getHeight() / 2f + toY);
    }

    public void swipeUp() {
        // A negative y offset moves up the screen, so this is an upward swipe of 300 pixels.
        swipe(0, -300);
    }

    public void tap(Actor actor) {
        // The actor's centre goes from its local coordinates to stage and then to screen
        // coordinates, so the tap lands on it whatever the viewport's scaling.
        Vector2 point = actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        touch(MotionEvent.ACTION_DOWN, point.x, point.y);
        touch(MotionEvent.ACTION_UP, point.x, point.y);
    }

    /**
     * How many sounds the game has played so far.
     */
    public int soundsPlayed() {
        return ((List<?>) field(Shadow.extract(field(Gdx.audio, "soundPool")), "playedSounds")).size();
    }

    public static Object field(Object object, String name) {
        // Fields declared in a parent class are found by walking up the superclasses; a name found
        // nowhere ends in IllegalArgumentException.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    private void touch(int action, float x, float y) {
        sleep(2);
        // Each event is 10 ms later than the one before, so a down and its up have distinct,
        // increasing times.
        eventTime += 10;
        MotionEvent event = MotionEvent.obtain(0, eventTime, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        // The event goes back to Android's pool once it has been dispatched.
        event.recycle();
        frame();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
