/*
 * Base for the game's 2D UI stages: a full-screen background image pinned to the top, with a
 * second full-screen table over it for subclasses' widgets. It only records visibility in isOnShow
 * through setOnShow and setOnHide. Subclasses decide how that flag gates acting, drawing and
 * input.
 */
package com.galtelio.runner.scenes.game3D.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galtelio.runner.runnerWorld.World;
import com.galtelio.runner.scenes.game3D.Game3DScreen;

public class UIStage extends Stage {
    private World world;

    protected final Game3DScreen gameScreen;

    protected Texture textureBackGround;

    protected Table table_back;
    protected Table table;

    protected boolean isOnShow;

    public UIStage(Viewport viewport, Game3DScreen gameScreen) {
        super(viewport);

        this.gameScreen = gameScreen;

        // Owned by this stage and freed in dispose after the stage's own resources.
        textureBackGround = new Texture(Gdx.files.internal("menu.png"));

        table_back = new Table();
        table = new Table();

        table_back.setFillParent(true);
        table.setFillParent(true);

        addActor(table_back);
        // table is added after table_back, so its widgets draw over the background and are
        // hit-tested first.
        addActor(table);

        table_back.top();
        table_back.add(new Image(textureBackGround));

        // Stages start hidden, so subclasses that check the flag stay idle until setOnShow is
        // called.
        isOnShow = false;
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

    public void resize(int width, int height) {
        // Only the viewport's screen size changes; the camera is not re-centred.
        getViewport().update(width, height);
    }

    public void setOnShow() {
        isOnShow = true;
    }

    public void setOnHide() {
        isOnShow = false;
    }
}
