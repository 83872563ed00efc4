// Stand-in for the vendored AndroidPicker piece listeners.OnMoreItemPickListener: the confirmed items of a picker with several columns.
package com.solderia.rebox.widget.pickers.listeners;

public interface OnMoreItemPickListener<T> {

    void onItemPicked(T first, T second, T third);
}
