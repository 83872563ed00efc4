/*
 * Shows the temperature report history as one outer item per year and month, each holding an inner
 * list of per-member reports. refreshReport collects the current test-event id of every stored
 * device user and sends one refresh call per id, in order. When those calls finish it calls
 * getReportData, which fetches the full report list and replaces the outer adapter's data. Every
 * bind of an outer item builds its own inner adapter, and tapping an inner row opens the detailed
 * web report. A progress dialog is shown when refreshReport starts and is hidden when the list
 * request completes or fails.
 */
package com.solderia.rebox.module.datareport.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.date.DateUtil;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseBindingAdapter;
import com.solderia.rebox.bean.BaseListResponseBean;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.bean.DataReportBean;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.eventbusmessageevents.ToTemperatureMainFragmentMessageEvent;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.RxDisposeConverter;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.listener.OnDebounceClickListener;
import com.solderia.rebox.login.activity.WebShowActivity;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.StringUtils;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.databinding.ItemDataReportBinding;
import com.solderia.rebox.databinding.ItemDataReportListBinding;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.DeviceTestUserManger;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.module.datareport.http.api.ReportRefreshTotal;
import com.solderia.rebox.module.datareport.ui.activity.DataReportListForYearActivity;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *    desc   : 历史列表
 */

public class DataReportListFragment extends AppFragment {

	/**
	 * Log tag used when a list request fails.
	 */
	private final static String TAG = "DataReportListFragment";

	SmartRefreshLayout smart_layout;
	RecyclerView rv_data_list;
	/**
	 * Empty-state container, shown only when the fetched list has no items.
	 */
	FrameLayout fl_contain;
	TextView tv_getdata;
	ImageView iv_toyear;

	BaseBindingAdapter<DataReportBean, ItemDataReportBinding> mAdapter;

