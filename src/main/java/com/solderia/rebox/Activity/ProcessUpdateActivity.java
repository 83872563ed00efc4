/*
 * Lists the two update targets, the app and the connected hardware, and opens
 * SoftwareUpdateActivity or FirmwareUpdateActivity for each. On every resume it hides the hardware
 * row when BleManager holds no devices. It also sets each target's red dot from its own update
 * source.
 */
package com.solderia.rebox.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.R;
import com.solderia.rebox.firmware.DeviceStatus;
import com.solderia.rebox.firmware.DeviceStatus2;
import com.solderia.rebox.main.mine.activity.FirmwareUpdateActivity;

public class ProcessUpdateActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_update);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.rlayoutApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ProcessUpdateActivity.this, SoftwareUpdateActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.rlayoutHw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProcessUpdateActivity.this, FirmwareUpdateActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Nothing in this class sets the row back to visible. Once it is hidden here, it stays
        // hidden for the life of this screen, even if a device appears later.
        if (com.solderia.rebox.devices.BleManager.getInstance().getDevices().size() <= 0) {
            findViewById(R.id.rlayoutHw).setVisibility(View.GONE);
        }

        // The app dot uses DeviceStatus2 only. The hardware dot below uses DeviceStatus only. The
        // help screen's single dot combines both.
        if (DeviceStatus2.isUpdateAvailable()) {
            findViewById(R.id.imgRedDotApp).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.imgRedDotApp).setVisibility(View.INVISIBLE);
        }

        if (DeviceStatus.getInstance().isUpdateAvailable()) {
            findViewById(R.id.imgRedDotHw).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.imgRedDotHw).setVisibility(View.INVISIBLE);
        }
    }
}
