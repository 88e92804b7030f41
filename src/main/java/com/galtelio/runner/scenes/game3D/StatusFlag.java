package com.galtelio.runner.scenes.game3D;

/**
 * State of the runner in the arena
 */
public enum StatusFlag {
    /**
     * Running: the world steps
     */
    ALIVE,
    /**
     * Crashed: the physics world tumbles the runner
     */
    DEAD_ON
}
