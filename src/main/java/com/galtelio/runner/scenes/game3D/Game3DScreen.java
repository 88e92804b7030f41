/*
 * Builds one screen from six stages that each lay out a 720x1280 fit viewport, and all but the
 * background get this screen. Each frame it clears colour and depth, then acts and draws the
 * stages back to front: background, 3D arena, active UI, passive UI, then the two death pop-ups,
 * so later stages paint over earlier ones. Input goes through a multiplexer that starts with only
 * the swipe detector, and show makes that multiplexer libGDX's input processor. resize and dispose
 * go to every stage in the same order.
 */
package com.galtelio.runner.scenes.game3D;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.galtelio.runner.BasicScreen;
import com.galtelio.runner.MainGame;
import com.galtelio.runner.scenes.game3D.input.GameInput;
import com.galtelio.runner.scenes.game3D.stages.ActiveUIStage;
import com.galtelio.runner.scenes.game3D.stages.ArenaStage3D;
import com.galtelio.runner.scenes.game3D.stages.BackgroundStage;
import com.galtelio.runner.scenes.game3D.stages.DeadOfflinePopUpUIStage;
import com.galtelio.runner.scenes.game3D.stages.deadOnlinePopUpUIStage.DeadOnlinePopUpUIStage;
import com.galtelio.runner.scenes.game3D.stages.passiveUIStage.PassiveUIStage;

/**
 * Экран игры: фон, 3D арена и стейджи интерфейса поверх неё
 */
public class Game3DScreen extends BasicScreen {

    private final BackgroundStage backgroundStage;
    public final ArenaStage3D arenaStage3D;
    public final ActiveUIStage activeUIStage;
    public final PassiveUIStage passiveUIStage;
    public final DeadOnlinePopUpUIStage deadOnlinePopUpUIStage;
    public final DeadOfflinePopUpUIStage deadOfflinePopUpUIStage;
    // swipes for the arena; the stages add it back to the multiplexer after a pop-up
    public final GestureDetector gameInput;
    /**
     * Set to 0 here and not read or changed anywhere else in this class.
     */
    public int relivesCount;

    private final InputMultiplexer inputMultiplexer;

    public Game3DScreen(MainGame mainGame) {
        super(mainGame);
        relivesCount = 0;
        // Only the gesture detector is added in this constructor; any stage that needs touches has
        // to be added to the multiplexer through getInputMultiplexer.
        inputMultiplexer = new InputMultiplexer();
        gameInput = new GestureDetector(new GameInput(mainGame));
        inputMultiplexer.addProcessor(gameInput);

        // Every stage lays out the game's 720x1280 area.
        backgroundStage = new BackgroundStage(new FitViewport(720, 1280));
        arenaStage3D = new ArenaStage3D(new FitViewport(720, 1280), this);
        activeUIStage = new ActiveUIStage(new FitViewport(720, 1280), this);
        passiveUIStage = new PassiveUIStage(new FitViewport(720, 1280), this);
        deadOnlinePopUpUIStage = new DeadOnlinePopUpUIStage(new FitViewport(720, 1280), this);
        deadOfflinePopUpUIStage = new DeadOfflinePopUpUIStage(new FitViewport(720, 1280), this);

        // The arena starts paused, with the swipe hint showing.
        passiveUIStage.setOnShow();
    }

    public ArenaStage3D getArenaStage3D() {
        return arenaStage3D;
    }

    public InputMultiplexer getInputMultiplexer() {
        return inputMultiplexer;
    }

    @Override
    public void show() {
        // Input reaches the game only from show on; touches before the screen is shown go nowhere.
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // Depth is cleared as well as colour, because the arena draws 3D models and last frame's
        // depth values would otherwise hide the new ones.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        backgroundStage.act(delta);
        backgroundStage.draw();
        arenaStage3D.act(delta);
        // The arena is a Stage3D, so it is drawn with render rather than draw.
        arenaStage3D.render();
        activeUIStage.act(delta);
        activeUIStage.draw();
        passiveUIStage.act(delta);
        passiveUIStage.draw();
        // Both pop-ups are acted and drawn every frame; whether they show anything is left to the
        // stages.
        deadOnlinePopUpUIStage.act(delta);
        deadOnlinePopUpUIStage.draw();
        deadOfflinePopUpUIStage.act(delta);
        deadOfflinePopUpUIStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        backgroundStage.resize(width, height);
        arenaStage3D.resize(width, height);
        activeUIStage.resize(width, height);
        passiveUIStage.resize(width, height);
        deadOnlinePopUpUIStage.resize(width, height);
        deadOfflinePopUpUIStage.resize(width, height);
    }

    @Override
    public void dispose() {
        // Each stage frees its own resources; the screen owns all six, so none is disposed
        // anywhere else here.
        backgroundStage.dispose();
        arenaStage3D.dispose();
        activeUIStage.dispose();
        passiveUIStage.dispose();
        deadOnlinePopUpUIStage.dispose();
        deadOfflinePopUpUIStage.dispose();
    }
}
