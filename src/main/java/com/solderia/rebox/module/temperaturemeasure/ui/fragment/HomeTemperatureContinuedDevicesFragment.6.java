package com.solderia.rebox.module.temperaturemeasure.ui.fragment;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.common.eventbusmessageevents.BLEDeviceFoundMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.EventIdEorroMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SecondEventMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.TestNameAddMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.TimeSysMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateTemperatureScatterChartMessageEvent;
import com.solderia.rebox.common.utils.BatteryUtils;
import com.solderia.rebox.common.utils.EventAllUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.EventIdImpl;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceConnManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.model.MaxTempBean;
import com.solderia.rebox.module.mainpage.ui.adapter.MainPageTestUserEditAdapter;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;
import com.solderia.rebox.module.temperaturemeasure.ui.util.TemperatureTipUtil;
import com.github.mikephil.charting.charts.ScatterChart;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home page fragment that drives up to three device slots (positions 1 to 3), each with its own
 * test-user spinner, event-record layout and scatter chart. Most UI work arrives through EventBus
 * and is gated on fragmentOnResume and an attached activity.
 */
public class HomeTemperatureContinuedDevicesFragment extends AppFragment {

    private Spinner spTestuser1;
    private Spinner spTestuser2;
    private Spinner spTestuser3;

    private FrameLayout layoutEventRecord1;
    private FrameLayout layoutEventRecord2;
    private FrameLayout layoutEventRecord3;
    private ScatterChart homeTermometerChart1;
    private ScatterChart homeTermometerChart2;
    private ScatterChart homeTermometerChart3;
    private boolean fragmentOnResume = false;
    private LinearLayout ll_thermometer_state_tip;
    private TextView tvThermometerStateTip;
    private int currentDurationPosition = 0;
    private int currentDurationPosition1 = 0;
    private int currentDurationPosition2 = 0;

    private BaseDialog.Builder testUserAddBialog;

