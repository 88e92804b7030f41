package com.galtelio.runner.runnerWorld;

/**
 * The runner. It speeds up from hVelocity by hAcceleration every second up to maxHVelocity, and
 * jumps from the floor under gravity. The angle, in degrees, is its tilt when it tumbles.
 */
public class Runner {
    // A jump rises 8 above the floor and lasts 1 s: over the barriers 4 high that stand on the floor.
    private static final float JUMP_VELOCITY = 32f;
    private static final float GRAVITY = 64f;

    private Frame body;
    private float hVelocity;
    private final float hAcceleration;
    private final float maxHVelocity;
    private float vVelocity;
    private boolean isJumping;
    private float angle;

    public Runner(Frame body, float hVelocity, float hAcceleration, float maxHVelocity) {
        this.body = body;
        this.hVelocity = hVelocity;
        this.hAcceleration = hAcceleration;
        this.maxHVelocity = maxHVelocity;
    }

    public Frame getBody() {
        return body;
    }

    public float gethVelocity() {
        return hVelocity;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * Speeds up, and in a jump moves along it until the runner is back on the floor.
     */
    void step(float delta, float floor) {
        hVelocity = Math.min(hVelocity + hAcceleration * delta, maxHVelocity);
        if (isJumping) {
            Node position = body.getPosition();
            position.setY(position.getY() + (vVelocity - GRAVITY * delta / 2) * delta);
            vVelocity -= GRAVITY * delta;
            if (position.getY() <= floor) {
                restart(hVelocity, new Node(position.getX(), floor));
            }
        }
    }

    /**
     * Starts a jump; false while the runner is already in the air.
     */
    boolean jump() {
        if (isJumping) {
            return false;
        }
        isJumping = true;
        vVelocity = JUMP_VELOCITY;
        return true;
    }

    /**
     * Upright and standing at position, moving at hVelocity. The body keeps its Frame.
     */
    void restart(float hVelocity, Node position) {
        body.setPosition(new Node(position.getX(), position.getY()));
        this.hVelocity = hVelocity;
        vVelocity = 0;
        isJumping = false;
        angle = 0;
    }

    /**
     * Takes the other runner's state into this runner's own objects.
     */
    void setRunner(Runner runner) {
        restart(runner.hVelocity, runner.body.getPosition());
        vVelocity = runner.vVelocity;
        isJumping = runner.isJumping;
        angle = runner.angle;
    }
}
