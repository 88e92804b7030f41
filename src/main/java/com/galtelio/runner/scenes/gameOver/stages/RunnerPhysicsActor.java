/*
 * Builds one Box2D body with a box fixture from a Frame exactly as RectangularPhysicsActor does,
 * turning the lower-left position into a centre by adding half the width and height, and removes
 * the fixture and body on dispose.
 */
package com.galtelio.runner.scenes.gameOver.stages;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;
import com.galtelio.runner.runnerWorld.Frame;
import com.galtelio.runner.runnerWorld.Node;

/**
 * Раннер, представленный с помощью Box2D
 */

public class RunnerPhysicsActor implements Disposable {
    private World world;
    private BodyDef bodyDef;
    private Body body;
    private Fixture fixture;


    public RunnerPhysicsActor(World world, BodyDef bodyDef, Frame frame, BodyDef.BodyType bodyType, float density) {
        this.world = world;
        this.bodyDef = bodyDef;

        Node position = frame.getPosition();
        Node dimension = frame.getDimension();

        float halfWidth = dimension.getX() / 2f;
        float halfHeight = dimension.getY() / 2f;

        // The shared BodyDef is overwritten here, so callers that reuse it keep this type and
        // position until the next actor sets its own.
        bodyDef.type = bodyType;
        bodyDef.position.set(position.getX() + halfWidth, position.getY() + halfHeight);

        body = world.createBody(bodyDef);

        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(halfWidth, halfHeight);
        fixture = body.createFixture(polygonShape, density);

        polygonShape.dispose();
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Override
    public void dispose() {
        // This must run before the owning Box2D world is disposed.
        body.destroyFixture(fixture);
        world.destroyBody(body);
    }
}
