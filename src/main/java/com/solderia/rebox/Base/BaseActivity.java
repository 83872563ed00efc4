package com.solderia.rebox.Base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the V1 screens: an AppCompat activity; the screens set their own layouts and views.
 */
public class BaseActivity extends AppCompatActivity {

    /** The screen's log tag. */
    protected final String TAG = getClass().getSimpleName();
    /**
     * The same tag under a lower-case name, for screens that use that name.
     */
    protected final String tag = TAG;
}
