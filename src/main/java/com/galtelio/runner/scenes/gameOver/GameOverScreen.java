/*
 * Shows the lost-level scene. It builds a MissStage3D from the finished runner World in a 720×1280
 * fit viewport. Each frame it clears to grey, advances the stage and draws it, and it forwards
 * resize and dispose to the stage.
 */
package com.galtelio.runner.scenes.gameOver;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.galtelio.runner.BasicScreen;
import com.galtelio.runner.MainGame;
import com.galtelio.runner.runnerWorld.World;
import com.galtelio.runner.scenes.gameOver.stages.MissStage3D;

/**
 * Экран, на который перескакиваем когда уровень был проигран
 */

public class GameOverScreen extends BasicScreen {

    private MissStage3D missStage3D;

    public GameOverScreen(MainGame mainGame, World runnerWorld) {
        super(mainGame);

        Gdx.app.log("screen:", "GameOverScreen");
        missStage3D = new MissStage3D(new FitViewport(720,1280), runnerWorld);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        Gdx.gl.glClearColor(0.5f, 0.5f, 0.5f, 1);
        // Depth is cleared along with colour because the stage draws 3D models that depend on a
        // fresh depth buffer.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Acting before rendering makes each frame show the physics state after this frame's step.
        missStage3D.act(delta);
        missStage3D.render();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        missStage3D.resize(width, height);
    }

    @Override
    public void dispose() {
        super.dispose();
        missStage3D.dispose();
    }
}
