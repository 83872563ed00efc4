// Stand-in for the vendored AndroidPicker piece common.LineConfig: the divider lines around a wheel's selected row.
package com.solderia.rebox.widget.pickers.common;

public class LineConfig {

    /** FILL: lines across the whole wheel; WRAP: lines as wide as the widest item. */
    public enum DividerType { FILL, WRAP }

    private boolean visible = true;
    private int color = 0xFF83CDE6;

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
}
