// Stand-in for the vendored AndroidPicker piece picker.WheelPicker: the base of the wheel pickers; holds the look of the wheels and makes the
// picker's view (getContentView), which the caller places where it wants.
package com.solderia.rebox.widget.pickers.picker;

import android.app.Activity;
import android.view.View;

import com.solderia.rebox.widget.pickers.common.LineConfig;

public abstract class WheelPicker {

    protected final Activity activity;
    protected final int screenWidthPixels;
    /** Rows shown above and below the selected one. */
    protected int offset = 2;
    /** Text size in sp. */
    protected int textSize = 16;
    protected int textColorNormal = 0xFF999999;
    protected int textColorFocus = 0xFF0288CE;
    protected boolean canLoop = true;
    /** true: WheelView columns; false: WheelListView columns. */
    protected boolean wheelModeEnable = true;
    protected boolean weightEnable;
    protected LineConfig lineConfig = new LineConfig();
    private View contentView;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        this.screenWidthPixels = activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSelectedTextColor(int color) {
        this.textColorFocus = color;
    }

    public void setUnSelectedTextColor(int color) {
        this.textColorNormal = color;
    }

    public void setLineVisible(boolean visible) {
        lineConfig.setVisible(visible);
    }

    public void setLineColor(int color) {
        lineConfig.setColor(color);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    /** The picker's wheels, made on first use with the settings made so far. */
    public View getContentView() {
        if (contentView == null) {
            contentView = makeCenterView();
        }
        return contentView;
    }

    protected abstract View makeCenterView();

    /** Called when the user confirms; a picker with a pick listener hands the selection on here. */
    public void onSubmit() {
    }
}
