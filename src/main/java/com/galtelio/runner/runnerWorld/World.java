package com.galtelio.runner.runnerWorld;

import com.galtelio.runner.ActionFlag;

import java.util.ArrayList;
import java.util.Random;

/**
 * The runner keeps its x while the barriers come at it at its speed, and the elapsed distance
 * grows by that speed. Each new barrier is made from a template picked at random by weight and
 * enters a random gap of minGap to maxGap behind the last one, once that place is inside the
 * frame; a barrier that leaves the frame on the runner's side is dropped.
 */
public class World {
    private static final int MAX_OF_OBSTACLES = 3;

    private final Frame frame;
    private final Runner runner;
    // shared with other worlds, so it is never changed
    private final ArrayList<Barrier> barrierTemplates;
    private final float minGap;
    private final float maxGap;
    private final Random random = new Random();

    private final ArrayList<Barrier> barrierBuffer = new ArrayList<Barrier>();
    private float elapsedDistance;
    // where the next barrier's near side goes; it moves with the barriers
    private float nextBarrierX;

    public World(Frame frame, Runner runner, ArrayList<Barrier> barrierTemplates, float minGap, float maxGap) {
        this.frame = frame;
        this.runner = runner;
        this.barrierTemplates = barrierTemplates;
        this.minGap = minGap;
        this.maxGap = maxGap;
        restart(runner.gethVelocity(), runner.getBody().getPosition(), 0f);
    }

    public Frame getFrame() {
        return frame;
    }

    public Runner getRunner() {
        return runner;
    }

    public ArrayList<Barrier> getBarrierBuffer() {
        return barrierBuffer;
    }

    public float getElapsedDistance() {
        return elapsedDistance;
    }

    public void step(float delta) {
        runner.step(delta, frame.getPosition().getY());
        float distance = runner.gethVelocity() * delta;
        elapsedDistance += distance;
        nextBarrierX -= distance;
        for (Barrier barrier : barrierBuffer) {
            Node position = barrier.getBody().getPosition();
            position.setX(position.getX() - distance - barrier.velocity * delta);
        }
    }

    public ActionFlag jump() {
        return runner.jump() ? ActionFlag.JUMP : null;
    }

    public boolean isCollision() {
        for (Barrier barrier : barrierBuffer) {
            if (runner.getBody().isOverlap(barrier.getBody())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the barriers that have left the frame and brings in the next ones; true when the
     * barriers in play changed.
     */
    public boolean updateBarrierBuffer() {
        final float left = frame.getPosition().getX();
        boolean isChanged = barrierBuffer.removeIf(barrier ->
                barrier.getBody().getPosition().getX() + barrier.getBody().getDimension().getX() < left);
        while (barrierBuffer.size() < MAX_OF_OBSTACLES
                && nextBarrierX <= left + frame.getDimension().getX()) {
            Barrier barrier = nextTemplate().copy(nextBarrierX);
            barrierBuffer.add(barrier);
            nextBarrierX += barrier.getBody().getDimension().getX() + nextGap();
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * A fresh run: the runner upright at runnerPosition at hVelocity, the distance 0 and the
     * barriers placed anew; then delta is stepped.
     */
    public void restart(float hVelocity, Node runnerPosition, float delta) {
        runner.restart(hVelocity, runnerPosition);
        elapsedDistance = 0;
        barrierBuffer.clear();
        nextBarrierX = runnerPosition.getX() + runner.getBody().getDimension().getX() + nextGap();
        updateBarrierBuffer();
        step(delta);
    }

    /**
     * Run on from the state restored with setWorld: the runner upright on the floor, with no
     * barrier on it or less than minGap ahead of it. The distance is kept.
     */
    public void relive() {
        final float back = runner.getBody().getPosition().getX();
        final float clear = back + runner.getBody().getDimension().getX() + minGap;
        runner.restart(runner.gethVelocity(), new Node(back, frame.getPosition().getY()));
        barrierBuffer.removeIf(barrier -> barrier.getBody().getPosition().getX() < clear
                && barrier.getBody().getPosition().getX() + barrier.getBody().getDimension().getX() > back);
    }

    /**
     * Takes the other world's state into this world's own objects, so the runner, its body and the
     * frame stay the same instances.
     */
    public void setWorld(World world) {
        runner.setRunner(world.runner);
        barrierBuffer.clear();
        for (Barrier barrier : world.barrierBuffer) {
            barrierBuffer.add(barrier.copy(barrier.getBody().getPosition().getX()));
        }
        elapsedDistance = world.elapsedDistance;
        nextBarrierX = world.nextBarrierX;
    }

    private Barrier nextTemplate() {
        float totalWeight = 0;
        for (Barrier template : barrierTemplates) {
            totalWeight += template.weight;
        }
        float choice = random.nextFloat() * totalWeight;
        for (Barrier template : barrierTemplates) {
            choice -= template.weight;
            if (choice < 0) {
                return template;
            }
        }
        return barrierTemplates.get(barrierTemplates.size() - 1);
    }

    private float nextGap() {
        return minGap + random.nextFloat() * (maxGap - minGap);
    }
}
