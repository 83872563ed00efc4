/*
 * Product-overview page with two actions. Continue logs the whole seconds spent here under the
 * third overview key and moves the host ProductOverviewActivity's pager to index 3. The tv_topdf
 * text opens GuidelineStandardActivity without any tracking. A static helper builds an
 * android.resource Uri from a resource id.
 */
package com.solderia.rebox.module.guidancemanual.ui.fragment;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.guide.activity.GuidanceManualActivity;
import com.solderia.rebox.guide.activity.ProductOverviewActivity;
import com.solderia.rebox.guide.activity.GuidelineStandardActivity;

public class ProductOverviewReadTemperatureFragment extends AppFragment{

    private AppCompatButton btnContinue;
    private TextView tvTopdf;
    private long trakeTime=0L;

    @Override
    protected int getLayoutId() {
        return R.layout.guidancemanual_product_overview_readtemperature_fragment;
    }

    @Override
    protected void initView() {
        trakeTime=System.currentTimeMillis();
        btnContinue=findViewById(R.id.btn_continue);
        tvTopdf=findViewById(R.id.tv_topdf);
        // Both views share onClick, which tells them apart by view id.
        setOnClickListener(btnContinue,tvTopdf);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id =v.getId();
        if (id == R.id.btn_continue){
            // A ClassCastException or NullPointerException while reaching the pager falls back to
            // GuidanceManualActivity.
            try {

                long currentTimeMillis = (System.currentTimeMillis() - trakeTime) / 1000;
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.VIEW_PRODUCT_OVERVIEW_3.getKey(), ""+currentTimeMillis));
                ((ProductOverviewActivity)getActivity()).getBinding().productPreviewPager.setCurrentItem(3,false);
            } catch (Exception e) {
                startActivity(GuidanceManualActivity.class);
            }
        }else if (id == R.id.tv_topdf){
            startActivity(GuidelineStandardActivity.class);
        }
    }


    public static Uri getResourceUri(int resourceId, String packageName) {
        return Uri.parse("android.resource://" + packageName + "/" + resourceId);
    }

}