	/**
	 * Mirrors the empty state for observers; getReportData updates it together with fl_contain.
	 */
	public ObservableField<Boolean> isEmptyData = new ObservableField<>(false);

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_data_report_list;
	}

	@Override
	protected void initView() {
		smart_layout = findViewById(R.id.smart_layout);
		rv_data_list = findViewById(R.id.rv_data_list);
		fl_contain = findViewById(R.id.fl_contain);
		tv_getdata = findViewById(R.id.tv_getdata);
		iv_toyear = findViewById(R.id.iv_toyear);
	}

	@Override
	protected void initData() {
		// The whole list arrives in one request, so only pull-to-refresh is enabled.
		smart_layout.setEnableLoadMore(false);

		smart_layout.setOnRefreshListener(refreshLayout -> {
			refreshReport();
		});

		rv_data_list.setLayoutManager(new LinearLayoutManager(getContext()));
		rv_data_list.setAdapter(mAdapter = new BaseBindingAdapter<DataReportBean, ItemDataReportBinding>(R.layout.item_data_report, getContext()) {

			@Override
			public void onBindData(ItemDataReportBinding binding, DataReportBean model, int position) {
				bindItemData(binding,model,position);
			}
		});

		tv_getdata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshReport();
			}
		});

		iv_toyear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startDataReport();
			}
		});

		// Loads data as soon as the fragment is set up, without waiting for a pull.
		refreshReport();
	}

	/**
	 * Fills the year and month labels, then builds a new inner adapter for this month's entries on
	 * every bind. Any exception while binding is reported to Bugly instead of crashing the list.
	 */
	private void bindItemData(ItemDataReportBinding binding, DataReportBean data, int position) {
		try {
			binding.tvYear.setText(data.getYear() + "年");
			binding.tvMonth.setText(data.getMonth() + "月");

			binding.rvDataReportList.setLayoutManager(new LinearLayoutManager(getContext()));

			RecyclerView rvDataReportList = binding.rvDataReportList;

			BaseBindingAdapter<DataReportBean.DataListBean, ItemDataReportListBinding> baseBindingAdapter = new BaseBindingAdapter<DataReportBean.DataListBean, ItemDataReportListBinding>(R.layout.item_data_report_list, getContext()) {

				@Override
				public void onBindData(ItemDataReportListBinding binding, DataReportBean.DataListBean dataListBean, int position) {

					binding.tvMemberName.setText(dataListBean.getMemberName());

					// reportType 1 shows an open range from the start date, and 2 shows a closed
					// range. Any other value, or a null entry, shows the data-error text instead
					// of dates.
					if (dataListBean != null && dataListBean.getReportType() == 1) {
						//进行中
						binding.tvDate.setText(DateUtils.convertDateToMonthAndDay(dataListBean.getStartTime()) + " ~ 进行中");
					} else if (dataListBean != null && dataListBean.getReportType() == 2) {
						// Both sides are formatted to yyyy-MM-dd, so only the calendar day is
						// compared. For example, an end time of 2023-05-04 23:10:00 on a day that
						// is 2023-05-04 counts as today, and so does a missing end time.
						String nowDate = DateUtil.formatDate(DateUtil.date());
						String endDate = StringUtils.isEmpty(dataListBean.getEndTime()) ? nowDate : DateUtil.formatDate(DateUtil.parseDateTime(dataListBean.getEndTime()));

						if (nowDate.equals(endDate)) {
							binding.tvDate.setText(DateUtils.convertDateToMonthAndDay(dataListBean.getStartTime()) + " ~ 至今");
						} else {
							binding.tvDate.setText(DateUtils.convertDateToMonthAndDay(dataListBean.getStartTime()) + " ~ " + DateUtils.convertDateToMonthAndDay(dataListBean.getEndTime()));
						}
					} else {
						binding.tvDate.setText("数据异常");
					}

					// Values are printed as received, with a unit suffix appended.
					binding.tvMaxTemperature.setText(dataListBean.getMaxTemp() + "℃");
					binding.tvHeatPeakNum.setText(dataListBean.getHeatPeakNum() + "个");
					// feverTotalTime is a string count of seconds. A missing or non-numeric value is
					// reported to Bugly and leaves the duration blank.
					try {
						binding.tvHeatDuration.setText(DateUtils.convertSecondsToHoursAndMinutes(Integer.parseInt(dataListBean.getFeverTotalTime())));
					} catch (NumberFormatException e) {
						binding.tvHeatDuration.setText("");
						CrashReport.postCatchedException(e);
					}

					// The debounced listener turns rapid repeated taps into one action. Each
					// action records a tracking event before opening the web report for this
					// entry's id.
					binding.getRoot().setOnClickListener(new OnDebounceClickListener() {
						@Override
						public void onDebounceClick(View view) {
							TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(
									SystemBuriedPointEnum.TempTypeEnum.OPEN_DETAIL_REPORT_RECORD.getKey(), "1"
							));
							startWebPage(dataListBean.getId());
						}
					});
				}
			};

			rvDataReportList.setAdapter(baseBindingAdapter);

			// Clearing before adding replaces any previous content rather than appending to it.
			baseBindingAdapter.getData().clear();
			baseBindingAdapter.getData().addAll(data.getDataList());
			// The adapter's copy is reversed, not the bean's list, so each bind shows the same order.
			Collections.reverse(baseBindingAdapter.getData());
			baseBindingAdapter.notifyDataSetChanged();

		} catch (Exception e) {
			CrashReport.postCatchedException(e);
		}
	}

	/**
	 * Builds the report page URL with id as its only parameter and opens WebShowActivity, passing
	 * the URL and title under the extra keys shown.
	 */
	private void startWebPage(String id) {
		Intent intent = new Intent();
		HashMap<String, String> map = new HashMap<>();
		map.put("id", id);
		intent.putExtra("WEB_SHOW_URL", RetrofitParamsHelper.createH5Url("/share-page/DataReportV3", map));
		intent.putExtra("TAG_TITLE_NAME", "详细报告");
		intent.setClass(requireContext(), WebShowActivity.class);
		requireContext().startActivity(intent);
	}

	/**
	 * Shows the progress dialog, then gathers one event id per stored device user and skips users
	 * whose device has no current event. concatMap sends the refresh calls one at a time, in list
	 * order. With no ids at all, fromIterable completes at once, so onComplete calls getReportData
	 * straight away and the list still loads.
	 */
	public void refreshReport() {
		showDialog();

		List<Long> eventList = new ArrayList<>();

		List<DeviceTestUser> deviceTestUserAll = DeviceTestUserManger.getDeviceTestUserAll();

		for (DeviceTestUser u : deviceTestUserAll) {
			Long deviceTestEventId = DeviceTemperatureManager.getDeviceTestEventId(u.getDeviceMac());
			if (deviceTestEventId != null) {
				eventList.add(deviceTestEventId);
			}
		}

		Observable
			.fromIterable(eventList)
			.concatMap(new Function<Long, ObservableSource<BaseResponseBean>>() {
				@Override
				public ObservableSource<BaseResponseBean> apply(@NonNull Long id) throws Exception {
					ReportRefreshTotal.ReqestDataBean requestDataBean = new ReportRefreshTotal.ReqestDataBean();
					requestDataBean.setEventId(id + "");
					// Each request carries the time at which that request is built, not the time
					// refreshReport started.
					String now = DateUtil.now();
					requestDataBean.setNowTime(now);
					ReportRefreshTotal api = new ReportRefreshTotal(requestDataBean);
					return RetrofitHelper.getInstance().getService().refreshReport(api);
				}
			})
			.compose(RxHelper.observableIO2Main())
			// Disposed with the view, so no call lands after the screen is left.
			.as(AutoDispose.<BaseResponseBean>autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)))
			.subscribe(new Observer<BaseResponseBean>() {

				@Override
				public void onSubscribe(@NonNull Disposable disposable) {

				}

				@Override
				public void onNext(@NonNull BaseResponseBean baseResponseBean) {
					// A failed refresh response only hides the dialog; the remaining calls still
					// run, and onComplete still loads the list.
					if (!baseResponseBean.isSuccess()) hideDialog();
				}

				@Override
				public void onError(@NonNull Throwable e) {
					hideDialog();
					ToastUtils.show(StringUtils.getStringFromResource(R.string.http_network_error));
					// A failed refresh call still reloads the list, which also ends the pull animation.
					getReportData();
				}

				@Override
				public void onComplete() {
					// Runs only after every refresh call has succeeded at the transport level, so
					// the list shows their results.
					getReportData();
				}
			});
	}

	/**
	 * Fetches the whole report list with an empty request body. A success replaces the outer
	 * adapter's data and updates the empty state. A non-success response only ends any running
	 * pull as failed and leaves the old data on screen. The dialog is hidden on completion or on
	 * error.
	 */
	private void getReportData() {
		RetrofitHelper.getInstance().getService().getTemperatureReportList(
			RetrofitParamsHelper.createRequestBody("")
		)
			.compose(RxHelper.observableIO2Main())
			.as(new RxDisposeConverter<>(getViewLifecycleOwner()))
			.subscribe(new Observer<BaseListResponseBean<DataReportBean>>() {

				@Override
				public void onSubscribe(@NonNull Disposable disposable) {

				}

				@Override
				public void onNext(@NonNull BaseListResponseBean<DataReportBean> baseResponseBean) {
					if (baseResponseBean.isSuccess()) {
						if (smart_layout.isRefreshing()) {
							// Ends a running pull animation as successful before the data is
							// replaced.
							smart_layout.finishRefresh();
							mAdapter.getData().clear();
						}

						mAdapter.getData().clear();
						mAdapter.getData().addAll(baseResponseBean.getData());
						mAdapter.notifyDataSetChanged();

						// For example, an empty response list sets isEmptyData to true and shows
						// fl_contain; any items hide it.
						isEmptyData.set(mAdapter.getData().size() == 0);
						fl_contain.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
					} else {
						if (smart_layout.isRefreshing())
							smart_layout.finishRefresh(false);
					}
				}

				@Override
				public void onError(@NonNull Throwable e) {
					hideDialog();
					// Shows the raw exception message and logs the exception as JSON under TAG.
					ToastUtil.makeShortToast(e.getMessage());
					LogUtils.d(TAG, GsonUtils.toJson(e));
					if (smart_layout.isRefreshing())
						smart_layout.finishRefresh(false);
				}

				@Override
				public void onComplete() {
					hideDialog();
				}
			});
	}

	/**
	 * Posts an event asking the event's subscriber to switch to the temperature main screen; this
	 * fragment does not navigate itself.
	 */
	public void back(View view) {
		EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
	}

	public void startDataReport() {
		// Opens the year-based report list screen.
		startActivity(DataReportListForYearActivity.class);
	}

	/**
	 * Takes a View so it can serve as a click handler; it performs the same full refresh as
	 * refreshReport().
	 */
	public void refreshReport(View view) {
		refreshReport();
	}
}
