/*
 * Shows the common web layout and does no view or data setup of its own, since initView and
 * initData are empty.
 */
package com.solderia.rebox.module.datareport.ui.activity;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;

public class WebViewDataReportActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.common_web_show_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
