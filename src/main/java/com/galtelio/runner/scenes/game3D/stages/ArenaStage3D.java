/*
 * Runs the 3D game scene: it owns the simulated World, mirrors its floor, runner, finish line and
 * barriers as 3D actors, and advances the world each frame unless the "isOnPause" preference is
 * set. While the status holds ALIVE, act steps the world. On a collision it snapshots the world
 * into worldBackup, switches to DEAD_ON, hands the crash to a PhysicsWorld and shows either the
 * ad-offering or the plain game-over pop-up. It also reacts to the ads controller's CLOSE and
 * REWARD flags, reviving from the snapshot when a reward was earned. Input and the pop-up stages
 * drive onAction, onRestart and onRelive, which swap the passive and active UI stages and set the
 * pause flag.
 */
package com.galtelio.runner.scenes.game3D.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galtelio.runner.ActionFlag;
import com.galtelio.runner.AdFlag;
import com.galtelio.runner.runnerWorld.Barrier;
import com.galtelio.runner.runnerWorld.Frame;
import com.galtelio.runner.runnerWorld.Node;
import com.galtelio.runner.runnerWorld.Runner;
import com.galtelio.runner.runnerWorld.World;
import com.galtelio.runner.scene3d.Actor3D;
import com.galtelio.runner.scene3d.Stage3D;
import com.galtelio.runner.scenes.game3D.Game3DScreen;
import com.galtelio.runner.scenes.game3D.StatusFlag;
import com.galtelio.runner.scenes.game3D.entities.BarrierEntity3D;
import com.galtelio.runner.scenes.game3D.entities.FinishLineEntity3D;
import com.galtelio.runner.scenes.game3D.entities.FloorEntity3D;
import com.galtelio.runner.scenes.game3D.entities.RunnerEntity3D;
import com.galtelio.runner.scenes.gameOver.stages.PhysicsWorld;

import java.util.ArrayList;
import java.util.EnumSet;

public class ArenaStage3D extends Stage3D {


    private final int MAX_OF_OBSTACLES;
    World world;
    World worldBackup;
    EnumSet<StatusFlag> status;

    private Game3DScreen game3DScreen;

    private FinishLineEntity3D finishLine;
    private FloorEntity3D floorEntity3D;
    private RunnerEntity3D runner;

    private final Sound soundJump;
    private final Sound soundCrash;

    private PhysicsWorld physicsWorld;

    private int highScore;


