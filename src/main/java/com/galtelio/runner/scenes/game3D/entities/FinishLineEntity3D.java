/*
 * Draws a thin white box lying flat on the track, with its left edge at the finish distance. The
 * distance is the only state. It is read on every act call, so changes made through setDistance
 * appear on the next frame.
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
import com.badlogic.gdx.utils.Disposable;
import com.galtelio.runner.runnerWorld.Node;
import com.galtelio.runner.scene3d.Actor3D;

public class FinishLineEntity3D extends Actor3D implements Disposable {

    private Model model;
    private float distance;

    public FinishLineEntity3D(float distance, ModelBuilder modelBuilder) {
        this.modelBuilder = modelBuilder;
        // build already places the box, but distance is still 0 at that point. The moveTo after
        // the assignment moves it to the real distance.
        build(modelBuilder);
        this.distance = distance;
        moveTo();
    }

    @Override
    public void build(ModelBuilder builder) {
        super.build(builder);

        // The 5 by 0.025 size here must match the one in moveTo, or the box will be offset from
        // its intended edges.
        Node dimension = new Node(5f, 0.025f);

        model = builder.createBox(dimension.getX(), dimension.getY(), 10f,
                new Material(ColorAttribute.createDiffuse(Color.WHITE)),
                Usage.Position | Usage.Normal);

        modelInstance = new ModelInstance(model, 0f, 0f, 0f);
        moveTo();
    }

    private void moveTo() {
        Node dimension = new Node(5f, 0.025f);
        Node position = new Node(distance, 0f);

        // For example, with distance 100 the centre is at x 102.5, so the box spans 100 to 105.
        // Its centre height is 0.0125 + 0.025 = 0.0375, which puts its bottom at 0.025.
        modelInstance.transform.setToTranslation(position.getX()+ dimension.getX() * 0.5f,
                position.getY() + dimension.getY() *0.5f + 0.025f, 0f);
    }

    public float getDistance() {
        return distance;
    }

    /**
     * This does not move the box right away; the next act call applies the new distance.
     */
    public void setDistance(float distance) {
        this.distance = distance;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        moveTo();
    }

    @Override
    public void render(ModelBatch modelBatch, Environment environment) {
        super.render(modelBatch, environment);
        modelBatch.render(modelInstance, environment);
    }

    @Override
    public void dispose() {
        model.dispose();
    }
}
