package com.solderia.rebox.Activity;

import android.os.Bundle;

/**
 * The date screen the home screen's calendar button opens.
 */
public class DatePickActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The body is empty, so only the title and the back button show.
        showScreen("历史记录", "");
    }
}
