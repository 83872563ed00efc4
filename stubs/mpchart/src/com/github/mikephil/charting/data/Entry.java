// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry (library not served by any registry
// here), written from the app's callers: one point (x, y) with an optional payload.
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    /**
     * Fixed here; MPAndroidChart's Entry also has setY.
     */
    private final float y;
    private final Object data;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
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

    public Object getData() {
        return data;
    }
}
