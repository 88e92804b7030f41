/*
 * Draws a looping sprite animation as a scene2d actor. The constructor loads ten textures, builds
 * an Animation from them and sizes the actor to the first frame. act accumulates stage time, and
 * draw picks the frame for that time, so the animation advances only while act is called. dispose
 * releases every loaded texture.
 */
package com.galtelio.runner.scenes.game3D.stages.passiveUIStage.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class SlideEntity extends Actor implements Disposable {

    private float elapsedTime = 0;

    private Animation<Texture> animation;
    /**
     * The ten slots hold the ping-pong sequence 01 up to 06 and back down to 02, so wrapping from
     * the last slot to slot 0 continues the motion without a jump. Repeated files still load as
     * separate Texture objects, each disposed once.
     */
    private Texture[] frames = new Texture[10];

    public SlideEntity() {
        frames[0] = new Texture(Gdx.files.internal("slide/slide01.png"));
        frames[1] = new Texture(Gdx.files.internal("slide/slide02.png"));
        frames[2] = new Texture(Gdx.files.internal("slide/slide03.png"));
        frames[3] = new Texture(Gdx.files.internal("slide/slide04.png"));
        frames[4] = new Texture(Gdx.files.internal("slide/slide05.png"));
        frames[5] = new Texture(Gdx.files.internal("slide/slide06.png"));
        frames[6] = new Texture(Gdx.files.internal("slide/slide05.png"));
        frames[7] = new Texture(Gdx.files.internal("slide/slide04.png"));
        frames[8] = new Texture(Gdx.files.internal("slide/slide03.png"));
        frames[9] = new Texture(Gdx.files.internal("slide/slide02.png"));
        // At 1/15 s per frame, the ten-frame cycle lasts 10/15, about 0.67 s.
        animation = new Animation<Texture>(1f / 15f, frames);

        setWidth(frames[0].getWidth());
        setHeight(frames[0].getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Looping wraps elapsedTime, which only grows.
        Sprite sprite = new Sprite(animation.getKeyFrame(elapsedTime, true));
        // The frame is turned a quarter turn and then fitted to the actor's position and size.
        sprite.rotate(90);
        sprite.setBounds(getX(), getY(), getWidth(), getHeight());
        sprite.draw(batch);
    }

    @Override
    public void act(float delta) {
        elapsedTime += delta;
    }

    @Override
    public void dispose() {
        for (Texture frame : frames) {
            frame.dispose();
        }
    }
}
