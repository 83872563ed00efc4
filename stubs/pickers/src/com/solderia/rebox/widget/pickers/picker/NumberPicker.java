// Stand-in for the vendored AndroidPicker piece picker.NumberPicker: one wheel of the numbers from start to end in
// steps, selecting the number nearest to the one set.
package com.solderia.rebox.widget.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderia.rebox.widget.pickers.listeners.OnSingleWheelListener;
import com.solderia.rebox.widget.pickers.widget.WheelListView;
import com.solderia.rebox.widget.pickers.widget.WheelView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NumberPicker extends WheelPicker {

    /** Gets the confirmed number. */
    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    private final List<Number> items = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private Number selectedItem;
    private int selectedIndex;
    private OnSingleWheelListener onSingleWheelListener;
    private OnNumberPickListener onNumberPickListener;
    /** Unit shown after the wheel. */
    private String label;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(double start, double end, double step) {
        items.clear();
        labels.clear();
        BigDecimal last = BigDecimal.valueOf(end);
        BigDecimal by = BigDecimal.valueOf(step);
        int scale = Math.max(BigDecimal.valueOf(start).scale(), by.scale());
        for (BigDecimal v = BigDecimal.valueOf(start); v.compareTo(last) <= 0; v = v.add(by)) {
            items.add(v.doubleValue());
            labels.add(v.setScale(scale).toPlainString());
        }
        selectedIndex = 0;
        select();
    }

    public void setSelectedItem(Number item) {
        selectedItem = item;
        select();
    }

    public Number getSelectedItem() {
        return items.isEmpty() ? selectedItem : items.get(selectedIndex);
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        this.onSingleWheelListener = listener;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.onNumberPickListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void onSubmit() {
        if (onNumberPickListener != null && !items.isEmpty()) {
            onNumberPickListener.onNumberPicked(selectedIndex, getSelectedItem());
        }
    }

    private void select() {
        if (selectedItem == null || items.isEmpty()) {
            return;
        }
        double wanted = selectedItem.doubleValue();
        int best = 0;
        for (int i = 1; i < items.size(); i++) {
            if (Math.abs(items.get(i).doubleValue() - wanted) < Math.abs(items.get(best).doubleValue() - wanted)) {
                best = i;
            }
        }
        selectedIndex = best;
    }

    @Override
    protected View makeCenterView() {
        WheelListView wheel = wheelModeEnable ? new WheelView(activity) : new WheelListView(activity);
        wheel.setTextSize(textSize);
        wheel.setSelectedTextColor(textColorFocus);
        wheel.setUnSelectedTextColor(textColorNormal);
        wheel.setLineConfig(lineConfig);
        wheel.setOffset(offset);
        wheel.setCanLoop(canLoop);
        wheel.setItems(labels, selectedIndex);
        wheel.setOnWheelChangeListener((index, item) -> {
            selectedIndex = index;
            if (onSingleWheelListener != null) {
                onSingleWheelListener.onWheeled(index, item);
            }
        });
        if (label == null) {
            return wheel;
        }
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        row.addView(wheel);
        TextView unit = new TextView(activity);
        unit.setText(label);
        unit.setTextColor(textColorFocus);
        row.addView(unit);
        return row;
    }
}
