/*
 * Runs a one-shot share of every bound device: initView hides the root layout and clicks the share
 * button itself, so the flow starts without user input. The share click checks isInstalledWX and,
 * when devices are bound, Bluetooth, shows a dialog, then calls obtainShareId once per bound MAC.
 * Each call posts a share-record request, and its callback collects the returned ID into
 * shareIdMap. When the map holds needShareIdNum entries, sendRemoteShare builds numbered share
 * data for RemoteShareApi. Failures and completion end by finishing the host activity.
 */
package com.solderia.rebox.module.remoteshare.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.eventbusmessageevents.EventIdEorroMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ToTemperatureMainFragmentMessageEvent;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.mainpage.ui.adapter.MainPageTestUserAdapter;
import com.solderia.rebox.module.remoteshare.http.RemoteShareApi;
import com.solderia.rebox.module.remoteshare.http.RemoteShareApi.RemoteShareData;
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

public class RemoteShareDevicesV3Fragment extends AppFragment {

    private ImageView ivRemoteshareBack;
    private Button ivRemoteshareShare;

    private Spinner spIntervalTime;

    /**
     * Starts at 0 so the first click always passes the one-second guard in onClick.
     */
    private long lastClickTime = 0L;
    private BaseDialog.Builder testUserAddBialog;

