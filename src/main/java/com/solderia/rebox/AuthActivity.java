package com.solderia.rebox;

import android.os.Bundle;

import com.solderia.rebox.Activity.SimpleScreenActivity;
import com.solderia.rebox.Model.DeviceUser;

/**
 * Authorisation of a device user ("AUTHORING_USER", absent when opened from the menu).
 */
public class AuthActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceUser user = (DeviceUser) getIntent().getSerializableExtra("AUTHORING_USER");
        // When the screen is opened from the menu there is no user, so the body is empty.
        showScreen("授权", user == null ? "" : user.getNick());
    }
}
