/*
 * Draws the in-run heads-up bar as one row at the top of the inherited table: the current
 * distance, the stored best distance, a mute toggle and a pause button. While the bar is shown,
 * act reads the arena's elapsed distance each frame, raises the stored "highScore" preference when
 * the distance passes it, and refreshes both labels. Showing and hiding the bar also adds or
 * removes this stage from the screen's input multiplexer, so its buttons take touches only while
 * visible. The mute button writes the "isOnMute" flag that ArenaStage3D.playSound checks, and the
 * pause button hands control back to the passive stage and sets the arena's pause flag.
 */
package com.galtelio.runner.scenes.game3D.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galtelio.runner.scenes.game3D.Game3DScreen;

public class ActiveUIStage extends UIStage {

    private final Texture textureSoundOff;
    private final Texture textureSoundOn;
    private final Texture textureScore;
    private final Texture textureHighScore;
    private final Texture texturePlay;

    BitmapFont bitmapFont;
    Label labelScore;
    Label labelHighScore;

    public ActiveUIStage(Viewport viewport, Game3DScreen gameScreen) {
        super(viewport, gameScreen);
        textureSoundOff = new Texture(Gdx.files.internal("soundOff.png"));
        textureSoundOn = new Texture(Gdx.files.internal("soundOn.png"));
        textureScore = new Texture(Gdx.files.internal("score.png"));
        textureHighScore = new Texture(Gdx.files.internal("highScore.png"));
        texturePlay = new Texture(Gdx.files.internal("play.png"));

        // The up image is the sound-on icon, and the pressed and checked images are the sound-off
        // icon, so the checked state stands for muted.
        final ImageButton imageButtonSound = new ImageButton(
                new TextureRegionDrawable(new TextureRegion(textureSoundOn)),
                new TextureRegionDrawable(new TextureRegion(textureSoundOff)),
                new TextureRegionDrawable(new TextureRegion(textureSoundOff)));
        imageButtonSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Toggles "isOnMute" and keeps the button's checked state in step with it;
                // ArenaStage3D.playSound reads the stored value, not the button.
                Preferences preferences = Gdx.app.getPreferences("dragonRunner.galtelio.preferences");
                if (!preferences.getBoolean("isOnMute", false)) {
                    preferences.putBoolean("isOnMute", true);
                    preferences.flush();
                    imageButtonSound.setChecked(true);
                } else {
                    preferences.putBoolean("isOnMute", false);
                    imageButtonSound.setChecked(false);
                    preferences.flush();
                }
            }
        });

        ImageButton pauseButton = new ImageButton(
                new TextureRegionDrawable(new TextureRegion(texturePlay)));
        pauseButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Hides this bar and drops it from input, shows the passive stage, then sets
                // "isOnPause" so ArenaStage3D.act stops stepping the world; the next
                // ArenaStage3D.onAction clears the flag and swaps the stages back.
                setOnHide();
                gameScreen.passiveUIStage.setOnShow();
                gameScreen.arenaStage3D.setOnPause();
            }
        });

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files
                .internal("Fipps-Regular.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 30;
        parameter.padRight = 10;
        parameter.padTop = 0;
        parameter.padBottom = 0;
        // Only digit glyphs are generated, so the labels can render integer scores and nothing
        // else; the placeholder "123" also sticks to digits.
        parameter.characters = "0123456789";
        bitmapFont = generator.generateFont(parameter);

        labelScore = new Label("123", new Label.LabelStyle(bitmapFont, Color.WHITE));
        labelHighScore = new Label("123", new Label.LabelStyle(bitmapFont, Color.WHITE));

        table.top();
        table.add(new Image(textureScore)).padTop(16);
        // Fixed 128-wide cells keep the row from shifting as the number of digits changes.
        table.add(labelScore).width(128).padLeft(16).padRight(16).padTop(16);
        table.add(new Image(textureHighScore)).padTop(16);
        table.add(labelHighScore).width(128).padLeft(16).padRight(16).padTop(16);
        table.add(imageButtonSound).padLeft(16).padRight(16).padTop(16);
        table.add(pauseButton).padLeft(16).padRight(16).padTop(16);

        // The generator is needed only to build the font; bitmapFont stays usable and is released
        // in dispose.
        generator.dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
        textureScore.dispose();
        textureHighScore.dispose();
        texturePlay.dispose();
        textureSoundOn.dispose();
        textureSoundOff.dispose();
        bitmapFont.dispose();

    }

    @Override
    public void act(float delta) {
        if (isOnShow) {
            // The distance is truncated to an int, so 41.9 is shown and stored as 41.
            int distance=(int) gameScreen.getArenaStage3D().getWorld().getElapsedDistance();
            int savedHighScore=gameScreen.getMainGame().getPreferences().getInteger("highScore",0);
            // The high-score label shows the value read before the write, so a new record appears
            // one frame late. With a stored 40 and a distance of 41, this frame writes 41 but
            // shows 40, and the next frame reads and shows 41. The preferences are flushed on
            // every frame in which the record rises.
            if(distance > savedHighScore){
                gameScreen.getMainGame().getPreferences().putInteger("highScore",distance);
                gameScreen.getMainGame().getPreferences().flush();
            }
            labelScore.setText(distance);
            labelHighScore.setText(savedHighScore);
            // The stage's actors and listeners are updated only while the bar is shown.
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
    public void setOnShow() {
        super.setOnShow();
        // Paired with setOnHide, this keeps the multiplexer holding this stage exactly while the
        // bar is visible.
        gameScreen.getInputMultiplexer().addProcessor(this);
    }

    @Override
    public void setOnHide() {
        super.setOnHide();
        gameScreen.getInputMultiplexer().removeProcessor(this);
    }
}
