package com.solderia.rebox.module.temperaturemeasure.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.TempValueUtils;
import com.solderia.rebox.common.utils.TemperatureStyleUtils;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.temperaturereminder.TempStateUtils;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Shows up to three devices in fixed slots 1 to 3. The slot for each MAC comes from ArgsManager's
 * device position map, and each slot has its own set of views and state fields.
 */
public class HomeTemperatureContinuedDevicesFragment extends AppFragment {

    private LinearLayout llDevice1Bg, llDevice2Bg, llDevice3Bg;
    private ImageView ivHomePower1, ivHomePower2, ivHomePower3;
    private TextView tvDeviceName1, tvTemperatureType1, tvTemperatureType2, tvTemperatureType3,
                    tvTemperature1, tvTemperature2, tvTemperature3,
                    tvDuration1Title, tvDuration2Title, tvDuration3Title,
                    tvMaxTemperature1Title, tvMaxTemperature2Title, tvMaxTemperature3Title,
                    tvDuration1, tvDuration2, tvDuration3,
                    tvMaxTemperature1, tvMaxTemperature2, tvMaxTemperature3,
                    tvDeviceName2, tvDeviceName3,
                    tvBatteryRemaining1, tvBatteryRemaining2, tvBatteryRemaining3;

    /**
     * A value of 0 selects the default window, the last hour up to now, for the max-temperature
     * lookup in updateTemperatureView. Any other value takes a different path only for slot 3.
     */
    private int selectTemperaturePopupWindowPosition1 = 0, selectTemperaturePopupWindowPosition2 = 0,selectTemperaturePopupWindowPosition3 = 0;

    /**
     * Records whether each slot is currently styled as timed out. They start true, so the first
     * non-timeout update for a slot switches it to the online style.
     */
    private boolean viewTimeOut1 = true,viewTimeOut2 = true,viewTimeOut3 = true;


