/*
 * Shows a full-screen scatter chart of one test user's temperature readings over a window chosen
 * from a popup: 10 minutes, or 3, 6, 12 or 24 hours back from now. A strip of event icons
 * underneath is placed by time. initData reads the window index and test-user id from the intent,
 * looks up the user's device MAC, then calls setStart2EndTime, updateChartViewStyle and
 * updateEventRecordDataStyle; picking a new window repeats the same three calls. These share the
 * fields l_startTime, l_endTime, mac, testUserId and Eventid, so the window must be set before
 * either loader runs. Both loaders build an Rx chain that goes through
 * RxHelper.observableIO2Main() and RxDisposeConverter(this) before touching the views.
 */
package com.solderia.rebox.module.temperaturemeasure.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solderia.rebox.R;
import android.widget.PopupWindow;
import com.solderia.rebox.base.BaseVBActivity;
import com.solderia.rebox.common.chart.HomeTemperatureChartManager;
import com.solderia.rebox.common.chart.TemperatureMarkerViewData;
import com.solderia.rebox.common.http.rx.BaseObserver;
import com.solderia.rebox.common.http.rx.RxDisposeConverter;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.Px2DpHelper;
import com.solderia.rebox.common.utils.TempDealUtils;
import com.solderia.rebox.common.utils.TemperatureValueUtils;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.database.bean.EventRecordBean;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.databinding.ActivityFullTemperatureChartBinding;
import com.solderia.rebox.managers.DeviceTestUserManger;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.widget.MoreListPopup;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FullTemperatureChartActivity extends BaseVBActivity<ActivityFullTemperatureChartBinding> {
    // 下拉列表框数据传递过来的索引值
    private int selectPosition;
    /**
     * Filled once by initTimeDialogData with five items whose list index is the selectPosition
     * value and the case number in setStart2EndTime, so these three orderings must stay aligned.
     */
    private final List<MoreListPopup.ItemBean> durationList = new ArrayList<>();
    /**
     * Window bounds in epoch milliseconds, rewritten by setStart2EndTime and read by both loaders
     * and by the x-axis label formatter.
     */
    long l_startTime = 0;
    long l_endTime = 0;
    /**
     * Stays "" when no DeviceTestUser is found for the id, and is still passed to the queries in
     * that case.
     */
    String mac = "";
    DeviceTestUser deviceTestUser;
    private Long testUserId;
    /**
     * Set by updateChartViewStyle before each query; falls back to 0 when the event lookup throws.
     */
    long Eventid = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_temperature_chart;
    }

    @Override
    protected void initData() {
        // Must run before durationList.get below; an intent index outside 0–4 would throw there.
        initTimeDialogData();
        selectPosition = getIntent().getIntExtra("KEY_DATA", 0);
        // Defaults to 0 when the extra is missing.
        testUserId = getIntent().getLongExtra("KEY_TEST_USER_ID", 0);
        mBinding.tvDuration.setText(durationList.get(selectPosition).getText());
        HomeTemperatureChartManager homeTemperatureChartManager = new HomeTemperatureChartManager(mBinding.homeTermometerChart, "chart", Color.BLUE, this, true);
        // setData passes every y value through TemperatureValueUtils.toChartValue, so this range
        // is in those chart units rather than in degrees.
        homeTemperatureChartManager.setLeftAxisRange(0f, 10.1f);
        // X轴时间设置为不显示
        mBinding.homeTermometerChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return "";
            }
        });
        deviceTestUser = DeviceTestUserManger.getInstance().getDeviceTestbyTestUserid(testUserId);
        if (null != deviceTestUser) {
            mac = deviceTestUser.getDeviceMac();
        }

        // The window must be computed first because both loaders read l_startTime and l_endTime.
        setStart2EndTime();
        updateChartViewStyle();
        updateEventRecordDataStyle();
    }

    /**
     * 初始化下拉列表框时间数据
     **/
    private void initTimeDialogData() {
        // Each item's third argument is its index as a string, e.g. "2" for the 6-hour entry.
        for (int i = 0; i < 5; i++) {
            String text;
            switch (i) {
                case 0:
                    text = "10分钟";
                    break;
                case 1:
                    text = "3小时";
                    break;
                case 2:
                    text = "6小时";
                    break;
                case 3:
                    text = "12小时";
                    break;
                case 4:
                    text = "24小时";
                    break;
                default:
                    text = "";
                    break;
            }
            durationList.add(new MoreListPopup.ItemBean(0, text, i + ""));
        }
    }

    /**
     * Shows the window list anchored under tvDuration, shifted 15dp left. A pick stores the index
     * and re-runs initData's three steps, so the window is measured back from the current time
     * again.
     */
    public void showSelectTimeDialog(View view) {
        MoreListPopup.Builder builder = new MoreListPopup.Builder(this, selectPosition);
        builder.setList(durationList);
        builder.setListener(new MoreListPopup.OnListener<MoreListPopup.ItemBean>() {
            @Override
            public void onSelected(PopupWindow popupWindow, int position, MoreListPopup.ItemBean item) {
                selectPosition = position;
                mBinding.tvDuration.setText(item.getText());
                setStart2EndTime();
                updateChartViewStyle();
                updateEventRecordDataStyle();
            }
        });
        builder.showAsDropDown(mBinding.tvDuration, Px2DpHelper.dp2px(-15f), 0);
    }

    /**
     * list and timeList are parallel: entry i of each is one reading. Each reading's x is its
     * position in the window as a fraction from 0 to 1, and its y is the converted temperature.
     * Readings are split into seven series by half-open temperature bands, so each band gets its
     * own dot color.
     */
    private void setData(List<Double> list, List<Long> timeList, int count, long startTime, long endTime) {
        float endPostion = 0;
        LinkedList<Entry> values25_36 = new LinkedList<Entry>();
        LinkedList<Entry> values36_375 = new LinkedList<Entry>();
        LinkedList<Entry> values375_38 = new LinkedList<Entry>();
        LinkedList<Entry> values38_385 = new LinkedList<Entry>();
        LinkedList<Entry> values385_39 = new LinkedList<Entry>();
        LinkedList<Entry> values39_45 = new LinkedList<Entry>();
        LinkedList<Entry> values45 = new LinkedList<Entry>();


        int i = 0;
        for (Double value : list) {
            // 在这里，value 是当前迭代到的数据元素的值
            float tempValue = value.floatValue();
            // For example, in a 3-hour window a reading taken 90 minutes after l_startTime gets x
            // = 0.5.
            endPostion = getReportEventPercentagePosition(startTime, endTime, timeList.get(i));
            if (timeList.size() <= i || list.size() <= i) {
                break;
            }
            // The marker data keeps the raw time and the raw temperature, so the tap listener can
            // show real values instead of chart units.
            TemperatureMarkerViewData markerViewData = new TemperatureMarkerViewData(timeList.get(i), list.get(i).floatValue());
            // The lower bound of each band is inclusive, e.g. 36.0 goes to the second series and
            // 37.5 to the third. Values below 25 never arrive here because the caller raises them
            // to 25.
            if (tempValue >= 25 && tempValue < 36) {
                values25_36.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(tempValue), markerViewData));
            } else if (tempValue >= 36 && tempValue < 37.5) {
                values36_375.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(tempValue), markerViewData));
            } else if (tempValue >= 37.5 && tempValue < 38) {
                values375_38.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(tempValue), markerViewData));
            } else if (tempValue >= 38 && tempValue < 38.5) {
                values38_385.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(tempValue), markerViewData));
            } else if (tempValue >= 38.5 && tempValue < 39) {
                values385_39.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(tempValue), markerViewData));
            } else if (tempValue >= 39 && tempValue < 45) {
                values39_45.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(tempValue), markerViewData));
            } else if (tempValue >= 45) {
                values45.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(tempValue), markerViewData));
            }
            i++;
        }
        // All seven sets use the same circle shape, size and hidden values; sets six and seven
        // share one color and have an empty label.
        ScatterDataSet set1 = new ScatterDataSet(values25_36, "体温");
        set1.setColor(getResources().getColor(R.color.chart_dot_25_36));
        set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set1.setDrawValues(false);
        set1.setScatterShapeSize(8);
        ScatterDataSet set2 = new ScatterDataSet(values36_375, "体温");
        set2.setColor(getResources().getColor(R.color.chart_dot_36_375));
        set2.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set2.setDrawValues(false);
        set2.setScatterShapeSize(8);
        ScatterDataSet set3 = new ScatterDataSet(values375_38, "体温");
        set3.setColor(getResources().getColor(R.color.chart_dot_375_38));
        set3.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set3.setDrawValues(false);
        set3.setScatterShapeSize(8);
        ScatterDataSet set4 = new ScatterDataSet(values38_385, "体温");
        set4.setColor(getResources().getColor(R.color.chart_dot_38_385));
        set4.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set4.setDrawValues(false);
        set4.setScatterShapeSize(8);
        ScatterDataSet set5 = new ScatterDataSet(values385_39, "体温");
        set5.setColor(getResources().getColor(R.color.chart_dot_385_39));
        set5.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set5.setDrawValues(false);
        set5.setScatterShapeSize(8);
        ScatterDataSet set6 = new ScatterDataSet(values39_45, "");
        set6.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set6.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set6.setDrawValues(false);
        set6.setScatterShapeSize(8);
        ScatterDataSet set7 = new ScatterDataSet(values45, "");
        set7.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set7.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set7.setDrawValues(false);
        set7.setScatterShapeSize(8);

        // Series are drawn in the order they are added, so warmer bands are drawn later.
        ArrayList<IScatterDataSet> dataSets = new ArrayList<IScatterDataSet>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);
        dataSets.add(set4);
        dataSets.add(set5);
        dataSets.add(set6);
        dataSets.add(set7);

        ScatterData scatterData = new ScatterData(dataSets);
        // finalEndPostion is the x of the last reading processed. Any axis value to its left is
        // labelled with startTime and the rest with endTime, so at most two distinct labels
        // appear. With no readings it is 0, and every non-negative position shows endTime.
        float finalEndPostion = endPostion;
        mBinding.homeTermometerChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                try {
                    return value < finalEndPostion ? DateUtils.formatDate1(startTime) : DateUtils.formatDate1(endTime);
                } catch (Exception ex) {
                    return "";
                }
            }
        });

        /**
         * 点击图表点的监听
         */

        mBinding.homeTermometerChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // A tapped dot shows its raw time and its formatted temperature with its type label,
            // colored by TemperatureValueUtils.getColor for that temperature.
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                TemperatureMarkerViewData data = (TemperatureMarkerViewData) e.getData();
                String strTime = DateUtils.formatDate1(data.getDataTime());
                String strTemp = TempDealUtils.getTemperatureStyle(data.getValue()) + "     " + TempDealUtils.getTemperatureType(data.getValue());
                mBinding.tvTimeShow.setText(strTime);
                mBinding.tvTempShow.setText(strTemp);
                mBinding.tvTempShow.setTextColor(getResources().getColor(TemperatureValueUtils.getColor(data.getValue())));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Replacing the data does not redraw by itself; invalidate() triggers the repaint.
        mBinding.homeTermometerChart.setData(scatterData);
        mBinding.homeTermometerChart.invalidate();
    }

    /**
     * 设置并存储曲线图静止状态或点击时间选项时，开始/结束的时间
     */

    private void setStart2EndTime() {
        // The end is always "now", so choosing the same option again slides the window forward. An
        // index outside 0–4 leaves l_startTime at its previous value.
        long nowTime = System.currentTimeMillis();
        l_endTime = nowTime;
        switch (selectPosition) {
            case 0:
                // 10分钟
                l_startTime = DateUtils.getBackMinuteTime(nowTime, 10);
                break;
            case 1:
                // 3小时
                l_startTime = DateUtils.getBackHourTime(nowTime, 3);
                break;
            case 2:
                // 6小时
                l_startTime = DateUtils.getBackHourTime(nowTime, 6);
                break;
            case 3:
                // 12小时
                l_startTime = DateUtils.getBackHourTime(nowTime, 12);
                break;
            case 4:
                // 24小时
                l_startTime = DateUtils.getBackHourTime(nowTime, 24);
                break;
        }
    }

    /**
     * 更新Chart数据
     */
    private void updateChartViewStyle() {
        // Any exception, including a null result from getEventIDByMac, sets Eventid to 0 instead
        // of aborting the load.
        try {
            Eventid = EventManager.getInstance().getEventIDByMac(mac).getEventId();
        } catch (Exception e) {
            Eventid = 0;
        }
        // just(0) only triggers the chain; the database query runs inside map, and the index it
        // receives is not used.
        Observable.just(0).map(index -> {
            // 时间范围不超过10分钟时使用本地创建时间
            boolean shouldUseLocalTime = l_endTime - l_startTime <= 600000L;
            return DbManager.getInstance().findTemperatureValueByTime(Eventid, testUserId, l_startTime, l_endTime, shouldUseLocalTime, mac);
        }).compose(RxHelper.observableIO2Main()).as(new RxDisposeConverter<>(this)).subscribe(new Observer<List<TemperatureValueBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<TemperatureValueBean> temperatureValueBeans) {
                List<Double> list = new LinkedList<>();
                List<Long> timeList = new LinkedList<>();
                // The same test is repeated here from the same fields so that x uses createTime
                // when the query used local time, and recordTime otherwise.
                boolean shouldUseLocalTime = l_endTime - l_startTime <= 600000L;
                for (TemperatureValueBean extraBean : temperatureValueBeans) {
                    double value = extraBean.getTemperatureVal();
                    long time = extraBean.getRecordTime();
                    if (shouldUseLocalTime) {
                        time = extraBean.getCreateTime();
                    }
                    // A reading below 25 is plotted as 25.0 instead of being dropped, e.g. 23.4
                    // appears in the lowest band at 25.
                    if (value >= 25) {
                        list.add(value);
                        timeList.add(time);
                    } else if (value < 25) {
                        list.add(25.0);
                        timeList.add(time);
                    }
                }
                // The count argument is always passed as 0.
                setData(list, timeList, 0, l_startTime, l_endTime);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Places one icon per event record inside the current window, offset from the left of
     * layoutEventRecord in proportion to the event's time. The width is read after a 200 ms timer;
     * a view that has not been laid out reports 0, which would put every icon at margin 0.
     */
    private void updateEventRecordDataStyle() {
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .map(new Function<Long, List<Integer>>() {
                    @Override
                    public List<Integer> apply(Long aLong) throws Exception {
                        List<Integer> list = new ArrayList<>();
                        int width = mBinding.layoutEventRecord.getWidth();
                        // The events are looked up for the current test user id stored in MMKV,
                        // not for the testUserId taken from the intent.
                        long currentTestUserId = MMKVManager.getInstance().getCurrentTestUserId();
                        List<EventRecordBean> eventRecordBeans = DbManager.getInstance().findEventRecordByTestUserId(currentTestUserId);
                        for (EventRecordBean eventRecordBean : eventRecordBeans) {
                            // Records are compared in milliseconds, and both window ends are
                            // inclusive.
                            long recordTime = DateUtils.convertDateToTimestamp(eventRecordBean.getRecordTime());
                            if (recordTime >= l_startTime && recordTime <= l_endTime) {
                                // For example, in a 24-hour window an event 6 hours after the
                                // start gives percent 0.25; with a 1000 px strip the icon's left
                                // margin becomes 250.
                                float percent = (float) (recordTime - l_startTime) / (float) (l_endTime - l_startTime);
                                list.add((int) (width * percent));
                            }
                        }
                        return list;
                    }
                })
                .compose(RxHelper.observableIO2Main())
                .as(new RxDisposeConverter<>(this))
                .subscribe(new BaseObserver<List<Integer>>() {
                    @Override
                    public void onNext(List<Integer> list) {
                        super.onNext(list);
                        // Old icons are removed first, so picking a new window does not stack
                        // markers from earlier windows.
                        mBinding.layoutEventRecord.removeAllViews();
                        for (int i = 0; i < list.size(); i++) {
                            ImageView iv = new ImageView(getContext());
                            iv.setImageResource(R.mipmap.ic_event_temperature_s);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // The offset is used as the left margin, so it sets the icon's left
                            // edge, not its center.
                            lp.setMargins(list.get(i), 0, 0, 0);
                            iv.setLayoutParams(lp);
                            mBinding.layoutEventRecord.addView(iv);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * 获取上报事件位置(占总宽度的百分比)
     */
    private float getReportEventPercentagePosition(long startTime, long endTime, long reportEventTime) {
        // Float division never throws: times outside the window give values below 0 or above 1,
        // and equal start and end give NaN or Infinity.
        return ((float) (reportEventTime - startTime) / (float) (endTime - startTime));
    }
}
