// Stand-in for the vendored AndroidPicker piece common.LineConfig: the divider lines around a wheel's selected row.
package com.solderia.rebox.widget.pickers.common;

public class LineConfig {

    /** FILL: lines across the whole wheel; WRAP: lines as wide as the widest item. */
    public enum DividerType { FILL, WRAP }

    private boolean visible = true;
    private int color = 0xFF83CDE6;
    private int alpha = 255;
    private float thick = 1f;
    /** Length of the lines in px (0: as the divider type says). */
    private int width;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public float getThick() {
        return thick;
    }

    public void setThick(float thick) {
        this.thick = thick;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
