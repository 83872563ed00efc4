/*
 * Shows the bound thermometers from the local BindingDeviceModelImpl, one adapter row each. A row
 * is in use when its MAC is in AppApplication's binding devices. The static refresh posts
 * CollectorUserDeviceListApi and, on a success code, replaces the whole local model with the
 * server's list. It then posts UpdataBindDeviceListMessageEvent, which this activity receives on
 * the main thread to rebuild its rows. The activity is registered on EventBus from initView until
 * onDestroy. It also passes itself as the request's OnHttpListener, so onEnd stops the pull
 * indicator whatever the outcome. Because any LifecycleOwner can call the refresh, the event is
 * how an open manager screen learns of new data.
 */
package com.solderia.rebox.module.preview.devicebind.ui.activity;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.eventbusmessageevents.UpdataBindDeviceListMessageEvent;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;
import com.solderia.rebox.database.bean.BindingDevice;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.IBindingDeviceModel;
import com.solderia.rebox.database.model.OnDaoSessionResultListener;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.preview.devicebind.http.api.CollectorUserDeviceListApi;
import com.solderia.rebox.module.preview.devicebind.ui.adapter.DeviceBindManageAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The user's bound thermometers, one DeviceBindManageAdapter row each: in use when the app holds
 * the device among its binding devices, else to be added again. Pulling reloads the list from the
 * server; the bin icon switches the rows' delete mode.
 */
public final class DeviceBindMangerActivity extends AppActivity {

    private DeviceBindManageAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Reloads the user's devices from the server into the local binding model; the manager's list
     * follows through UpdataBindDeviceListMessageEvent.
     */
    public static void refreshBindingDeviceModel(LifecycleOwner owner, OnHttpListener listener) {
        // The user id is read from MMKV as a long and sent as a string. The user type is always 1.
        long userId = MMKVManager.getInstance().getUserId();
        EasyHttp.post(owner)
                .api(new CollectorUserDeviceListApi()
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(userId + "")
                        .setUserType(1))
                .request(new HttpCallback<CollectorUserDeviceListApi.ResponseDataBean>(listener) {
                    @Override
                    public void onSucceed(CollectorUserDeviceListApi.ResponseDataBean result) {
                        // The listener is passed the result before the checks below, so the caller
                        // hears of success even when the code check then leaves the local model
                        // alone.
                        super.onSucceed(result);
                        // A failing code or missing data stops here: nothing is deleted and no
                        // event is posted.
                        if (result.getCode() != RequestServer.REQUEST_SUCCESS || result.getData() == null) {
                            return;
                        }
                        IBindingDeviceModel impl = BindingDeviceModelImpl.getInstance();
                        // Every bean is converted before delAll, so if httpBeanToModel throws,
                        // nothing has been deleted yet.
                        List<BindingDevice> devices = new ArrayList<>();
                        for (CollectorUserDeviceListApi.ResponseDataBean.DataBean bean : result.getData()) {
                            devices.add(impl.httpBeanToModel(bean));
                        }
                        // The local model is replaced, not merged: devices gone from the server
                        // disappear here, and an empty but non-null list deletes every local
                        // device.
                        impl.delAll();
                        impl.saveBindingDevices(devices, new OnDaoSessionResultListener() {
                            @Override
                            public void onSuccess() {
                                // The event is posted only after the save succeeds. onError posts
                                // nothing, so open screens keep their current rows.
                                EventBus.getDefault().post(new UpdataBindDeviceListMessageEvent());
                            }

                            @Override
                            public void onError(String err) {
                            }
                        });
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.devicebind_manger_activity;
    }

    @Override
    protected void initView() {
        WrapRecyclerView list = findViewById(R.id.rv_devicebind_manager_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DeviceBindManageAdapter(this);
        list.setAdapter(mAdapter);
        mRefreshLayout = findViewById(R.id.rl_devicebind_manager_refresh);
        // The activity is passed both as the LifecycleOwner and as the listener, which is how
        // onEnd below is reached.
        mRefreshLayout.setOnRefreshListener(layout -> refreshBindingDeviceModel(this, this));
        setOnClickListener(R.id.iv_devicebind_back, R.id.iv_todel);
        // Registration must happen before a refresh can finish, or the subscriber below would miss
        // the event.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        showDevices();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_devicebind_back) {
            finish();
        } else if (view.getId() == R.id.iv_todel) {
            // Each bean flips its own flag, and notifyDataSetChanged redraws every row, since no
            // single position changed.
            for (DeviceBindManageAdapter.Bean bean : mAdapter.getData()) {
                bean.setDelMode(!bean.isDelMode());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /** A refresh request ended, whatever the server answered: the pull indicator stops. */
    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
        mRefreshLayout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdataBindDeviceListMessageEvent(UpdataBindDeviceListMessageEvent event) {
        // The indicator also stops here for refreshes that another owner started.
        mRefreshLayout.finishRefresh();
        showDevices();
    }

    private void showDevices() {
        // The match is an exact string comparison on the MAC, so the same address written in a
        // different case or format counts as not in use.
        List<String> inUse = AppApplication.getAppApplication().getBindingDevices();
        List<DeviceBindManageAdapter.Bean> beans = new ArrayList<>();
        for (BindingDevice device : BindingDeviceModelImpl.getInstance().getAll()) {
            DeviceBindManageAdapter.Bean bean = new DeviceBindManageAdapter.Bean();
            bean.setId(device.getId());
            bean.setDeviceId(device.getDeviceId());
            bean.setDeviceMac(device.getDeviceMac());
            bean.setDeviceName(device.getNickname());
            // A device whose MAC is in the app's binding list gets bindType_binging; any other
            // gets bingType_unbind.
            bean.setBindType(inUse.contains(device.getDeviceMac())
                    ? DeviceBindManageAdapter.Bean.bindType_binging : DeviceBindManageAdapter.Bean.bingType_unbind);
            beans.add(bean);
        }
        mAdapter.setData(beans);
    }

    @Override
    protected void onDestroy() {
        // The activity unregisters before super.onDestroy, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
