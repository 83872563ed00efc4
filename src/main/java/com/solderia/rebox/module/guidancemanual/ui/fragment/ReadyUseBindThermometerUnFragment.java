/*
 * Ready-to-use page for a user with no bound thermometer. Continue sets ArgsManager's
 * to-guidance-manual flag, then opens PreviewTemperatureMainActivity when no refresh token is
 * stored, otherwise DeviceBindAddTabActivity. Each time the page resumes with at least one bound
 * device in the application, it logs the seconds on page and moves the host ReadyUseActivity's
 * pager to index 2.
 */
package com.solderia.rebox.module.guidancemanual.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.guide.activity.GuidanceManualActivity;
import com.solderia.rebox.guide.activity.ReadyUseActivity;
import com.solderia.rebox.module.devicebind.ui.activity.DeviceBindAddTabActivity;
import com.solderia.rebox.module.preview.ui.activity.PreviewTemperatureMainActivity;

public class ReadyUseBindThermometerUnFragment extends AppFragment {

    private AppCompatButton btnContinue;
    private long trakeTime=0L;

    @Override
    protected int getLayoutId() {
        return R.layout.guidancemanual_ready_use_bind_thermometer_un_fragment;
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
    public void onResume() {
        super.onResume();
        // Once a device has been bound, move on to the next page
        if (AppApplication.getAppApplication().getBindingDevices().size()>0){
            // Because the check runs in onResume, coming back to this page after a device was
            // bound advances the pager automatically; a wrong host type or a missing activity
            // opens GuidanceManualActivity.
            try {
                long currentTimeMillis = (System.currentTimeMillis() - trakeTime) / 1000;
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_SUCCESS_BOUND_TEMP_2.getKey(), ""+currentTimeMillis));
                ((ReadyUseActivity)getActivity()).getBinding().vpReadyUsePager.setCurrentItem(2,false);
            } catch (Exception e) {
                startActivity(GuidanceManualActivity.class);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id ==R.id.btn_continue){
            ArgsManager.getInstance().setToGuidanceManual(true);
            // An empty or null refresh token chooses PreviewTemperatureMainActivity;
            // TextUtils.isEmpty treats null and "" alike.
            if (TextUtils.isEmpty(MMKVManager.getInstance().getRefreshToken())){
                startActivity(PreviewTemperatureMainActivity.class);
            }else {
                startActivity(DeviceBindAddTabActivity.class);
            }
        }
    }
}
