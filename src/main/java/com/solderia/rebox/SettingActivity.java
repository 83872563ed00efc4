package com.solderia.rebox;

import android.os.Bundle;

import com.solderia.rebox.Activity.SimpleScreenActivity;

/**
 * The settings entry of the account screen and the main menu.
 */
public class SettingActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title only; the second argument stays empty.
        showScreen("设置", "");
    }
}
