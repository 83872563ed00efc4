/*
 * Ready-to-use page whose continue button logs the seconds on page under the first bound-temp key.
 * It then picks the next pager index of the host ReadyUseActivity from the application's
 * bound-device count. Any exception falls back to GuidanceManualActivity.
 */
package com.solderia.rebox.module.guidancemanual.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.guide.activity.GuidanceManualActivity;
import com.solderia.rebox.guide.activity.ReadyUseActivity;

public class ReadyUseUseFragment extends AppFragment {

    private AppCompatButton btnContinue;
    private long trakeTime=0L;

    @Override
    protected int getLayoutId() {
        return R.layout.guidancemanual_ready_use_use_fragment;
    }

    @Override
    protected void initView() {
        trakeTime=System.currentTimeMillis();
        btnContinue=findViewById(R.id.btn_continue);
        setOnClickListener(btnContinue);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id==R.id.btn_continue){
            try {

                long currentTimeMillis = (System.currentTimeMillis() - trakeTime) / 1000;
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_SUCCESS_BOUND_TEMP_1.getKey(), ""+currentTimeMillis));
                // The cast is unchecked; a host that is not ReadyUseActivity throws
                // ClassCastException here, after the tracking event was already added.
                ReadyUseActivity readyUseActivity=(ReadyUseActivity)getActivity();
                // With zero bound devices the pager goes to index 1; with one or more it skips
                // ahead to index 2, so 3 devices gives index 2.
                if (AppApplication.getAppApplication().getBindingDevices().size()<=0){
                    readyUseActivity.getBinding().vpReadyUsePager.setCurrentItem(1,false);
                }else {
                    readyUseActivity.getBinding().vpReadyUsePager.setCurrentItem(2,false);
                }
            } catch (Exception e) {
                startActivity(GuidanceManualActivity.class);
            }
        }
    }
}
