package com.solderia.rebox.Activity;

import android.os.Bundle;

/**
 * Measuring for a device whose user has not authorised this account; opened with the device's MAC in
 * "FORCE_CONN".
 */
public class UnauthorizedMeasuringActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra is printed as the text "null" after the label.
        showScreen("测温（未授权）", "设备：" + getIntent().getStringExtra("FORCE_CONN"));
    }
}
