package com.solderia.rebox.module.temperaturemeasure.ui.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.TemperatureStyleUtils;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.model.MaxTempBean;
import java.util.List;

/**
 * Home page fragment for continuous measurement on up to three devices, each with its own
 * maximum-temperature label and row of duration buttons.
 */
public class HomeTemperatureContinuedDevicesFragment extends AppFragment {



    /**
     * 最高温显示
     */
    private TextView
            tvMaxTemperature1, tvMaxTemperature2, tvMaxTemperature3;



    /**
     * 选中的时长格子
     */
    private int currentDurationPosition = 0, currentDurationPosition1 = 0, currentDurationPosition2 = 0;

    /**
     * 最高温选择弹窗的选中位置，为0时才统计最高温
     */
    private int selectTemperaturePopupWindowPosition1 = 0, selectTemperaturePopupWindowPosition2 = 0,
            selectTemperaturePopupWindowPosition3 = 0;

    /*最高温部分开始*/
    /**
     * 查询并显示各设备的最高温
     */
    public void initMaxtemp10() {
        // The window ends 5 minutes ahead of now so readings stamped slightly in the future still
        // fall inside it; with a one-hour look-back the span is about 65 minutes, e.g. now 10:00
        // gives 09:05 to 10:05.
        final long endTime = System.currentTimeMillis() + 5 * 60 * 1000;
        final long startTime = DateUtils.getBackHourTime(endTime, 1);
        // Stops when the fragment is detached, since the UI updates below need the activity to
        // post to the main thread.
        if (getAttachActivity() == null)
            return;
        // Each label's tag holds the MAC of the device it shows; a label with no tag has no device
        // and is skipped.
        if (tvMaxTemperature1.getTag() != null) {
            final String mac = (String) tvMaxTemperature1.getTag();
            // The maximum is only worked out while the popup selection for this slot is 0; any
            // other selection leaves the label unchanged.
            if (!TextUtils.isEmpty(mac) && selectTemperaturePopupWindowPosition1 == 0) {

                final Long currentUserId = DeviceTemperatureManager.getDeviceTestUserId(mac);
                final Long eventId = DeviceTemperatureManager.getDeviceTestEventId(mac);
                // Both the test user and the event must be known for the device, otherwise the
                // label is left as it was.
                if (!(eventId == null || currentUserId == null)) {
                    DbManager dbMg = DbManager.getInstance();
                    final TemperatureValueBean temperatureMaxValue = dbMg.findMaxTemperatureValueByTemperature(eventId,
                            currentUserId, startTime, endTime, mac);
                    double maxTemperature = 0;
                    long maxtime = 0;
                    if (temperatureMaxValue == null) {
                        maxtime = System.currentTimeMillis();
                    } else {
                        if (temperatureMaxValue.getTemperatureVal() != null)
                            maxTemperature = temperatureMaxValue.getTemperatureVal();
                        // A record time of 0 is treated as unset and leaves maxtime at 0, unlike
                        // the no-record case, which uses the current time.
                        if (temperatureMaxValue.getRecordTime() != 0)
                            maxtime = temperatureMaxValue.getRecordTime();
                    }
                    // A maximum is cached even when no record was found: the temperature is then 0
                    // and the time is now, so a missing result still replaces any older cached
                    // maximum for this device.
                    MaxTempBean mMaxTempBean = new MaxTempBean(maxtime, (float) maxTemperature);
                    DeviceTemperatureManager.putMaxTemperature(mac, mMaxTempBean);
                    if (temperatureMaxValue != null) {
                        if (temperatureMaxValue.getTemperatureVal() != null) {
                            // The cached maximum is overwritten here with the value rounded
                            // through the display formatter, so a later reader of the cache sees
                            // the same number the label shows rather than the raw database value.
                            final String update = TemperatureStyleUtils.getTemperatureStyleUnitNo(temperatureMaxValue.getTemperatureVal());
                            MaxTempBean maxTempBean = new MaxTempBean(temperatureMaxValue.getRecordTime(), (float) Float.parseFloat(update));
                            DeviceTemperatureManager.putMaxTemperature(mac, maxTempBean);
                            // Views may only be touched on the main thread, so the label update is
                            // posted there; the database query above may run off it.
                            getAttachActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The event is looked up again on the UI thread; if the
                                    // device's event ended after the query, the placeholder is
                                    // shown instead of a stale maximum.
                                    if (EventManager.getInstance().getEventIDByMac(mac) == null) {
                                        tvMaxTemperature1.setText("--.--");
                                    } else {
                                        // Zero or negative values show the placeholder, so the 0
                                        // stored for a record without a temperature never reaches
                                        // the label as a reading.
                                        if ((float) Float.parseFloat(update) > 0) {
                                            tvMaxTemperature1.setText(TemperatureStyleUtils.getTemperatureStyle(Float.parseFloat(update)));
                                        } else {
                                            tvMaxTemperature1.setText("--.--");
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        getAttachActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvMaxTemperature1.setText("--.--");
                            }
                        });
                    }
                }
            }
        }

        // Same steps as the first slot, for the second device label.
        if (tvMaxTemperature2.getTag() != null) {
            final String mac = (String) tvMaxTemperature2.getTag();
            // Only this slot reloads its popup selection from MMKV before the check; slots 1 and 3
            // use the field values already held in memory.
            selectTemperaturePopupWindowPosition2 = MMKVManager.getInstance().getMaxSelection(mac);
            if (!TextUtils.isEmpty(mac) && selectTemperaturePopupWindowPosition2 == 0) {

                final Long cuId = DeviceTemperatureManager.getDeviceTestUserId(mac);
                final Long eid = DeviceTemperatureManager.getDeviceTestEventId(mac);
                if (!(eid == null || cuId == null)) {
                    DbManager dbMg = DbManager.getInstance();
                    final TemperatureValueBean temperatureMaxValue = dbMg.findMaxTemperatureValueByTemperature(eid,
                            cuId, startTime, endTime, mac);
                    double maxTemperature = 0;
                    long maxtime = 0;
                    if (temperatureMaxValue == null) {
                        maxtime = System.currentTimeMillis();
                    } else {
                        if (temperatureMaxValue.getTemperatureVal() != null)
                            maxTemperature = temperatureMaxValue.getTemperatureVal();
                        if (temperatureMaxValue.getRecordTime() != 0)
                            maxtime = temperatureMaxValue.getRecordTime();
                    }
                    MaxTempBean maxTempBean = new MaxTempBean(maxtime, (float) maxTemperature);
                    DeviceTemperatureManager.putMaxTemperature(mac, maxTempBean);
                    if (temperatureMaxValue != null) {
                        if (temperatureMaxValue.getTemperatureVal() != null) {
                            final String update = TemperatureStyleUtils.getTemperatureStyleUnitNo(temperatureMaxValue.getTemperatureVal());
                            MaxTempBean mMaxTempBean = new MaxTempBean(temperatureMaxValue.getRecordTime(), (float) Float.parseFloat(update));
                            DeviceTemperatureManager.putMaxTemperature(mac, mMaxTempBean);
                            getAttachActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (EventManager.getInstance().getEventIDByMac(mac) == null) {
                                        tvMaxTemperature2.setText("--.--");
                                    } else {
                                        if ((float) Float.parseFloat(update) > 0) {
                                            tvMaxTemperature2.setText(TemperatureStyleUtils.getTemperatureStyle(Float.parseFloat(update)));
                                        } else {
                                            tvMaxTemperature2.setText("--.--");
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        getAttachActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvMaxTemperature2.setText("--.--");
                            }
                        });
                    }
                }
            }
        }

        // Same steps as the first slot, for the third device label.
        if (tvMaxTemperature3.getTag() != null) {
            final String mac = (String) tvMaxTemperature3.getTag();
            if (!TextUtils.isEmpty(mac) && selectTemperaturePopupWindowPosition3 == 0) {

                final Long Uid = DeviceTemperatureManager.getDeviceTestUserId(mac);
                final Long evid = DeviceTemperatureManager.getDeviceTestEventId(mac);
                if (!(evid == null || Uid == null)) {
                    DbManager dbMg = DbManager.getInstance();
                    final TemperatureValueBean temperatureMaxValue = dbMg.findMaxTemperatureValueByTemperature(evid,
                            Uid, startTime, endTime, mac);
                    double maxTemperature = 0;
                    long maxtime = 0;
                    if (temperatureMaxValue == null) {
                        maxtime = System.currentTimeMillis();
                    } else {
                        if (temperatureMaxValue.getTemperatureVal() != null)
                            maxTemperature = temperatureMaxValue.getTemperatureVal();
                        if (temperatureMaxValue.getRecordTime() != 0)
                            maxtime = temperatureMaxValue.getRecordTime();
                    }
                    MaxTempBean maxTempBean = new MaxTempBean(maxtime, (float) maxTemperature);
                    DeviceTemperatureManager.putMaxTemperature(mac, maxTempBean);
                    if (temperatureMaxValue != null) {

                        if (temperatureMaxValue.getTemperatureVal() != null) {

                            final String update = TemperatureStyleUtils.getTemperatureStyleUnitNo(temperatureMaxValue.getTemperatureVal());
                            MaxTempBean mMaxTempBean = new MaxTempBean(temperatureMaxValue.getRecordTime(), (float) Float.parseFloat(update));
                            DeviceTemperatureManager.putMaxTemperature(mac, mMaxTempBean);
                            getAttachActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (EventManager.getInstance().getEventIDByMac(mac) == null) {
                                        tvMaxTemperature3.setText("--.--");
                                    } else {
                                        if ((float) Float.parseFloat(update) > 0) {
                                            tvMaxTemperature3.setText(TemperatureStyleUtils.getTemperatureStyle(Float.parseFloat(update)));
                                        } else {
                                            tvMaxTemperature3.setText("--.--");
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        getAttachActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvMaxTemperature3.setText("--.--");
                            }
                        });
                    }
                }
            }
        }
    }
    /*最高温部分结束*/