    /**
     * Two battery scales share one view. MACs starting with "EACB" report a raw reading that is
     * bucketed by fixed thresholds and shown as a percentage through BatteryUtils.showmapValue.
     * All other devices report a percentage directly.
     */
    private void updateBatteryView(ImageView ivPower, TextView tvPower, int battery, String deviceMac) {
        if (deviceMac.startsWith("EACB")) {
            tvPower.setText(BatteryUtils.showmapValue(battery) + "%");
            // The raw-scale buckets are contiguous, so every value maps to exactly one icon. For
            // example, 2700 falls in (2682, 2763] and shows the 50 icon with normal text colour.
            // Anything at or below 2682 is drawn in red.
            if (battery <= 2358) {
                ivPower.setImageResource(R.mipmap.home_power_0_ic);
                tvPower.setTextColor(Color.RED);
            } else if (2358 < battery && battery <= 2682) {
                ivPower.setImageResource(R.mipmap.home_power_25_ic);
                tvPower.setTextColor(Color.RED);
            } else if (2682 < battery && battery <= 2763) {
                ivPower.setImageResource(R.mipmap.home_power_50_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            } else if (2763 < battery && battery <= 2832) {
                ivPower.setImageResource(R.mipmap.home_power_75_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            } else if (2832 < battery && battery <= 2900) {
                ivPower.setImageResource(R.mipmap.home_power_100_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            } else if (battery > 2900) {
                ivPower.setImageResource(R.mipmap.home_power_100_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            }
        } else {
            // On the percentage scale, 0 is treated as "no reading". The view keeps its previous
            // text and icon rather than showing 0%. Because of this early return, the battery < 1
            // branch below is only reached by negative values.
            if (battery == 0) {
                return;
            }
            tvPower.setText(battery + "%");
            if (battery < 1) {
                ivPower.setImageResource(R.mipmap.home_power_0_ic);
                tvPower.setTextColor(Color.RED);
            } else if (battery > 0 && battery <= 20) {
                ivPower.setImageResource(R.mipmap.home_power_25_ic);
                tvPower.setTextColor(Color.RED);
            } else if (20 < battery && battery < 50) {
                ivPower.setImageResource(R.mipmap.home_power_50_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            } else if (50 <= battery && battery < 75) {
                ivPower.setImageResource(R.mipmap.home_power_75_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            } else if (75 <= battery && battery < 100) {
                ivPower.setImageResource(R.mipmap.home_power_100_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            } else if (battery >= 100) {
                ivPower.setImageResource(R.mipmap.home_power_100_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            }
        }

    }

    int currentPosition = 0;

    /**
     * Round-robin cursor over 1..size, not 0-based. With size 3 it yields 1, 2, 3, 1, 2, 3. If
     * size shrinks below the stored value, the next call wraps to 1. With size 0 it still returns
     * 1.
     */
    private int getCurrentPosition(int size) {
        if (currentPosition < size) {
            currentPosition++;
            return currentPosition;
        } else {
            currentPosition = 0;
            currentPosition++;
            return currentPosition;
        }


    }

    /**
     * Runs on a background thread once per tick. It refreshes every bound device's test-time view,
     * rotates the status tip to the next device every 4 ticks, and reloads max temperatures every
     * 10 ticks. Any exception is reported to Bugly so a bad tick cannot break the subscriber.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSecondEvent(SecondEventMessageEvent event) {
        if (!fragmentOnResume) {
            return;
        }
        if (getAttachActivity() == null) {
            return;
        }

        try {
            // The device-position map's keys are the set of devices shown. Its size bounds the tip
            // rotation.
            Set<String> macSet = ArgsManager.getInstance().getDevicePosition().keySet();
            for (String mac : macSet) {
                boolean deviceTimeOut = DeviceTemperatureManager.deviceTimeOut(mac);
                updateDeviceTestTimeView(mac, deviceTimeOut, false);
            }

            long runtime = event.getRuntime();
            // Runtime 0 is excluded, so the first rotation happens at 4, then 8, 12, and so on.
            if (runtime >= 4 && runtime % 4 == 0) {
                // The position is computed here, off the UI thread, and captured in the Runnable.
                // This keeps the cursor advancing once per rotation tick even if UI runs are
                // delayed.
                int currentPosition = getCurrentPosition(macSet.size());
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String macFromPosition = getMacFromPosition(currentPosition);
                        String temperatureTip = TemperatureTipUtil.getTemperatureTip(macFromPosition);
                        // While a device is only waiting for its clock to be set, the normal
                        // temperature tip is replaced by the "syncing time" text prefixed with its
                        // nickname.
                        if (DeviceConnManager.containsOnlySetTimeDevice(macFromPosition)) {
                            String nickname = BindingDeviceModelImpl.getInstance().getNickname(macFromPosition);
                            Long userId = MMKVManager.getInstance().getUserId();
                            DeviceTestUserModelImpl.getInstance().getTestUserName(userId, macFromPosition);
                            temperatureTip = nickname + "同步时间中...";
                        }

                        if (ll_thermometer_state_tip != null) {
                            Animation animation = AnimationUtils.loadAnimation(AppApplication.getApplication(), R.anim.window_bottom_in);
                            ll_thermometer_state_tip.startAnimation(animation);
                        }

                        tvThermometerStateTip.setText(temperatureTip);
                    }
                });
            }

            // Strictly greater than 10, so the first refresh is at runtime 20, not 10.
            if (runtime > 10 && runtime % 10 == 0) {
                initMaxtemp10();
            }


        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Shows the time-sync tip for the device named in the event. The MAC is normalised with
     * MacAddrUtils first so the nickname lookup matches stored bindings. Unlike onSecondEvent,
     * there is no resume or null-activity guard here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onTimeEvent(TimeSysMessageEvent event) {
        String macFromEvent = MacAddrUtils.handleMacAddr(event.getMac());
        String deviceNickname = BindingDeviceModelImpl.getInstance().getNickname(macFromEvent);
        DeviceTestUserModelImpl.getInstance().getTestUserName(MMKVManager.getInstance().getUserId(), macFromEvent);
        getAttachActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ll_thermometer_state_tip != null) {
                    Animation animation = AnimationUtils.loadAnimation(AppApplication.getApplication(), R.anim.window_bottom_in);
                    ll_thermometer_state_tip.startAnimation(animation);
                }
                tvThermometerStateTip.setText(deviceNickname + "同步时间中...");
            }
        });
    }

    /**
     * Routes chart data to the slot given by devicePostion, together with that slot's own duration
     * selection. For a position outside 1..3, the chart and layout stay null and the first slot's
     * duration is used.
     */
    public void updateTemperatureScatterChart(UpdateTemperatureScatterChartMessageEvent messageEvent) {
        List<Float> valuelist = messageEvent.getValuelist();
        List<Long> valueTimeList = messageEvent.getValueTimeList();
        // Slot 1 uses currentDurationPosition, slot 2 uses currentDurationPosition1, and slot 3
        // uses currentDurationPosition2. The suffixes are offset by one from the slot numbers.
        int currentDurationPosition = this.currentDurationPosition;
        ScatterChart homeTermometerChart = null;
        FrameLayout layoutEventRecord = null;
        int devicePostion = messageEvent.getDevicePostion();
        String deviceMac = messageEvent.getDeviceMac();
        long startTime = messageEvent.getStartTime();
        long endTime = messageEvent.getEndTime();
        if (devicePostion == 1) {
            layoutEventRecord = layoutEventRecord1;
            homeTermometerChart = homeTermometerChart1;
            currentDurationPosition = this.currentDurationPosition;
        } else if (devicePostion == 2) {
            layoutEventRecord = layoutEventRecord2;
            homeTermometerChart = homeTermometerChart2;
            currentDurationPosition = this.currentDurationPosition1;
        } else if (devicePostion == 3) {
            layoutEventRecord = layoutEventRecord3;
            homeTermometerChart = homeTermometerChart3;
            currentDurationPosition = this.currentDurationPosition2;
        }
        setData(valuelist, valueTimeList, homeTermometerChart, 2, startTime, endTime, currentDurationPosition);
        updateEventRecordDataStyle(startTime, endTime, layoutEventRecord, deviceMac);
    }

    int position = 0;
    int sprinnerPosiont = 0;
    /**
     * Set just before a spinner is reset after the add-user dialog is cancelled, so its selection
     * listener can tell the reset apart from a real user choice.
     */
    boolean isCancleSelectChangeTestUser1 = false;
    boolean isCancleSelectChangeTestUser2 = false;
    boolean isCancleSelectChangeTestUser3 = false;

    /**
     * Only acts when the tapped item is the "add" entry. Cancelling restores the spinner selected
     * by sprinnerPosiont (0, 1, otherwise 2) to the remembered position. Confirming refuses a name
     * that already exists (compared after trimming) before censorNickName is called.
     */
    public void onTestNameAdd(TestNameAddMessageEvent testNameAddMessage) {
        MainPageTestUserEditAdapter.Bean bean = testUserList.get(testNameAddMessage.getItemId());
        if (!bean.isAddItem()) {//不是添加按钮
            return;
        }
        testUserAddBialog = new BaseDialog.Builder<BaseDialog.Builder>(getAttachActivity())
                .setContentView(R.layout.devicebind_device_add_testuser_dialog)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.iv_dialog_cancle, new BaseDialog.OnClickListener<View>() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        if (sprinnerPosiont == 0) {
                            isCancleSelectChangeTestUser1 = true;
                            spTestuser1.setSelection(position);
                        } else if (sprinnerPosiont == 1) {
                            isCancleSelectChangeTestUser2 = true;
                            spTestuser2.setSelection(position);
                        } else {
                            isCancleSelectChangeTestUser3 = true;
                            spTestuser3.setSelection(position);
                        }

                        dialog.dismiss();
                    }
                });
        EditText etInputUserName = (EditText) testUserAddBialog.findViewById(R.id.et_testuser_inputname);
        testUserAddBialog.setOnClickListener(R.id.btn_dialog_custom_ok,
                (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
                    boolean isHavedTestUserName = MemberManager.getInstance().isHavedTestUserName(etInputUserName.getText().toString().trim());
                    if (isHavedTestUserName) {//存在就不添加
                        ToastUtil.makeShortToast("昵称已被占用");
                    } else {
                        // The untrimmed text is passed on, while the duplicate check above used
                        // the trimmed text.
                        censorNickName(etInputUserName.getText().toString());
                    }

                });
        testUserAddBialog.show();
    }

    /**
     * Main-thread variant of the add-user dialog. Cancel only dismisses it, with no spinner reset,
     * and OK goes straight to censorNickName without a duplicate-name check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestNameAddMessageEvent(TestNameAddMessageEvent testNameAddMessage) {
        int itemId = testNameAddMessage.getItemId();
        MainPageTestUserEditAdapter.Bean bean = testUserList.get(itemId);
        if (!bean.isAddItem()) {//不是添加按钮
            return;
        }
        testUserAddBialog = new BaseDialog.Builder<BaseDialog.Builder>(getAttachActivity())
                .setContentView(R.layout.devicebind_device_add_testuser_dialog)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.iv_dialog_cancle, (BaseDialog.OnClickListener<View>) (dialog, view) -> dialog.dismiss());
        EditText etInputUserName = (EditText) testUserAddBialog.findViewById(R.id.et_testuser_inputname);
        testUserAddBialog.setOnClickListener(R.id.btn_dialog_custom_ok,
                (BaseDialog.OnClickListener<Button>) (dialog, button) ->
                        censorNickName(etInputUserName.getText().toString()));
        testUserAddBialog.show();

    }

    @Override
    public void onDestroy() {
        // Unregister before the superclass teardown so that no further events reach this fragment
        // while its views are being released.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    List<MainPageTestUserEditAdapter.Bean> testUserList = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEDeviceFoundMessageEvent(BLEDeviceFoundMessageEvent messageEvent) {
        if (!fragmentOnResume) {
            return;
        }
        if (getAttachActivity() == null) {
            return;
        }

        boolean show = messageEvent.isShow();
        float value = messageEvent.getValue();
        int batteryRemaining = messageEvent.getBatteryRemaining();
        String mac = messageEvent.getMac();
        messageEvent.getRssi();
        // When show is true, only the live reading and timeout state are refreshed. Otherwise the
        // device's event handling also runs: an event is created if none exists, the dialog and
        // upload steps run, and a test start time is recorded.
        if (show) {
            getAttachActivity().runOnUiThread(() -> {
                DeviceTemperatureManager.deviceTimeOut(mac);
                // Stamping the last scan time on every packet keeps deviceTimeOut from marking the
                // device as lost while packets keep arriving.
                DeviceTemperatureManager.putLastDeviceBleScanTimeMap(mac, System.currentTimeMillis());
                try {
                    updateViewTimeOut(mac, false);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
                updateTemperatureView(mac, value, batteryRemaining);
            });
        } else {
            EventAllUtils.noEventToCreate(mac);

            showUpdialog(mac);
            upData(mac);
            getAttachActivity().runOnUiThread(() -> {
                DeviceTemperatureManager.deviceTimeOut(mac);
                DeviceTemperatureManager.putLastDeviceBleScanTimeMap(mac, System.currentTimeMillis());
                try {
                    updateViewTimeOut(mac, false);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
                updateTemperatureView(mac, value, batteryRemaining);
            });
            Long deviceTestStartTime = DeviceTemperatureManager.getDeviceTestStartTime(mac);
            // Set only when the start time is absent or zero, so an ongoing test keeps its
            // original start time across repeated packets.
            if (deviceTestStartTime == null || deviceTestStartTime == 0) {
                DeviceTemperatureManager.putDeviceTestStartTime(mac, System.currentTimeMillis());
            }
        }

    }

    private void addEventSuccess(BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> data,
                                 String deviceMac) {
        // An id of 0 counts as a failed event request. The per-MAC failure count goes up by one
        // per failure. Once it exceeds 3, meaning after four recorded failures, an
        // EventIdEorroMessageEvent is posted instead, and the count is not incremented further.
        if (data.getData().getId() == 0) {
            int eventIdErrornum = DeviceTemperatureManager.getEventIdErrornumByMAC(deviceMac);
            if (eventIdErrornum > 3) {//申请事件失败的次数大于 3 次
                EventIdEorroMessageEvent eventIdEorroMessageEvent = new EventIdEorroMessageEvent(deviceMac);
                EventBus.getDefault().post(eventIdEorroMessageEvent);
            } else {//申请事件失败的个数+1
                DeviceTemperatureManager.putEventIdErrornumBymac(deviceMac, eventIdErrornum + 1);
            }
            return;
        }
        //事件申请成功
        //申请成功 将申请到的数据保存
        DeviceTemperatureManager.putEventIdErrornumBymac(deviceMac, 0);

        CollectorEventAddApi.ResponseDataBean.DataBean dataBean = data.getData();
        // The event is stored with the server-returned MAC and test member, the signed-in user id,
        // and a status of 1. It is saved both through EventIdImpl and through DbManager.
        EventId eventId = new EventId(null, dataBean.getDeviceMac(), dataBean.getId(), dataBean.getTestMemberId(),//本次测试用户
                MMKVManager.getInstance().getUserId(), 1, System.currentTimeMillis());
        EventIdImpl.getInstance().saveEventId(eventId);
        DbManager.getInstance().saveEventId(eventId);
        // Each new event starts a fresh maximum of 0 at the current time, and low-battery tracking
        // is re-armed for that MAC.
        MaxTempBean maxTempBean = new MaxTempBean(System.currentTimeMillis(), 0f);
        DeviceTemperatureManager.putMaxTemperature(dataBean.getDeviceMac(), maxTempBean);
        EventManager.getInstance().putLowBatteryEventMap(dataBean.getDeviceMac(), true);
    }

}
