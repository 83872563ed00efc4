package com.solderia.rebox.Activity;

import android.os.Bundle;

/**
 * The introduction shown after a device user is added in the register flow.
 */
public class IntroduceActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The body is empty, so only the title and the back button show.
        showScreen("使用介绍", "");
    }
}
