// Stand-in for the vendored AndroidPicker piece adapter.ArrayWheelAdapter: the items of a WheelView.
package com.solderia.rebox.widget.pickers.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}
