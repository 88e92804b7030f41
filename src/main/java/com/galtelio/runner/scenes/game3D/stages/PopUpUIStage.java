/*
 * Serves as the base for the in-game pop-ups: a background image table with a content table drawn
 * over it, both filling the stage and padded 80 from the top so subclass widgets line up with the
 * image. setOnShow and setOnHide only flip isOnShow and reset elapsedTime. This class's own act
 * and draw ignore the flag, so subclasses must check it.
 */
package com.galtelio.runner.scenes.game3D.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galtelio.runner.scenes.game3D.Game3DScreen;

public class PopUpUIStage extends Stage {
    protected final Game3DScreen gameScreen;
    protected Table table;
    private Texture texturePopUp;
    protected float elapsedTime;
    protected boolean isOnShow;

    public PopUpUIStage(Viewport viewport, Game3DScreen gameScreen) {
        super(viewport);
        this.gameScreen = gameScreen;
        texturePopUp = new Texture(Gdx.files.internal("popUp.png"));

        table = new Table();
        table.setFillParent(true);
        // separate background table holding the pop-up image behind the content table
        Table table_back = new Table();
        table_back.setFillParent(true);
        table_back.add(new Image(texturePopUp)).padTop(80);
        // table_back is added before table so the pop-up image draws behind the content.
        addActor(table_back);
        addActor(table);
        table.padTop(80);
        elapsedTime = 0;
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
        texturePopUp.dispose();
    }

    public void resize(int screenWidth, int screenHeight) {
        getViewport().update(screenWidth, screenHeight);
    }

    /**
     * Each show restarts elapsedTime at zero; subclasses may also reset it themselves, as the
     * restart click does.
     */
    public void setOnShow() {
        isOnShow = true;
        elapsedTime = 0;
    }

    public void setOnHide() {
        isOnShow = false;
    }
}
