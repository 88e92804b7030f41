/*
 * Popup shown after the runner dies that offers a relive through a rewarded video ad, or an
 * immediate restart. Once shown it stays invisible for 0.75 s and then plays a 3 s relive
 * animation. If nothing is chosen by then, it hides and shows the offline popup. While shown it is
 * the only input processor, so the restart path must put back gameplay input and the passive UI.
 */
package com.galtelio.runner.scenes.game3D.stages.deadOnlinePopUpUIStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galtelio.runner.scenes.game3D.Game3DScreen;
import com.galtelio.runner.scenes.game3D.StatusFlag;
import com.galtelio.runner.scenes.game3D.stages.PopUpUIStage;
import com.galtelio.runner.scenes.game3D.stages.deadOnlinePopUpUIStage.entities.ReliveEntity;

public class DeadOnlinePopUpUIStage extends PopUpUIStage {
    /**
     * Seconds the popup stays invisible and inactive after it is shown or after the relive button
     * is tapped.
     */
    private final float delayTime = 0.75f;

    private Sound soundGameOver;

    ReliveEntity reliveEntity;

    private Texture textureRestart;

    public DeadOnlinePopUpUIStage(Viewport viewport, Game3DScreen gameScreen) {
        super(viewport, gameScreen);

        soundGameOver = Gdx.audio.newSound(Gdx.files.internal("gameOver.mp3"));
        reliveEntity = new ReliveEntity();
        textureRestart = new Texture(Gdx.files.internal("restart.png"));
        elapsedTime = 0f;

        reliveEntity.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Resetting the clock while the popup stays shown restarts both the 0.75 s delay
                // and the 3 s countdown while the ad is requested.
                elapsedTime = 0f;

                gameScreen.getMainGame().getAdsController().showRewardedVideoAd();
            }
        });
        table.add(reliveEntity).padLeft(48.0f).padRight(48.0f);

        ImageButton restartButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(textureRestart)));
        restartButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                elapsedTime = 0f;

                // setOnShow cleared every processor, so restarting must add gameInput back and
                // show the passive stage, which adds itself.
                gameScreen.arenaStage3D.onRestart();

                setOnHide();
                // Swaps DEAD_ON for ALIVE in the arena's status set.
                gameScreen.arenaStage3D.getStatus().remove(StatusFlag.DEAD_ON);
                gameScreen.arenaStage3D.getStatus().add(StatusFlag.ALIVE);
                // Stores isOnPause as true in the game's preferences, and flush writes it out at
                // once.
                Preferences preferences = Gdx.app.getPreferences("dragonRunner.galtelio.preferences");
                preferences.putBoolean("isOnPause", true);
                preferences.flush();
                gameScreen.getInputMultiplexer().addProcessor(gameScreen.gameInput);

                gameScreen.activeUIStage.setOnHide();
                gameScreen.passiveUIStage.setOnShow();
            }
        });
        table.add(restartButton).padLeft(48.0f).padRight(48.0f);
    }

    @Override
    public void act(float delta) {
        if(isOnShow) {
            elapsedTime += delta;

            // Until the delay ends, neither the stage's actors nor the relive clock advance.
            if(elapsedTime >= delayTime) {
                super.act(delta);

                // The relive clock starts at zero when the delay ends: at elapsedTime 2.0 it is
                // 1.25, which with 1/3 s frames shows the fourth frame.
                reliveEntity.setElapsedTime(elapsedTime - delayTime);
            }

            // After the relive countdown runs out, switch to the offline popup
            if(elapsedTime >= delayTime + 3f) {
                // 3 s is nine frames of 1/3 s, so the handover comes as the animation would wrap
                // to its first frame; hiding first takes this popup out of the input multiplexer.
                setOnHide();
                gameScreen.deadOfflinePopUpUIStage.setOnShow();
            }
        }
    }

    @Override
    public void draw() {
        if(isOnShow) {
            // Stays hidden during the delay, matching act, so the popup appears only once its
            // actors start acting.
            if(elapsedTime >= delayTime)
                super.draw();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        soundGameOver.dispose();
        reliveEntity.dispose();

        textureRestart.dispose();
    }

    @Override
    public void setOnShow() {
        super.setOnShow();

        // Clearing drops gameplay input and every other stage's processor, so taps reach only this
        // popup until it is hidden.
        gameScreen.getInputMultiplexer().clear();
        gameScreen.getInputMultiplexer().addProcessor(this);
    }

    @Override
    public void setOnHide() {
        super.setOnHide();

        gameScreen.getInputMultiplexer().removeProcessor(this);
    }
}
