package com.galtelio.runner.runnerWorld;

/**
 * An axis-aligned rectangle: position is its lower-left corner, dimension its width and height.
 */
public class Frame {
    private Node position;
    private Node dimension;

    public Frame(Node position, Node dimension) {
        this.position = position;
        this.dimension = dimension;
    }

    public Node getPosition() {
        return position;
    }

    public void setPosition(Node position) {
        this.position = position;
    }

    public Node getDimension() {
        return dimension;
    }

    /**
     * How far this frame and the other one cover each other along x and y. Both lengths are above
     * 0 only when they overlap, so frames that only touch, and frames of zero size, do not.
     */
    boolean isOverlap(Frame other) {
        float overlapX = Math.min(position.getX() + dimension.getX(), other.position.getX() + other.dimension.getX())
                - Math.max(position.getX(), other.position.getX());
        float overlapY = Math.min(position.getY() + dimension.getY(), other.position.getY() + other.dimension.getY())
                - Math.max(position.getY(), other.position.getY());
        return overlapX > 0 && overlapY > 0;
    }
}
