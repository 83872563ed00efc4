/*
 * Lets the user share all bound devices from a share button, and hosts a child fragment in
 * fragment_container. A share click shows a dialog, resets shareIdMap, sets needShareIdNum from
 * the bound-device count and calls obtainShareId for each MAC. Each success callback stores the
 * returned ID, and once the map reaches the count it hides the dialog and calls sendRemoteShare,
 * which numbers the share data from 1 and passes it to RemoteShareApi. The back button posts an
 * event on the default EventBus, and onResume attaches the same child fragment instance each time
 * it runs.
 */
package com.solderia.rebox.module.remoteshare.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.eventbusmessageevents.ToTemperatureMainFragmentMessageEvent;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.remoteshare.http.RemoteShareApi;
import com.solderia.rebox.module.remoteshare.http.RemoteShareApi.RemoteShareData;
import com.solderia.rebox.module.remoteshare.http.ShareRecordAddApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RemoteShareHomeFragment extends AppFragment {
    private ImageView ivRemoteshareBack;
    private ImageView ivRemoteshareShare;

    @Override
    protected int getLayoutId() {
        return R.layout.remoteshare_home_fragment;
    }

    @Override
    protected void initView() {
        ivRemoteshareBack = findViewById(R.id.iv_remoteshare_back);
        ivRemoteshareShare = findViewById(R.id.iv_remoteshare_share);
        setOnClickListener(ivRemoteshareBack, ivRemoteshareShare);
    }

    @Override
    protected void initData() {

    }

    /**
     * Filled only by request callbacks, and keyed by the MAC string the server returns.
     */
    private Map<String, Long> shareIdMap=new HashMap<>();

    /**
     * Read by every success callback; it is set in onClick before any request is sent.
     */
    private int needShareIdNum=0;

    /**
     *  从服务器获取设备的唯一分享ID，全部获取后发起分享。
     * @param deviceMac 设备MAC
     */
    private void obtainShareId(String deviceMac) {
        //获取一个唯一ID。
        ShareRecordAddApi.DataBean dataBean= new ShareRecordAddApi.DataBean();
        dataBean.setDeviceMac(deviceMac);
        Long event_id = DeviceTemperatureManager.getDeviceTestEventId(deviceMac);
        // Only null and zero are left out, so a negative event ID is still set on the request.
        if (event_id != null && event_id!=0) {
            dataBean.setEventId(event_id);
        }

        Long deviceId = DeviceTemperatureManager.getDeviceId(deviceMac);
        if (deviceId != null && deviceId!=0) {
            dataBean.setDeviceId(deviceId);
        }
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        Long testerId = new DeviceTestUserModelImpl().getTestUserId(userId, deviceMac);
        if (testerId != null) {
            dataBean.setTestMemberId(testerId);
        }
        EasyHttp.post(RemoteShareHomeFragment.this)
                .api(new ShareRecordAddApi()
                        .setUserId(userId + "")
                        .setUserType(1)
                        .setData(dataBean)
                        .setTimestamp(System.currentTimeMillis())

                )
                .request(new HttpCallback<ShareRecordAddApi.ResponseDataBean>(RemoteShareHomeFragment.this) {

                    @Override
                    public void onSucceed(ShareRecordAddApi.ResponseDataBean data) {
                        super.onSucceed(data);
                        if (BaseApi.isRequestSuccess(data.getCode())) {
                            ShareRecordAddApi.ResponseDataBean.DataBean remoteShareRecord = data.getData();
                            // Each response with a success code adds one entry; a non-success code
                            // is ignored here.
                            shareIdMap.put(remoteShareRecord.getDeviceMac(), remoteShareRecord.getId());
                            // With three devices, the third stored ID makes the size 3 >= 3 and
                            // starts sharing; the earlier responses only store.
                            if (shareIdMap.size() >= needShareIdNum) {
                                hideDialog();
                                sendRemoteShare();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }

    @Override
    public void onClick(@NonNull View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_remoteshare_share) {
            // While the dialog from an earlier click is still showing the click is ignored, so a
            // second run cannot start over the first.
            if (isShowDialog()){
                return;
            }
            showDialog();
            shareIdMap=new HashMap<>();
            needShareIdNum=AppApplication.getAppApplication().getBindingDevices().size();
            // With no bound devices there is nothing to request, so the dialog is closed at once
            // and no share happens.
            if (needShareIdNum == 0) {
                hideDialog();
                return;
            }
            for (String deviceMac : AppApplication.getAppApplication().getBindingDevices()) {
                obtainShareId(deviceMac);
            }
        } else if (id == R.id.iv_remoteshare_back) {
            ToTemperatureMainFragmentMessageEvent event = new ToTemperatureMainFragmentMessageEvent();
            EventBus.getDefault().post(event);
        }
    }



    /**
     *  按设备顺序生成分享参数，分享到微信。
     */
    private void sendRemoteShare() {
        RemoteShareApi remoteShareApi=new RemoteShareApi();
        // Unlike the click path, installation is checked only here, after all IDs are back.
        if (remoteShareApi.isInstalledWX()) {
            long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");

            HashMap<Integer, RemoteShareData> remoteShareDataHashMap = new HashMap<>();
            // Numbering starts at 1 and follows the binding iteration order.
            int count=1;
            for (String deviceMac : AppApplication.getAppApplication().getBindingDevices()) {
                String device_mac = MacAddrUtils.macAddrRemoveDelimiter(deviceMac);

                String name = DeviceTestUserModelImpl.getInstance().getTestUserName(userId, device_mac);
                // Every stripped MAC must have an entry, because the Long from the map is unboxed
                // into a primitive long here.
                long shareId = shareIdMap.get(device_mac);
                RemoteShareData remoteShareData = new RemoteShareData(device_mac,name,shareId+"");
                remoteShareDataHashMap.put(count,remoteShareData);
                count++;
            }

            remoteShareApi.remoteShare(remoteShareDataHashMap);
        } else {
            ToastUtils.show("未安装微信！");
        }
    }






    /*以下为Fragment管理*/
    private FragmentManager fm;

    private static String RemoteShareDevicesFragment_Tag="Devices";

    private static String RemoteShareOneDeviceFragment_Tag="OneDevice";

    private RemoteShareDevicesFragment remoteShareDevicesFragment;

    private RemoteShareOneDeviceFragment remoteShareOneDeviceFragment;


    /**
     * Adds the fragment when the manager holds none and replaces the current one otherwise;
     * executePendingTransactions flushes earlier queued transactions first, and
     * commitAllowingStateLoss lets the commit go ahead even after state has been saved.
     */
    private void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        if (fragmentManager.getFragments().size() < 1) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentManager.executePendingTransactions();
            fragmentTransaction.add(R.id.fragment_container, fragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentManager.executePendingTransactions();
            fragmentTransaction.replace(R.id.fragment_container, fragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The child manager is fetched on each resume; the Devices fragment is created only once
        // and reused, so later resumes run replace with that same instance under the same tag.
        fm= getChildFragmentManager();
        if (remoteShareDevicesFragment == null) {
            remoteShareDevicesFragment = new RemoteShareDevicesFragment();
        }
        addFragment(fm, remoteShareDevicesFragment, RemoteShareDevicesFragment_Tag);
    }
}
