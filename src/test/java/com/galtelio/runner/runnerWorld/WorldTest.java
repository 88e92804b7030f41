/*
 * Drives World directly, with no graphics, through a helper that builds a 50 by 20 frame and a
 * runner 2.5 wide standing at x 2.5, with speed 10 capped at 13. The helper gives min and max gap
 * the same value, so every barrier position can be worked out exactly. Each test steps time by
 * hand and compares positions, distance, jumps, collisions, copies, relives and restarts with
 * numbers traced from these settings.
 */
package com.galtelio.runner.runnerWorld;

import com.galtelio.runner.ActionFlag;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class WorldTest {

    private static Barrier barrier(float x, float y, float width, float height, float velocity, float weight) {
        return new Barrier(new Frame(new Node(x, y), new Node(width, height)), velocity, weight);
    }

    private static ArrayList<Barrier> templates(Barrier... barriers) {
        ArrayList<Barrier> templates = new ArrayList<Barrier>();
        for (Barrier barrier : barriers) {
            templates.add(barrier);
        }
        return templates;
    }

    // frame 0 to 50, runner 2.5 to 5 at speed 10, barriers 1x2 a gap of `gap` apart
    private static World world(float gap, float hAcceleration, Barrier... barriers) {
        // With minGap equal to maxGap every gap is exactly gap; with no barriers given, the one
        // template is 1 wide and 2 high, standing still, with weight 1.
        return new World(new Frame(new Node(0, 0), new Node(50, 20)),
                new Runner(new Frame(new Node(2.5f, 0), new Node(2.5f, 5)), 10, hAcceleration, 13),
                templates(barriers.length > 0 ? barriers : new Barrier[] {barrier(0, 0, 1, 2, 0, 1)}), gap, gap);
    }

    private static float x(Barrier barrier) {
        return barrier.getBody().getPosition().getX();
    }

    private static void steps(World world, int count) {
        for (int i = 0; i < count; i++) {
            world.step(0.01f);
        }
    }

    @Test
    public void barriersComeAtTheRunnerAndAreReplacedOnceTheyLeaveTheFrame() {
        // a template of weight 0 is never picked
        World world = world(20, 0, barrier(0, 0, 7, 2, 0, 0), barrier(0, 0, 1, 2, 0, 1));
        ArrayList<Barrier> barriers = world.getBarrierBuffer();
        assertEquals(2, barriers.size());
        // The runner's right edge is 2.5 + 2.5 = 5, plus 20 gives 25; the next is at 25 + 1 + 20 =
        // 46, inside the right edge 50; the one after would be at 67, outside, so there are two.
        assertEquals(25, x(barriers.get(0)), 1e-4);
        assertEquals(46, x(barriers.get(1)), 1e-4);

        world.step(1);
        // At speed 10 the barriers move to 15 and 36, the next place to 57, which is still past
        // 50, and nothing has left, so nothing changes.
        assertFalse(world.updateBarrierBuffer());
        assertEquals(15, x(barriers.get(0)), 1e-4);
        world.step(1);
        // Now the barriers are at 5 and 26 and the next place is 47, which is inside 50, so a
        // third barrier goes there.
        assertTrue(world.updateBarrierBuffer());
        assertEquals(3, barriers.size());
        assertEquals(47, x(barriers.get(2)), 1e-4);
        world.step(1);
        // The first barrier's right edge reaches -5 + 1 = -4, which is left of 0, so it is
        // dropped; the others are at 16 and 37.
        assertTrue(world.updateBarrierBuffer());
        assertEquals(2, barriers.size());
        assertEquals(16, x(barriers.get(0)), 1e-4);
        for (Barrier barrier : barriers) {
            assertEquals(1, barrier.getBody().getDimension().getX(), 0);
        }

        // a flying barrier comes at its own speed on top of the runner's; never more than three in play
        World flying = world(1, 0, barrier(0, 6, 1, 2, 3, 1));
        // With gap 1 the places are 6, 8, 10 and on, all inside the frame, so only the cap of
        // three stops the filling.
        assertEquals(3, flying.getBarrierBuffer().size());
        float before = x(flying.getBarrierBuffer().get(0));
        flying.step(1);
        // It moves 10 from the runner's speed plus its own 3.
        assertEquals(before - 13, x(flying.getBarrierBuffer().get(0)), 1e-4);
    }

    @Test
    public void distanceGrowsWithTheSpeedThatRisesToItsMaximum() {
        World world = world(20, 2);
        world.step(1);
        // The speed rises to 12 before the distance is taken, so the first second covers 12.
        assertEquals(12, world.getElapsedDistance(), 1e-4);
        world.step(1);
        // Then min(14, 13) caps the speed at 13, for a total of 12 + 13 = 25.
        assertEquals(25, world.getElapsedDistance(), 1e-4);
        assertEquals(13, world.getRunner().gethVelocity(), 0);
    }

    @Test
    public void aJumpStartsOnlyFromTheFloorClearsTheTallBarriersAndLands() {
        World world = world(20, 0);
        Node position = world.getRunner().getBody().getPosition();
        assertEquals(ActionFlag.JUMP, world.jump());
        steps(world, 10);
        // After 0.1 s the runner is still in the air, so the second jump is refused.
        assertNotEquals(ActionFlag.JUMP, world.jump());
        steps(world, 40);
        // At 0.5 s the height is 32 * 0.5 - 64 * 0.25 / 2 = 8, the top of the jump.
        assertEquals(8, world.getRunner().getBody().getPosition().getY(), 0.01);
        steps(world, 51);
        // Near 1 s the height reaches 0 or less, and the runner is put back exactly on the floor
        // at 0.
        assertEquals(0, world.getRunner().getBody().getPosition().getY(), 0);
        assertEquals(ActionFlag.JUMP, world.jump());
        // position is the Node the body held before landing; landing gives the body a new Node,
        // and the jump only ever changed y, so x stays 2.5.
        assertEquals(2.5f, position.getX(), 0);
    }

    @Test
    public void onlyBodiesThatOverlapCollide() {
        World world = world(20, 0);
        ArrayList<Barrier> barriers = world.getBarrierBuffer();
        barriers.clear();
        barriers.add(barrier(5, 0, 1, 4, 0, 1));
        barriers.add(barrier(2.5f, 5, 3, 4, 0, 1));
        barriers.add(barrier(3, 1, 0, 0, 0, 1));
        // The first barrier only touches the runner's right edge at 5, the second only its top at
        // 5, and the third has no size, so every overlap is 0.
        assertFalse(world.isCollision());

        barriers.add(barrier(4.9f, 0, 1, 4, 0, 1));
        // Overlap is 5 - 4.9 = 0.1 along x and 4 along y, both above 0.
        assertTrue(world.isCollision());
    }

    @Test
    public void setWorldCopiesTheStateIntoTheSameInstances() {
        World world = world(20, 2);
        World backup = world(20, 2);
        Runner runner = backup.getRunner();
        Frame body = runner.getBody();
        Frame frame = backup.getFrame();
        world.step(1);
        world.jump();
        world.step(0.25f);
        world.getRunner().setAngle(30);

        backup.setWorld(world);
        assertSame(runner, backup.getRunner());
        assertSame(body, runner.getBody());
        assertSame(frame, backup.getFrame());
        assertEquals(world.getRunner().getBody().getPosition().getY(), body.getPosition().getY(), 0);
        assertEquals(world.getRunner().gethVelocity(), runner.gethVelocity(), 0);
        assertEquals(30, runner.getAngle(), 0);
        // The copied runner is still in the air, so it refuses a jump.
        assertNotEquals(ActionFlag.JUMP, backup.jump());
        assertEquals(world.getElapsedDistance(), backup.getElapsedDistance(), 0);
        assertEquals(world.getBarrierBuffer().size(), backup.getBarrierBuffer().size());
        assertNotSame(world.getBarrierBuffer().get(0), backup.getBarrierBuffer().get(0));
        assertEquals(x(world.getBarrierBuffer().get(0)), x(backup.getBarrierBuffer().get(0)), 0);

        // the copy moves on its own
        backup.step(1);
        // Stepping backup moves its own barrier copies by 13, at the capped speed, while world's
        // stay where they were.
        assertNotEquals(x(world.getBarrierBuffer().get(0)), x(backup.getBarrierBuffer().get(0)), 1e-4);
    }

    @Test
    public void reliveClearsTheWayAndPutsTheRunnerUprightOnTheFloor() {
        World world = world(20, 0);
        world.step(1);
        ArrayList<Barrier> barriers = world.getBarrierBuffer();
        barriers.clear();
        barriers.add(barrier(-5, 0, 1, 2, 0, 1));
        barriers.add(barrier(4, 0, 1, 4, 0, 1));
        barriers.add(barrier(20, 0, 1, 4, 0, 1));
        barriers.add(barrier(30, 0, 1, 4, 0, 1));
        world.getRunner().getBody().setPosition(new Node(2.5f, 3));
        world.getRunner().setAngle(75);

        world.relive();
        // Runner back edge 2.5 gives clear = 2.5 + 2.5 + 20 = 25; the barriers at 4 and 20 lie
        // between the two and are dropped.
        assertFalse(world.isCollision());
        assertEquals(2, barriers.size());
        // The barrier at -5 ends at -4, behind the runner, and the one at 30 starts past 25, so
        // both stay.
        assertEquals(-5, x(barriers.get(0)), 0);
        assertEquals(30, x(barriers.get(1)), 0);
        assertEquals(0, world.getRunner().getBody().getPosition().getY(), 0);
        assertEquals(0, world.getRunner().getAngle(), 0);
        assertEquals(ActionFlag.JUMP, world.jump());
        // The one second stepped before, at speed 10, is kept.
        assertEquals(10, world.getElapsedDistance(), 1e-4);
    }

    @Test
    public void restartBeginsAFreshRun() {
        World world = world(20, 2);
        world.step(2);
        world.jump();
        world.step(0.1f);
        world.getRunner().setAngle(40);

        world.restart(10, new Node(2.5f, 0), 0);
        assertEquals(0, world.getElapsedDistance(), 0);
        assertEquals(10, world.getRunner().gethVelocity(), 0);
        assertEquals(0, world.getRunner().getBody().getPosition().getY(), 0);
        assertEquals(0, world.getRunner().getAngle(), 0);
        assertEquals(ActionFlag.JUMP, world.jump());
        // Delta 0 leaves everything in place, so the first barrier is again at 2.5 + 2.5 + 20 =
        // 25.
        assertEquals(25, x(world.getBarrierBuffer().get(0)), 1e-4);
    }
}
