package com.solderia.rebox.chart;

import com.solderia.rebox.Model.Event;

import lecho.lib.hellocharts.model.PointValue;

/**
 * A chart point that carries the event noted at its time; ChartConfig rings the marked ones.
 */
public class MarkedPointValue extends PointValue {

    private int type;
    /**
     * Starts false, so ChartConfig skips the point until setMarked(true).
     */
    private boolean marked;
    private Event event;

    /**
     * Takes the coordinates of the given point; type, marked and event stay unset.
     */
    public MarkedPointValue(PointValue value) {
        super(value);
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
