package com.solderia.rebox.Activity;

import android.os.Bundle;

/**
 * The introduction shown after sign-in while its hint is still on.
 */
public class UserIntroduceActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The body is empty, so only the title and the back button show.
        showScreen("使用介绍", "");
    }
}
