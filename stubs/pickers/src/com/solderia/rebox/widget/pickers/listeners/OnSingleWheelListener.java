// Stand-in for the vendored AndroidPicker piece listeners.OnSingleWheelListener: the wheel of a one-column picker settled on an item.
package com.solderia.rebox.widget.pickers.listeners;

public interface OnSingleWheelListener {

    void onWheeled(int index, String item);
}
