/*
 * Runs firmware updates on the DFU library's base service. Tapping its progress notification opens
 * FirmwareUpdateActivity, and isDebug returning true turns on the library's debug logging.
 */
package com.solderia.rebox.module.preview.otaupdate.service;

import android.app.Activity;

import com.solderia.rebox.module.personalcenter.ui.activity.FirmwareUpdateActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {

    private static final String TAG = "DFU_TEST_SERVICE";

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return FirmwareUpdateActivity.class;
    }

    @Override
    protected boolean isDebug() {
        return true;
    }
}
