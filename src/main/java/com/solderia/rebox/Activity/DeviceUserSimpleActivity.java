/*
 * Shows one device user from the intent extra "DEVICE_USER" on the shared simple layout, with the
 * user's nickname as the body text.
 */
package com.solderia.rebox.Activity;

import android.os.Bundle;

import com.solderia.rebox.Model.DeviceUser;

/**
 * One device user of the list ("DEVICE_USER").
 */
public class DeviceUserSimpleActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceUser user = (DeviceUser) getIntent().getSerializableExtra("DEVICE_USER");
        // A missing extra gives an empty body instead of a null user being dereferenced.
        showScreen("用户信息", user == null ? "" : user.getNick());
    }
}
