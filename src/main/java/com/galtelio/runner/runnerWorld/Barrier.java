package com.galtelio.runner.runnerWorld;

/**
 * An obstacle. velocity is its own speed toward the runner, added to the runner's: 0 for the
 * barriers that stand on the floor, 3 or 10 for the flying ones. weight is its share in the random
 * choice of the next barrier: a template of weight 5 comes five times as often as one of weight 1.
 */
public class Barrier {
    private Frame body;
    final float velocity;
    final float weight;

    public Barrier(Frame body, float velocity, float weight) {
        this.body = body;
        this.velocity = velocity;
        this.weight = weight;
    }

    public Frame getBody() {
        return body;
    }

    /**
     * A new barrier like this one, with its own body at x.
     */
    Barrier copy(float x) {
        Node dimension = body.getDimension();
        return new Barrier(new Frame(new Node(x, body.getPosition().getY()),
                new Node(dimension.getX(), dimension.getY())), velocity, weight);
    }
}
