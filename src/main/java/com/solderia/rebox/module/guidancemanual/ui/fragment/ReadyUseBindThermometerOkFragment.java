/*
 * Ready-to-use page that shows the thermometers bound to the logged-in user. On data setup it asks
 * the server for the user's device list and maps each entry to a BindingDevice. It replaces the
 * local binding-device store with that list and registers each MAC-to-device-id pair with
 * DeviceTemperatureManager. When the request ends, it reads the local store back and hands it to
 * DeviceBindShowAdapter. Continue moves the host ReadyUseActivity's pager to index 3, falling back
 * to GuidanceManualActivity on any exception.
 */
package com.solderia.rebox.module.guidancemanual.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;
import com.solderia.rebox.database.bean.BindingDevice;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.IBindingDeviceModel;
import com.solderia.rebox.database.model.OnDaoSessionResultListener;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.guide.activity.GuidanceManualActivity;
import com.solderia.rebox.guide.activity.ReadyUseActivity;
import com.solderia.rebox.module.guidancemanual.ui.adapter.DeviceBindShowAdapter;
import com.solderia.rebox.module.preview.devicebind.http.api.CollectorUserDeviceListApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReadyUseBindThermometerOkFragment extends AppFragment {

    private DeviceBindShowAdapter mAdapter;
    /**
     * Display rows rebuilt from the local store each time a request ends; the list is replaced,
     * not appended to.
     */
    private List<DeviceBindShowAdapter.Bean> beans;
    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;
    private AppCompatButton btnContinue;
    private long trakeTime=0L;

    @Override
    protected int getLayoutId() {
        trakeTime=System.currentTimeMillis();
        return R.layout.guidancemanual_ready_use_bind_thermometer_ok_fragment;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.rl_devicebind_manager_refresh);
        mRecyclerView = findViewById(R.id.rv_devicebind_manager_list);
        mAdapter=new DeviceBindShowAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        btnContinue=findViewById(R.id.btn_continue);
        setOnClickListener(btnContinue);
    }

    @Override
    protected void initData() {
        // Rows appear asynchronously when the request started here ends; mAdapter must already
        // exist because onEnd writes to it.
        refreshDeviceList();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id==R.id.btn_continue){
            // No tracking event is sent from this page; a wrong host type or a missing activity
            // sends the user to GuidanceManualActivity instead.
            try {
                long currentTimeMillis = (System.currentTimeMillis() - trakeTime) / 1000;
                ((ReadyUseActivity)getActivity()).getBinding().vpReadyUsePager.setCurrentItem(3,false);
            } catch (Exception e) {
                startActivity(GuidanceManualActivity.class);
            }
        }
    }

    // Loads the bound devices from the server, stores them locally, then shows the local list
    private void refreshDeviceList(){
        // User id stored at login in MMKV under this key; decodeLong gives 0 when the key is
        // absent, and that is then sent as "0".
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        EasyHttp.post(this)
                .api(new CollectorUserDeviceListApi()
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(userId+"")
                        .setUserType(1))
                .request(new HttpCallback<CollectorUserDeviceListApi.ResponseDataBean>(this) {

                    @Override
                    public void onSucceed(CollectorUserDeviceListApi.ResponseDataBean result) {
                        super.onSucceed(result);
                        // Only a success code touches the local store; any other code leaves the
                        // store as it was, and onEnd still shows what it holds.
                        if (BaseApi.isRequestSuccess(result.getCode())) {
                            IBindingDeviceModel iBindingDeviceModel = BindingDeviceModelImpl.getInstance();
                            List<CollectorUserDeviceListApi.ResponseDataBean.DataBean> data = result.getData();
                            List<BindingDevice> bindingDeviceList = new ArrayList<>();
                            // A null data list also leaves the store untouched. An empty list
                            // instead sets the view-tip flag in MMKV and then clears the store to
                            // nothing.
                            if (data != null) {
                                if (data.size()==0){
                                    MMKVManager.getInstance().setViewTipInfo(true);
                                }
                                for (CollectorUserDeviceListApi.ResponseDataBean.DataBean deviceDta : data) {
                                    BindingDevice bindingDevice = iBindingDeviceModel.httpBeanToModel(deviceDta);
                                    bindingDeviceList.add(bindingDevice);
                                    // Registering the MAC-to-id pair is guarded separately, so one
                                    // bad entry is reported to Bugly and the loop continues; the
                                    // converted device is already in the list by then. Pairs with
                                    // a null MAC or a device id of 0 are skipped.
                                    try {
                                        String deviceMac = deviceDta.getDeviceMac();
                                        long deviceId = deviceDta.getDeviceId();
                                        if (deviceMac != null && deviceId != 0) {
                                            DeviceTemperatureManager.putDeviceId(deviceMac, deviceId);
                                        }
                                    }catch (Exception e){
                                        CrashReport.postCatchedException(e);
                                    }
                                }
                                // Deletes every stored device before saving, so the store mirrors
                                // the server list; the save listener ignores both outcomes.
                                iBindingDeviceModel.delAll();
                                iBindingDeviceModel.saveBindingDevices(bindingDeviceList, new OnDaoSessionResultListener() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(String error) {
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Reads back from the local store rather than the response, so when the
                        // request failed or returned no usable data, the devices saved earlier are
                        // shown.
                        List<BindingDevice> all = BindingDeviceModelImpl.getInstance().getAll();
                        beans = new ArrayList<>();
                        for (BindingDevice bindingDevice : all) {
                            DeviceBindShowAdapter.Bean bean = new DeviceBindShowAdapter.Bean();
                            // Every row is shown with bind type 1; id, device id and MAC come from
                            // the stored device, and the nickname is used as the display name.
                            bean.setBindType(1);
                            bean.setId(bindingDevice.getId());
                            bean.setDeviceName(bindingDevice.getNickname());
                            bean.setDeviceId(bindingDevice.getDeviceId());
                            bean.setDeviceMac(bindingDevice.getDeviceMac());
                            beans.add(bean);
                        }
                        mAdapter.setData(beans);
                    }


                });
    }
}