    List<MainPageTestUserAdapter.Bean> testUserList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.remoteshare_main_v2_fragment;
    }

    @Override
    protected void initView() {
        ivRemoteshareBack = findViewById(R.id.iv_remoteshare_back);
        ivRemoteshareShare = findViewById(R.id.iv_remoteshare_share);
        spIntervalTime = findViewById(R.id.sp_interval_time);
        setOnClickListener(ivRemoteshareBack, ivRemoteshareShare);

        findViewById(R.id.layout_root).setVisibility(View.GONE);
        // performClick goes through the listener registered just above, so the share flow starts
        // during initView while the hidden layout shows nothing.
        ivRemoteshareShare.performClick();

    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(@NonNull View view) {
        super.onClick(view);
        int id = view.getId();

        // Clicks within 1000 ms of the last accepted one are rejected with a toast; if the last
        // was at 5000 ms, a click at 5800 ms is ignored and one at 6000 ms passes. The time is
        // updated only for accepted clicks.
        if (lastClickTime + 1000 > System.currentTimeMillis()) {
            ToastUtils.show("请勿连续点击...");
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (id == R.id.iv_remoteshare_share) {
            if (new RemoteShareApi().isInstalledWX()) {
                // Set before the request loop because every success callback compares the map size
                // against it.
                needShareIdNum = AppApplication.getAppApplication().getBindingDevices().size();

                // 检查蓝牙是否可用
                if (BluetoothUtils.checkBluetoothAvailable(false) || needShareIdNum <= 0) {
                    // With zero bound devices the Bluetooth check is skipped, the loop sends no
                    // request and the activity is closed right after the loop.
                    if (isShowDialog()) {
                        requireActivity().finish();
                        return;
                    }
                    showDialog();
                    // A fresh map for each run, so IDs from an earlier run cannot count toward
                    // this run's total.
                    shareIdMap = new HashMap<>();
                    for (String deviceMac : AppApplication.getAppApplication().getBindingDevices()) {
                        obtainShareId(deviceMac);
                    }
                    if (needShareIdNum <= 0) {
                        hideDialog();
                        requireActivity().finish();
                    }
                } else {
                    ToastUtils.show("当前属于远程监测状态，请监测设备是否正常工作");
                    requireActivity().finish();
                }
            } else {
                ToastUtils.show("未安装微信");
                requireActivity().finish();
            }
        } else if (id == R.id.iv_remoteshare_back) {
            ToTemperatureMainFragmentMessageEvent event = new ToTemperatureMainFragmentMessageEvent();
            EventBus.getDefault().post(event);
        }
    }


    /**
     * Static, so the value is shared by all instances and outlives any one fragment.
     */
    private static boolean needRetime = false;

    public static boolean isNeedRetime() {
        return needRetime;
    }

    public static void setNeedRetime(boolean needRetime) {
        RemoteShareDevicesV3Fragment.needRetime = needRetime;
    }


    /**
     * Keyed by the MAC string the server returns, and filled only from request callbacks.
     */
    private Map<String, Long> shareIdMap = new HashMap<>();
    private int needShareIdNum = 0;

    /**
     * 从服务器获取设备的唯一分享ID，全部获取后发起分享。
     *
     * @param deviceMac 设备MAC
     */
    private void obtainShareId(String deviceMac) {
        //获取一个唯一ID。
        ShareRecordAddApi.DataBean dataBean = new ShareRecordAddApi.DataBean();
        dataBean.setDeviceMac(deviceMac);
        Long event_id = DeviceTemperatureManager.getDeviceTestEventId(deviceMac);
        // A null, zero or negative event ID posts an error event but does not stop the request;
        // the request is then sent without an event ID.
        if (event_id == null || event_id == 0 || event_id <= 0) {//没有有效的事件ID，发送错误事件
            EventIdEorroMessageEvent eventIdEorroMessageEvent = new EventIdEorroMessageEvent(deviceMac);
            EventBus.getDefault().post(eventIdEorroMessageEvent);
        } else {
            dataBean.setEventId(event_id);
        }
        // The device ID is added only when it is present and non-zero.
        Long deviceId = DeviceTemperatureManager.getDeviceId(deviceMac);
        if (deviceId != null) {
            if (deviceId != 0) {
                dataBean.setDeviceId(deviceId);
            }
        }
        // The same user ID goes into the tester lookup and, as a string, into the request body.
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        Long testerId = new DeviceTestUserModelImpl().getTestUserId(userId, deviceMac);
        if (testerId != null) {
            dataBean.setTestMemberId(testerId);
        }
        EasyHttp.post(RemoteShareDevicesV3Fragment.this)
                .api(new ShareRecordAddApi()
                        .setUserId(userId + "")
                        .setUserType(1)
                        .setData(dataBean)
                        .setTimestamp(System.currentTimeMillis())

                )
                .request(new HttpCallback<ShareRecordAddApi.ResponseDataBean>(RemoteShareDevicesV3Fragment.this) {

                    @Override
                    public void onSucceed(ShareRecordAddApi.ResponseDataBean data) {
                        super.onSucceed(data);
                        // A success code with null data adds nothing, yet it still reaches the
                        // size check below.
                        if (BaseApi.isRequestSuccess(data.getCode())) {
                            ShareRecordAddApi.ResponseDataBean.DataBean remoteShareRecord = data.getData();
                            if (remoteShareRecord != null) {
                                shareIdMap.put(remoteShareRecord.getDeviceMac(), remoteShareRecord.getId());
                            }
                            // With two bound devices needShareIdNum is 2: the first success leaves
                            // the size at 1 and waits, and the second makes it 2, so the dialog
                            // hides and sharing starts. A single failed response finishes the
                            // activity instead.
                            if (shareIdMap.size() >= needShareIdNum) {
                                hideDialog();
                                sendRemoteShare();
                            }
                        } else {
                            ToastUtils.show("服务器器繁忙，请稍后重试");
                            requireActivity().finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtils.show("服务器器繁忙，请稍后重试");
                        // Any network failure for any device ends the whole share by finishing the
                        // activity.
                        requireActivity().finish();
                    }
                });
    }

    /**
     * 按设备顺序生成分享参数，分享到微信。
     */
    private void sendRemoteShare() {
        RemoteShareApi remoteShareApi = new RemoteShareApi();

        // isInstalledWX is checked again because this runs after the asynchronous requests.
        if (remoteShareApi.isInstalledWX()) {
            long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");

            HashMap<Integer, RemoteShareData> remoteShareDataHashMap = new HashMap<>();
            // Entries are numbered from 1 in the binding iteration order, so devices A and B get
            // keys 1 and 2.
            int count = 1;
            for (String deviceMac : AppApplication.getAppApplication().getBindingDevices()) {
                // The lookup uses the MAC with delimiters removed, so an ID is found only when the
                // server returned the MAC in that same form.
                String device_mac = MacAddrUtils.macAddrRemoveDelimiter(deviceMac);

                String name = DeviceTestUserModelImpl.getInstance().getTestUserName(userId, device_mac);
                {
                    Long shareId = shareIdMap.get(device_mac);
                    // A missing ID closes the activity and returns, so in that case nothing is
                    // shared.
                    if (shareId == null) {
                        // 分享ID出现问题，直接退出本函数
                        requireActivity().finish();
                        return;
                    } else {
                        // 分享ID正常，添加到 remoteShareDataHashMap
                        RemoteShareData remoteShareData = new RemoteShareData(device_mac, name, shareId + "");
                        remoteShareDataHashMap.put(count, remoteShareData);
                        count++;
                    }
                }
            }

            remoteShareApi.remoteShare(remoteShareDataHashMap);
        } else {
            ToastUtils.show("未安装微信！");
        }
        // Reached on both the installed and the not-installed path, so the activity closes after
        // sharing or after the toast.
        requireActivity().finish();
    }


    /**
     * Ratio of min to max, e.g. 30 and 120 give 0.25; a max of 0 gives a float division result of
     * infinity or NaN rather than an exception.
     */
    private float getReportEventPercentagePosition(int max, int min) {
        return (float) min / (float) max;
    }

    /**
     * Position of a point between start and end as a fraction, e.g. start 1000, end 3000 and point
     * 1500 give 0.25; equal start and end divide by zero in float.
     */
    private float getReportEventPercentagePosition(long start_time, long end_time, long temperaturePoint) {
        return (float) (temperaturePoint - start_time) / (float) (end_time - start_time);
    }
}
