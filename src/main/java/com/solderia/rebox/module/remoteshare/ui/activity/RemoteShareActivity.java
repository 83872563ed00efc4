/*
 * Shows the remote share screen from its layout resource; initView and initData are empty, so it
 * adds nothing beyond the base activity.
 */
package com.solderia.rebox.module.remoteshare.ui.activity;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;

/**
 * 远程分享
 */
public class RemoteShareActivity extends AppActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_share;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
