/*
 * Final ready-to-use page. Continue logs the whole seconds spent here under the fifth bound-temp
 * key, records in MMKV that the ready-use guide was passed, and opens TemperatureMainActivity.
 */
package com.solderia.rebox.module.guidancemanual.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.module.mainpage.ui.activity.TemperatureMainActivity;

public class ReadyUseWearingFragment extends AppFragment {

    private AppCompatButton btnContinue;
    private long trakeTime=0L;

    @Override
    protected int getLayoutId() {
        return R.layout.guidancemanual_ready_use_wearing_fragment;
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
            // No try/catch is needed here, unlike on the pager pages, because nothing is cast to a
            // host activity; 59,999 ms counts as 59 seconds.
            long currentTimeMillis = (System.currentTimeMillis() - trakeTime) / 1000;
            TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_SUCCESS_BOUND_TEMP_5.getKey(), ""+currentTimeMillis));
            // Stored before the main screen starts, so the passed flag is already set even if that
            // start fails.
            MMKVManager.getInstance().setGuidanceManualDataProductReadyUsePassed(true);
            startActivity(TemperatureMainActivity.class);
        }
    }
}
