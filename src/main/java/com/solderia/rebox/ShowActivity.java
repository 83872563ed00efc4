/*
 * Opens the shared simple screen with the title 我的 and an empty second argument.
 */
package com.solderia.rebox;

import android.os.Bundle;

import com.solderia.rebox.Activity.SimpleScreenActivity;

/**
 * The user tab's screen.
 */
public class ShowActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen("我的", "");
    }
}
