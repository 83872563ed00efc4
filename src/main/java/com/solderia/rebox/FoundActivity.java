/*
 * Opens the shared simple layout titled "发现" with an empty body and no picture.
 */
package com.solderia.rebox;

import android.os.Bundle;

import com.solderia.rebox.Activity.SimpleScreenActivity;

/**
 * The "found" tab's screen.
 */
public class FoundActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen("发现", "");
    }
}
