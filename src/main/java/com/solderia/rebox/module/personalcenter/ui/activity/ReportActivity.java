/*
 * Shows the user's temperature data reports as month groups. Each row holds a year and month
 * header and a nested list of individual reports. refreshReport gathers the current test event id
 * of every bound device and asks the server to refresh each one. After each answer it reloads the
 * whole list through getReportData, and with no ids it loads the list once directly. getReportData
 * replaces the outer adapter's contents, swaps between the empty text and the list, and ends both
 * the pull-to-refresh and the loading dialog that refreshReport opened. Tapping a nested report
 * opens its detail page in WebShowActivity.
 */
package com.solderia.rebox.module.personalcenter.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.date.DateUtil;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.base.BaseBindingAdapter;
import com.solderia.rebox.bean.BaseListResponseBean;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.bean.DataReportBean;
import com.solderia.rebox.common.eventbusmessageevents.ToTemperatureMainFragmentMessageEvent;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.RxDisposeConverter;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.listener.OnDebounceClickListener;
import com.solderia.rebox.login.activity.WebShowActivity;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.StringUtils;
import com.solderia.rebox.database.bean.BindingDevice;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.databinding.ItemDataReportBinding;
import com.solderia.rebox.databinding.ItemDataReportListBinding;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.module.datareport.http.api.ReportRefreshTotal;
import com.solderia.rebox.module.datareport.ui.activity.DataReportListForYearActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReportActivity extends AppActivity {

    private static final String TAG = "DataReportListFragment";

    ImageView iv_year_report;
    ImageView iv_back;
    TextView tv_empty;

    SmartRefreshLayout smart_layout;
    RecyclerView rv_data_list;

    BaseBindingAdapter<DataReportBean, ItemDataReportBinding> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        iv_year_report = findViewById(R.id.iv_year_report);
        iv_back = findViewById(R.id.iv_back);
        tv_empty = findViewById(R.id.tv_empty);
        smart_layout = findViewById(R.id.smart_layout);
        rv_data_list = findViewById(R.id.rv_data_list);
        // Five views are registered, but onClick has cases only for the year report and back
        // icons. Clicks on the list, the refresh layout or the empty text match no case and do
        // nothing.
        setOnClickListener(iv_year_report, iv_back, tv_empty, smart_layout, rv_data_list);
    }

    @Override
    protected void initData() {
        TextView emptyView = new TextView(this);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        emptyView.setText("暂无数据");

        // Only pull-to-refresh is enabled. Each pull reruns the full device scan and refresh in
        // refreshReport, not just the list request.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshListener(refreshLayout -> {
            refreshReport();
        });
        rv_data_list.setLayoutManager(new LinearLayoutManager(this));

        // Each outer row's binding goes to bindItemData, which builds that row's nested report
        // list.
        mAdapter = new BaseBindingAdapter<DataReportBean, ItemDataReportBinding>(R.layout.item_data_report, this) {
            @Override
            public void onBindData(ItemDataReportBinding binding, DataReportBean item, int position) {
                ReportActivity.this.bindItemData(binding, item, position);
            }
        };
        rv_data_list.setAdapter(mAdapter);

        // First load on entry. This also opens the loading dialog that getReportData later closes.
        refreshReport();
    }

    /**
     * Fills one month group. The try covers building and filling the nested adapter. The nested
     * rows themselves are bound later, when that inner RecyclerView lays out, so their errors fall
     * outside this try; only the duration parse has its own handling.
     */
    private void bindItemData(ItemDataReportBinding binding, DataReportBean item, int position) {
        try {
            binding.tvYear.setText(item.getYear() + "年");
            binding.tvMonth.setText(item.getMonth() + "月");

            // Rows are recycled, so every bind sets a new layout manager and adapter instead of
            // reusing the ones left from a previous group.
            binding.rvDataReportList.setLayoutManager(new LinearLayoutManager(getContext()));
            BaseBindingAdapter<DataReportBean.DataListBean, ItemDataReportListBinding> reportListBeanAdapter = new BaseBindingAdapter<DataReportBean.DataListBean, ItemDataReportListBinding>(R.layout.item_data_report_list, getContext()) {
                @Override
                public void onBindData(ItemDataReportListBinding contentBinding, DataReportBean.DataListBean dataListBean, int position) {
                    contentBinding.tvMemberName.setText(dataListBean.getMemberName());
                    // reportType chooses the date text. Type 1 shows the start date with the
                    // in-progress label, type 2 shows a range ending at today's label or at the
                    // end date, and any other value shows the data-error label.
                    if (dataListBean != null && dataListBean.getReportType().intValue() == 1) {
                        contentBinding.tvDate.setText(DateUtils.convertDateToMonthAndDay(dataListBean.getStartTime())
                                + " ~ 进行中");
                    } else {
                        if (dataListBean != null && dataListBean.getReportType().intValue() == 2) {
                            // Both dates go through the same formatDate, so only the calendar day
                            // is compared. An end time of today, or a missing one, shows "至今" in
                            // place of a second date.
                            if (StringUtils.isEmpty(dataListBean.getEndTime()) || DateUtil.formatDate(DateUtil.date()).equals(DateUtil.formatDate(DateUtil.parseDateTime(dataListBean.getEndTime())))) {
                                contentBinding.tvDate.setText(DateUtils.convertDateToMonthAndDay(dataListBean.getStartTime())
                                        + " ~ 至今");
                            } else {
                                contentBinding.tvDate.setText(DateUtils.convertDateToMonthAndDay(dataListBean.getStartTime())
                                        + " ~ " + DateUtils.convertDateToMonthAndDay(dataListBean.getEndTime()));
                            }
                        } else {
                            contentBinding.tvDate.setText("数据异常");
                        }
                    }

                    // Max temperature and peak count are shown as returned, with the Celsius sign
                    // and the count unit appended.
                    contentBinding.tvMaxTemperature.setText(dataListBean.getMaxTemp() + "℃");
                    contentBinding.tvHeatPeakNum.setText(dataListBean.getHeatPeakNum() + "个");
                    // The fever total time arrives as a string of seconds. A non-numeric value
                    // is reported to Bugly and leaves the duration blank.
                    try {
                        contentBinding.tvHeatDuration.setText(DateUtils.convertSecondsToHoursAndMinutes(Integer.parseInt(dataListBean.getFeverTotalTime())));
                    } catch (NumberFormatException exception) {
                        contentBinding.tvHeatDuration.setText("");
                        CrashReport.postCatchedException(exception);
                    }
                    // Clicks go through OnDebounceClickListener and open the detail page for this
                    // report's id.
                    contentBinding.getRoot().setOnClickListener(new OnDebounceClickListener() {
                        @Override
                        public void onDebounceClick(View v) {
                            startWebPage(dataListBean.getId());
                        }
                    });
                }
            };

            binding.rvDataReportList.setAdapter(reportListBeanAdapter);

            reportListBeanAdapter.getData().clear();
            reportListBeanAdapter.getData().addAll(item.getDataList());
            // Reverses the adapter's copy, not the bean's list, so every bind shows the same order.
            Collections.reverse(reportListBeanAdapter.getData());
            reportListBeanAdapter.notifyDataSetChanged();
        } catch (Exception exception) {
            CrashReport.postCatchedException(exception);
        }
    }

    /**
     * Builds the H5 detail URL from the report page path, with the report id as its only query
     * parameter. It then starts WebShowActivity with that URL and the page title as intent extras.
     */
    private void startWebPage(String id) {
        Intent intent = new Intent();
        HashMap<String, String> httpparams = new HashMap<>();
        httpparams.put("id", id);
        String url = RetrofitParamsHelper.createH5Url("/share-page/DataReportV3", httpparams);
        intent.putExtra("WEB_SHOW_URL", url);
        intent.putExtra("TAG_TITLE_NAME", "详细报告");
        intent.setClass(this, WebShowActivity.class);
        startActivity(intent);
    }

    /**
     * The loading dialog opened here is hidden only by getReportData's error and completion
     * handlers.
     */
    public void refreshReport() {
        showDialog();
        List<Long> testEventIdList = new ArrayList<>();
        // Reads all bound devices from the local database. A device with no stored test event id
        // is skipped, so only devices that have an event id are refreshed.
        List<BindingDevice> deviceList = BindingDeviceModelImpl.getInstance().getAll();
        for (BindingDevice device : deviceList) {
            Long testEventId = DeviceTemperatureManager.getDeviceTestEventId(device.getDeviceMac());
            if (testEventId != null) {
                testEventIdList.add(testEventId);
            }
        }

        // With an empty id list, fromIterable below emits nothing and completes, so this direct
        // call is then the only list load.
        if (testEventIdList.isEmpty()) {
            // 刷新测量报告（没有在测量的设备也要调用，拿去上一次的测量报告）
            getReportData();
        }

        // One refresh request per event id, merged with flatMap. Each response triggers its own
        // full list reload, so N active devices can give up to N reloads.
        Observable.fromIterable(testEventIdList).flatMap(eventId -> {
            // Each request carries the event id as a string and the current time from Hutool's
            // DateUtil.now().
            ReportRefreshTotal.ReqestDataBean reqestDataBean = new ReportRefreshTotal.ReqestDataBean();
            reqestDataBean.setEventId("" + eventId);
            reqestDataBean.setNowTime(DateUtil.now());
            ReportRefreshTotal reportRefreshTotal = new ReportRefreshTotal(reqestDataBean);
            return RetrofitHelper.getInstance().getService().refreshReport(reportRefreshTotal);
        }).compose(RxHelper.observableIO2Main()).subscribe(new Observer<BaseResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
                // Both branches reload the list, so the refresh result's success flag does not
                // change what follows.
                if (baseResponseBean.isSuccess()) {
                    getReportData();
                } else {
                    getReportData();
                }
            }

            // A failed refresh request still reloads the list, which also ends the loading state.
            @Override
            public void onError(Throwable e) {
                getReportData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests the full report list with an empty request body. The converter ties this
     * subscription to the activity. onNext replaces the outer adapter's data only on a successful
     * response.
     */
    private void getReportData() {
        RetrofitHelper.getInstance().getService().getTemperatureReportList(RetrofitParamsHelper.createRequestBody(""))
                .compose(RxHelper.observableIO2Main()).as(new RxDisposeConverter<>(this))
                .subscribe(new Observer<BaseListResponseBean<DataReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseListResponseBean<DataReportBean> dateReportBeanBaseResponseBean) {
                        if (dateReportBeanBaseResponseBean.isSuccess()) {
                            // The pull-to-refresh spinner is stopped here on success; an
                            // unsuccessful response ends it as failed below.
                            if (smart_layout.isRefreshing()) {
                                // Clearing here and again below gives the same result: the adapter
                                // ends up holding exactly the new response data.
                                smart_layout.finishRefresh();
                                mAdapter.getData().clear();
                            }

                            mAdapter.getData().clear();
                            mAdapter.getData().addAll(dateReportBeanBaseResponseBean.getData());
                            mAdapter.notifyDataSetChanged();
                            // Zero month groups hides the refresh layout and shows the empty text,
                            // and any other count does the reverse. While the refresh layout is
                            // hidden, pull-to-refresh cannot be reached.
                            if (mAdapter.getData().size() == 0) {
                                tv_empty.setVisibility(View.VISIBLE);
                                smart_layout.setVisibility(View.GONE);
                            } else {
                                tv_empty.setVisibility(View.GONE);
                                smart_layout.setVisibility(View.VISIBLE);
                            }
                        } else if (smart_layout.isRefreshing()) {
                            smart_layout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (smart_layout.isRefreshing()) {
                            smart_layout.finishRefresh(false);
                        }
                        // The dialog closes here on error and in onComplete otherwise. With
                        // several refresh responses, each reload calls hideDialog again.
                        hideDialog();
                    }

                    @Override
                    public void onComplete() {
                        hideDialog();
                    }
                });
    }

    /**
     * Posts ToTemperatureMainFragmentMessageEvent on the default EventBus and leaves this activity
     * open. The back icon's click case finishes the activity instead.
     */
    public void back(View view) {
        EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_year_report:
                // Opens the yearly report list.
                startActivity(DataReportListForYearActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
