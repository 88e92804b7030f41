/*
 * Rebuilds the moment of a lost level as a 3D scene of floor, runner and barrier models taken from
 * the runner World, lit and seen through a perspective camera. A Box2D PhysicsWorld built from the
 * same World simulates the collision. The runner model shares the Frame that each physics step
 * rewrites, and act copies the body angle into the model's Z rotation. render draws the models
 * first, then the physics debug outlines over them.
 */
package com.galtelio.runner.scenes.gameOver.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galtelio.runner.runnerWorld.Barrier;
import com.galtelio.runner.runnerWorld.World;
import com.galtelio.runner.scene3d.Stage3D;
import com.galtelio.runner.scenes.game3D.entities.BarrierEntity3D;
import com.galtelio.runner.scenes.game3D.entities.FinishLineEntity3D;
import com.galtelio.runner.scenes.game3D.entities.FloorEntity3D;
import com.galtelio.runner.scenes.game3D.entities.RunnerEntity3D;

/**
 * Стейдж проигрыша: 3d объекты сцены и физика столкновения с препятствием
 */

public class MissStage3D extends Stage3D {

    private PhysicsWorld physicsWorld;
    private ModelBatch shadowBatch;
    //Бегунок
    private RunnerEntity3D runner;
    //Когда достигаем финишной черты,то отр. это
    private FinishLineEntity3D finishLine;

    private final int MAX_OF_OBSTACLES = 3;

    private  int highScore = 50;

    public MissStage3D(Viewport viewport, World runnerWorld) {
        super(viewport);

        //Цвет окружения
        float ambient = 0.8f;
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, ambient, ambient, ambient, 1f));

        //Сделаем камеру с перспективой
        camera = new PerspectiveCamera(
                0.7f * MathUtils.radiansToDegrees, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        //Поместим камеру наблюдать за блоками
        camera.position.set(-250, 100, 100);
        camera.lookAt(25f, 2.5f, 0f);

        camera.near = 10f;
        camera.far = 400f;

        physicsWorld = new PhysicsWorld(runnerWorld);
        runner = new RunnerEntity3D(runnerWorld.getRunner(), modelBuilder);

        //Пускай луч света будет белым
        environment.add(new PointLight().set(1f, 1f, 1f, 0f, 100f, 100f, 5000f));

        addActor3D(new FloorEntity3D(runnerWorld.getFrame(), modelBuilder));

        addActor3D(runner);

        for (Barrier barrier : runnerWorld.getBarrierBuffer()) {
            addActor3D(new BarrierEntity3D(barrier, modelBuilder));
        }

        // Hands the runner model the Frame that PhysicsWorld.step moves, so the model follows the
        // simulated body. This needs physicsWorld to be built first.
        runner.setBody(physicsWorld.getRunnerBody());
    }

    @Override
    public void render() {
        super.render();

        physicsWorld.render();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Stepping after super.act and then reading the angle keeps the model's rotation from the
        // same step as its position.
        physicsWorld.step(delta);
        // Box2D angles are in radians and the model rotation takes degrees, so π/2 becomes 90.
        runner.setRotZ(physicsWorld.getRunnerAngle() * MathUtils.radiansToDegrees);
    }

    @Override
    public void dispose() {
        super.dispose();
        physicsWorld.dispose();
    }

    public RunnerEntity3D getRunner() {
        return runner;
    }

    public void setRunner(RunnerEntity3D runner) {
        this.runner = runner;
    }
}
