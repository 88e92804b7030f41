/*
 * Actor that draws a nine-frame relive animation at its position. It does not advance its own
 * clock: the owner sets the time through setElapsedTime, and draw picks the looping frame for that
 * time. It owns the nine textures and frees them in dispose.
 */
package com.galtelio.runner.scenes.game3D.stages.deadOnlinePopUpUIStage.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class ReliveEntity extends Actor implements Disposable {
    private float elapsedTime;
    private Texture[] frames;
    private Animation<Texture> animation;

    public ReliveEntity() {
        elapsedTime = 0f;
        frames = new Texture[9];

        frames[0] = new Texture(Gdx.files.internal("relive/relive01.png"));
        frames[1] = new Texture(Gdx.files.internal("relive/relive02.png"));
        frames[2] = new Texture(Gdx.files.internal("relive/relive03.png"));
        frames[3] = new Texture(Gdx.files.internal("relive/relive04.png"));
        frames[4] = new Texture(Gdx.files.internal("relive/relive05.png"));
        frames[5] = new Texture(Gdx.files.internal("relive/relive06.png"));
        frames[6] = new Texture(Gdx.files.internal("relive/relive07.png"));
        frames[7] = new Texture(Gdx.files.internal("relive/relive08.png"));
        frames[8] = new Texture(Gdx.files.internal("relive/relive09.png"));

        // Each frame lasts 1/3 s, so one pass over the nine frames takes 3 s.
        animation = new Animation<Texture>(1f/3f, frames);

        // The layout sizes this actor by the first frame's dimensions.
        this.setWidth(frames[0].getWidth());
        this.setHeight(frames[0].getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The looping key frame at 1.25 s is index 3, relive04, and from 3 s on the sequence
        // starts over; the texture is drawn at its own pixel size at the actor's x and y.
        batch.draw(animation.getKeyFrame(elapsedTime, true), this.getX(), this.getY());
    }

    @Override
    public void dispose() {
        for (Texture frame : frames) {
            frame.dispose();
        }
    }

    public float getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(float elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
}
