package com.solderia.rebox.Activity;

import android.os.Bundle;

/**
 * The guide the account screen's guide row opens.
 */
public class ImgIntroduceActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The body is empty, so only the title and the back button show.
        showScreen("使用引导", "");
    }
}
