/*
 * Puts the single-device monitoring page into this fragment's container. During initView it reads
 * the bound-device list from the application object. When that list holds zero or one device, it
 * places a PreviewHomeTemperatureContinuedFragment in R.id.fragment_container through the child
 * fragment manager. With two or more bound devices it places nothing. The child page is built at
 * most once per instance: it is kept in a field and only created while that field is null.
 */
package com.solderia.rebox.module.preview.ui.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.brinerex.ap.refresh_ble_sdk.RefreshBLEPlatform;

public class PreviewHomeTemperatureContinuedHomeFragment extends AppFragment {
    private PreviewHomeTemperatureContinuedFragment homeTemperatureContinuedFragment;
    /**
     * Starts at -1, which no list size can equal, so the outer check in initView passes while it
     * keeps this value.
     */
    private int deviceSum=-1;
    private RefreshBLEPlatform platform;
    private static String HomeTemperatureContinuedFragment_Tag="OneDevice";
    private static String HomeTemperatureContinuedDevicesFragment_Tag="Devices";
    private FragmentManager fm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.temperaturemeasure_continued_home_fragment;
    }

    @Override
    protected void initView() {
        // The child manager is used so the inner page lives inside this fragment's own view and
        // lifecycle, not the activity's.
        fm=getChildFragmentManager();
        if ((AppApplication.getAppApplication().getBindingDevices().size()!=deviceSum)) {
            if (AppApplication.getAppApplication().getBindingDevices().size()<=1) {  //显示单台展示界面
                if (homeTemperatureContinuedFragment==null) {
                    Log.i("20220801","HomeTemperatureContinuedHomeFragment.java：onResume():new HomeTemperatureContinuedFragment();");
                    homeTemperatureContinuedFragment=new PreviewHomeTemperatureContinuedFragment();
                    // commitAllowingStateLoss lets the replace run even after the host's state has
                    // been saved. The cost is that the transaction may not survive a state
                    // restore.
                    fm.beginTransaction().replace(R.id.fragment_container,homeTemperatureContinuedFragment,HomeTemperatureContinuedFragment_Tag).commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
