/*
 * Replays the runner's collision with Box2D. The constructor turns the runner, a fixed floor and
 * each barrier from the runner World into rectangular bodies, sends the barriers left and kicks
 * the runner with an impulse scaled from its horizontal velocity. step advances the simulation and
 * writes the runner body's position and angle back into the runner World's objects, which the 3D
 * models read. render draws Box2D debug outlines through its own orthographic camera, and dispose
 * removes the bodies before the world.
 */
package com.galtelio.runner.scenes.gameOver.stages;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.utils.Disposable;
import com.galtelio.runner.runnerWorld.Barrier;
import com.galtelio.runner.runnerWorld.Frame;
import com.galtelio.runner.runnerWorld.Node;
import com.galtelio.runner.runnerWorld.World;

import java.util.ArrayList;

/**
 * Игровой мир, где описана вся физика
 */

public class PhysicsWorld implements Disposable {

    private World runnerWorld;
    private com.badlogic.gdx.physics.box2d.World worldBox2D;

    private RectangularPhysicsActor runner;
    private RectangularPhysicsActor floor;
    private ArrayList<RectangularPhysicsActor> barriers;
    private OrthographicCamera camera;
    private Box2DDebugRenderer box2DDebugRenderer;
    private Frame runnerBody;
    private Float angle;

    public PhysicsWorld(World runnerWorld) {

        this.runnerWorld = runnerWorld;

        // Gravity pulls 10 units downward along y, and the true flag lets resting bodies sleep.
        worldBox2D = new com.badlogic.gdx.physics.box2d.World(new Vector2(0, -10f), true);

        // One BodyDef is reused for every body, and each RectangularPhysicsActor sets type and
        // position on it before creating its body.
        BodyDef bodyDef = new BodyDef();

        runner = new RectangularPhysicsActor(worldBox2D, bodyDef, runnerWorld.getRunner().getBody(), BodyDef.BodyType.DynamicBody,
                1f);

        floor = new RectangularPhysicsActor(worldBox2D, bodyDef, new Frame(new Node(-20, -1), new Node(100, 1)),
                BodyDef.BodyType.StaticBody, 1f);

        barriers = new ArrayList<RectangularPhysicsActor>();
        for (Barrier barrier : runnerWorld.getBarrierBuffer()) {
            // Kinematic barriers move at their set velocity and are not pushed back by the dynamic
            // runner.
            barriers.add(new RectangularPhysicsActor(worldBox2D, bodyDef, barrier.getBody(), BodyDef.BodyType.KinematicBody, 1f));
        }

        for (RectangularPhysicsActor barrier : barriers) {
            barrier.getBody().setLinearVelocity(-20, 0);
        }

        camera = new OrthographicCamera(80, 60);
        camera.translate(10, 0);

        box2DDebugRenderer = new Box2DDebugRenderer();

        // The impulse acts at world point (0, 0), not at the body's centre, so a runner whose
        // centre sits above or below y = 0 also starts to spin.
        runner.getBody().applyLinearImpulse(runnerWorld.getRunner().gethVelocity() * 5, 0,
                                            0, 0, true);

        runnerBody = runnerWorld.getRunner().getBody();

    }

    public void step(float delta) {
        // Each step runs six velocity iterations and two position iterations.
        worldBox2D.step(delta, 6, 2);

        //Тело Box2D задано центром, а позиция runner - левым нижним углом, поэтому смещаем
        Vector2 centreToCorner = new Vector2(runnerBody.getDimension().getX() * -0.5f,
                runnerBody.getDimension().getY() * -0.5f);

        runnerBody.setPosition(new Node(runner.getBody().getPosition().x +
                centreToCorner.x, runner.getBody().getPosition().y + centreToCorner.y));

        runnerWorld.getRunner().setAngle(runner.getBody().getAngle() * MathUtils.radiansToDegrees);

        System.out.println("*****angle" + angle);

    }

    public void render() {
        camera.update();
        box2DDebugRenderer.render(worldBox2D, camera.combined);


    }

    public Frame getRunnerBody() {
        return runnerBody;
    }

    public float getRunnerAngle() {
        return runner.getBody().getAngle();
    }

    public Float getAngle() {
        return angle;
    }

    public void setAngle(Float angle) {
        this.angle = angle;
    }
    @Override
    public void dispose() {
        runner.dispose();
        floor.dispose();
        for (RectangularPhysicsActor barrier : barriers) {
            barrier.dispose();
        }
        worldBox2D.dispose();
        box2DDebugRenderer.dispose();
    }
}
