/*
 * Draws a single background image, top-aligned in a table that fills the stage, with no input
 * handling of its own; the texture it loads is released in dispose.
 */
package com.galtelio.runner.scenes.game3D.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galtelio.runner.runnerWorld.World;

public class BackgroundStage extends Stage {
    protected Texture textureBackGround;
    protected Table table_back;
    private World world;

    public BackgroundStage(Viewport viewport) {
        super(viewport);
        textureBackGround = new Texture(Gdx.files.internal("background.png"));
        table_back = new Table();
        table_back.setFillParent(true);
        addActor(table_back);
        table_back.top();
        table_back.add(new Image(textureBackGround));

    }

    @Override
    public void draw() {
        super.draw();
    }

    @Override
    public void act(float delta) {

        super.act(delta);

    }

    @Override
    public void dispose() {
        super.dispose();
        textureBackGround.dispose();
    }

    /**
     * Updates the viewport to the new screen size without recentring its camera.
     */
    public void resize(int screenWidth, int screenHeight) {
        getViewport().update(screenWidth, screenHeight);
    }

    public static class DeadOnlinePopUpUIStage {
    }
}
