// Stand-in for the vendored AndroidPicker piece picker.WheelPicker: the base of the wheel pickers; holds the look of the wheels and makes the
// picker's view (getContentView), which the caller places where it wants, or shows it in a dialog at the bottom of the screen with
// cancel and confirm (show).
package com.solderia.rebox.widget.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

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
    private Dialog dialog;
    /** Height of the wheels in the dialog, in px (0: as tall as they need). */
    private int height;
    private boolean cancelVisible = true;
    private boolean topLineVisible = true;
    private int cancelTextSize = 16;
    private int submitTextSize = 16;
    private int titleTextSize = 16;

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

    /** null: no divider lines. */
    public void setLineConfig(LineConfig config) {
        if (config == null) {
            config = new LineConfig();
            config.setVisible(false);
        }
        lineConfig = config;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCancelVisible(boolean visible) {
        this.cancelVisible = visible;
    }

    public void setTopLineVisible(boolean visible) {
        this.topLineVisible = visible;
    }

    public void setCancelTextSize(int size) {
        this.cancelTextSize = size;
    }

    public void setSubmitTextSize(int size) {
        this.submitTextSize = size;
    }

    public void setTitleTextSize(int size) {
        this.titleTextSize = size;
    }

    /** The picker's wheels, made on first use with the settings made so far. */
    public View getContentView() {
        if (contentView == null) {
            contentView = makeCenterView();
        }
        return contentView;
    }

    protected abstract View makeCenterView();

    /** Shows the wheels in a dialog at the bottom of the screen; confirm hands the selection on (onSubmit). */
    public void show() {
        if (dialog == null) {
            float density = activity.getResources().getDisplayMetrics().density;
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(activity);
            TextView cancel = barButton("取消", textColorNormal, cancelTextSize);
            TextView title = barButton("", textColorNormal, titleTextSize);
            TextView submit = barButton("确定", textColorFocus, submitTextSize);
            cancel.setVisibility(cancelVisible ? View.VISIBLE : View.INVISIBLE);
            cancel.setOnClickListener(v -> dismiss());
            submit.setOnClickListener(v -> {
                dismiss();
                onSubmit();
            });
            bar.addView(cancel, new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
            bar.addView(title, new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
            bar.addView(submit, new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
            root.addView(bar);
            if (topLineVisible) {
                View line = new View(activity);
                line.setBackgroundColor(lineConfig.getColor());
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
            }
            root.addView(getContentView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(screenWidthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView barButton(String text, int color, int size) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Called when the user confirms; a picker with a pick listener hands the selection on here. */
    public void onSubmit() {
    }
}
