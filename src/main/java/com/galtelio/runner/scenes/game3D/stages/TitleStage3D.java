/*
 * Shows a title scene: a fixed World whose runner is drawn as a 3D entity, lit by grey ambient
 * light and one point light. The constructor builds the world, camera and lights, and act adds up
 * elapsed seconds. Each render uses that total to place the camera on a straight fly path, then
 * aims it at (20, 2.5, 0). After about 13 s the path ends and the camera holds still.
 */
package com.galtelio.runner.scenes.game3D.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galtelio.runner.runnerWorld.Barrier;
import com.galtelio.runner.runnerWorld.Frame;
import com.galtelio.runner.runnerWorld.Node;
import com.galtelio.runner.runnerWorld.Runner;
import com.galtelio.runner.runnerWorld.World;
import com.galtelio.runner.scene3d.Stage3D;
import com.galtelio.runner.scenes.game3D.entities.RunnerEntity3D;

import java.util.ArrayList;

public class TitleStage3D extends Stage3D {
    private World world;
    private float elapsedTime;

    public TitleStage3D(Viewport viewport) {
        super(viewport);

        // Grey ambient light of 0.8 on each channel lights every surface evenly, whatever its
        // direction to the point light.
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f));

        // The camera sits at x = 50 and looks toward x = 20 at the same height and z, so it views
        // along negative x. Geometry nearer than 10 units or farther than 300 is clipped.
        // The field of view is 0.7 radians; PerspectiveCamera takes degrees.
        camera = new PerspectiveCamera(0.7f * MathUtils.radiansToDegrees, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // render replaces this position on every frame with a point on the fly path, so these
        // values only hold until the first render.
        camera.position.set(50f, 2.5f, 0);
        camera.lookAt(20f, 2.5f, 0f);
        camera.near = 10f;
        camera.far = 300f;

        // Five barriers are handed to the World, but only the runner is wrapped in an actor and
        // added to this stage.
        ArrayList<Barrier> barriers = new ArrayList<>();
        barriers.add(new Barrier(new Frame(new Node(0, 0), new Node(1, 2)), 0, 1));
        barriers.add(new Barrier(new Frame(new Node(0, 0), new Node(1, 6)), 0, 5));
        barriers.add(new Barrier(new Frame(new Node(0, 5), new Node(3, 6)), 10, 5));
        barriers.add(new Barrier(new Frame(new Node(0, -1), new Node(0, 0)), 0, 1));
        barriers.add(new Barrier(new Frame(new Node(0, 0), new Node(3, 6)), 0, 1));

        // The world keeps the runner, and RunnerEntity3D reads it through getRunner, building its
        // model with the stage's modelBuilder.
        world = new World(new Frame(new Node(0, 0), new Node(50, 20)), new Runner(new Frame(new Node(2.5f, 0), new Node(2.5f, 5)), 10, 0.5f, 25), barriers, 25, 50f);
        RunnerEntity3D runnerEntity = new RunnerEntity3D(world.getRunner(), modelBuilder);

        // White point light placed at (0, 100, 100) with intensity 5000.
        environment.add(new PointLight().set(1,1,1,0, 100, 100, 5000f));

        this.addActor3D(runnerEntity);

        // Starting at zero makes the first render place the camera at the start of the fly path,
        // since t is then 0.
        elapsedTime = 0f;
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // render reads this total, so the camera only moves along its path while act is called.
        elapsedTime += delta;
    }

    @Override
    public void render() {
        super.render();

        // Logs the running time on every rendered frame.
        Gdx.app.log("elapsedTime", "" + elapsedTime);
        // The camera flies from (-50, 2.5, 0) to (-150, 100, 100) in about 13 s, then stays there,
        // still looking at (20, 2.5, 0).
        Node position = trajectory(new Node(-50, 2.5f, 0), new Node(-150, 100, 100), Math.min(elapsedTime*0.075f, 1f));
        camera.update();

        // lookAt runs after each move, so the view keeps turning toward the same target as the
        // camera travels.
        camera.position.set(position.getX(), position.getY(), position.getZ());
        camera.lookAt(20f, 2.5f, 0f);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    // Linear interpolation between start and finish at parameter t
    private Node trajectory(Node start, Node finish, float t) {
        // A new Node is built on each call; start and finish are only read.
        Node point = new Node(0, 0, 0);

        float x1, y1, x2, y2, z1, z2;

        x1 = start.getX();
        y1 = start.getY();
        x2 = finish.getX();
        y2 = finish.getY();
        z1 = start.getZ();
        z2 = finish.getZ();

        // Each coordinate is start + (finish - start) * t, so t = 0 gives start and t = 1 gives
        // finish; at elapsedTime 4 s, t = 0.3 and the point is (-80, 31.75, 30).
        point.setX(x1 + (x2-x1)*t);
        point.setY(y1 + (y2-y1)*t);
        point.setZ(z1 + (z2-z1)*t);

        return point;
    }
}
