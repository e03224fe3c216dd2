/*
 * Mutable holder for the state of one animated square, which drawing code reads and updates
 * through the accessors. Each field is independent: no setter checks a range or derives one value
 * from another.
 */
package com.zaldator.m18mobile;

/**
 * One square drawn by FloatingSquare: position and size in pixels, speed in pixels per frame,
 * rotation in degrees.
 */
public class SquareItem {

    private int index;
    private int x;
    private int y;
    private int width;
    private int height;
    private int speedX;
    private int speedY;
    private float degrees;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSpeedX() {
        return speedX;
    }

    public int getSpeedY() {
        return speedY;
    }

    public void setSpeedY(int speedY) {
        this.speedY = speedY;
    }

    public float getDegrees() {
        return degrees;
    }

    /**
     * Any float is stored as given; nothing here wraps it into 0 to 360.
     */
    public void setDegrees(float degrees) {
        this.degrees = degrees;
    }
}
