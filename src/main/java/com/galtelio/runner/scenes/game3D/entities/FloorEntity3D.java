/*
 * Draws a frame of the world as a salmon box, 1 unit thick and 10 deep, placed so that its top
 * face is level with the frame's Y position. The box is placed once, during build. act does not
 * call moveTo, so later changes to the frame's position are not drawn.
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
import com.galtelio.runner.runnerWorld.Frame;
import com.galtelio.runner.runnerWorld.Node;
import com.galtelio.runner.scene3d.Actor3D;

public class FloorEntity3D extends Actor3D implements Disposable {

    private Model model;
    private Frame frame;

    public FloorEntity3D(Frame frame, ModelBuilder modelBuilder) {
        this.frame = frame;
        this.modelBuilder = modelBuilder;
        build(modelBuilder);
    }

    @Override
    public void build(ModelBuilder builder) {
        super.build(builder);

        // Only the frame's width sizes the box; its height and depth are fixed.
        model = builder.createBox(frame.getDimension().getX(), 1f, 10f,
                new Material(ColorAttribute.createDiffuse(Color.SALMON)),
                Usage.Position | Usage.Normal);

        modelInstance = new ModelInstance(model, 0f, 0f, 0f);
        moveTo();
    }

    private void moveTo() {
        Node position = frame.getPosition();
        Node dimension = frame.getDimension();

        // For example, a frame at x 0, y 0 and width 50 gives a centre at 25, so the box spans 0
        // to 50. Its y centre of -0.5 puts the top face at 0.
        modelInstance.transform.setToTranslation(position.getX() + dimension.getX()*0.5f, position.getY() - 0.5f,
                0f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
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
