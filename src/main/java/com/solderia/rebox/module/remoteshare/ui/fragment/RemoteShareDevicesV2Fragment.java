/*
 * Shares monitoring of all bound devices remotely through WeChat. A click on the share button is
 * throttled and checked for WeChat, Bluetooth state and bound devices. It then shows a dialog and
 * posts one share-record request per bound device MAC. Each successful response stores the
 * returned id in shareIdMap. Once the map holds needShareIdNum entries, the dialog is hidden and
 * sendRemoteShare packs each device's MAC, tester name and share id into a numbered map for
 * RemoteShareApi. The back button instead posts an event for the temperature main fragment.
 */
package com.solderia.rebox.module.remoteshare.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.eventbusmessageevents.ToTemperatureMainFragmentMessageEvent;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.ThirdAppInstallUtils;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.mainpage.ui.adapter.MainPageTestUserAdapter;
import com.solderia.rebox.module.remoteshare.http.RemoteShareApi;
import com.solderia.rebox.module.remoteshare.http.ShareRecordAddApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RemoteShareDevicesV2Fragment extends AppFragment {

    private ImageView ivRemoteshareBack;
    private Button ivRemoteshareShare;
    private Spinner spIntervalTime;

    /**
     * True only between onResume and onPause.
     */
    private boolean fragmentOnResume = false;

    /**
     * Time in milliseconds of the last accepted click; onClick uses it to drop clicks that arrive
     * within one second.
     */
    private long lastClickTime = 0;

    List<MainPageTestUserAdapter.Bean> testUserList = new ArrayList<>();

    /**
     * Share ids returned by the server, keyed by the MAC in each response; replaced at the start
     * of each share.
     */
    private Map<String, Long> shareIdMap = new HashMap<>();
    /**
     * Number of bound devices counted when a share starts; the share is sent once shareIdMap
     * reaches this size.
     */
    private int needShareIdNum = 0;

    //ChartDataType_RealTime: realTimeData chart
    //ChartDataType_History: historyData chart
    private static final int ChartDataType_RealTime = 1;
    private static final int ChartDataType_History = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        ivRemoteshareBack = findViewById(R.id.iv_remoteshare_back);
        ivRemoteshareShare = findViewById(R.id.iv_remoteshare_share);
        spIntervalTime = findViewById(R.id.sp_interval_time);

        setOnClickListener(ivRemoteshareBack, ivRemoteshareShare);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.remoteshare_main_v2_fragment;
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);


        int id = v.getId();
        // Rejects any click within 1000 ms of the last accepted one without updating
        // lastClickTime: after a click accepted at 5000, one at 5800 is dropped and one at 6000
        // passes.
        if (lastClickTime + 1000 > System.currentTimeMillis()) {
            ToastUtils.show("请勿连续点击...");
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (id == R.id.iv_remoteshare_share) {

            if (!ThirdAppInstallUtils.isWeixinInstalled(getContext())) {
                ToastUtils.show("未安装微信");
                return;
            }

            needShareIdNum = AppApplication.getAppApplication().getBindingDevices().size();
            // With devices bound but Bluetooth unavailable, sharing is refused.
            if (!BluetoothUtils.checkBluetoothAvailable(false) && (needShareIdNum > 0)) {
                ToastUtils.show("当前属于远程监测状态，请监测设备是否正常工作");
                return;
            }

            // An open dialog means a share is already collecting ids; with no bound devices no
            // request is made, so no response could ever trigger the share.
            if (isShowDialog() || needShareIdNum == 0) {
                return;
            }
            showDialog();

            // A fresh map keeps ids from an earlier share from counting toward this one.
            shareIdMap = new HashMap<>();

            for (String deviceMac : AppApplication.getAppApplication().getBindingDevices()) {
                obtainShareId(deviceMac);
            }

        } else if (id == R.id.iv_remoteshare_back) {
            EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
        }

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentOnResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentOnResume = false;
    }


    private static TypedValue mTmpValue = new TypedValue();
    public static int getXmlDef(Context context, int id) {
        // mTmpValue is one static buffer shared by all callers, so reads are serialized on it.
        synchronized (mTmpValue) {
            TypedValue value = mTmpValue;
            context.getResources().getValue(id, value, true);
            // The value's data is decoded as a complex value and truncated, so a resource holding
            // 16.5 yields 16.
            return (int) TypedValue.complexToFloat(value.data);
        }
    }

    /**
     * Builds one share-record request for a device and records its id on success; whichever
     * response brings the map to the expected size triggers the share.
     */
    private void obtainShareId(String deviceMac) {
        ShareRecordAddApi.DataBean dataBean = new ShareRecordAddApi.DataBean();
        dataBean.setDeviceMac(deviceMac);
        Long testEvent = DeviceTemperatureManager.getDeviceTestEventId(deviceMac);
        // Event and device ids are sent only when present and nonzero; a tester id is sent
        // whenever present.
        if (testEvent != null) {
            if (testEvent != 0) {
                dataBean.setEventId(testEvent);
            }
        }

        Long deviceId = DeviceTemperatureManager.getDeviceId(deviceMac);
        if (deviceId != null) {
            if (deviceId != 0) {
                dataBean.setDeviceId(deviceId);
            }
        }

        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        Long testerId = new DeviceTestUserModelImpl().getTestUserId(userId, deviceMac);
        if (testerId != null) {
            dataBean.setTestMemberId(testerId);
        }

        ShareRecordAddApi shareRecordAddApi = new ShareRecordAddApi();
        shareRecordAddApi.setUserId(userId + "");
        shareRecordAddApi.setUserType(1);
        shareRecordAddApi.setData(dataBean);
        shareRecordAddApi.setTimestamp(System.currentTimeMillis());

        EasyHttp.post(this)
                .api(shareRecordAddApi)
                .request(new HttpCallback<ShareRecordAddApi.ResponseDataBean>(this) {

                    @Override
                    public void onSucceed(ShareRecordAddApi.ResponseDataBean responseDataBean) {
                        super.onSucceed(responseDataBean);
                        // A non-success code adds nothing to the map, and neither does onFail, so
                        // the expected count is not reached and sendRemoteShare is not called.
                        if (BaseApi.isRequestSuccess(responseDataBean.getCode())) {
                            ShareRecordAddApi.ResponseDataBean.DataBean data = responseDataBean.getData();

                            shareIdMap.put(data.getDeviceMac(), data.getId());

                            // share only once every bound device has its share id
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

    private void sendRemoteShare() {
        RemoteShareApi remoteShareApi = new RemoteShareApi();
        // WeChat is checked again because the responses arrive after the click-time check.
        if (remoteShareApi.isInstalledWX()) {

            long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
            HashMap<Integer, RemoteShareApi.RemoteShareData> deviceData = new HashMap<>();
            // Devices are keyed 1, 2, 3 and so on, in the iteration order of the bound-device
            // collection.
            int count = 1;
            for (String deviceMac : AppApplication.getAppApplication().getBindingDevices()) {
                String macStr = MacAddrUtils.macAddrRemoveDelimiter(deviceMac);
                String deviceTestUser =  DeviceTestUserModelImpl.getInstance().getTestUserName(userId, macStr);

                Log.e("deviceTestUser", "deviceTestUser" + deviceTestUser);

                // The lookup uses the delimiter-stripped MAC, and the result is unboxed to a
                // primitive long.
                long shareId = shareIdMap.get(macStr);

                RemoteShareApi.RemoteShareData data = new RemoteShareApi.RemoteShareData(macStr, deviceTestUser, shareId + "");
                deviceData.put(count++, data);
            }
            remoteShareApi.remoteShare(deviceData);
        } else {
            ToastUtils.show("未安装微信！");
        }
    }


    /**
     * Fraction of maxValue reached; for example, 30 of 120 gives 0.25.
     */
    private float getReportEventPercentagePosition(int maxValue, int currValue) {
        return (float) currValue / (float) maxValue;
    }

    /**
     * Position of currValue between the bounds; for example, min 10, max 30 and current 20 give
     * 0.5. Equal bounds make the float divisor zero.
     */
    private float getReportEventPercentagePosition(long minValue, long maxValue, long currValue) {
        return (float) (currValue - minValue) / (float) (maxValue - minValue);
    }

}