    /**
     * Switches one slot between the online style and the timed-out style, and records the result
     * in that slot's viewTimeOut flag. It touches views, so callers post it to the UI thread. A
     * MAC with no position maps to 0, which matches no slot, so nothing changes.
     */
    private void updateViewTimeOut(String deviceMac, boolean timeout) {
        Integer position = ArgsManager.getInstance().getDevicePosition().get(deviceMac);
        int pos = position != null ? position : 0;
        if (pos == 1) {
            // The background view is null until the views are bound. Returning here skips the
            // whole slot, so none of the other views are dereferenced before then.
            if (llDevice1Bg == null) return;
            if (!timeout) {
                llDevice1Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_light_blue));
                tvDeviceName1.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_online));
                tvTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                tvTemperatureType1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvDuration1Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvMaxTemperature1Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvDuration1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvMaxTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                // Only the power icon is shown again here. The remaining-battery text hidden on
                // timeout is left for updateBatteryView to restore.
                ivHomePower1.setVisibility(View.VISIBLE);
                viewTimeOut1 = false;
            } else {
                llDevice1Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_gray));
                tvDeviceName1.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_outline));
                tvTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvTemperatureType1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvDuration1Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvMaxTemperature1Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvDuration1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvMaxTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                ivHomePower1.setVisibility(View.INVISIBLE);
                // A timed-out slot hides both battery indicators, so a stale level is not shown.
                tvBatteryRemaining1.setVisibility(View.INVISIBLE);
                viewTimeOut1 = true;
            }
        } else if (pos == 2) {
            if (llDevice2Bg == null) return;
            if (!timeout) {
                llDevice2Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_light_blue));
                tvDeviceName2.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_online));
                tvTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                tvTemperatureType2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvDuration2Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvMaxTemperature2Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvDuration2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvMaxTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                ivHomePower2.setVisibility(View.VISIBLE);
                viewTimeOut2 = false;
            } else {
                llDevice2Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_gray));
                tvDeviceName2.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_outline));
                tvTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvTemperatureType2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvDuration2Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvMaxTemperature2Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvDuration2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvMaxTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                ivHomePower2.setVisibility(View.INVISIBLE);
                tvBatteryRemaining2.setVisibility(View.INVISIBLE);
                viewTimeOut2 = true;
            }
        } else if (pos == 3) {
            if (llDevice3Bg == null) return;
            if (!timeout) {
                llDevice3Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_light_blue));
                tvDeviceName3.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_online));
                tvTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                tvTemperatureType3.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvDuration3Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvMaxTemperature3Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvDuration3.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvMaxTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                ivHomePower3.setVisibility(View.VISIBLE);
                viewTimeOut3 = false;
            } else {
                llDevice3Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_gray));
                tvDeviceName3.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_outline));
                tvTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvTemperatureType3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvDuration3Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvMaxTemperature3Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvDuration3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvMaxTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                ivHomePower3.setVisibility(View.INVISIBLE);
                tvBatteryRemaining3.setVisibility(View.INVISIBLE);
                viewTimeOut3 = true;
            }
        }
    }

    /**
     * Updates one slot with a new reading and battery level. A MAC with no slot is ignored.
     */
    private void updateTemperatureView(String deviceMac, float temperature, int Battery) {
        Integer position = ArgsManager.getInstance().getDevicePosition().get(deviceMac);
        if (position == null) return;
        TemperatureStyleUtils.getRealTimeTempStyle((double) temperature);
        if (position.intValue() == 1) {
            // Readings of 1 or less are treated as no valid value. The previous temperature text
            // is kept rather than overwritten.
            if (temperature > 1)
                tvTemperature1.setText(TempValueUtils.getTempValueUnit((double) temperature));
            if (selectTemperaturePopupWindowPosition1 == 0) {
                //默认1小时
                DateUtils.getBackHourTime(System.currentTimeMillis(), 1);
                DeviceTestUserModelImpl.getInstance().getTestUserId(MMKVManager.getInstance().getUserId(), deviceMac).longValue();
            }
            // The max-temperature view is tagged with the MAC that owns the slot, so other code
            // can tell which device the view belongs to.
            tvMaxTemperature1.setTag(deviceMac);
            //更新温度类型状态
            if (temperature > 1)
                tvTemperatureType1.setText(TempStateUtils.getTemperatureType(temperature));
            //更新设备电量
            updateBatteryView(ivHomePower1, tvBatteryRemaining1, Battery, deviceMac);
        } else if (position.intValue() == 2) {
            if (temperature > 1)
                tvTemperature2.setText(TempValueUtils.getTempValueUnit((double) temperature));
            if (selectTemperaturePopupWindowPosition2 == 0) {
                //默认1小时
                long endTime = System.currentTimeMillis();
                // The window covers the last hour. For example, an end time of 7,200,000 ms gives
                // a start time of 3,600,000 ms, assuming getBackHourTime subtracts whole hours.
                long startTime = DateUtils.getBackHourTime(endTime, 1);
                long testUserId2 = DeviceTestUserModelImpl.getInstance().getTestUserId(MMKVManager.getInstance().getUserId(), deviceMac);
                DbManager.getInstance().findMaxTemperatureValueByTemperature(testUserId2, startTime, endTime);
            }
            tvMaxTemperature2.setTag(deviceMac);
            //更新温度类型状态
            if (temperature > 1)
                tvTemperatureType2.setText(TempStateUtils.getTemperatureType(temperature));
            //更新设备电量
            updateBatteryView(ivHomePower2, tvBatteryRemaining2, Battery, deviceMac);
        } else if (position.intValue() == 3) {
            if (temperature > 1)
                tvTemperature3.setText(TempValueUtils.getTempValueUnit((double) temperature));
            if (selectTemperaturePopupWindowPosition3 == 0) {
                //默认1小时
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 1);
                long testUserId3 = DeviceTestUserModelImpl.getInstance().getTestUserId(MMKVManager.getInstance().getUserId(), deviceMac);
                DbManager.getInstance().findMaxTemperatureValueByTemperature(testUserId3, startTime, endTime);
            } else {
                DeviceTemperatureManager.getMaxTemperature(deviceMac).floatValue();
            }
            tvMaxTemperature3.setTag(deviceMac);
            //更新温度类型状态
            if (temperature > 1)
                tvTemperatureType3.setText(TempStateUtils.getTemperatureType(temperature));
            //更新设备电量
            updateBatteryView(ivHomePower3, tvBatteryRemaining3, Battery, deviceMac);
        }
    }

    /**
     * Refreshes the elapsed-test time and the online/timed-out style for one slot. It may be
     * called off the UI thread, so every view change is posted through runOnUiThread. It returns
     * early if there is no position map, if the MAC has no slot, or if the fragment is detached.
     */
    private void updateDeviceTestTimeView(String deviceMac, boolean timeout,boolean updateTestingTime) {
        if (ArgsManager.getInstance().getDevicePosition() == null) return;
        if (ArgsManager.getInstance().getDevicePosition().get(deviceMac) == null) return;
        // With no attached activity there is no way to post to the UI thread, so the refresh is
        // skipped.
        if (getAttachActivity() == null) return;
        Integer position = ArgsManager.getInstance().getDevicePosition().get(deviceMac);

        EventId eventId = EventManager.getInstance().getEventIDByMac(deviceMac);

        if (position.intValue() == 1) {
            // A missing event, or an event id of 0, means no test is running. The slot is reset to
            // a zero duration and a placeholder max temperature. Style and timeout state are left
            // unchanged.
            if (eventId==null || 0==eventId.getEventId()) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDuration1.setText("00:00:00");
                        tvMaxTemperature1.setText("--.--\u2103");
                    }
                });
            } else {

                // The start time only gates the refresh: it must be present and non-zero. The
                // displayed duration is measured from the event's creation time. For example, an
                // event created 3,725,000 ms ago shows 1 h 2 min 5 s.
                Long testBeginTime = DeviceTemperatureManager.getDeviceTestStartTime(deviceMac);
                //更新测试时长
                if (testBeginTime != null && 0 != testBeginTime && updateTestingTime) {
                    DeviceTemperatureManager.getDeviceTimeOutTime(deviceMac);
                    // The duration is computed here, before posting. The text therefore reflects
                    // this moment, not the moment the runnable executes.
                    long duration = System.currentTimeMillis() - eventId.getCreateTime();
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvDuration1.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                        }
                    });
                }

                //未超时时刷新测试时长
                if (testBeginTime != null && 0 != testBeginTime && !timeout) {
                    DeviceTemperatureManager.getDeviceTimeOutTime(deviceMac);
                    long duration = System.currentTimeMillis() - eventId.getCreateTime();
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view may no longer be bound by the time the runnable runs, so it
                            // is checked again here.
                            if (tvDuration1 != null)
                                tvDuration1.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                        }
                    });
                }
                // Restyling happens only when the timeout state differs from the recorded style.
                // This avoids reloading drawables and colors on every tick.
                if (timeout != viewTimeOut1) {
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failure while restyling is reported to Bugly rather than allowed
                            // to crash the UI thread.
                            try {
                                updateViewTimeOut(deviceMac, timeout);
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });

                }
            }
        } else if (position.intValue() == 2) {
            // In slot 2 the start time is read before the event check, but it is used only in the
            // branch where a test is running.
            Long testBeginTime = DeviceTemperatureManager.getDeviceTestStartTime(deviceMac);
            if (eventId==null || 0==eventId.getEventId()) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDuration2.setText("00:00:00");
                        tvMaxTemperature2.setText("--.--\u2103");
                    }
                });
            }else{
                //更新测试时长
                if (testBeginTime != null && 0 != testBeginTime && updateTestingTime) {
                    DeviceTemperatureManager.getDeviceTimeOutTime(deviceMac);
                    long duration = System.currentTimeMillis() - eventId.getCreateTime();

                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvDuration2.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                        }
                    });
                }

                //未超时时刷新测试时长
                if (testBeginTime != null && 0 != testBeginTime && !timeout) {
                    DeviceTemperatureManager.getDeviceTimeOutTime(deviceMac);
                    long duration = System.currentTimeMillis() - eventId.getCreateTime();
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvDuration2.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                        }
                    });
                }
                if (timeout != viewTimeOut2) {
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                updateViewTimeOut(deviceMac, timeout);
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });

                }
            }
        } else if (position.intValue() == 3) {
            if (eventId==null || 0==eventId.getEventId()) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            tvDuration3.setText("00:00:00");
                            tvMaxTemperature3.setText("--.--\u2103");
                    }
                });
            }else{
                Long testBeginTime = DeviceTemperatureManager.getDeviceTestStartTime(deviceMac);
                //更新测试时长
                if (testBeginTime != null && 0 != testBeginTime && updateTestingTime) {
                    DeviceTemperatureManager.getDeviceTimeOutTime(deviceMac);
                    long duration = System.currentTimeMillis() - eventId.getCreateTime();
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                tvDuration3.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                        }
                    });
                }

                //未超时时刷新测试时长
                if (testBeginTime != null && 0 != testBeginTime && !timeout) {
                    DeviceTemperatureManager.getDeviceTimeOutTime(deviceMac);
                    long duration = System.currentTimeMillis() - eventId.getCreateTime();
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                tvDuration3.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                        }
                    });
                }
                // Same rule as slot 1: restyle only when the state changes. updateViewTimeOut then
                // updates viewTimeOut3, so later calls see the new state.
                if (timeout != viewTimeOut3) {
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                updateViewTimeOut(deviceMac, timeout);
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });

                }
            }
        }
    }

}
