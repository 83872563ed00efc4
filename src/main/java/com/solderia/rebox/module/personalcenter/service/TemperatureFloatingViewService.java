/*
 * Shows an overlay window above other apps with the latest temperature of each bound device: one
 * readout for a single device, or two or three for several. Every start command removes any
 * earlier overlay, inflates a fresh one and subscribes to EventBus. It then fills the readouts
 * from DeviceTemperatureManager and records in macTextViewMap which TextView belongs to which
 * device address. EventBus events on the main thread later restyle the mapped views, and a
 * per-second event blanks views whose device has timed out. A drag moves the overlay, a short tap
 * brings the top activity forward, and onDestroy removes the overlay and unregisters.
 */
package com.solderia.rebox.module.personalcenter.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.eventbusmessageevents.BLEDeviceFoundMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SecondEventMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.TemperatureFloatingViewEvent;
import com.solderia.rebox.common.utils.TempValueUtils;
import com.solderia.rebox.managers.ActivityManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.H5DataManager;
import com.solderia.rebox.module.widget.TempFloatingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemperatureFloatingViewService extends Service {

    /**
     * Set by initView and null until the first start command, which is why onStartCommand and
     * onDestroy check both before removing the view.
     */
    WindowManager wm;

    TempFloatingView floatView;

    /**
     * The first readout in either layout; every event handler treats null here as "overlay not
     * built yet" and returns.
     */
    TextView tvTemperature;
    TextView tvTemperature2;
    TextView tvTemperature3;

    /**
     * Decided again on each initView: true when zero or one device is bound.
     */
    private boolean isSingleDevice = true;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Snapshot taken at touch-down: the finger's raw screen position and the window offset.
     * onDragged adds the finger's travel to the saved offset.
     */
    private float initialTouchX, initialTouchY;
    private int initialX, initialY;
    /**
     * Distance in pixels, from ViewConfiguration, that a finger may move before the motion counts
     * as a drag.
     */
    private int touchSlop;

    /**
     * Filled by initSingleDevice or initMultipleDevices. A device event whose address has no entry
     * here changes nothing.
     */
    Map<String, TextView> macTextViewMap = new HashMap<>();


    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, so the earlier view is removed before a new one is added.
        if (wm != null && floatView != null) {
            wm.removeView(floatView);
        }
        initView();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void initView() {
        // initView runs on every start command, and EventBus throws if the same subscriber
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        // 获取WindowManager服务
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        // 设置LayoutParam
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,//int w
                WindowManager.LayoutParams.WRAP_CONTENT,//int h
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,//int _type
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,//悬浮窗不获取焦点
                PixelFormat.TRANSLUCENT//int _format
        );

        // 设置LayoutParam的参数
        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // With START and CENTER_VERTICAL gravity, x and y are offsets from the left edge and the
        // vertical middle, so 0,0 places the overlay at the left middle.
        layoutParams.x = 0;
        layoutParams.y = 0;

        // 获取LayoutInflater
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // 通过inflater获取悬浮球控件
        floatView = (TempFloatingView) inflater.inflate(R.layout.layout_temperature_floating_view, null);

        // The view is added before its listener and readouts are set up, so it may briefly show
        // the inflated defaults.
        wm.addView(floatView, layoutParams);

        // DOWN, UP and MOVE are consumed by returning true; any other action returns false.
        floatView.setOnTouchListener(new View.OnTouchListener() {
            long downTime = 0;
            long upTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录按下时的状态
                        initialX = layoutParams.x;
                        initialY = layoutParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        downTime = System.currentTimeMillis();
                        return true;
                    case MotionEvent.ACTION_UP:
                        upTime = System.currentTimeMillis();
                        // The tap test looks only at time, so a quick drag also counts as a tap.
                        // Example: down at 1000 ms and up at 1080 ms gives 80 < 100, so onClick
                        // runs.
                        if (upTime - downTime < 100) {
                            onClick();
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // 判断移动距离是否超过阈值
                        try {
                            float upDateX = event.getRawX();
                            float upDateY = event.getRawY();
                            float diffX = Math.abs(upDateX - initialTouchX);
                            float diffY = Math.abs(upDateY - initialTouchY);
                            // The axes are tested separately. With touchSlop 8, a move of 5 right
                            // and 10 down gives diffY 10 > 8, so the overlay moves. Smaller jitter
                            // leaves it in place.
                            if (diffX > touchSlop || diffY > touchSlop) {
                                onDragged(upDateX, upDateY);
                            }
                        } catch (Exception ignore) {
                        }
                        return true;
                }
                return false;
            }
        });

        // More than one bound device selects the multi-readout layout. Zero or one selects the
        // single layout.
        isSingleDevice = AppApplication.getAppApplication().getBindingDevices().size() > 1 ? false : true;
        if (isSingleDevice) {
            // Each branch hides the container it does not use, so only one layout is visible.
            floatView.findViewById(R.id.multipleLayout).setVisibility(View.GONE);
            initSingleDevice();
        } else {
            floatView.findViewById(R.id.linearLayout).setVisibility(View.GONE);
            initMultipleDevices();
        }

    }

    //单机设备情况
    private void initSingleDevice() {
        // Uses the current binding device's address rather than the bound-device list.
        tvTemperature = (TextView) floatView.findViewById(R.id.tv_temperature);

        String mac = AppApplication.getAppApplication().getCurrentBindingDeviceMac();
        // With a null or empty address a placeholder is shown and no map entry is added, so device
        // events cannot update this readout. onEvent still can.
        if (!TextUtils.isEmpty(mac)) {
            macTextViewMap.put(mac, tvTemperature);
            double temp = DeviceTemperatureManager.getlastTemperature(mac);
            tvTemperature.setText(TempValueUtils.getTempValueOnePoint(temp));
            setTempStyle(tvTemperature, temp);
        } else {
            tvTemperature.setText("-.-");
        }
    }

    // 按温度区间设置文字颜色并显示温度
    private void setTempStyle(TextView textView, double temp) {
        // Colour bands. Examples: 20 is white; 30 falls through to the final else, also white;
        // 37.8 and exactly 38 use color2; 38.5 uses color1; 39, 40 and 46 use color3. NaN fails
        // every test and is white.
        if (temp < 25) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (temp >= 37.5 && temp <= 38) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.boll_high_temp_text_color2));
        } else if (temp > 38 && temp < 39) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.boll_high_temp_text_color1));
        } else if (temp >= 39 && temp <= 45) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.boll_high_temp_text_color3));

        } else if (temp > 45) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.boll_high_temp_text_color3));
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        // Sets the text as well as the colour, so callers get both from this one call.
        textView.setText(TempValueUtils.getTempValueOnePoint(temp));
    }

    //多机设备情况
    private void initMultipleDevices() {

        // The view is inflated fresh each start, so the fields are looked up again every time.
        tvTemperature = (TextView) floatView.findViewById(R.id.tv_temperature11);
        tvTemperature2 = (TextView) floatView.findViewById(R.id.tv_temperature22);
        tvTemperature3 = (TextView) floatView.findViewById(R.id.tv_temperature33);


        //判断多机设备情况
        List<String> devices = AppApplication.getAppApplication().getBindingDevices();
        // Only two or three devices are handled. Any other count fills no readout and adds no map
        // entries.
        switch (devices.size()) {
            case 2: {
                double temp = DeviceTemperatureManager.getlastTemperature(devices.get(0));
                tvTemperature.setText(TempValueUtils.getTempValueOnePoint(temp));
                setTempStyle(tvTemperature, temp);

                temp = DeviceTemperatureManager.getlastTemperature(devices.get(1));
                tvTemperature2.setText(TempValueUtils.getTempValueOnePoint(temp));
                setTempStyle(tvTemperature2, temp);

                // Two devices: the two-slot background is used, and the second separator and the
                // third readout are hidden.
                floatView.findViewById(R.id.multipleLayout).setBackgroundResource(R.mipmap.floating_view_bg2);
                floatView.findViewById(R.id.line2).setVisibility(View.GONE);
                tvTemperature3.setVisibility(View.GONE);

                macTextViewMap.put(devices.get(0), tvTemperature);
                macTextViewMap.put(devices.get(1), tvTemperature2);
                break;
            }
            case 3: {
                double temp = DeviceTemperatureManager.getlastTemperature(devices.get(0));
                tvTemperature.setText(TempValueUtils.getTempValueOnePoint(temp));
                setTempStyle(tvTemperature, temp);

                temp = DeviceTemperatureManager.getlastTemperature(devices.get(1));
                tvTemperature2.setText(TempValueUtils.getTempValueOnePoint(temp));
                setTempStyle(tvTemperature2, temp);

                temp = DeviceTemperatureManager.getlastTemperature(devices.get(2));
                tvTemperature3.setText(TempValueUtils.getTempValueOnePoint(temp));
                // Made visible explicitly, as is line2 below, so the view does not depend on a
                // hidden state from the inflated layout.
                tvTemperature3.setVisibility(View.VISIBLE);
                setTempStyle(tvTemperature3, temp);


                floatView.findViewById(R.id.line2).setVisibility(View.VISIBLE);
                floatView.findViewById(R.id.multipleLayout).setBackgroundResource(R.mipmap.floating_view_bg3);

                // Map entries follow list order: the first bound device goes to the first readout.
                macTextViewMap.put(devices.get(0), tvTemperature);
                macTextViewMap.put(devices.get(1), tvTemperature2);
                macTextViewMap.put(devices.get(2), tvTemperature3);

                break;
            }
        }

    }

    /**
     * Example: window at 0,0 and finger down at (100,500). The finger now at (160,450) gives x=60
     * and y=-50, which moves the window up from the vertical middle.
     */
    private void onDragged(float rawX, float rawY) {
        // 更新LayoutParam的x和y
        layoutParams.x = initialX + (int) (rawX - initialTouchX);
        layoutParams.y = initialY + (int) (rawY - initialTouchY);

        // 更新悬浮球控件位置
        wm.updateViewLayout(floatView, layoutParams);
    }

    private void onClick() {
        // Treats the top activity as an AppActivity. With no activity on top, a tap does nothing.
        AppActivity activity = (AppActivity) ActivityManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        // Relaunches the top activity's own class. NEW_TASK is required when starting from a
        // Service context, and CLEAR_TOP finishes any activities above an existing instance of it.
        Intent newIntent = new Intent(this, activity.getClass());
        // When a web page is on top, its URL and title go along so the same page reopens.
        if (H5DataManager.getInstance().isWebActivity()) {
            newIntent.putExtra("WEB_SHOW_URL", H5DataManager.getInstance().getTAG_WEB_SHOW_URL());
            newIntent.putExtra("TAG_TITLE_NAME", H5DataManager.getInstance().getTAG_TITLE_NAME());
        }

        //启动activity
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(newIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TemperatureFloatingViewEvent messageEvent) {
        if (tvTemperature != null) {
            tvTemperature.setText(TempValueUtils.getTempValueOnePoint(messageEvent.getTemperatureVal()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEDeviceFoundMessageEvent(BLEDeviceFoundMessageEvent event) {
        if (tvTemperature == null) {
            return;
        }
        String mac = event.getMac();
        TextView textView = macTextViewMap.get(mac);
        if (textView != null) {
            if (isSingleDevice) {
                setTempStyle(textView, event.getValue());
                textView.setText(TempValueUtils.getTempValueOnePoint(event.getValue()));
            } else {
                setTempStyle(textView, event.getValue());
                textView.setText(TempValueUtils.getTempValueOnePoint(event.getValue()));
            }
        }
    }

    /**
     * 一秒更新一次
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecondEvent(SecondEventMessageEvent event) {
        if (tvTemperature == null) {
            return;
        }
        List<String> devices = AppApplication.getAppApplication().getBindingDevices();
        for (String device : devices) {
            updateDeviceTestTimeView(device, DeviceTemperatureManager.deviceTimeOut(device));
        }
    }

    public void updateDeviceTestTimeView(String mac, boolean timeOut) {
        // Counts bound devices now rather than using isSingleDevice. With exactly one, any
        // timed-out device blanks the first readout. Otherwise only the mapped readout for that
        // address is blanked.
        if (AppApplication.getAppApplication().getBindingDevices().size() == 1) {
            if (timeOut) {
                tvTemperature.setText("--.--");
            }
            return;
        }
        TextView view = macTextViewMap.get(mac);
        // A device with no map entry, such as a fourth bound device, is skipped.
        if (timeOut && view != null) {
            view.setText("--.--");
        }
    }

    @Override
    public void onDestroy() {
        // Same guard as in onStartCommand: nothing to remove if no overlay was ever added.
        if (wm != null && floatView != null) {
            wm.removeView(floatView);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
