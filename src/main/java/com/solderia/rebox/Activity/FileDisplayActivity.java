package com.solderia.rebox.Activity;

import android.os.Bundle;

import com.solderia.rebox.R;

/**
 * The agreement document the sign-up screen's agreement button opens.
 */
public class FileDisplayActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from resources so it follows the device language.
        showScreen(getString(R.string.terms_of_user), "");
    }
}
