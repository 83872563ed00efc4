// Stand-in for the vendored AndroidPicker piece listeners.OnItemPickListener: a WheelView settled on an item.
package com.solderia.rebox.widget.pickers.listeners;

public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
