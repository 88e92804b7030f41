package com.galtelio.runner.scene3d;

import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.utils.Disposable;

/**
 * Base of the 3D entities: subclasses build their models, follow their bodies in act and render
 * their own instances.
 */
public class Actor3D implements Disposable {
    protected ModelBuilder modelBuilder;
    protected ModelInstance modelInstance;

    public void build(ModelBuilder builder) {
    }

    public void act(float delta) {
    }

    public void render(ModelBatch modelBatch, Environment environment) {
    }

    @Override
    public void dispose() {
    }
}
