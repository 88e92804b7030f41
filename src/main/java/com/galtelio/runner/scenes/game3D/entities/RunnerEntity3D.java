/*
 * Holds a box model whose width and height come from the runner's body and whose depth is fixed at
 * 5. It places the model's instance each time the angle is set. act copies the runner's angle into
 * rotZ, and setRotZ rebuilds the transform from the body's current position, so the box follows
 * the body's moves and its tilt once per act. The model is built once, in the constructor, so its
 * size stays that of the body at that time.
 */
package com.galtelio.runner.scenes.game3D.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;
import com.galtelio.runner.runnerWorld.Frame;
import com.galtelio.runner.runnerWorld.Node;
import com.galtelio.runner.runnerWorld.Runner;
import com.galtelio.runner.scene3d.Actor3D;

/**
 * Draws the runner's body as a blue box, turned about z by the runner's angle, so a tumble shows.
 */
public class RunnerEntity3D extends Actor3D implements Disposable {

    private Model model;
    private Runner runner;
    private Frame body;
    private float rotZ;

    public RunnerEntity3D(Runner runner, ModelBuilder modelBuilder) {
        this.runner = runner;
        this.body = runner.getBody();
        this.modelBuilder = modelBuilder;
        build(modelBuilder);
    }

    @Override
    public void build(ModelBuilder builder) {
        Node dimension = body.getDimension();

        model = builder.createBox(dimension.getX(), dimension.getY(), 5f,
                new Material(ColorAttribute.createDiffuse(Color.BLUE)),
                Usage.Position | Usage.Normal);

        // The instance starts at the origin; moveTo then overwrites its whole transform.
        modelInstance = new ModelInstance(model, 0f, 0f, 0f);
        moveTo();
    }

    private void moveTo() {
        Node position = body.getPosition();
        Node dimension = body.getDimension();

        // The box is centred on the body's centre and turned about it.
        modelInstance.transform.setToTranslation(position.getX() + dimension.getX() * 0.5f,
                position.getY() + dimension.getY() * 0.5f, 0f).rotate(Vector3.Z, rotZ);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        setRotZ(runner.getAngle());
    }

    @Override
    public void render(ModelBatch modelBatch, Environment environment) {
        super.render(modelBatch, environment);
        modelBatch.render(modelInstance, environment);
    }

    /**
     * Only the reference changes: the box keeps the size it was built with, and it moves to the
     * new body at the next act or setRotZ.
     */
    public void setBody(Frame body) {
        this.body = body;
    }

    /**
     * Turns the box to rotZ degrees about z.
     */
    public void setRotZ(float rotZ) {
        this.rotZ = rotZ;
        moveTo();
    }

    @Override
    public void dispose() {
        // The model's resources are freed, so the instance must not be rendered after this.
        model.dispose();
    }
}
