/*
 * Draws a barrier from the world model as a red box with a flat shadow strip on the ground, and
 * keeps both at the barrier body's current position and size. The constructor stores the barrier
 * before calling build, because build and moveTo read its body. Each act call re-reads the body,
 * so the drawn box follows a moving barrier. The render pass draws both instances, and dispose
 * frees both models.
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
import com.galtelio.runner.runnerWorld.Barrier;
import com.galtelio.runner.runnerWorld.Node;
import com.galtelio.runner.scene3d.Actor3D;

public class BarrierEntity3D extends Actor3D implements Disposable {

    private Model model;
    private Model shadowModel;
    private ModelInstance shadowModelInstance;
    private Barrier barrier;

    public BarrierEntity3D(Barrier barrier, ModelBuilder modelBuilder) {
        this.barrier = barrier;
        this.modelBuilder = modelBuilder;
        build(modelBuilder);
    }

    @Override
    public void build(ModelBuilder builder) {
        // The body's X and Y sizes set the box's width and height; the depth is fixed at 5 for
        // both boxes.
        Node dimension = barrier.getBody().getDimension();

        model = builder.createBox(dimension.getX(), dimension.getY(), 5f,
                                  new Material(ColorAttribute.createDiffuse(Color.RED)),
                                  Usage.Position | Usage.Normal);
        // The shadow's width is the barrier's height, and it is only 0.01 thick, so it lies flat
        // on the ground.
        shadowModel = builder.createBox(dimension.getY(), 0.01f, 5f,
                                  new Material(ColorAttribute.createDiffuse(new Color(0x80423aff))),
                                  Usage.Position | Usage.Normal);

        modelInstance = new ModelInstance(model, 0f, 0f, 0f);
        shadowModelInstance = new ModelInstance(shadowModel, 0f, 0f, 0f);
        moveTo();
    }

    private void moveTo() {
        Node position = barrier.getBody().getPosition();
        Node dimension = barrier.getBody().getDimension();

        // createBox centres the box on the origin, so adding half of each size puts its lower-left
        // corner at the body's position.
        modelInstance.transform.setToTranslation(position.getX()+ dimension.getX() * 0.5f,
                position.getY() + dimension.getY() *0.5f, 0f);

        // This works out to position.x + (dim.x - dim.y) / 2, which puts the shadow's right edge
        // at the barrier's centre line. For example, with x 10, width 2 and height 4, the centre
        // is 9, so the shadow spans 7 to 11. It sits at y 0.0625, just above the ground.
        shadowModelInstance.transform.setToTranslation(position.getX() - (-dimension.getX() + dimension.getY() )* 0.5f,
                0.0625f, 0f);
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
        modelBatch.render(shadowModelInstance, environment);
    }

    @Override
    public void dispose() {
        // Both instances use these models, so neither may be rendered after this call.
        model.dispose();
        shadowModel.dispose();
    }
}
