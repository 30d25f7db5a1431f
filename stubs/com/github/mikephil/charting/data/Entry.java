// Stand-in for MPAndroidChart Entry: one point (x in c, y in a) with optional data b.
package com.github.mikephil.charting.data;

public class Entry {
    /** y. */
    public float a;
    /** Attached data. */
    public Object b;
    /** x. */
    public float c;

    public Entry() {
    }

    public Entry(float x, float y) {
        c = x;
        a = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        b = data;
    }

    /** x. */
    public float a() {
        return c;
    }

    /** y. */
    public float b() {
        return a;
    }

    public float getX() {
        return c;
    }

    public float getY() {
        return a;
    }

    public Object getData() {
        return b;
    }

    @Override
    public String toString() {
        return "Entry, x: " + c + " y: " + a;
    }
}
