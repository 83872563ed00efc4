/*
 * Live monitoring screen for one remote device user: two background loops feed readings to a
 * handler that updates labels, a chart and the temperature alarm. DataPollThread fetches the
 * newest records from RecordRepository and appends only those newer than the last stored one to
 * records. RefreshThread wakes every second, posts the first stored record from the last two
 * minutes to uiHandler as message 257, and refreshes the elapsed-time label. Both loops run while
 * running is true, which onDestroy clears. TemperatureMonitor callbacks show or dismiss an alarm
 * dialog.
 */
package com.solderia.rebox;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Base.WeakActivityHandler;
import com.solderia.rebox.Bean.MeasuringRecord;
import com.solderia.rebox.Image.ImageLoadListener;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Model.Event;
import com.solderia.rebox.Utils.ChartUtils;
import com.solderia.rebox.Utils.LanguageUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.RecordRepository;
import com.solderia.rebox.Utils.TaskExecutor;
import com.solderia.rebox.Utils.TimeUtils;
import com.solderia.rebox.Utils.ToastUtils;
import com.solderia.rebox.dialog.BatteryDialog;
import com.solderia.rebox.dialog.ConfirmDialog2;
import com.solderia.rebox.firmware.AlarmConfig;
import com.solderia.rebox.firmware.TemperatureMonitor;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

public class RemoteMonitorDuplicateActivity extends BaseActivity implements View.OnClickListener {
    private ImageView avatarView;
    private ImageView closeButton;
    private ImageView alarmToggleButton;

    private TextView nickView;
    private TextView bearingView;
    private TextView valueView;
    private TextView maxView;
    private TextView durationView;
    private TextView temperatureView;

    private LineChartView chartView;

    /**
     * Loop flag for both background threads: set before they start in onCreate and cleared in
     * onDestroy, after which each loop exits at the top of its next pass.
     */
    private boolean running;
    /**
     * Set while updateChart rebuilds the chart, so a call that arrives meanwhile returns at once
     * instead of waiting on lock.
     */
    private boolean refreshing;

    /**
     * Assigned in onCreate before the threads start, because both loops post to it through this
     * field.
     */
    private static Handler uiHandler;

    private static Object lock = new Object();

