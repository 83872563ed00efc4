/*
 * Ready-to-use page whose continue button logs the whole seconds spent here under the fourth
 * bound-temp key and moves the host ReadyUseActivity's pager to index 4 without animation.
 */
package com.solderia.rebox.module.guidancemanual.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.guide.activity.GuidanceManualActivity;
import com.solderia.rebox.guide.activity.ReadyUseActivity;

public class ReadyUseWearingPositionFragment extends AppFragment {

    private AppCompatButton btnContinue;
    private long trakeTime=0L;

    @Override
    protected int getLayoutId() {
        return R.layout.guidancemanual_ready_use_wearing_position_fragment;
    }

    @Override
    protected void initView() {
        // Start of the time-on-page measurement used by the continue handler.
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
            // Tracking and the page switch share one try, so a failure in either, such as a host
            // that is not ReadyUseActivity or a null activity, opens GuidanceManualActivity
            // instead.
            try {
                long currentTimeMillis = (System.currentTimeMillis() - trakeTime) / 1000;
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_SUCCESS_BOUND_TEMP_4.getKey(), ""+currentTimeMillis));
                ((ReadyUseActivity)getActivity()).getBinding().vpReadyUsePager.setCurrentItem(4,false);
            } catch (Exception e) {
                startActivity(GuidanceManualActivity.class);
            }
        }
    }
}
