// Stand-in for the vendored AndroidPicker piece widget.WheelView: the wheel fed through an adapter, reporting
// picks to an OnItemPickListener.
package com.solderia.rebox.widget.pickers.widget;

import android.content.Context;

import com.solderia.rebox.widget.pickers.adapter.ArrayWheelAdapter;
import com.solderia.rebox.widget.pickers.common.LineConfig;
import com.solderia.rebox.widget.pickers.listeners.OnItemPickListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends WheelListView {

    public WheelView(Context context) {
        super(context);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        setItems(items, getSelectedIndex());
    }

    /** Selects the item without reporting it. */
    public void setCurrentItem(int index) {
        moveTo(index);
    }

    public void setDividerType(LineConfig.DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setOnItemPickListener(OnItemPickListener<String> listener) {
        setOnWheelChangeListener(listener::onItemPicked);
    }
}
