/*
 * These are end-to-end tests that run the whole game under Robolectric through GameDriver, which
 * feeds swipes, button taps and timed frames to the game, and then check the stored preferences,
 * which UI stages are shown, the world and the input processors. Each test calls start first,
 * because the fields it fills stay null until then, and all later reads go through them. Crashes
 * are staged by putting a barrier right in front of the runner. Private state such as the finish
 * line and the cameras is read by reflection through GameDriver.field.
 */
package com.galtelio.runner.scenes.game3D.stages;

import android.content.Context;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.galtelio.runner.AdsControllerAndroid;
import com.galtelio.runner.GameDriver;
import com.galtelio.runner.runnerWorld.Barrier;
import com.galtelio.runner.runnerWorld.Frame;
import com.galtelio.runner.runnerWorld.Node;
import com.galtelio.runner.runnerWorld.World;
import com.galtelio.runner.scenes.game3D.Game3DScreen;
import com.galtelio.runner.scenes.game3D.StatusFlag;
import com.galtelio.runner.scenes.game3D.entities.FinishLineEntity3D;
import com.galtelio.runner.scenes.game3D.entities.RunnerEntity3D;
import com.galtelio.runner.scenes.gameOver.GameOverScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * What the game does, each from AndroidLauncher on, with frames and touches as Android gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private GameDriver driver;
    private Game3DScreen screen;
    private ArenaStage3D arena;
    private World world;
    private Preferences preferences;

    /**
     * The references are fetched in a chain: the screen from the driver, the arena from the
     * screen, and the world from the arena, so they all belong to the same game.
     */
    private void start() {
        driver = new GameDriver();
        screen = driver.screen();
        arena = screen.arenaStage3D;
        world = arena.getWorld();
        preferences = driver.game().getPreferences();
    }

    /**
     * The default is false, so a missing key counts as running, not paused.
     */
    private boolean isOnPause() {
        return preferences.getBoolean("isOnPause", false);
    }

    /**
     * This reads the arena's private field by name through reflection, so renaming that field
     * fails only when the test runs.
     */
    private float finishLine() {
        return ((FinishLineEntity3D) GameDriver.field(arena, "finishLine")).getDistance();
    }

    /**
     * The tests treat 0 as standing on the ground and any value above 0 as being in the air.
     */
    private float runnerY() {
        return world.getRunner().getBody().getPosition().getY();
    }

    /**
     * The tests look at this list to see which stages currently receive touches.
     */
    private SnapshotArray<InputProcessor> processors() {
        return screen.getInputMultiplexer().getProcessors();
    }

    /**
     * Puts a barrier on the runner and draws the frame in which it hits.
     */
    private void crash() {
        // The barrier's frame starts one unit ahead of the runner at its height, so the next step
        // runs into it.
        Node position = world.getRunner().getBody().getPosition();
        world.getBarrierBuffer().add(new Barrier(new Frame(new Node(position.getX() + 1, position.getY()),
                new Node(1, 4)), 0, 1));
        // frames takes a count and a length in milliseconds, so this is one 10 ms frame.
        driver.frames(1, 10);
    }

    /**
     * In the online pop-up, child 0 is relive and child 1 is restart; in the offline pop-up, child
     * 0 is restart.
     */
    private Actor button(PopUpUIStage popUp, int index) {
        return popUp.table.getChildren().get(index);
    }

    @Test
    public void gameStartsPausedWithTheHintAndTheFinishLineAtTheHighScore() {
        // The mute flag and a high score of 120 are written before start, so the game finds them
        // when it launches.
        RuntimeEnvironment.getApplication().getSharedPreferences("dragonRunner.galtelio.preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("isOnMute", true).putInt("highScore", 120).commit();
        start();
        driver.frames(3, 20);

        // Mute was stored as true, but after launch the game has it off.
        assertFalse(preferences.getBoolean("isOnMute", true));
        assertTrue(isOnPause());
        assertTrue(screen.passiveUIStage.isOnShow);
        assertFalse(screen.activeUIStage.isOnShow);
        assertEquals(120, finishLine(), 0);
        assertEquals(0, world.getElapsedDistance(), 0);
        assertTrue(processors().contains(screen.gameInput, true));
    }

    @Test
    public void swipeUpResumesAndJumpsWhileOtherSwipesDoNothing() {
        start();
        // None of these swipes is swipeUp; they leave the game paused and play no sound.
        driver.swipe(0, 300);
        driver.swipe(-300, 0);
        driver.swipe(300, 0);
        assertTrue(isOnPause());
        assertEquals(0, driver.soundsPlayed());

        // A single swipe up both resumes and jumps: one sound plays, and after two 20 ms frames
        // the runner is in the air.
        driver.swipeUp();
        assertFalse(isOnPause());
        assertFalse(screen.passiveUIStage.isOnShow);
        assertTrue(screen.activeUIStage.isOnShow);
        assertEquals(1, driver.soundsPlayed());
        driver.frames(2, 20);
        assertTrue(runnerY() > 0);
    }

    @Test
    public void aSecondSwipeUpInTheAirDoesNotJumpAgain() {
        start();
        driver.swipeUp();
        driver.frames(2, 20);
        // The second swipe up comes while the runner is still in the air, so the sound count stays
        // at 1; one 1100 ms frame then brings it back to the ground.
        driver.swipeUp();
        assertEquals(1, driver.soundsPlayed());
        driver.frames(1, 1100);
        assertEquals(0, runnerY(), 0);
    }

    @Test
    public void runningGrowsTheDistanceShowsItAndSavesItAsTheHighScore() {
        start();
        driver.swipeUp();
        // Ten 30 ms frames, 300 ms of running in all, must cover more than 3 units of distance.
        driver.frames(10, 30);

        float distance = world.getElapsedDistance();
        assertTrue(distance > 3);
        // Both the label and the high score use the truncated integer, so a distance of 3.7 shows
        // as "3" and is stored as 3.
        assertEquals(String.valueOf((int) distance), screen.activeUIStage.labelScore.getText().toString());
        assertEquals((int) distance, preferences.getInteger("highScore", 0));
        // act places the finish line before it steps the world, at the distance before the frame
        driver.frame();
        assertEquals(-distance, finishLine(), 0);
    }

    @Test
    public void aCrashPlaysTheSoundTumblesTheRunnerAndOffersARelive() {
        start();
        driver.swipeUp();
        crash();

        // Two sounds have played, the jump and the crash, and because no relive has been used yet
        // the online pop-up is the one shown.
        assertTrue(arena.getStatus().contains(StatusFlag.DEAD_ON));
        assertEquals(2, driver.soundsPlayed());
        assertTrue(screen.deadOnlinePopUpUIStage.isOnShow);
        assertFalse(screen.deadOfflinePopUpUIStage.isOnShow);
        driver.frames(5, 20);
        // After five 20 ms frames the runner has turned, meaning it is tumbling.
        assertNotEquals(0, world.getRunner().getAngle(), 0.01);
    }

    @Test
    public void aReliveRestoresTheWorldOfTheCrashOncePerRun() {
        start();
        driver.swipeUp();
        driver.frames(3, 20);
        crash();
        // The distance is taken after the crash, because the relive must bring back exactly this
        // value.
        float distance = world.getElapsedDistance();
        // the pop-up shows after its 0.75 s delay
        driver.frames(1, 800);
        // The world is checked right after the tap, so the relive finishes inside the tap.
        driver.tap(button(screen.deadOnlinePopUpUIStage, 0));

        assertFalse(world.isCollision());
        assertEquals(distance, world.getElapsedDistance(), 0);
        assertEquals(0, world.getRunner().getAngle(), 0);
        assertEquals(0, runnerY(), 0);
        assertEquals(1, screen.relivesCount);
        assertTrue(arena.getStatus().contains(StatusFlag.ALIVE));
        assertTrue(isOnPause());
        assertTrue(screen.passiveUIStage.isOnShow);
        assertFalse(screen.deadOnlinePopUpUIStage.isOnShow);

        driver.swipeUp();
        assertFalse(isOnPause());
        // A second crash in the same run offers no relive and shows the offline pop-up.
        crash();
        assertTrue(screen.deadOfflinePopUpUIStage.isOnShow);
        assertFalse(screen.deadOnlinePopUpUIStage.isOnShow);
    }

    @Test
    public void anAdClosedUnrewardedOrAReliveLeftAloneLeavesTheRestartPopUp() {
        start();
        driver.swipeUp();
        crash();
        ((AdsControllerAndroid) driver.game().getAdsController()).onRewardedVideoAdClosed();
        driver.frame();
        assertTrue(screen.deadOfflinePopUpUIStage.isOnShow);
        assertFalse(screen.deadOnlinePopUpUIStage.isOnShow);
        assertEquals(1, processors().size);
        assertSame(screen.deadOfflinePopUpUIStage, processors().get(0));

        driver.tap(button(screen.deadOfflinePopUpUIStage, 0));
        assertFalse(screen.deadOfflinePopUpUIStage.isOnShow);
        driver.swipeUp();
        assertFalse(isOnPause());
        crash();
        assertTrue(screen.deadOnlinePopUpUIStage.isOnShow);
        // A single 3800 ms frame with no tap replaces the online pop-up with the offline one.
        driver.frames(1, 3800);
        assertFalse(screen.deadOnlinePopUpUIStage.isOnShow);
        assertTrue(screen.deadOfflinePopUpUIStage.isOnShow);
    }

    @Test
    public void restartResetsTheWorldAndTheRelivesAndWaitsForASwipe() {
        start();
        driver.swipeUp();
        driver.frames(5, 30);
        crash();
        // relivesCount is forced to 1 after the crash, so the online pop-up still shows, and the
        // restart must reset the count to 0.
        screen.relivesCount = 1;
        driver.frames(1, 800);
        driver.tap(button(screen.deadOnlinePopUpUIStage, 1));

        assertEquals(0, world.getElapsedDistance(), 0);
        assertEquals(0, screen.relivesCount);
        assertTrue(preferences.getInteger("highScore", 0) > 0);
        // After a restart, the finish line is placed at the high score just saved.
        assertEquals(preferences.getInteger("highScore", 0), finishLine(), 0);
        assertFalse(world.isCollision());
        assertTrue(arena.getStatus().contains(StatusFlag.ALIVE));
        assertTrue(isOnPause());
        assertTrue(screen.passiveUIStage.isOnShow);
        assertFalse(screen.deadOnlinePopUpUIStage.isOnShow);

        driver.swipeUp();
        assertFalse(isOnPause());
        driver.frames(2, 20);
        assertTrue(runnerY() > 0);
    }

    @Test
    public void thePauseButtonStopsTheWorldUntilTheNextSwipe() {
        start();
        driver.swipeUp();
        driver.frames(2, 20);
        // Child 5 of the active UI table is the pause button.
        driver.tap(screen.activeUIStage.table.getChildren().get(5));

        assertTrue(isOnPause());
        assertFalse(screen.activeUIStage.isOnShow);
        assertTrue(screen.passiveUIStage.isOnShow);
        float distance = world.getElapsedDistance();
        // Three 20 ms frames while paused leave the distance exactly as it was.
        driver.frames(3, 20);
        assertEquals(distance, world.getElapsedDistance(), 0);

        driver.swipeUp();
        assertFalse(isOnPause());
        assertTrue(screen.activeUIStage.isOnShow);
    }

    @Test
    public void theSoundButtonMutesAndUnmutes() {
        start();
        driver.swipeUp();
        // Child 4 of the active UI table is the sound button; its checked state follows the stored
        // mute flag.
        ImageButton sound = (ImageButton) screen.activeUIStage.table.getChildren().get(4);
        driver.tap(sound);
        assertTrue(preferences.getBoolean("isOnMute", false));
        assertTrue(sound.isChecked());
        driver.tap(sound);
        assertFalse(preferences.getBoolean("isOnMute", true));
        assertFalse(sound.isChecked());

        // The third tap mutes again, so the crash adds no sound and the count stays at 1 from the
        // jump.
        driver.tap(sound);
        crash();
        assertTrue(arena.getStatus().contains(StatusFlag.DEAD_ON));
        assertEquals(1, driver.soundsPlayed());
    }

    @Test
    public void theGameOverScreenReplaysTheCrashWithBox2D() {
        start();
        // The game-over screen works on this world even though no crash happened; ten 50 ms
        // renders make half a second of replay.
        GameOverScreen gameOver = new GameOverScreen(driver.game(), world);
        gameOver.resize(720, 1280);
        for (int i = 0; i < 10; i++) {
            gameOver.render(0.05f);
        }
        assertNotEquals(0, world.getRunner().getAngle(), 0.01);
        // The stage's camera is reached through two levels of reflection, and the runner's
        // position at depth 0 must be inside its frustum.
        Camera camera = (Camera) GameDriver.field(GameDriver.field(gameOver, "missStage3D"), "camera");
        Node runner = world.getRunner().getBody().getPosition();
        assertTrue(camera.frustum.pointInFrustum(runner.getX(), runner.getY(), 0));
        gameOver.dispose();
    }

    @Test
    public void theTitleStageShowsTheRunnerInItsOwnWorld() {
        start();
        TitleStage3D title = new TitleStage3D(new FitViewport(720, 1280));
        title.resize(720, 1280);
        title.act(0.1f);
        title.render();

        List<?> actors = (List<?>) GameDriver.field(title, "actors");
        // The title stage holds exactly one actor, the runner.
        assertEquals(1, actors.size());
        ModelInstance runner = (ModelInstance) GameDriver.field((RunnerEntity3D) actors.get(0), "modelInstance");
        Vector3 centre = runner.transform.getTranslation(new Vector3());
        // The runner's model is centred at x 3.75 and y 2.5.
        assertEquals(3.75f, centre.x, 0.0001f);
        assertEquals(2.5f, centre.y, 0.0001f);
        // The runner stays whole in view while the camera flies out, and after it has stopped.
        Camera camera = (Camera) GameDriver.field(title, "camera");
        // 300 steps of 0.1 s each, 30 seconds in all; the points at heights 0 and 5 above the
        // runner's x must stay inside the frustum on every step.
        for (int i = 0; i < 300; i++) {
            title.act(0.1f);
            title.render();
            assertTrue(camera.frustum.pointInFrustum(centre.x, 0, 0) && camera.frustum.pointInFrustum(centre.x, 5, 0));
        }
        title.dispose();
    }
}
