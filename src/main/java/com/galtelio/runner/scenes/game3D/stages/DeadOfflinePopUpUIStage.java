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

/**
 * Pop-up shown after death when no relive is offered; its only button restarts the run.
 */
public class DeadOfflinePopUpUIStage extends PopUpUIStage {
    private final Texture textureRestart;


    public DeadOfflinePopUpUIStage(Viewport viewport, final Game3DScreen finalGameScreen) {
        super(viewport, finalGameScreen);

        textureRestart = new Texture(Gdx.files.internal("restart.png"));

        final ImageButton button1 = new ImageButton(
                new TextureRegionDrawable(new TextureRegion(textureRestart)));
        button1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The order matters. Reset the world and relive count, hide this pop-up, return to
                // ALIVE, then stay paused with game input restored so the next action starts the
                // new run.
                elapsedTime = 0;
                finalGameScreen.arenaStage3D.onRestart();
                setOnHide();
                finalGameScreen.arenaStage3D.getSettings().remove(StatusFlag.DEAD_ON);
                finalGameScreen.arenaStage3D.getSettings().add(StatusFlag.ALIVE);

                Preferences preferences = Gdx.app.getPreferences("dragonRunner.galtelio.preferences");
                preferences.putBoolean("isOnPause", true);
                preferences.flush();
                // When an ad closes without a reward, the multiplexer is cleared down to this
                // pop-up alone, so game input must be added back here.
                finalGameScreen.getInputMultiplexer().addProcessor(finalGameScreen.gameInput);

                finalGameScreen.activeUIStage.setOnHide();
                finalGameScreen.passiveUIStage.setOnShow();
            }
        });

        table.add(button1);


    }

    @Override
    public void act(float delta) {
        // Act and draw are skipped while hidden, so a hidden pop-up neither updates nor renders.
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
        // While shown, this stage takes input; setOnHide removes it again.
        gameScreen.getInputMultiplexer().addProcessor(this);
    }

    @Override
    public void setOnHide() {
        super.setOnHide();
        gameScreen.getInputMultiplexer().removeProcessor(this);
    }
}