    public ArenaStage3D(final Viewport viewport, final Game3DScreen game3DScreen) {
        super(viewport);
        MAX_OF_OBSTACLES = 3;
        // The scene starts paused, and the first onAction clears the flag to start the run.
        game3DScreen.getMainGame().getPreferences().putBoolean("isOnPause", true);
        game3DScreen.getMainGame().getPreferences().flush();
        this.game3DScreen = game3DScreen;


        this.soundJump = Gdx.audio.newSound(Gdx.files.internal("jump.wav"));
        this.soundCrash = Gdx.audio.newSound(Gdx.files.internal("crash.wav"));

        ArrayList<Barrier> barrierTemplates = new ArrayList<Barrier>();
        barrierTemplates.add(new Barrier(new Frame(new Node(0, 0), new Node(1, 2)), 0, 1));
        barrierTemplates.add(new Barrier(new Frame(new Node(0, 0), new Node(1, 4)), 0, 5));

        barrierTemplates.add(new Barrier(new Frame(new Node(0, 6), new Node(3, 4)), 3, 5));

        barrierTemplates.add(new Barrier(new Frame(new Node(0, -1), new Node(0, 0)), 0, 1));
        barrierTemplates.add(new Barrier(new Frame(new Node(0, 0), new Node(3, 4)), 0, 1));

        world = new World(
                new Frame(new Node(-25, 0), new Node(100, 20)),
                new Runner(new Frame(new Node(10, 0), new Node(3.5f, 5)), 15f, 0.5f, 30f),
                barrierTemplates, 32, 75);


        status = EnumSet.noneOf(StatusFlag.class);
        status.add(StatusFlag.ALIVE);


        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f));
        // A 7-degree vertical field of view, with the camera far from its target, gives a
        // near-flat zoomed view of the lane; near and far below bound the depth that is drawn.
        camera = new PerspectiveCamera(7f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.position.set(250, 100, 100);
        camera.lookAt(20, 5, 0);


        // Built with the same arguments as world because it receives world's state via setWorld on
        // a crash and is the source that onRelive restores from.
        worldBackup = new World(
                new Frame(new Node(-25, 0), new Node(100, 20)),
                new Runner(new Frame(new Node(10, 0), new Node(3.5f, 5)), 15f, 0.5f, 30f),
                barrierTemplates, 32, 75);

        this.camera.near = 10f;
        this.camera.far = 400f;

        // The finish line marks the stored best distance, and act moves it toward the runner as
        // the elapsed distance grows.
        highScore=game3DScreen.getMainGame().getPreferences().getInteger("highScore", 0);
        finishLine = new FinishLineEntity3D(highScore,modelBuilder);
        runner = new RunnerEntity3D(world.getRunner(), modelBuilder);


        environment.add((new PointLight()).set(0.8f, 0.8f, 0.8f, 50, -100, 100, 5000));

        floorEntity3D = new FloorEntity3D(world.getFrame(), modelBuilder);
        addActor3D(floorEntity3D);
        addActor3D(runner);
        addActor3D(finishLine);


        // Barrier actors are rebuilt from the world's current barrier buffer; the same pattern
        // repeats wherever the buffer is replaced.
        ArrayList<Actor3D> barrierEntityBuffer = new ArrayList<Actor3D>();
        for (Barrier barrier : world.getBarrierBuffer()) {
            barrierEntityBuffer.add(new BarrierEntity3D(barrier, modelBuilder));
        }
        changeBufferActor(barrierEntityBuffer);

    }


    @Override
    public void render() {
        super.render();
        // Prints the runner's angle to standard output on every rendered frame.
        System.out.println(world.getRunner().getAngle());

    }

    @Override
    public void act(float delta) {
        // A missing flag counts as not paused here, while onAction treats a missing flag as
        // paused; the constructor writes the flag, so both methods see a stored value.
        if(!game3DScreen.getMainGame().getPreferences().getBoolean("isOnPause",false))
        {
            super.act(delta);
            ActionFlag inputLogicalEvent = null;
            finishLine.setDistance(highScore-world.getElapsedDistance());
            Gdx.app.log("as:",""+-(world.getElapsedDistance()-highScore));
            // When the world reports a new barrier set, the old actors are disposed before their
            // replacements are installed.
            if (world.updateBarrierBuffer()) {
                disposeBufferActors();
                ArrayList<Actor3D> barrierEntityBuffer = new ArrayList<Actor3D>();
                for (Barrier barrier : world.getBarrierBuffer()) {
                    barrierEntityBuffer.add(new BarrierEntity3D(barrier, modelBuilder));
                }
                changeBufferActor(barrierEntityBuffer);
            }


            if (status.contains(StatusFlag.ALIVE)) {
                world.step(delta);


                // The snapshot is taken before the PhysicsWorld is built, so onRelive restores the
                // state at the moment of impact.
                if (world.isCollision()) {

                    status.remove(StatusFlag.ALIVE);
                    status.add(StatusFlag.DEAD_ON);
                    worldBackup.setWorld(world);
                    physicsWorld = new PhysicsWorld(world);
                    inputLogicalEvent = ActionFlag.DIE;
                }
            }
            // This is checked after the collision test, so the crash physics start on the same
            // frame as the impact.
            if (status.contains(StatusFlag.DEAD_ON)) {
                physicsWorld.step(delta);
                System.out.println("angle:"+world.getRunner().getAngle());
            }

            if (inputLogicalEvent == ActionFlag.DIE) {
                playSound(soundCrash);
                // The ad pop-up is offered only when an ad is loaded and no relive has been used
                // yet, which limits a run to one relive until onRestart resets the count;
                // otherwise the restart-only pop-up is shown.
                if (game3DScreen.getMainGame().getAdsController().getStatus().contains(AdFlag.LOAD)
                        &&
                        game3DScreen.relivesCount < 1) {
                    game3DScreen.deadOnlinePopUpUIStage.setOnShow();
                } else {
                    game3DScreen.deadOfflinePopUpUIStage.setOnShow();
                }
            }
        }

        // This runs even while paused, because the ad closes while the game is stopped on a
        // pop-up; CLOSE is removed at the end so each close is handled once.
        if (game3DScreen.getMainGame().getAdsController().getStatus().contains(AdFlag.CLOSE)) {

            if (game3DScreen.getMainGame().getAdsController().getStatus().contains(AdFlag.REWARD)) {
                // A rewarded close revives the runner from the snapshot, counts the relive and
                // returns to ALIVE. It then pauses with the passive UI showing, so play resumes on
                // the next onAction.
                onRelive();
                game3DScreen.relivesCount++;

                game3DScreen.deadOnlinePopUpUIStage.setOnHide();
                getStatus().remove(StatusFlag.DEAD_ON);
                getStatus().add(StatusFlag.ALIVE);

                Preferences preferences = Gdx.app.getPreferences("dragonRunner.galtelio.preferences");

                preferences.putBoolean("isOnPause", true);
                preferences.flush();

                game3DScreen.activeUIStage.setOnHide();
                game3DScreen.passiveUIStage.setOnShow();


                // gameInput is put back so the next touch reaches onAction.
                game3DScreen.getInputMultiplexer().addProcessor(game3DScreen.gameInput);

                game3DScreen.getMainGame().getAdsController().getStatus().remove(AdFlag.REWARD);
            } else {
                game3DScreen.deadOnlinePopUpUIStage.setOnHide();
                game3DScreen.deadOfflinePopUpUIStage.setOnShow();
                // setOnShow has just added the pop-up to the multiplexer, so clearing and then
                // re-adding it leaves the pop-up as the only input processor until restart.
                game3DScreen.getInputMultiplexer().clear();
                game3DScreen.getInputMultiplexer().addProcessor(game3DScreen.deadOfflinePopUpUIStage);
            }
            game3DScreen.getMainGame().getAdsController().getStatus().remove(AdFlag.CLOSE);
        }

    }

    @Override
    public void dispose() {
        super.dispose();

        soundJump.dispose();
        soundCrash.dispose();
        finishLine.dispose();
        runner.dispose();
        floorEntity3D.dispose();
        // physicsWorld exists only once the runner has crashed.
        if (physicsWorld != null) {
            physicsWorld.dispose();
        }
    }

    public RunnerEntity3D getRunner() {
        return runner;
    }

    public void setRunner(RunnerEntity3D runner) {
        this.runner = runner;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    /**
     * Reflects the world's collision state, not the status flags.
     */
    public boolean isAlive() {
        return !world.isCollision();
    }

    public void onAction(ActionFlag inputLogicalEvent) {

        // The first action in a paused scene unpauses it and swaps the passive UI for the active
        // one, then is handled as normal, so the touch that starts a run can also jump.
        if (game3DScreen.getMainGame().getPreferences().getBoolean("isOnPause",true)) {
            game3DScreen.getMainGame().getPreferences().putBoolean("isOnPause", false);
            game3DScreen.getMainGame().getPreferences().flush();
            game3DScreen.passiveUIStage.setOnHide();
            game3DScreen.activeUIStage.setOnShow();
        }


        ActionFlag outputLogicalEvent;
        // Only JUMP is mapped, and the sound plays only when world.jump reports that a jump
        // happened.
        switch (inputLogicalEvent) {
            case JUMP:
                outputLogicalEvent = world.jump();
                break;
            default:
                outputLogicalEvent = null;
                break;
        }
        if (outputLogicalEvent == ActionFlag.JUMP) {
            playSound(soundJump);
        }
    }

    public void onRestart() {
        // onRestart(0) rereads the stored best first, so the finish line is set to any record made
        // in the run that just ended.
        onRestart(0);
        game3DScreen.relivesCount = 0;
        finishLine.setDistance(highScore);
    }

    public void onRestart(float delta) {
        // 15f and Node(10, 0) are the same values the runner is built with in the constructor.
        world.restart(15f, new Node(10, 0), delta);
        disposeBufferActors();
        ArrayList<Actor3D> barrierEntityBuffer = new ArrayList<Actor3D>();
        for (Barrier barrier : world.getBarrierBuffer()) {
            barrierEntityBuffer.add(new BarrierEntity3D(barrier, modelBuilder));
        }
        changeBufferActor(barrierEntityBuffer);

        highScore=game3DScreen.getMainGame().getPreferences().getInteger("highScore", 0);
        // act skips super.act while paused, so this small tick updates the 3D actors once to match
        // the reset world.
        super.act(0.001f);
    }

    public EnumSet<StatusFlag> getStatus() {
        return status;
    }

    public void setStatus(EnumSet<StatusFlag> status) {
        this.status = status;
    }

    /**
     * These write the shared pause flag that act and onAction read; they do not change the UI
     * stages.
     */
    void setOnPause() {
        game3DScreen.getMainGame().getPreferences().putBoolean("isOnPause", true);
        game3DScreen.getMainGame().getPreferences().flush();
    }

    void setOnResume() {
        game3DScreen.getMainGame().getPreferences().putBoolean("isOnPause", false);
        game3DScreen.getMainGame().getPreferences().flush();
    }

    public void onRelive() {
        // Restores the snapshot taken at the crash and lets the world apply its relive, then
        // rebuilds the barrier actors from the restored buffer.
        world.setWorld(worldBackup);
        world.relive();
        disposeBufferActors();
        ArrayList<Actor3D> barrierEntityBuffer = new ArrayList<Actor3D>();
        for (Barrier barrier : world.getBarrierBuffer()) {
            barrierEntityBuffer.add(new BarrierEntity3D(barrier, modelBuilder));
        }
        changeBufferActor(barrierEntityBuffer);
        super.act(0.001f);

    }


    public void playSound(Sound sound) {
        Preferences preferences = Gdx.app.getPreferences("dragonRunner.galtelio.preferences");

        // The sound button in ActiveUIStage writes this flag, and a missing value means sound on.
        if (!preferences.getBoolean("isOnMute", false)) {
            sound.play();
        }
    }

}
