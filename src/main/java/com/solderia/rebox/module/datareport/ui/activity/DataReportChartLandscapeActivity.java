/*
 * Turns the screen to landscape, asks the server for one test member's readings over the time
 * range in the intent extras, and draws the answer as a scatter chart. The network callback hands
 * the list to showReadings. showReadings fills the chart entries and the shared times list
 * together, so each entry's x equals the index of its label. The axis formatter reads that list
 * whenever the chart draws. Exit finishes the screen, and share hands the chart view to the share
 * sheet.
 */
package com.solderia.rebox.module.datareport.ui.activity;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.TemperatureValueUtils;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.datareport.http.api.ReportFeverDetailApi;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * The data report's temperature chart turned sideways: the readings of one test member between the
 * start and end time the report screen passes (extras startTime, endTime, testMemberId), one point
 * a reading of 25 ℃ or more; exit closes, share sends the chart.
 */
public class DataReportChartLandscapeActivity extends AppActivity {

    /**
     * Set in initView; showReadings writes to it, so the view must be found before a result
     * arrives.
     */
    private ScatterChart chart;
    /**
     * Axis labels, one per drawn point; times.get(i) is the label of the entry at x = i.
     */
    private final List<String> times = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.datareport_chart_landscape_activity;
    }

    @Override
    protected void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        chart = findViewById(R.id.home_termometer_chart);
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Casting drops the fraction, so a label asked for at 1.7 shows times[1]; values
                // below 0 or past the last point get an empty label.
                int index = (int) value;
                return index >= 0 && index < times.size() ? times.get(index) : "";
            }
        });
        setOnClickListener(R.id.iv_datareport_land_exit, R.id.iv_datareport_land_share);
    }

    @Override
    protected void initData() {
        // The id is read as a long and sent below as a decimal string, e.g. 42 becomes "42".
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        ReportFeverDetailApi.DataBean data = new ReportFeverDetailApi.DataBean();
        // A missing extra reads as 0, so the member id is 0 and 0 is what gets formatted as the
        // start or end date.
        data.setTestMemberId(getIntent().getLongExtra("testMemberId", 0L));
        data.setStartTime(DateUtils.formatDate2(getIntent().getLongExtra("startTime", 0L)));
        data.setEndTime(DateUtils.formatDate2(getIntent().getLongExtra("endTime", 0L)));
        EasyHttp.post(this)
                .api(new ReportFeverDetailApi()
                        .setData(data)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId("" + userId)
                        .setUserType(1))
                .request(new HttpCallback<ReportFeverDetailApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(ReportFeverDetailApi.ResponseDataBean result) {
                        // A failed code or a null list leaves the chart as it was; nothing is
                        // cleared.
                        if (BaseApi.isRequestSuccess(result.getCode()) && result.getData() != null) {
                            showReadings(result.getData());
                        }
                    }
                });
    }

    private void showReadings(List<ReportFeverDetailApi.ResponseDataBean.DataBean> readings) {
        List<Entry> entries = new ArrayList<>();
        // Cleared first so a second result replaces the labels instead of appending after the old
        // ones.
        times.clear();
        for (ReportFeverDetailApi.ResponseDataBean.DataBean reading : readings) {
            // A temp that is not a number throws here and ends the method before the chart is set.
            float temp = Float.parseFloat(reading.getTemp());
            if (temp >= 25) {
                // x is the label count before the add, so kept points sit at 0, 1, 2 with no gaps:
                // for temps 36.5, 24.0, 37.2 the entries are x 0 and x 1, and times holds two
                // labels.
                entries.add(new Entry(times.size(), TemperatureValueUtils.toChartValue(temp)));
                times.add(DateUtils.formatDate1(DateUtils.getTimestamp(reading.getDataTime(), "yyyy-MM-dd HH:mm:ss")));
            }
        }
        ScatterDataSet set = new ScatterDataSet(entries, "体温");
        set.setColor(getResources().getColor(R.color.chart_dot_36_375));
        set.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set.setScatterShapeSize(8f);
        set.setDrawValues(false);
        chart.setData(new ScatterData(set));
        chart.invalidate();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_datareport_land_exit) {
            finish();
        } else if (id == R.id.iv_datareport_land_share) {
            OnekeyShare oks = new OnekeyShare();
            oks.setTitle(getString(R.string.app_name));
            oks.setText("数据报告");
            oks.setViewToShare(chart);
            oks.show(this);
        }
    }
}
