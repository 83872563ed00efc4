/*
 * Shown after registration. Its one button opens SignInActivity with the registered DeviceUser and
 * a flag marking the sign-in as coming from registration. It then calls
 * SignInActivity.finishActivity and closes this screen.
 */
package com.solderia.rebox.Activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.R;

public class RegisterSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);

        // The user is read once and passed on unchanged. If the extra is missing, null is
        // forwarded to the sign-in screen.
        final DeviceUser deviceUser = (DeviceUser)getIntent().getSerializableExtra("DEVICE_USER");

        findViewById(R.id.btnLoginAfterRegiste).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signInIntent = new Intent(RegisterSuccessActivity.this, SignInActivity.class);
                signInIntent.putExtra("DEVICE_USER", deviceUser);
                signInIntent.putExtra("IS_REVISE_DEVICE_USER_FROM_REGISTER", true);
                startActivity(signInIntent);
                // The new sign-in screen is started before the static finishActivity call and
                // before this screen's own finish.
                SignInActivity.finishActivity();

                finish();
            }
        });
    }
}
