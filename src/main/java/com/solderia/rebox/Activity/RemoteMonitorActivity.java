/*
 * Shows one remote user's temperature readings live. PollRecordsThread fetches that user's latest
 * five records once per interval and appends the newer ones to pollRecords. Each second,
 * RefreshTimerThread posts the first record from the last two minutes to uiHandler as message
 * 4113, then updates the elapsed-time display. MeasuringHandler adds each posted record to
 * chartRecords, shows its value on the gauge, and queues updateChart on TaskExecutor. updateChart
 * rebuilds the lines and axes from a copy and applies them on the UI thread. Both threads loop
 * until onDestroy clears running.
 */
package com.solderia.rebox.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solderia.rebox.Base.BaseActivity;
import com.solderia.rebox.Base.BaseApplication;
import com.solderia.rebox.Base.WeakActivityHandler;
import com.solderia.rebox.Bean.MeasuringRecord;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.R;
import com.solderia.rebox.Utils.ChartUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.Utils.RecordRepository;
import com.solderia.rebox.Utils.TaskExecutor;
import com.solderia.rebox.Utils.TimeUtils;
import com.solderia.rebox.widget.SpeedView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class RemoteMonitorActivity extends BaseActivity {

    private Button nickButton;
    private SpeedView speedView;
    private TextView titleView;
    private TextView dayView;
    private TextView minuteView;
    private TextView hourView;
    private TextView secondView;
    private Button monitorButton;
    private LineChartView chartView;

    /**
     * The lock and the updating flag are static, so all instances of this activity share them.
     */
    private static final Object dataLock = new Object();
    private static boolean chartUpdating = false;
    /**
     * Each thread is created at most once per instance. onResume starts it only while the field is
     * still null.
     */
    private Thread refreshThread;
    private Thread pollThread;

    /**
     * Filled by MeasuringHandler and copied under dataLock by updateChart. Holds at most 200
     * entries.
     */
    private List<MeasuringRecord> chartRecords = new ArrayList<>();
    /**
     * Written by the poll thread and scanned by the refresh thread, both inside synchronized
     * blocks on this list. Holds at most 600 entries.
     */
    private List<MeasuringRecord> pollRecords = new ArrayList<>();

    /**
     * Static and replaced in every onCreate. The refresh thread always posts to whichever handler
     * was created last.
     */
    private static WeakActivityHandler uiHandler;
    private long startTime = -1;
    private boolean running = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_monitor);

        // Must exist before onResume starts the refresh thread, which posts its records to this
        // handler.
        uiHandler = new MeasuringHandler(this);

        initViews();
    }

    private void initViews() {
        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_monitor);

        nickButton = (Button) findViewById(R.id.btn_user_name);
        Button stickerButton = (Button) findViewById(R.id.btn_user_photo);
        speedView = (SpeedView) findViewById(R.id.tv_monitor_point_multiple);
        chartView = (LineChartView) findViewById(R.id.grv_monitor_history_chart);

        titleView = (TextView) findViewById(R.id.title_name);
        TextView warning = (TextView) findViewById(R.id.txt_multiple_warning_down);
        TextView dayText = (TextView) findViewById(R.id.tvDay);
        TextView hourText = (TextView) findViewById(R.id.tvHour);
        TextView minuteText = (TextView) findViewById(R.id.tvMinute);
        TextView secondText = (TextView) findViewById(R.id.tvSecond);

        dayView = (TextView) findViewById(R.id.tvTimeDay);
        minuteView = (TextView) findViewById(R.id.tvTimeMinute);
        hourView = (TextView) findViewById(R.id.tvTimeHour);
        secondView = (TextView) findViewById(R.id.tvTimeSecond);

        ListView users = (ListView) findViewById(R.id.list_device_user);
        monitorButton = (Button) findViewById(R.id.btn_monitor_measure);
        LinearLayout controls = (LinearLayout) findViewById(R.id.llayout_remote_monitor_title);
        ImageView divider1 = (ImageView) findViewById(R.id.img_dash_divider_0);
        ImageView divider2 = (ImageView) findViewById(R.id.img_dash_divider_1);
        ImageView divider3 = (ImageView) findViewById(R.id.img_dash_divider_2);
        ImageView divider4 = (ImageView) findViewById(R.id.img_dash_divider_3);
        ImageView divider5 = (ImageView) findViewById(R.id.img_dash_divider_4);
        findViewById(R.id.clayout_root_base);

        monitorButton.setBackgroundResource(R.drawable.button_round_huge_red);
        monitorButton.setText("监测中...");

        // Needs titleView, dayView and minuteView assigned above. Calling it earlier would throw a
        // NullPointerException.
        applyTypeface();
        ChartUtils.initChart(this, chartView);

        monitorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only logs the formatted times of the records buffered so far. It
                // starts or stops nothing.
                if(pollRecords != null){
                    StringBuilder stringBuilder = new StringBuilder();
                    for(int i = 0; i < pollRecords.size(); i++){
                        stringBuilder.append(TimeUtils.formatTime(pollRecords.get(i).getTime()) + ", ");
                    }
                    LogUtils.info("REMOTE_REQUEST", "list -> " + stringBuilder.toString());
                }
            }
        });

        findViewById(R.id.btn_top_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The elapsed-time display counts from this moment, set once when the views are built.
        startTime = System.currentTimeMillis();

        // The chart starts with an empty line and no X labels. updateChart later replaces the
        // lines and axes on this same LineChartData object.
        setupChart();
    }

    private void setupChart() {
        List<AxisValue> axisXValues = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        Line line = new Line(pointValues).setColor(Color.parseColor("#FFCD41"));
        List<Line> linesTemp = new ArrayList<>();
        line.setValues(pointValues);
        line.setShape(ValueShape.CIRCLE);

        //平滑的线
        line.setCubic(true);

        //线条的粗细
        line.setStrokeWidth(1);

        //是否填充线下区域
        line.setFilled(false);

        //是否显示数据标签
        line.setHasLabels(true);

        //仅在选中时显示标签
        line.setHasLabelsOnlyForSelected(true);

        //是否显示线
        line.setHasLines(true);

        //是否显示点
        line.setHasPoints(true);

        //点的大小
        line.setPointRadius(10);

        linesTemp.add(line);
        LineChartData data = new LineChartData();
        data.setLines(linesTemp);

        //坐标轴
        Axis axisX = new Axis();
        axisX.setName("Time");
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(Color.parseColor("#D6D6D9"));
        axisX.setTextSize(10);
        axisX.setMaxLabelChars(12);

        axisX.setValues(axisXValues);

        data.setAxisXBottom(axisX);
        axisX.setHasLines(false);

        Axis.generateAxisFromRange(-10f, 70f, 10);
        Axis axisY = new Axis();
        axisY.setName("Temperature");
        axisY.setTextSize(11);
        axisY.setHasLines(true);
        data.setAxisYLeft(axisY);

        // 设置行为属性，支持缩放、滑动以及平移
        chartView.setZoomEnabled(true);
        chartView.setInteractive(true);
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setLineChartData(data);
        chartView.setVisibility(View.VISIBLE);

        // The viewport is pinned to start at x = 0 while keeping the maximum viewport's other
        // bounds.
        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.left = 0;
        chartView.setCurrentViewport(v);
    }

    private void applyTypeface() {
        titleView.setTypeface(BaseApplication.typeface);
        dayView.setTypeface(BaseApplication.typeface);
        minuteView.setTypeface(BaseApplication.typeface);
    }

    @Override
    protected void onResume() {
        super.onResume();
        running = true;

        String userID = getIntent().getStringExtra("USER_ID");
        DeviceUser deviceUser = (DeviceUser) getIntent().getSerializableExtra("DEVICE_USER");
        if(deviceUser != null){
            nickButton.setText(deviceUser.getNickName());
        }

        // onResume runs on every return to this screen, so the null checks keep a single thread of
        // each kind. Polling starts only when a non-empty USER_ID was passed; the refresh thread
        // starts regardless.
        if (!TextUtils.isEmpty(userID) && pollThread == null) {
            pollThread = new PollRecordsThread(userID, 60);
            pollThread.start();
        }

        if (refreshThread == null) {
            refreshThread = new RefreshTimerThread();
            refreshThread.start();
        }

    }

    /**
     * With force false nothing happens. Every shown caller passes true.
     */
    public void updateChart(boolean force) {
        LogUtils.debug(TAG, "");
        if (!force) {
            return;
        }

        // A call that arrives while a rebuild is in progress returns at once instead of waiting
        // for the lock.
        if(chartUpdating){
            return;
        }

        synchronized (dataLock) {
            chartUpdating = true;

            List<MeasuringRecord> records = new ArrayList<>();
            // The rebuild works on a snapshot, so the handler can keep appending while points are
            // built.
            records.addAll(chartRecords);

            // Because of these starting values, the max never falls below 0 and the min never
            // rises above 1000. With readings 36.5 and 37.2 they end at 37.2 and 36.5.
            float tempMax = 0;//最大数据
            float tempMin = 1000;//最小数据
            List<PointValue> linePoints = new ArrayList<>();
            List<PointValue> upperPoints = new ArrayList<>();
            List<PointValue> lowerPoints = new ArrayList<>();

            List<AxisValue> axisXValues = new ArrayList<>();
            List<AxisValue> axisYValues = new ArrayList<>();

            final int len = records.size();

            MeasuringRecord temp;
            for (int i = 0; i < len; i++) {
                temp = records.get(i);
                // A null record is skipped, but its index still advances, so it leaves a gap on
                // the X axis instead of shifting later points.
                if (temp == null) continue;
                if (temp.getValue() > tempMax) {
                    tempMax = temp.getValue();
                }
                if (temp.getValue() < tempMin) {
                    tempMin = temp.getValue();
                }
                PointValue pointValue = new PointValue(i, temp.getValue());
                AxisValue axisXValue = new AxisValue(i).setLabel(temp.getTimeTag());
                linePoints.add(pointValue);
                axisXValues.add(axisXValue);
            }

            final float reserve = 10;

            // These two transparent lines run from x 0 to len at max + 10 and min − 10. They widen
            // the drawn range so the real line keeps a margin: readings 36.5–37.2 give invisible
            // lines at 47.2 and 26.5.
            upperPoints.add(new PointValue(0, tempMax + reserve));
            upperPoints.add(new PointValue(len, tempMax + reserve));

            lowerPoints.add(new PointValue(0, tempMin - reserve));
            lowerPoints.add(new PointValue(len, tempMin - reserve));


            final List<Line> lines = new ArrayList<>();
            lines.add(new Line(linePoints).setColor(Color.argb(255, 255, 104, 170)).setStrokeWidth(2).setHasPoints(true)
                    .setPointRadius(1).setCubic(true).setFilled(true));//线条，点，曲线，区域
            lines.add(new Line(upperPoints).setColor(Color.TRANSPARENT));
            lines.add(new Line(lowerPoints).setColor(Color.TRANSPARENT));

            final Axis axisX = new Axis(axisXValues);
            axisX.setName("Time").setTextSize(10).setMaxLabelChars(6);
            // The axis spans min − 10 to max + 10 in about five steps of (range + 20) / 5. For
            // 36.5–37.2 that is 26.5 to 47.2 in steps of 4.14.
            final Axis axisY = Axis.generateAxisFromRange(tempMin - reserve, tempMax + reserve, (tempMax - tempMin + reserve * 2) / 5);
            axisY.setName("Temperature / °C");
            axisY.setHasLines(true);
            axisY.setHasSeparationLine(false);

            // The line and axis objects are built on the calling worker thread. Only the change to
            // the chart view's data runs on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LineChartData chartData = chartView.getLineChartData();
                    chartData.setLines(lines);
                    chartData.setAxisXBottom(axisX);
                    chartData.setAxisYLeft(axisY);

                    chartView.setLineChartData(chartData);
                }
            });

            records.clear();
            chartUpdating = false;
        }
    }

    private void showDuration(long duration) {
        // Indices 0 to 3 of the returned array fill the day, hour, minute and second views in that
        // order.
        String[] temps = TimeUtils.splitDuration(duration);
        dayView.setText(temps[0]);
        hourView.setText(temps[1]);
        minuteView.setText(temps[2]);
        secondView.setText(temps[3]);
    }

    @Override
    protected void onDestroy() {
        // Both loops end only at their next check of running. The poll thread may be partway
        // through a sleep of up to one interval.
        running = false;

        super.onDestroy();
    }

    class RefreshTimerThread extends Thread {
        private long windowStart = 0;

        @Override
        public void run() {
            while (running) {
                // 取两分钟前开始的第一条记录
                windowStart = System.currentTimeMillis() - 1 * 60 * 2 * 1000;

                LogUtils.debug("REMOTE_REQUEST", "mRestoredDataList.size()  -> " + pollRecords.size());
                synchronized (pollRecords) {
                    // The scan restarts every second and stops at the first match. The same record
                    // is therefore posted on every pass for as long as it stays first in the
                    // window, giving the chart one point per second.
                    for(int i = 0; i < pollRecords.size(); i++){
                        MeasuringRecord mRecord = pollRecords.get(i);
                        if (windowStart <= mRecord.getTime()) {
                            LogUtils.debug("REMOTE_REQUEST", TimeUtils.formatTime(windowStart) + "  -> " + TimeUtils.formatTime(mRecord.getTime()) + ", -> " + mRecord.getValue());
                            // 4113 is the message code that MeasuringHandler checks for.
                            Message.obtain(uiHandler, 4113, mRecord).sendToTarget();
                            break;
                        }
                    }
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The elapsed time is refreshed after each one-second sleep, on the UI thread,
                // measured from startTime.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long nowTime = System.currentTimeMillis();
                        long durToday = nowTime - startTime;
                        showDuration(durToday);
                    }
                });
            }
        }
    }

    class MeasuringHandler extends WeakActivityHandler {

        public MeasuringHandler(Activity context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4113) {
                MeasuringRecord record = (MeasuringRecord) msg.obj;

                // The record is appended even if null, and the oldest entry is dropped once the
                // list passes 200. A null shows up as a skipped point in updateChart.
                chartRecords.add(record);
                if (chartRecords.size() > 200) {
                    chartRecords.remove(0);
                }

                if (record != null) {
                    speedView.setCurrentValue(record.getValue());
                }

                // The rebuild runs on a TaskExecutor thread. updateChart then hands only the final
                // chart update back to the UI thread.
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        updateChart(true);
                    }
                });
            }
        }
    }

    class PollRecordsThread extends Thread{
        /**
         * This default is replaced in the constructor, which takes seconds. The 60 passed in
         * onResume becomes 60000 ms.
         */
        private long pollIntervalMillis = 1000 * 1 * 60;
        /**
         * Starts at 0, so every record from the first fetch is accepted.
         */
        private long lastRecordTime = 0l;
        private String userId;

        public PollRecordsThread(String deviceUserID, long pollInterval){
            userId = deviceUserID;
            pollIntervalMillis = pollInterval * 1000;
        }

        @Override
        public void run(){
            while(running){
                try {
                    long now = System.currentTimeMillis();
                    // The cutoff is the time of the last buffered record before this fetch, and it
                    // is not changed within the batch. With a cutoff of 1000 and fetched times
                    // 1200, 1100, 900, the first two are added in fetch order.
                    int len = pollRecords.size();
                    if(len > 0){
                        lastRecordTime = pollRecords.get(len -1).getTime();
                    }

                    List<MeasuringRecord> records = RecordRepository.fetchLatest(userId, 5);
                    for(int i = 0; i < records.size(); i++){
                        MeasuringRecord record = records.get(i);
                        if(record.getTime() > lastRecordTime){
                            synchronized (pollRecords) {
                                pollRecords.add(record);
                                // Past 600 entries, the oldest entry is dropped to make room for
                                // each new one.
                                if(pollRecords.size() > 10 * 60){
                                    pollRecords.remove(0);
                                }
                            }
                        }
                    }
                    // The sleep time is reduced by however long the fetch took. If the fetch takes
                    // longer than the interval, the next poll starts without sleeping.
                    Thread.sleep(Math.max(0, pollIntervalMillis - (System.currentTimeMillis() - now)));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
