package com.solderia.rebox.module.temperaturemeasure.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BasePopupWindow;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.Px2DpHelper;
import com.solderia.rebox.common.utils.TemperatureStyleUtils;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.model.MaxTempBean;
import com.solderia.rebox.module.mainpage.ui.popup.MoreListPopup;

import java.util.ArrayList;
import java.util.List;

public class HomeTemperatureContinuedDevicesFragment extends AppFragment {
  private TextView tvMaxTemperature1, tvMaxTemperature2, tvMaxTemperature3, tvMaxTemperature1Title, tvMaxTemperature2Title, tvMaxTemperature3Title;
  private int selectTemperaturePopupWindowPosition1 = 0;
  private int selectTemperaturePopupWindowPosition2 = 0;
  private int selectTemperaturePopupWindowPosition3 = 0;
  private MoreListPopup.Builder maxTemperaturePopupWindow;

  private void showSelectMaxTemperaturePupWindow(View view, int selectTemperaturePopupWindowPosition) {
    List<MoreListPopup.Bean> list = new ArrayList<>();
    MoreListPopup.Bean bean1 = new MoreListPopup.Bean();
    bean1.setText("近1H最高体温");
    // Position 0 is the one-hour maximum and position 1 the all-time maximum; only the entry
    // matching the caller's current position gets the tick icon, the other gets resource id 0.
    bean1.setImageResId(selectTemperaturePopupWindowPosition == 0 ? R.mipmap.ic_tick : 0);
    list.add(bean1);
    MoreListPopup.Bean bean = new MoreListPopup.Bean();
    bean.setText("历史最高体温");
    bean.setImageResId(selectTemperaturePopupWindowPosition == 1 ? R.mipmap.ic_tick : 0);
    list.add(bean);
    // Only one selection popup exists at a time: an open one is dismissed before the builder is
    // replaced, so tapping a second title closes the first list.
    if (maxTemperaturePopupWindow != null) {
      if (maxTemperaturePopupWindow.isShowing()) {
        maxTemperaturePopupWindow.dismiss();
      }
    }
    maxTemperaturePopupWindow = new MoreListPopup.Builder(getContext())
            .setList(list)
            .setXOffset(-Px2DpHelper.dp2px(80.0F))
            .setListener(new MoreListPopup.OnListener<MoreListPopup.Bean>() {
              @Override
              public void onSelected(BasePopupWindow popupWindow, int position, MoreListPopup.Bean data) {
                // The tapped title view decides which of the three device slots the choice applies
                // to; an id matching none of the three titles makes the selection do nothing.
                if (view.getId() == R.id.tv_max_temperature1_title) {
                  selectTemperaturePopupWindowPosition1 = position;
                  // A slot without a tag has no device bound, so the chosen position is kept in
                  // memory but not persisted and the popup stays open.
                  if (tvMaxTemperature1.getTag() != null) {
                    String deviceTag = (String) tvMaxTemperature1.getTag();
                    // The choice is persisted per device tag before the ids are checked, so it
                    // survives even when no test user or event is active and the query below is
                    // skipped.
                    MMKVManager.getInstance().putMaxSelection(deviceTag, selectTemperaturePopupWindowPosition1);
                    Long userId = DeviceTemperatureManager.getDeviceTestUserId(deviceTag);
                    Long eventId = DeviceTemperatureManager.getDeviceTestEventId(deviceTag);
                    // The title is updated before the early returns, so the label changes even if
                    // no value can be looked up.
                    tvMaxTemperature1Title.setText(list.get(position).getText());
                    // On these early returns the popup is not dismissed; only a successful lookup
                    // reaches the dismiss call at the end of the branch.
                    if (userId == null) {
                      return;
                    }
                    if (eventId == null || userId == null) {
                      return;
                    }
                    if (TextUtils.isEmpty(deviceTag)) {
                      return;
                    }
                    TemperatureValueBean temperatureValueBean;
                    // Position 1 queries the whole event for the user; any other position queries
                    // only the device's readings in the last hour.
                    if (position == 1) {
                      // The tracking value "1" marks the all-time choice and "2" the one-hour
                      // choice.
                      TrakcManager.getInstance().addTrackReceiveData(
                              TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "1"));
                      //历史最高
                      temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId);
                    } else {
                      TrakcManager.getInstance().addTrackReceiveData(
                              TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "2"));
                      //近1小时最高
                      long endTimmeLong = System.currentTimeMillis();
                      // The window ends now and starts one hour earlier, e.g. an end of 10:00
                      // gives a start of 09:00.
                      long starTimeLong = DateUtils.getBackHourTime(endTimmeLong, 1);
                      temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId, starTimeLong, endTimmeLong, deviceTag);
                    }
                    // With no stored reading the label shows the placeholder and the cached
                    // maximum for the device is left unchanged.
                    if (temperatureValueBean == null) {
                      tvMaxTemperature1.setText("--.--");
                      return;
                    }
                    if (temperatureValueBean.getTemperatureVal() == null) {
                      tvMaxTemperature1.setText("--.--");
                      return;
                    }
                    double temperature = temperatureValueBean.getTemperatureVal();
                    // A stored maximum below 1 is treated as no reading and shown as the
                    // placeholder with a degree sign, while the null paths above show the
                    // placeholder without one.
                    String value = temperature < 1 ? "--.--℃" : TemperatureStyleUtils.getTemperatureStyle(temperature);
                    tvMaxTemperature1.setText(value);
                    long testTimeLong = temperatureValueBean == null ? System.currentTimeMillis() : temperatureValueBean.getRecordTime();
                    // The cached maximum is updated with the record time of the reading so other
                    // parts of the app see the same value this label shows.
                    DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
                    // Dismissal happens only after a value is shown; the null paths above return
                    // with the popup still open.
                    popupWindow.dismiss();
                  }
                } else if (view.getId() == R.id.tv_max_temperature2_title) {
                  selectTemperaturePopupWindowPosition2 = position;
                  if (tvMaxTemperature2.getTag() != null) {
                    String deviceTag = (String) tvMaxTemperature2.getTag();
                    MMKVManager.getInstance().putMaxSelection(deviceTag, selectTemperaturePopupWindowPosition2);
                    Long userId = DeviceTemperatureManager.getDeviceTestUserId(deviceTag);
                    Long eventId = DeviceTemperatureManager.getDeviceTestEventId(deviceTag);
                    tvMaxTemperature2Title.setText(list.get(position).getText());
                    if (eventId == null || userId == null) {
                      return;
                    }
                    if (TextUtils.isEmpty(deviceTag)) {
                      return;
                    }
                    TemperatureValueBean temperatureValueBean;
                    if (position == 1) {
                      TrakcManager.getInstance().addTrackReceiveData(
                              TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "1"));
                      //历史最高
                      temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId);
                    } else {
                      TrakcManager.getInstance().addTrackReceiveData(
                              TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "2"));
                      //近1小时最高
                      long endTimmeLong = System.currentTimeMillis();
                      long starTimeLong = DateUtils.getBackHourTime(endTimmeLong, 1);
                      temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId, starTimeLong, endTimmeLong, deviceTag);
                    }
                    if (temperatureValueBean == null) {
                      tvMaxTemperature2.setText("--.--");
                      return;
                    }
                    if (temperatureValueBean.getTemperatureVal() == null) {
                      tvMaxTemperature2.setText("--.--");
                      return;
                    }
                    double temperature = temperatureValueBean.getTemperatureVal();
                    String value = temperature < 1 ? "--.--℃" : TemperatureStyleUtils.getTemperatureStyle(temperature);
                    tvMaxTemperature2.setText(value);
                    long testTimeLong = temperatureValueBean == null ? System.currentTimeMillis() : temperatureValueBean.getRecordTime();
                    DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
                    popupWindow.dismiss();
                  }
                } else if (view.getId() == R.id.tv_max_temperature3_title) {
                  selectTemperaturePopupWindowPosition3 = position;
                  if (tvMaxTemperature3.getTag() != null) {
                    String deviceTag = (String) tvMaxTemperature3.getTag();
                    MMKVManager.getInstance().putMaxSelection(deviceTag, selectTemperaturePopupWindowPosition3);
                    Long userId = DeviceTemperatureManager.getDeviceTestUserId(deviceTag);
                    Long eventId = DeviceTemperatureManager.getDeviceTestEventId(deviceTag);
                    tvMaxTemperature3Title.setText(list.get(position).getText());
                    if (eventId == null || userId == null) {
                      return;
                    }
                    if (TextUtils.isEmpty(deviceTag)) {
                      return;
                    }
                    TemperatureValueBean temperatureValueBean;
                    if (position == 1) {
                      TrakcManager.getInstance().addTrackReceiveData(
                              TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "1"));
                      //历史最高
                      temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId);
                    } else {
                      TrakcManager.getInstance().addTrackReceiveData(
                              TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "2"));
                      //近1小时最高
                      long endTimmeLong = System.currentTimeMillis();
                      long starTimeLong = DateUtils.getBackHourTime(endTimmeLong, 1);
                      temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId, starTimeLong, endTimmeLong, deviceTag);
                    }
                    if (temperatureValueBean == null) {
                      tvMaxTemperature3.setText("--.--");
                      return;
                    }
                    if (temperatureValueBean.getTemperatureVal() == null) {
                      tvMaxTemperature3.setText("--.--");
                      return;
                    }
                    double temperature = temperatureValueBean.getTemperatureVal();
                    String value = temperature < 1 ? "--.--℃" : TemperatureStyleUtils.getTemperatureStyle(temperature);
                    tvMaxTemperature3.setText(value);
                    long testTimeLong = temperatureValueBean == null ? System.currentTimeMillis() : temperatureValueBean.getRecordTime();
                    DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
                    popupWindow.dismiss();
                  }
                }
              }
            });
    maxTemperaturePopupWindow.showAsDropDown(view);
  }

  /**
   * Restores each slot's saved selection from storage, sets its title, and recomputes the cached
   * maximum for its device without touching the value labels.
   */
  public void initMaxtemp() {
    if (tvMaxTemperature1.getTag() != null) {
      String deviceTag = (String) tvMaxTemperature1.getTag();
      // A device with no saved choice falls back to whatever getMaxSelection returns; any value
      // other than 1 is treated as the one-hour mode.
      selectTemperaturePopupWindowPosition1 = MMKVManager.getInstance().getMaxSelection(deviceTag);
      if (selectTemperaturePopupWindowPosition1 == 1) {
        // This title text differs from the popup's all-time entry, so the label reads differently
        // after a restore than after choosing it in the popup.
        tvMaxTemperature1Title.setText("历史最高温度");
      } else {
        tvMaxTemperature1Title.setText("近1H最高体温");
      }
      Long userId = DeviceTemperatureManager.getDeviceTestUserId(deviceTag);
      Long eventId = DeviceTemperatureManager.getDeviceTestEventId(deviceTag);
      // A missing user or event id returns from the whole method, so later slots are not restored
      // either.
      if(eventId==null||userId==null){
        return;
      }
      if (!TextUtils.isEmpty(deviceTag)) {
        TemperatureValueBean temperatureValueBean;
        if (selectTemperaturePopupWindowPosition1 == 1) {
          //历史最高
          temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId);
        } else {
          //近1小时最高
          long endTimmeLong = System.currentTimeMillis();
          long starTimeLong = DateUtils.getBackHourTime(endTimmeLong, 1);
          temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId, starTimeLong, endTimmeLong, deviceTag);
        }
        // With no reading found, a maximum of 0 stamped with the current time is cached, replacing
        // any earlier value for this device.
        if (temperatureValueBean == null) {
          double temperature = 0;
          long testTimeLong = System.currentTimeMillis();
          DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
        } else {
          double temperature = 0;
          // A reading with no value caches 0, and a record time of 0 is cached as 0 rather than
          // the current time.
          long testTimeLong = 0;
          if (temperatureValueBean.getTemperatureVal() != null) {
            temperature = temperatureValueBean.getTemperatureVal();
          }
          if (temperatureValueBean.getRecordTime() != 0) {
            testTimeLong = temperatureValueBean.getRecordTime();
          }
          DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
        }
      }
    }
    if (tvMaxTemperature2.getTag() != null) {
      String deviceTag = (String) tvMaxTemperature2.getTag();
      selectTemperaturePopupWindowPosition2 = MMKVManager.getInstance().getMaxSelection(deviceTag);
      if (selectTemperaturePopupWindowPosition2 == 1) {
        tvMaxTemperature2Title.setText("历史最高温度");
      } else {
        tvMaxTemperature2Title.setText("近1H最高体温");
      }
      Long userId = DeviceTemperatureManager.getDeviceTestUserId(deviceTag);
      Long eventId = DeviceTemperatureManager.getDeviceTestEventId(deviceTag);
      if(eventId==null||userId==null){
        return;
      }
      if (!TextUtils.isEmpty(deviceTag)) {
        TemperatureValueBean temperatureValueBean;
        if (selectTemperaturePopupWindowPosition2 == 1) {
          //历史最高
          temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId);
        } else {
          //近1小时最高
          long endTimmeLong = System.currentTimeMillis();
          long starTimeLong = DateUtils.getBackHourTime(endTimmeLong, 1);
          temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId, starTimeLong, endTimmeLong, deviceTag);
        }
        if (temperatureValueBean == null) {
          double temperature = 0;
          long testTimeLong = System.currentTimeMillis();
          DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
        } else {
          double temperature = 0;
          long testTimeLong = 0;
          if (temperatureValueBean.getTemperatureVal() != null) {
            temperature = temperatureValueBean.getTemperatureVal();
          }
          if (temperatureValueBean.getRecordTime() != 0) {
            testTimeLong = temperatureValueBean.getRecordTime();
          }
          DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
        }
      }
    }
    if (tvMaxTemperature3.getTag() != null) {
      String deviceTag = (String) tvMaxTemperature3.getTag();
      selectTemperaturePopupWindowPosition3 = MMKVManager.getInstance().getMaxSelection(deviceTag);
      if (selectTemperaturePopupWindowPosition3 == 1) {
        tvMaxTemperature3Title.setText("历史最高温度");
      } else {
        tvMaxTemperature3Title.setText("近1H最高体温");
      }
      Long userId = DeviceTemperatureManager.getDeviceTestUserId(deviceTag);
      Long eventId = DeviceTemperatureManager.getDeviceTestEventId(deviceTag);
      if(eventId==null||userId==null){
        return;
      }
      // Unlike the first two slots, an empty tag in the third slot returns instead of skipping,
      // which has the same effect since it is the last slot.
      if (TextUtils.isEmpty(deviceTag)) {
        return;
      }
      TemperatureValueBean temperatureValueBean;
      if (selectTemperaturePopupWindowPosition3 == 1) {
        //历史最高
        temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId);
      } else {
        //近1小时最高
        long endTimmeLong = System.currentTimeMillis();
        long starTimeLong = DateUtils.getBackHourTime(endTimmeLong, 1);
        temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId, starTimeLong, endTimmeLong, deviceTag);
      }
      if (temperatureValueBean == null) {
        double temperature = 0;
        long testTimeLong = System.currentTimeMillis();
        DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
        return;
      } else {
        double temperature = 0;
        long testTimeLong = 0;
        if (temperatureValueBean.getTemperatureVal() != null) {
          temperature = temperatureValueBean.getTemperatureVal();
        }
        if (temperatureValueBean.getRecordTime() != 0) {
          testTimeLong = temperatureValueBean.getRecordTime();
        }
        DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
      }
    }
  }
}
