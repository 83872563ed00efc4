/*
 * A Nordic DFU base service for firmware updates; its progress notification opens
 * FirmwareUpdateActivity, and isDebug reports true.
 */
package com.solderia.rebox.module.otaupdate.service;

import android.app.Activity;

import com.solderia.rebox.module.personalcenter.ui.activity.FirmwareUpdateActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    private static final String TAG = "DFU_TEST_SERVICE";

    @Override
    protected  Class<? extends Activity> getNotificationTarget() {
        return FirmwareUpdateActivity.class;
    }



    @Override
    protected boolean isDebug() {
        // Returning true turns on the base service's debug logging.
        return true;
    }
}
