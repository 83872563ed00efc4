/*
 * Last product-overview page. Tapping continue logs how many whole seconds the page was open, then
 * logs a general overview event carrying TrackData's destination data. It then records in MMKV
 * that the product overview was passed and opens GuidanceManualActivity.
 */
package com.solderia.rebox.module.guidancemanual.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.TrackData;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.guide.activity.GuidanceManualActivity;

public class ProductOverviewCompareMercurialFragment extends AppFragment {

    private AppCompatButton btnContinue;
    /**
     * Wall-clock time in milliseconds when the view was set up; the continue handler subtracts it
     * to get the time spent on the page.
     */
    private long trakeTime=0L;

    @Override
    protected int getLayoutId() {
        return R.layout.guidancemanual_product_overview_compare_mercurial_fragment;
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
            // Integer division drops the remainder, so 2,999 ms on the page is reported as 2
            // seconds.
            long currentTimeMillis = (System.currentTimeMillis() - trakeTime) / 1000;
            TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PRODUCT_OVERVIEW_5.getKey(), ""+currentTimeMillis));
            TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PRODUCT_OVERVIEW.getKey(), TrackData.getInstance().getToData()));
            MMKVManager.getInstance().setGuidanceManualDataProductOverviewPassed(true);
            startActivity(GuidanceManualActivity.class);
        }
    }
}
