// Stand-in for the vendored AndroidPicker piece listeners.OnMoreWheelListener: one column of a several-column picker settled on an item.
package com.solderia.rebox.widget.pickers.listeners;

public interface OnMoreWheelListener {

    void onFirstWheeled(int index, String item);

    void onSecondWheeled(int index, String item);

    void onThirdWheeled(int index, String item);
}
