package com.solderia.rebox.widget;

import android.graphics.Color;

import java.util.EnumMap;
import java.util.Map;

/**
 * An item of RadiationView: its state (which sets its line colour and share of the circle) and the
 * centre the view placed it at.
 */
public class RadiationItem {

    public enum ItemState {
        NORMAL, DISABLE
    }

    /**
     * These maps are shared by every item, so a change here recolours and reweights all of them.
     */
    public static final Map<ItemState, Integer> colorMap = new EnumMap<>(ItemState.class);
    public static final Map<ItemState, Integer> weightMap = new EnumMap<>(ItemState.class);

    static {
        colorMap.put(ItemState.NORMAL, Color.rgb(92, 181, 217));
        colorMap.put(ItemState.DISABLE, Color.LTGRAY);
        // A NORMAL item takes three times the share of a DISABLE one. Two NORMAL and one DISABLE
        // give 3/7, 3/7 and 1/7.
        weightMap.put(ItemState.NORMAL, 3);
        weightMap.put(ItemState.DISABLE, 1);
    }

    /** A point of the view. */
    public static class Center {
        private final float x;
        private final float y;

        Center(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    private ItemState state = ItemState.NORMAL;
    /**
     * The centre stays at (0, 0) until the view calls setCenter.
     */
    private Center center = new Center(0, 0);

    public ItemState getState() {
        return state;
    }

    public Center getCenter() {
        return center;
    }

    public void setCenter(int x, int y) {
        center = new Center(x, y);
    }
}