    private  List<AppCompatButton> durationBtnList, durationBtnList1, durationBtnList2;
    /**
     * 选择哪个格子
     *
     * @param position 第几组按钮（1、2、3）
     * @param pos      选中的按钮下标
     */
    private void updateTemperatureButtonStyle(int position, int pos) {
        // Errors here, such as a null list or a detached fragment when resources are read, are
        // swallowed so a style update never crashes the page.
        try {
            // Each group keeps its own selected index: group 1 sets currentDurationPosition, group
            // 2 sets currentDurationPosition1 and group 3 sets currentDurationPosition2.
            switch (position) {
                case 1:
                    currentDurationPosition = pos;
                    for (int l = 0; l < durationBtnList.size(); l++) {
                        // Exactly one button is selected and takes the pressed colour; the rest
                        // are cleared. A pos outside the list leaves every button unselected.
                        if (l == pos) {
                            durationBtnList.get(l).setSelected(true);
                            durationBtnList.get(l).setTextColor(getResources()
                                    .getColor(R.color.temp_measume_chart_time_switch_text_color_press));
                        } else {
                            durationBtnList.get(l)
                                    .setTextColor(getResources().getColor(R.color.temp_measume_chart_time_switch_text_color));
                            durationBtnList.get(l).setSelected(false);
                        }

                    }
                    break;
                case 2:
                    currentDurationPosition1 = pos;
                    for (int m = 0; m < durationBtnList1.size(); m++) {
                        if (m == pos) {
                            durationBtnList1.get(m).setSelected(true);
                            durationBtnList1.get(m).setTextColor(getResources()
                                    .getColor(R.color.temp_measume_chart_time_switch_text_color_press));
                        } else {
                            durationBtnList1.get(m)
                                    .setTextColor(getResources().getColor(R.color.temp_measume_chart_time_switch_text_color));
                            durationBtnList1.get(m).setSelected(false);
                        }
                    }
                    break;
                case 3:
                    currentDurationPosition2 = pos;
                    for (int n = 0; n < durationBtnList2.size(); n++) {
                        if (n == pos) {
                            durationBtnList2.get(n).setSelected(true);
                            durationBtnList2.get(n).setTextColor(getResources()
                                    .getColor(R.color.temp_measume_chart_time_switch_text_color_press));
                        } else {
                            durationBtnList2.get(n)
                                    .setTextColor(getResources().getColor(R.color.temp_measume_chart_time_switch_text_color));
                            durationBtnList2.get(n).setSelected(false);
                        }

                    }
                    break;
            }



        } catch (Exception e) {

        }

    }
}
