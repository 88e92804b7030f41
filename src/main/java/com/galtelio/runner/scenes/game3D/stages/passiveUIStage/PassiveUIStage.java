/*
 * UI stage shown during play, holding a SlideEntity centred at the top, 32 units below the edge.
 * While hidden it neither acts nor draws. Showing or hiding adds or removes it as an input
 * processor and leaves the others in place.
 */
package com.galtelio.runner.scenes.game3D.stages.passiveUIStage;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.galtelio.runner.scenes.game3D.Game3DScreen;
import com.galtelio.runner.scenes.game3D.stages.UIStage;
import com.galtelio.runner.scenes.game3D.stages.passiveUIStage.entities.SlideEntity;

public class PassiveUIStage extends UIStage {

    private SlideEntity slideEntity;

    public PassiveUIStage(Viewport viewport, Game3DScreen gameScreen) {
        super(viewport, gameScreen);

        slideEntity = new SlideEntity();

        table.top();
        table.add(slideEntity).padTop(32.0f);
    }

    @Override
    public void dispose() {
        super.dispose();

        // The base dispose frees the background texture, and the slide entity is freed here.
        slideEntity.dispose();
    }

    @Override
    public void act(float delta) {
        if(isOnShow)
            super.act(delta);
    }

    @Override
    public void draw() {
        if(isOnShow)
            super.draw();
    }

    @Override
    public void setOnHide() {
        super.setOnHide();

        gameScreen.getInputMultiplexer().removeProcessor(this);
    }

    @Override
    public void setOnShow() {
        super.setOnShow();

        // Unlike the dead popup, existing processors are kept, so gameplay input added by the
        // caller stays active.
        gameScreen.getInputMultiplexer().addProcessor(this);
    }
}
