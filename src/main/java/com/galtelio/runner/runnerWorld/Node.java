package com.galtelio.runner.runnerWorld;

/**
 * A point or a size in the world; z stays 0 where only x and y are given.
 */
public class Node {
    private float x;
    private float y;
    private float z;

    public Node(float x, float y) {
        this(x, y, 0f);
    }

    public Node(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float z) {
        this.z = z;
    }
}
