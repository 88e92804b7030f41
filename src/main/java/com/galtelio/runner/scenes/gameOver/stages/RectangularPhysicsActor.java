/*
 * Wraps one Box2D body with a single box fixture built from a game Frame, whose position is its
 * lower-left corner and whose dimension is its full size. dispose removes the fixture and body
 * from the world, which must still be alive at that point.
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
 * Прямоугольный объект Box2D мира. Реализует интерфейс Disposable,
 * чтобы при освобождении ресурсов уничтожить его тело
 */

public class RectangularPhysicsActor implements Disposable {

    private World world;
    private BodyDef bodyDef;
    private Body body;
    private Fixture fixture;

    public RectangularPhysicsActor(World world, BodyDef bodyDef, Frame frame, BodyDef.BodyType bodyType, float density) {
        this.world = world;
        this.bodyDef = bodyDef;

        Node position = frame.getPosition();
        Node dimension = frame.getDimension();

        float halfWidth = dimension.getX() / 2f;
        float halfHeight = dimension.getY() / 2f;

        bodyDef.type = bodyType;
        // Box2D places bodies by their centre, so half the size is added. A frame at (2, 0) sized
        // 4×2 gives centre (4, 1) and half extents 2 and 1.
        bodyDef.position.set(position.getX() + halfWidth, position.getY() + halfHeight);
        body = world.createBody(bodyDef);

        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(halfWidth, halfHeight);
        fixture = body.createFixture(polygonShape, density);

        // The shape is only a template that createFixture copies, so it can be freed at once.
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
        body.destroyFixture(fixture);
        world.destroyBody(body);
    }
}