    private DeviceUser deviceUser;
    private BatteryDialog alarmDialog;
    private ConfirmDialog2 confirmDialog;
    private TemperatureMonitor.TemperatureListener temperatureCallback = new TemperatureCallback();
    /**
     * Highest value shown so far; starting at 0 means the first positive reading becomes the
     * maximum.
     */
    private float maxTemperature = 0;
    /**
     * Buffer written by DataPollThread and scanned by RefreshThread, both inside
     * synchronized(records). It holds at most 600 records and drops index 0 first.
     */
    private ArrayList<MeasuringRecord> records = new ArrayList<>();
    /**
     * Screen start time in ms for the elapsed-time label; -1 until onCreate sets it.
     */
    private long startTime = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_monitor_dup);

        RecordRepository.state = 0;

        uiHandler = new UiHandler(this);

        initViews();

        String userID = getIntent().getStringExtra("USER_ID");
        deviceUser = (DeviceUser) getIntent().getSerializableExtra("DEVICE_USER");

        // Both values must be set before the threads start: RefreshThread reads startTime for the
        // duration label, and both loops test running straight away.
        startTime = System.currentTimeMillis();
        running = true;

        // 60 is the poll interval in seconds, which DataPollThread turns into 60000 ms.
        new DataPollThread(userID, 60).start();
        new RefreshThread().start();

        // The threads are already running here. When DEVICE_USER is missing the activity finishes,
        // and onDestroy then clears running to stop them.
        if (deviceUser == null) {
            ToastUtils.show("未知错误");
            finish();
            return;
        }

        loadDeviceInfo();
        // Registers TemperatureCallback with the monitor singleton; the handler passes each
        // displayed reading to that monitor through checkTemperature.
        TemperatureMonitor.getInstance().setCallback(temperatureCallback);
    }

    private void initViews() {
        avatarView = ((ImageView) findViewById(R.id.user_icon));
        closeButton = ((ImageView) findViewById(R.id.close));
        alarmToggleButton = ((ImageView) findViewById(R.id.temperature_warn));

        nickView = ((TextView) findViewById(R.id.nick));
        TextView sideView = (TextView) findViewById(R.id.free_text);
        bearingView = (((TextView) findViewById(R.id.bearing)));
        valueView = (((TextView) findViewById(R.id.value)));
        maxView = (((TextView) findViewById(R.id.max)));
        durationView = ((TextView) findViewById(R.id.during));
        temperatureView = (((TextView) findViewById(R.id.temperature)));

        ListView eventListView = (ListView) findViewById(R.id.event_list);
        LinearLayout bearingLayout = (LinearLayout) findViewById(R.id.bearing_unit);
        // ChartUtils configures the chart once here; updateChart later takes its existing
        // LineChartData and replaces the lines and axes.
        chartView = (LineChartView) findViewById(R.id.child_chart);
        //Line chart init

        ChartUtils.initChart(this, chartView);

        closeButton.setOnClickListener(this);
        alarmToggleButton.setOnClickListener(this);
        temperatureView.setOnClickListener(this);
    }

    /**
     * Needs deviceUser to be non-null, which onCreate checks first. The avatar is loaded only when
     * an image path is present.
     */
    private void loadDeviceInfo() {
        nickView.setText(deviceUser.getNick());
        String imgPath = deviceUser.getImg();
        if (!TextUtils.isEmpty(imgPath)) {
            RequestBuilder<Drawable> request = Glide.with(this).load(imgPath);
            request.centerCrop();
            request.listener(new ImageLoadListener(this));
            request.into(avatarView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Syncs the toggle with the monitor's alarm state each time the screen returns: alarm on
        // shows the on icon and hides the threshold text; alarm off shows the off icon and the
        // current threshold.
        boolean alarmOpen = TemperatureMonitor.getInstance().isAlarmOn();
        if (alarmOpen) {
            alarmToggleButton.setBackgroundResource(R.mipmap.icon_on_btn);
            temperatureView.setVisibility(View.INVISIBLE);
        } else {
            alarmToggleButton.setBackgroundResource(R.mipmap.icon_off_btn);
            temperatureView.setVisibility(View.VISIBLE);
            updateTemperatureText();
        }
    }

    /**
     * Handles messages from both loops: 257 carries a MeasuringRecord from RefreshThread and 259
     * an event list from DataPollThread; other codes are ignored.
     */
    private class UiHandler extends WeakActivityHandler<RemoteMonitorDuplicateActivity> {

        public UiHandler(RemoteMonitorDuplicateActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 257: {
                    MeasuringRecord mr = (MeasuringRecord) msg.obj;
                    bearingView.setText(LanguageUtils.localize( "" + mr.getBearing()));
                    TemperatureMonitor.getInstance().checkTemperature(mr.getValue());
                    //control the limit number of point values.
                    recentRecords.add(mr);
                    // Chart window of the 200 most recent records: on the 201st add, index 0 is
                    // removed, so the chart slides forward by one point.
                    if (recentRecords.size() > 200) {
                        recentRecords.remove(0);
                    }

                    if (mr != null) {
                        valueView.setText(String.format("%.1f", mr.getValue()));
                    }
                    // maxTemperature only grows; for example, readings 36.5, 37.8 and 37.1 leave
                    // 37.8 on the max label.
                    if (mr.getValue() > maxTemperature) {
                        maxTemperature = mr.getValue();
                        maxView.setText(String.format("%.1f", maxTemperature));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateChart(true);
                        }
                    });
                    break;
                }
                case 259: {
                    // The event list is only logged by size here.
                    List<Event> events = (List<Event>) msg.obj;
                    LogUtils.info("EVENT_LIST", "size -> " + events.size());
                    break;
                }
            }
        }

    }

    class DataPollThread extends Thread {
        /**
         * Default of one minute, replaced by the constructor's interval, which is given in
         * seconds.
         */
        private long pollIntervalMs = 60 * 1000;
        private long lastRecordTime = 0;
        private String deviceUserId;

        public DataPollThread(String deviceUserID, long interval) {
            this.deviceUserId = deviceUserID;
            pollIntervalMs = interval * 1000;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    long startTime = System.currentTimeMillis();
                    long sleepTime = pollIntervalMs;
                    //get recent data(from memory)
                    int size = records.size();
                    if (size > 0) {
                        MeasuringRecord record = records.get(size - 1);
                        lastRecordTime = record.getTime();
                    }

                    LogUtils.info("REMOTE_REQUEST", "mRestoredDataList ID  -> " + deviceUserId);
                    int DATA_LEN = 5;
                    // Fetches up to five newest records per pass and skips any at or before
                    // lastRecordTime, so overlap with earlier passes adds nothing. For example,
                    // with last time 1000 and fetched times 900, 1000 and 1100, only 1100 is
                    // appended.
                    List<MeasuringRecord> data = RecordRepository.getRecentRecords(deviceUserId, DATA_LEN);
                    for (int i = 0; i < data.size(); i++) {
                        MeasuringRecord record = data.get(i);
                        if (record.getTime() > lastRecordTime) {
                            LogUtils.info("REMOTE_REQUEST", "add DATA  -> " + record.getTime() + " - " + lastRecordTime);
                            synchronized (records) {
                                records.add(record);
                                if (records.size() > 600) {
                                    records.remove(0);
                                }
                            }
                        }
                    }
                    // An empty fetch retries after 10 s instead of the full interval; otherwise
                    // the event list for id "0" is fetched and posted as message 259.
                    if (data.size() <= 0) {
                        sleepTime = 10*1000;
                    } else {
                        List<Event> eventList = RecordRepository.getEvents("0");
                        uiHandler.obtainMessage(259, eventList).sendToTarget();
                    }
                    // Sleeps the rest of the cycle so passes start about sleepTime apart: with a
                    // 60000 ms interval and a 1500 ms pass it sleeps 58500 ms. If the pass took
                    // the whole interval or longer, rest is zero or negative and a full sleepTime
                    // is slept instead.
                    long consume = System.currentTimeMillis() - startTime;
                    long rest = (sleepTime - consume);
                    Thread.sleep(rest <= 0 ? sleepTime : rest);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Chart buffer: appended to and trimmed in UiHandler, and copied in updateChart under lock.
     */
    private List<MeasuringRecord> recentRecords = new ArrayList<>();

    class RefreshThread extends Thread {
        private long windowStart = 0;//ms

        @Override
        public void run() {
            while (running) {
                // post the first record of the last two minutes
                windowStart = System.currentTimeMillis() - 120 * 1000;
                LogUtils.info("REMOTE_REQUEST", "mRestoredDataList.size()  -> " + records.size());
                // Scans from index 0 and posts the first record inside the last 120000 ms, then
                // stops; with no such record, nothing is posted. Nothing is removed here, so the
                // same record is posted again each second until it leaves the window or is trimmed
                // from records.
                synchronized (records) {
                    for (int i = 0; i < records.size(); i++) {
                        MeasuringRecord record = records.get(i);
                        if (windowStart <= record.getTime()) {
                            LogUtils.info("REMOTE_REQUEST", "pop data()  -> " + TimeUtils.formatTime(record.getTime())
                                    + " " + record.getValue());
                            Message.obtain(uiHandler, 257, record).sendToTarget();
                            break;
                        }
                    }
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Runs after each one-second sleep and moves the label update to the main thread,
                // because views cannot be changed from this thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long dur = (System.currentTimeMillis() - startTime);
                        durationView.setText(TimeUtils.formatDuration(dur));
                    }
                });
            }
        }
    }

    public void updateChart(boolean force) {
        if (!force) {
            return;
        }
        if (refreshing) {
            return;
        }
        synchronized (lock) {
            refreshing = true;
            List<MeasuringRecord> recordList = new ArrayList<>();
            // The loop works on this copy while the handler keeps adding to recentRecords.
            recordList.addAll(recentRecords);
            // Starting values let the first record set both bounds: readings 36.5 and 37.2 give
            // minY 36.5 and maxY 37.2.
            float maxY = 0, minY = 1000;
            List<PointValue> values = new ArrayList<PointValue>();
            List<PointValue> halfVLine = new ArrayList<PointValue>();
            List<PointValue> halfVLine2 = new ArrayList<PointValue>();
            List<AxisValue> axisXValues = new ArrayList<AxisValue>();
            List<AxisValue> axisYValues = new ArrayList<AxisValue>();

            int recentSize = recordList.size();
            //在x轴上绘制标记
            for (int i = 0; i < recentSize; i++) {

                MeasuringRecord record = recordList.get(i);
                if (record != null) {
                    if (record.getValue() > maxY) {
                        maxY = record.getValue();
                    }
                    if (record.getValue() < minY) {
                        minY = record.getValue();
                    }
                    // x is the copy's index, so a null entry leaves a gap in both the points and
                    // the labels.
                    PointValue pv = new PointValue(i, record.getValue());
                    AxisValue axisValue = new AxisValue(i).setLabel(record.getTimeTag());
                    values.add(pv);
                    axisXValues.add(axisValue);
                }
            }
            // The guides span x 0 to recentSize; with the example bounds they sit at 47.2 and
            // 26.5.
            halfVLine.add(new PointValue(0, maxY + 10));
            halfVLine.add(new PointValue(recentSize, maxY + 10));
            halfVLine2.add(new PointValue(0, minY - 10));
            halfVLine2.add(new PointValue(recentSize, minY - 10));
            Line line = new Line(values).setColor(Color.argb(255, 255, 104, 170)).setStrokeWidth(2);
            line.setHasPoints(true);
            line.setPointRadius(1);
            line.setCubic(true);
            line.setFilled(true);
            // Colour 0x000000 has zero alpha, so these guide lines draw transparent.
            Line halfLine1 = new Line(halfVLine).setColor(0x000000);
            Line halfLine2 = new Line(halfVLine2).setColor(0x000000);

            //虚拟线，辅助线
            List<Line> lines = new ArrayList<>();
            lines.add(line);
            lines.add(halfLine1);
            lines.add(halfLine2);
            //设置x轴底部是时间标记
            Axis axisX = new Axis(axisXValues);
            axisX.setName("Time");
            axisX.setTextSize(10);
            axisX.setMaxLabelChars(6);

            //绘制Y轴
            Axis axisY = Axis.generateAxisFromRange(minY - 10, maxY + 10, (maxY - minY + 20) / 5);
            // The Y axis built above runs from minY-10 to maxY+10 in five steps: with 36.5 and
            // 37.2 that is 26.5 to 47.2, step 20.7/5 = 4.14.
            axisY.setName("Temperature / °C");
            axisY.setHasLines(true);
            axisY.setHasSeparationLine(false);
            // Reuses the data object set up by ChartUtils.initChart, replaces its lines and both
            // axes, and sets it back on the view.
            LineChartData data = chartView.getLineChartData();
            data.setLines(lines);
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
            chartView.setLineChartData(data);
            recordList.clear();
            refreshing = false;
        }
    }

    private void updateTemperatureText() {

        // Shows the monitor's alarm threshold to one decimal followed by ℃, for example 38.0℃.
        float celsius = TemperatureMonitor.getInstance().getAlarmTemperature();
        String text = String.format("%.1f", celsius) + "℃";
        temperatureView.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.temperature_warn:
                // Visible threshold text means the alarm is off, as onResume sets it. A tap while
                // the text is visible enables the alarm and hides the text; a tap while it is
                // hidden disables the alarm and shows the text.
                int visibility = temperatureView.getVisibility();
                AlarmConfig.getInstance().setAlarmEnabled(visibility == View.VISIBLE, Integer.MAX_VALUE);
                if (visibility == View.VISIBLE) {
                    temperatureView.setVisibility(View.INVISIBLE);
                    alarmToggleButton.setBackgroundResource(R.mipmap.icon_on_btn);
                } else {
                    temperatureView.setVisibility(View.VISIBLE);
                    alarmToggleButton.setBackgroundResource(R.mipmap.icon_off_btn);
                }
                updateTemperatureText();
                break;
            case R.id.temperature:
                showConfirmDialog();
                break;
        }
    }

    private void showConfirmDialog() {
        // Built once and reused; show is skipped while the dialog is already on screen.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog2(this);
            confirmDialog.setConfirmButton(LanguageUtils.pick("确定", "Done"), new ConfirmListener());
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    private void showAlarmDialog() {
        // Built on the first alarm and reused. The message is rebuilt on each call so it shows
        // AlarmConfig's current alarm value, and the positive button opens the threshold dialog.
        if (alarmDialog == null) {
            alarmDialog = new BatteryDialog(this);
            alarmDialog.setPositiveButton(LanguageUtils.pick("去设置", "Set"), new AlarmListener());
            alarmDialog.setNegativeButton(LanguageUtils.pick("关闭", "Close"), null);
        }
        String info;
        if (LanguageUtils.isEnglish()) {
            info = "The current temperature has exceed " + AlarmConfig.getInstance().getAlarmValue() +
                    "℃, please cancel or reset the alarm value.";
        } else {
            info = "当前温度超过提示值" + AlarmConfig.getInstance().getAlarmValue()
                    + "℃，请及时处理，是否需要设置下一级温度提醒";
        }
        LogUtils.info("CUR_TEMP", info);
        alarmDialog.setMessage(info);
        if (!alarmDialog.isShowing()) {
            alarmDialog.show();
        }
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    class ConfirmListener implements ConfirmDialog2.ConfirmDialogListener {
        @Override
        public void onConfirm(int whole, int tenth, float threshold) {
            updateTemperatureText();
        }
    }

    class AlarmListener implements BatteryDialog.AlarmDialogListener {
        @Override
        public void onPositiveClick() {
            showConfirmDialog();
        }
    }

    /**
     * Over the limit shows the alarm dialog; back below the limit dismisses it if it is showing.
     */
    class TemperatureCallback implements TemperatureMonitor.TemperatureListener {

        @Override
        public void onOverLimit(float temperature) {
            showAlarmDialog();
        }

        @Override
        public void onBelowLimit(float temperature) {
            dismissDialog(alarmDialog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both loops at their next check; DataPollThread may first finish a sleep of up to a
        // full poll interval.
        running = false;
    }
}
