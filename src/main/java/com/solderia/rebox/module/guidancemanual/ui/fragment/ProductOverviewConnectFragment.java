/*
 * Product-overview page that, on continue, logs the whole seconds spent here under the second
 * overview key and moves the host ProductOverviewActivity's pager to index 2 without animation.
 */
package com.solderia.rebox.module.guidancemanual.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.guide.activity.GuidanceManualActivity;
import com.solderia.rebox.guide.activity.ProductOverviewActivity;

public class ProductOverviewConnectFragment extends AppFragment {

    private AppCompatButton btnContinue;
    private long trakeTime=0L;

    @Override
    protected int getLayoutId() {
        return R.layout.guidancemanual_product_overview_connect_fragment;
    }

    @Override
    protected void initView() {
        // Marks when the view was set up; the click handler measures time on page from here.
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
            // Any exception in the tracking call or the page switch lands in the catch and opens
            // GuidanceManualActivity instead. Examples are a ClassCastException from a host
            // activity that is not ProductOverviewActivity, or a NullPointerException from a
            // detached fragment whose activity is null.
            try {

                long currentTimeMillis = (System.currentTimeMillis() - trakeTime) / 1000;
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PRODUCT_OVERVIEW_2.getKey(), ""+currentTimeMillis));
                ((ProductOverviewActivity)getActivity()).getBinding().productPreviewPager.setCurrentItem(2,false);
            } catch (Exception e) {
                startActivity(GuidanceManualActivity.class);
            }

        }
    }
}
