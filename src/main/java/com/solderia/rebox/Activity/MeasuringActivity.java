package com.solderia.rebox.Activity;

import android.os.Bundle;

import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.devices.BleManager;

/**
 * The measuring screen V1 opens once a thermometer is connected; it names the connected devices.
 */
public class MeasuringActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder names = new StringBuilder();
        // One name per line. With no connected device the body is empty.
        for (BleCore core : BleManager.getInstance().getConnectedDevices()) {
            names.append(core.getDevicName()).append('\n');
        }
        // The list is read once here and is not refreshed while the screen is open.
        showScreen("测温", names);
    }
}
