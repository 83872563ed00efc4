// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (library not served by any
// registry here): a text the chart draws in the bottom right corner of its data area.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Empty here; MPAndroidChart starts with "Description Label".
     */
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
