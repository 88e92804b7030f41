/*
 * Builds the restart-only game-over pop-up: a single button on the shared pop-up frame that resets
 * the arena run and returns the scene to its paused pre-start state. act and draw do nothing while
 * the pop-up is hidden. Showing or hiding it adds or removes the stage from the screen's input
 * multiplexer.
 */
package com.galtelio.runner.scenes.game3D.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galtelio.runner.scenes.game3D.Game3DScreen;
import com.galtelio.runner.scenes.game3D.StatusFlag;

public class DeadOfflinePopUpUIStage extends PopUpUIStage {
    private final Texture textureRestart;


    public DeadOfflinePopUpUIStage(Viewport viewport, final Game3DScreen gameScreen) {
        super(viewport, gameScreen);

        textureRestart = new Texture(Gdx.files.internal("restart.png"));

        final ImageButton restartButton = new ImageButton(
                new TextureRegionDrawable(new TextureRegion(textureRestart)));
        restartButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Resets the run and moves the arena from DEAD_ON back to ALIVE. It then sets the
                // pause flag and swaps the active UI for the passive one, so nothing moves until
                // ArenaStage3D.onAction clears the pause.
                elapsedTime = 0;
                gameScreen.arenaStage3D.onRestart();
                setOnHide();
                gameScreen.arenaStage3D.getStatus().remove(StatusFlag.DEAD_ON);
                gameScreen.arenaStage3D.getStatus().add(StatusFlag.ALIVE);

                Preferences preferences = Gdx.app.getPreferences("dragonRunner.galtelio.preferences");
                preferences.putBoolean("isOnPause", true);
                preferences.flush();
                // The unrewarded ad-close path in ArenaStage3D clears the multiplexer, so
                // gameInput is added again here for touches to reach the game.
                gameScreen.getInputMultiplexer().addProcessor(gameScreen.gameInput);

                gameScreen.activeUIStage.setOnHide();
                gameScreen.passiveUIStage.setOnShow();
            }
        });

        table.add(restartButton);


    }

    @Override
    public void act(float delta) {
        if (isOnShow) {
            super.act(delta);
        }
    }

    @Override
    public void draw() {
        if (isOnShow) {
            super.draw();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        textureRestart.dispose();

    }

    @Override
    public void setOnShow() {
        super.setOnShow();
        // Paired with setOnHide, which the restart click calls, so the pop-up takes input only
        // while visible.
        gameScreen.getInputMultiplexer().addProcessor(this);
    }

    @Override
    public void setOnHide() {
        super.setOnHide();
        gameScreen.getInputMultiplexer().removeProcessor(this);
    }
}
