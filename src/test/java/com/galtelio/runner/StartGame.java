package com.galtelio.runner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: AndroidLauncher in the Android host that runs here, its surface created and three
 * seconds of frames drawn, with the game's log on standard output. Run it with
 * mvn test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        new GameDriver().frames(180, 16);
    }
}
