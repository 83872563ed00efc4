package com.solderia.rebox.module.temperaturemeasure.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.eventbusmessageevents.MaxTempMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateTemperatureScatterChartMessageEvent;
import com.solderia.rebox.common.http.rx.RxDisposeConverter;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.TemperatureStyleUtils;
import com.solderia.rebox.database.bean.BindingDevice;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.IBindingDeviceModel;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.DeviceTestUserManager;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.preview.devicebind.ui.adapter.DeviceBindManageAdapter;
import com.solderia.rebox.module.temperaturemeasure.ui.activity.FullTemperatureChartActivity;
import com.google.common.collect.HashBiMap;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTemperatureContinuedDevicesFragment extends AppFragment {

    private boolean fragmentOnResume = false;
    private LinearLayout llDevice1, llDevice2, llDevice3, llScatterchart1, llScatterchart2, llScatterchart3;

    private TextView tvMaxTemperature1, tvMaxTemperature2, tvMaxTemperature3, tvDeviceName1, tvDeviceName2, tvDeviceName3;
    private TextView tvMaxTemperature1Title, tvMaxTemperature2Title, tvMaxTemperature3Title;
    private int currentDurationPosition = 0, currentDurationPosition1 = 0, currentDurationPosition2 = 0;
    private ImageView ivHomePower1;
    private TextView tvBatteryRemaining1;
    private int selectTemperaturePopupWindowPosition1 = 0;
    private int selectTemperaturePopupWindowPosition2 = 0;
    private int selectTemperaturePopupWindowPosition3 = 0;
    private List<DeviceBindManageAdapter.Bean> beans;
    LinearLayout iv_del1, iv_del2, iv_del3;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_del3 || id == R.id.iv_del2 || id == R.id.iv_del1) {
            // Deleting a device needs the network, so the click stops here with a toast when
            // offline.
            if (!NetworkUtils.isConnected()) {
                ToastUtil.makeShortToast("网络异常无法进行此操作");
                return;
            }
            String deviceMac = "";
            switch (id) {
                case R.id.iv_del1:
                    deviceMac = (String) tvMaxTemperature1.getTag();
                    break;
                case R.id.iv_del2:
                    deviceMac = (String) tvMaxTemperature2.getTag();
                    break;
                case R.id.iv_del3:
                    deviceMac = (String) tvMaxTemperature3.getTag();
                    break;
            }
            // If no bean carries the tagged MAC, num stays 0 and the first bean is the one offered
            // for deletion.
            int num = 0;
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getDeviceMac().equals(deviceMac)) {
                    num = i;
                    break;
                }
            }
            // This is false only when beans is empty. The device list is then reloaded instead of
            // opening the dialog.
            if (beans.size() > num) {
                deleteDialog(num, beans.get(num).getDeviceName());
            } else {
                refreshDeviceList();
            }
        } else {
            // Any click other than a delete icon hides all three delete icons. The click then goes
            // on to the chart, battery and duration checks below.
            iv_del3.setVisibility(View.GONE);
            iv_del2.setVisibility(View.GONE);
            iv_del1.setVisibility(View.GONE);
        }
        // This chain is separate from the delete check above, so a delete click also runs through
        // it and matches no branch.
        if (id == R.id.iv_full_temperature_chart_1) {
            MMKV loginDataMMKV = MMKVManager.getInstance().getmLoginDataMMKV();
            long userId = loginDataMMKV.decodeLong("MMKV_LoginData_UserId");
            HashBiMap<String, Integer> temp1 = HashBiMap.create();
            temp1.putAll(ArgsManager.getInstance().getDevicePosition());
            // The slot number is mapped back to a MAC through the inverse of the device position
            // map. A null MAC is passed on to the test-user lookup unchanged.
            String mac = temp1.inverse().get(1);
            Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
            Intent intent = new Intent(requireContext(), FullTemperatureChartActivity.class);
            // Each slot keeps its own duration index: currentDurationPosition for slot 1,
            // currentDurationPosition1 for slot 2, currentDurationPosition2 for slot 3.
            intent.putExtra("KEY_DATA", currentDurationPosition);
            intent.putExtra("KEY_TEST_USER_ID", testUserId);
            startActivity(intent);
        } else if (id == R.id.iv_full_temperature_chart_2) {
            MMKV loginDataMMKV = MMKVManager.getInstance().getmLoginDataMMKV();
            long userId = loginDataMMKV.decodeLong("MMKV_LoginData_UserId");
            HashBiMap<String, Integer> temp1 = HashBiMap.create();
            temp1.putAll(ArgsManager.getInstance().getDevicePosition());
            String mac = temp1.inverse().get(2);
            Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
            Intent intent = new Intent(requireContext(), FullTemperatureChartActivity.class);
            intent.putExtra("KEY_DATA", currentDurationPosition1);
            intent.putExtra("KEY_TEST_USER_ID", testUserId);
            startActivity(intent);
        } else if (id == R.id.iv_full_temperature_chart_3) {
            MMKV loginDataMMKV = MMKVManager.getInstance().getmLoginDataMMKV();
            long userId = loginDataMMKV.decodeLong("MMKV_LoginData_UserId");
            HashBiMap<String, Integer> temp1 = HashBiMap.create();
            temp1.putAll(ArgsManager.getInstance().getDevicePosition());
            String mac = temp1.inverse().get(3);
            Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
            Intent intent = new Intent(requireContext(), FullTemperatureChartActivity.class);
            intent.putExtra("KEY_DATA", currentDurationPosition2);
            intent.putExtra("KEY_TEST_USER_ID", testUserId);
            startActivity(intent);
        } else {
            ivHomePower1 = (ImageView) findViewById(R.id.iv_home_power1);
            tvBatteryRemaining1 = (TextView) findViewById(R.id.tv_battery_remaining1);
            if (id == R.id.iv_home_power1 || id == R.id.tv_battery_remaining1) {
                showClickElectricity(1);
            } else if (id == R.id.iv_home_power2 || id == R.id.tv_battery_remaining2) {
                showClickElectricity(2);
            } else if (id == R.id.iv_home_power3 || id == R.id.tv_battery_remaining3) {
                showClickElectricity(3);
            } else if (id == R.id.btn_curve_switchingtime_10m_1) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackMinuteTime(endTime, 10);
                // The second argument is the button index in the order 10m, 3h, 6h, 12h, 24h (0 to
                // 4).
                updateTemperatureButtonStyle(1, 0);
                getCollectorData(1, startTime, endTime, true);
            } else if (id == R.id.btn_curve_switchingtime_3h_1) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 3);
                updateTemperatureButtonStyle(1, 1);
                getCollectorData(1, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_6h_1) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 6);
                updateTemperatureButtonStyle(1, 2);
                getCollectorData(1, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_12h_1) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 12);
                updateTemperatureButtonStyle(1, 3);
                getCollectorData(1, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_24h_1) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 24);
                updateTemperatureButtonStyle(1, 4);
                getCollectorData(1, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_10m_2) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackMinuteTime(endTime, 10);
                updateTemperatureButtonStyle(2, 0);
                getCollectorData(2, startTime, endTime, true);
            } else if (id == R.id.btn_curve_switchingtime_3h_2) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 3);
                updateTemperatureButtonStyle(2, 1);
                getCollectorData(2, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_6h_2) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 6);
                updateTemperatureButtonStyle(2, 2);
                getCollectorData(2, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_12h_2) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 12);
                updateTemperatureButtonStyle(2, 3);
                getCollectorData(2, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_24h_2) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 24);
                updateTemperatureButtonStyle(2, 4);
                getCollectorData(2, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_10m_3) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackMinuteTime(endTime, 10);
                updateTemperatureButtonStyle(3, 0);
                getCollectorData(3, startTime, endTime, true);
            } else if (id == R.id.btn_curve_switchingtime_3h_3) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 3);
                updateTemperatureButtonStyle(3, 1);
                getCollectorData(3, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_6h_3) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 6);
                updateTemperatureButtonStyle(3, 2);
                getCollectorData(3, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_12h_3) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 12);
                updateTemperatureButtonStyle(3, 3);
                getCollectorData(3, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_24h_3) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 24);
                updateTemperatureButtonStyle(3, 4);
                getCollectorData(3, startTime, endTime, false);
            } else if (id == R.id.tv_max_temperature1_title) {
                showSelectMaxTemperaturePupWindow(tvMaxTemperature1Title, selectTemperaturePopupWindowPosition1);
            } else if (id == R.id.tv_max_temperature2_title) {
                showSelectMaxTemperaturePupWindow(tvMaxTemperature2Title, selectTemperaturePopupWindowPosition2);
            } else if (id == R.id.tv_max_temperature3_title) {
                showSelectMaxTemperaturePupWindow(tvMaxTemperature3Title, selectTemperaturePopupWindowPosition3);
            }
        }
    }

    /**
     * Returns null when no device holds the given slot.
     */
    private String getMacFromPosition(final int position) {
        HashBiMap<String, Integer> temp = HashBiMap.create();
        temp.putAll(ArgsManager.getInstance().getDevicePosition());
        return temp.inverse().get(position);
    }

    /**
     * Loads the stored temperatures of the device in a slot for [startTime, endTime] on an IO
     * thread, then hands them to the chart on the main thread.
     */
    private void getCollectorData(int position, long startTime, long endTime, boolean currentData) {
        HashBiMap<String, Integer> temp = HashBiMap.create();
        temp.putAll(ArgsManager.getInstance().getDevicePosition());
        // The inverse of the bimap turns a slot number (1 to 3) back into its MAC. A null MAC
        // means no device occupies that slot, and nothing is loaded.
        String mac = temp.inverse().get(position);
        if (mac == null) {
            return;
        }
        List<String> bindingDevices = AppApplication.getAppApplication().getBindingDevices();
        // A MAC that still holds a slot but is no longer in the binding list is skipped.
        if (bindingDevices.contains(mac) == false) {
            return;
        }
        EventManager eventManager = EventManager.getInstance();
        EventId eventId = eventManager.getEventIDByMac(MacAddrUtils.handleMacAddr(mac));
        DeviceTestUserManager testUserManager = DeviceTestUserManager.getInstance();
        DeviceTestUser deviceTestUser = testUserManager.getDeviceTestUserbyMAC(MacAddrUtils.handleMacAddr(mac));
        Long testUserId = null;
        if (deviceTestUser != null) {
            testUserId = deviceTestUser.getTestUserId();
        }
        // Without a test user for this device, there is no id to query by, so the chart is left
        // untouched.
        if (deviceTestUser == null) {
            return;
        }
        if (testUserId == null) {
            return;
        }
        try {
            Observable.just(testUserId).map((testUserId2) -> {
                // A window of at most 600000 ms (10 * 60 * 1000, the 10-minute button) switches
                // the query to minute mode. The 3h to 24h buttons always give longer windows, so
                // they never take this path.
                boolean findMinute = endTime - startTime <= 10 * 60 * 1000L ? true : false;
                return DbManager.getInstance().findTemperatureValueByTime(
                        eventId.getEventId(), testUserId2, startTime,
                        endTime, findMinute, mac);

            }).compose(RxHelper.observableIO2Main()).as(new RxDisposeConverter<>(getViewLifecycleOwner())).subscribe(new Observer<List<TemperatureValueBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<TemperatureValueBean> temperatureValues) {
                    List<Float> temperatureValueList = new LinkedList<>();
                    List<Long> temperatureTimeList = new LinkedList<>();
                    // This must stay the same test as the query above. In minute mode each point
                    // is placed at its createTime, otherwise at its recordTime.
                    boolean findMinueType = endTime - startTime <= 10 * 60 * 1000L ? true : false;
                    for (TemperatureValueBean temperatureValue : temperatureValues) {
                        double temperatureVal = temperatureValue.getTemperatureVal();
                        long temperatureTime = temperatureValue.getRecordTime();
                        if (findMinueType) {
                            temperatureTime = temperatureValue.getCreateTime();
                        }
                        // values below 25 are plotted at 25
                        if (temperatureVal >= 25) {
                            temperatureValueList.add((float) temperatureVal);
                            temperatureTimeList.add(temperatureTime);
                        } else if (temperatureVal < 25) {
                            temperatureValueList.add((float) 25);
                            temperatureTimeList.add(temperatureTime);
                        }
                    }
                    updateTemperatureScatterChart(new UpdateTemperatureScatterChartMessageEvent(temperatureValueList, temperatureTimeList, position, mac, startTime, endTime));
                }

                @Override
                public void onError(Throwable e) {
                    List<Float> temperatureValueList2 = new LinkedList<>();
                    List<Long> temperatureTimeList2 = new LinkedList<>();
                    // On a failed query the chart is still redrawn, with empty lists. The slot
                    // shows no points instead of keeping data from the previous window.
                    updateTemperatureScatterChart(new UpdateTemperatureScatterChartMessageEvent(temperatureValueList2, temperatureTimeList2, position, mac, startTime, endTime));
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception exception) {
            Log.e("HomeTemperatureContinuedDevicesFragment", "getCollectorData: " + exception.toString());
        }
    }

    @Override
    protected void initData() {
        updateTestMenberAdpter();
    }
    @Override
    public void onPause() {
        super.onPause();
        fragmentOnResume = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaxTempture(MaxTempMessageEvent event) {
        double maxTemperature = event.getMaxTemperature();
        String mac = event.getMac();
        // Maximum values below 1 are ignored, so the displayed maximum keeps its last text.
        if (maxTemperature < 1) {
            return;
        }
        try {
            // Slot 1 has no null check on its tag. A missing tag throws inside the try, and the
            // update is skipped silently.
            if (tvMaxTemperature1.getTag().equals(mac)) {
                tvMaxTemperature1.setText(TemperatureStyleUtils.getTemperatureStyle(maxTemperature));
            }
        } catch (Exception exception) {
        }

        try {
            // Each slot is checked on its own, so a MAC present in several slots updates every one
            // of them.
            if (tvMaxTemperature2.getTag() != null && tvMaxTemperature2.getTag().equals(mac)) {
                tvMaxTemperature2.setText(TemperatureStyleUtils.getTemperatureStyle(maxTemperature));
            }
        } catch (Exception exception) {
        }
        try {
            if (tvMaxTemperature3.getTag() != null && tvMaxTemperature3.getTag().equals(mac)) {
                tvMaxTemperature3.setText(TemperatureStyleUtils.getTemperatureStyle(maxTemperature));
            }
        } catch (Exception exception) {
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        fragmentOnResume = true;
        // Bean data is reloaded each time the fragment comes to the front.
        initBean();
    }

    public void initTag() {
        showDialog();
        // The position map is created on first use so that the clear and put calls below always
        // have a map to work on.
        if (ArgsManager.getInstance().getDevicePosition() == null) {
            HashMap<String, Integer> temp = new HashMap<>();
            ArgsManager.getInstance().setDevicePosition(temp);
        }
        // The position map is cleared and rebuilt on every call. Slot numbers therefore follow the
        // current order of the binding list, and a MAC can land in a different slot after a device
        // is removed.
        ArgsManager.getInstance().getDevicePosition().clear();
        IBindingDeviceModel bindingDeviceModelImpl = BindingDeviceModelImpl.getInstance();
        // The binding list is filled from the database only when it is empty. A non-empty list is
        // trusted as it stands and not reloaded here. Device ids are cached in
        // DeviceTemperatureManager in the same pass.
        if (AppApplication.getAppApplication().getBindingDevices().size() == 0) {
            List<BindingDevice> bindingDevices = bindingDeviceModelImpl.getAll();
            List<String> macs = new ArrayList<>();
            for (BindingDevice bindingDevice : bindingDevices) {
                macs.add(bindingDevice.getDeviceMac());
                DeviceTemperatureManager.putDeviceId(bindingDevice.getDeviceMac(), bindingDevice.getDeviceId());
            }
            AppApplication.getAppApplication().setBindingDevices(macs);
        }
        int position = 0;
        for (String mac : AppApplication.getAppApplication().getBindingDevices()) {
            // Keys are stored without delimiters. Lookups against the position map and the view
            // tags must use the same form.
            String macNormal = MacAddrUtils.macAddrRemoveDelimiter(mac);
            // Slots are numbered from 1 because position is pre-incremented before the put. The
            // first bound device maps to 1, the second to 2, and so on. Only slots 1 to 3 get a
            // tag and name on screen; a fourth or later MAC still enters the position map but has
            // no card.
            ArgsManager.getInstance().getDevicePosition().put(macNormal, ++position);
            String deviceName = bindingDeviceModelImpl.getNickname(macNormal);
            if (position == 1) {
                tvMaxTemperature1.setTag(macNormal);
                tvDeviceName1.setText(deviceName);
            } else if (position == 2) {
                tvMaxTemperature2.setTag(macNormal);
                tvDeviceName2.setText(deviceName);
            } else if (position == 3) {
                tvMaxTemperature3.setTag(macNormal);
                tvDeviceName3.setText(deviceName);
            }
        }
        // Only sizes 1, 2 and 3 change visibility. With 0 or more than 3 devices, the cards keep
        // whatever visibility they had before.
        int size = ArgsManager.getInstance().getDevicePosition().size();
        if (size == 1) {
            llDevice1.setVisibility(View.VISIBLE);
            llDevice2.setVisibility(View.GONE);
            llDevice3.setVisibility(View.GONE);
            llScatterchart1.setVisibility(View.VISIBLE);
            llScatterchart2.setVisibility(View.GONE);
            llScatterchart3.setVisibility(View.GONE);
        } else if (size == 2) {
            llDevice1.setVisibility(View.VISIBLE);
            llDevice2.setVisibility(View.VISIBLE);
            llDevice3.setVisibility(View.GONE);
            llScatterchart1.setVisibility(View.VISIBLE);
            llScatterchart2.setVisibility(View.VISIBLE);
            llScatterchart3.setVisibility(View.GONE);
        } else if (size == 3) {
            llDevice1.setVisibility(View.VISIBLE);
            llDevice2.setVisibility(View.VISIBLE);
            llDevice3.setVisibility(View.VISIBLE);
            llScatterchart1.setVisibility(View.VISIBLE);
            llScatterchart2.setVisibility(View.VISIBLE);
            llScatterchart3.setVisibility(View.VISIBLE);
        }
        try {
            Set<String> positionKeySet = ArgsManager.getInstance().getDevicePosition().keySet();
            for (String macTemp : positionKeySet) {
                String mac = MacAddrUtils.macAddrRemoveDelimiter(macTemp);
                boolean deviceTimeOut = DeviceTemperatureManager.deviceTimeOut(mac);
                // A failure updating one device's timeout view is reported but does not stop the
                // rest of the loop for that device.
                try {
                    updateViewTimeOut(mac, deviceTimeOut);
                } catch (Exception exception) {
                    CrashReport.postCatchedException(exception);
                }
                updateDeviceTestTimeView(macTemp, deviceTimeOut, true);
                float lastTemperature = DeviceTemperatureManager.getlastTemperature(mac);
                Integer lastBatteryRemainingValue = DeviceTemperatureManager.getLastBatteryRemainingValue(mac);
                // A missing battery reading is shown as 0.
                if (lastBatteryRemainingValue == null) {
                    lastBatteryRemainingValue = 0;
                }
                updateTemperatureView(mac, lastTemperature, lastBatteryRemainingValue);
                updateChart(mac);
            }
            updateChartTestuserName();
        } catch (Exception exception) {
            CrashReport.postCatchedException(exception);
        }
        if (isNeedUpdateTestMenberAdpter()) {
            updateTestMenberAdpter();
        }
        // This flag is set only after the views have been rebuilt. onPause clears it again.
        fragmentOnResume = true;
        hideDialog();
    }

}
