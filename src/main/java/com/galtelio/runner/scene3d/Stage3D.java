/*
 * Keeps two lists of 3D actors: a fixed list filled by addActor3D, and a buffer list that can be
 * swapped whole. Each frame, act lets every actor act, and render updates the camera and draws all
 * actors in one ModelBatch pass, fixed actors before buffered ones. The camera is never assigned
 * here, so a subclass has to set it before render is first called. dispose disposes the buffered
 * actors and the batch, but not the fixed actors.
 */
package com.galtelio.runner.scene3d;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;

/**
 * A 3D scene: its actors, and a buffer of actors that can be replaced as a whole. Subclasses set
 * the camera and light the environment.
 */
public class Stage3D implements Disposable {
    private final Viewport viewport;
    protected Camera camera;
    protected Environment environment;
    protected ModelBuilder modelBuilder;
    private final ModelBatch modelBatch;
    private final ArrayList<Actor3D> actors;
    private ArrayList<Actor3D> bufferActors;

    public Stage3D(Viewport viewport) {
        this.viewport = viewport;
        environment = new Environment();
        modelBuilder = new ModelBuilder();
        modelBatch = new ModelBatch();
        actors = new ArrayList<Actor3D>();
        bufferActors = new ArrayList<Actor3D>();
    }

    public void addActor3D(Actor3D actor3D) {
        actors.add(actor3D);
    }

    /**
     * Only the list reference changes: the old buffer's actors are neither disposed nor acted or
     * drawn any more, so disposeBufferActors has to run first if they are to be disposed.
     */
    public void changeBufferActor(ArrayList<Actor3D> bufferActors) {
        this.bufferActors = bufferActors;
    }

    public void disposeBufferActors() {
        for (Actor3D actor3D : bufferActors) {
            actor3D.dispose();
        }
        // This empties the list object itself, which is the caller's own list if it came through
        // changeBufferActor.
        bufferActors.clear();
    }

    public void act(float delta) {
        for (Actor3D actor3D : actors) {
            actor3D.act(delta);
        }
        for (Actor3D actor3D : bufferActors) {
            actor3D.act(delta);
        }
    }

    public void render() {
        // The camera is updated before begin, so the batch draws with matrices that match any
        // camera move since the last frame.
        camera.update();
        modelBatch.begin(camera);
        for (Actor3D actor3D : actors) {
            actor3D.render(modelBatch, environment);
        }
        for (Actor3D actor3D : bufferActors) {
            actor3D.render(modelBatch, environment);
        }
        // Every render call has to fall between begin and end; end flushes what the batch has
        // collected.
        modelBatch.end();
    }

    public void resize(int width, int height) {
        viewport.update(width, height);
    }

    @Override
    public void dispose() {
        disposeBufferActors();
        modelBatch.dispose();
    }
}
