/*
 * Shows a fever report for one test member over a range of up to five calendar days, and lets the
 * user attach timed event records to that report. On resume it loads the account's members into a
 * spinner. Picking a member asks the server for that member's latest range with data and stores it
 * in startTime, endTime and testMemberId. When that request ends, five independent requests fill
 * the header totals, the record list, the raw temperature list, the line chart with its peak
 * lists, and the fever duration labels. A range confirmed in the calendar takes the same
 * five-request path through switchDate, without the range lookup. The record form (time picker,
 * three option spinners, optional checked photo) posts a new record and then reloads only the
 * record list, while three one-shot flags let onResume skip the full reload after returning from
 * the photo picker, the landscape chart or the share sheet.
 */
package com.solderia.rebox.module.datareport.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.chart.ReportTemperatureLineChartManager;
import com.solderia.rebox.common.chart.TemperatureReportLineChartMarkerViewData;
import com.solderia.rebox.common.eventbusmessageevents.ToTemperatureMainFragmentMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateTestMemberRecordListMessageEvent;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.ui.dialog.TipDialog;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;
import com.solderia.rebox.common.ui.widget.view.DataSelectRang;
import com.solderia.rebox.common.utils.DateSelectUtil;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.GlideEngine;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.StringUtils;
import com.solderia.rebox.common.utils.TemperatureValueUtils;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.database.model.ITestMemberModel;
import com.solderia.rebox.database.model.TestMemberModelImpl;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceTestUserManger;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.module.datareport.http.api.ReportFeverDetailApi;
import com.solderia.rebox.module.datareport.http.api.ReportFeverTimeTotalApi;
import com.solderia.rebox.module.datareport.http.api.ReportTempIndexTotallApi;
import com.solderia.rebox.module.datareport.http.api.ReportTotalApi;
import com.solderia.rebox.module.datareport.http.api.TestMemberLastMileageApi;
import com.solderia.rebox.module.datareport.http.api.TestMemberRecordAddApi;
import com.solderia.rebox.module.datareport.http.api.TestMemberRecordIsDataAPI;
import com.solderia.rebox.module.datareport.http.api.TestMemberRecordListApi;
import com.solderia.rebox.module.datareport.ui.activity.DataReportChartLandscapeActivity;
import com.solderia.rebox.module.datareport.ui.activity.TestMemberReportLoadFragmentActivity;
import com.solderia.rebox.module.datareport.ui.adapter.ReportFragmentTestUserAdapter;
import com.solderia.rebox.module.datareport.ui.adapter.ReportResultAdapter;
import com.solderia.rebox.module.datareport.ui.adapter.ReportUserstateAdapter;
import com.solderia.rebox.module.datareport.ui.adapter.TestMemberRecordAdapter;
import com.solderia.rebox.module.personalcenter.http.api.ImgCensorApi;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberListApi;
import com.solderia.rebox.module.personalcenter.http.api.TextCensorApi;
import com.solderia.rebox.module.personalcenter.http.api.UpdateImageApi;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.mob.MobSDK;
import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeDataReportFragment extends AppFragment {
    /**
     * Set just before the share sheet opens, so the onResume that follows it clears this flag
     * instead of rebuilding the whole report.
     */
    private boolean openShareDialog = false;
    /**
     * Set just before the landscape chart activity starts. The next onResume clears it instead of
     * reloading the member list and every report section.
     */
    private boolean goChartLand = false;
    public boolean isGetPhoto() {
        return isGetPhoto;
    }
    public void setGetPhoto(boolean getPhoto) {
        isGetPhoto = getPhoto;
    }
    public long getStartTime() {
        return startTime;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public long getEndTime() {
        return endTime;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public long getTestMemberId() {
        return testMemberId;
    }
    public void setTestMemberId(long testMemberId) {
        this.testMemberId = testMemberId;
    }

    /**
     * Current report range in epoch milliseconds. It is written through setTemporarilyValue or the
     * setters and read by every reload, by the time picker bounds and by the landscape chart
     * extras, so all sections show the same range.
     */
    private long startTime;
    private long endTime;
    /**
     * Id of the member the report is showing. New records are posted under this id and every
     * section request is sent for it.
     */
    private long testMemberId;

    /**
     * Set by every photo picker outcome (result, cancel, or an exception while opening), so the
     * onResume after the picker leaves the half-filled record form and the loaded report alone.
     */
    private boolean isGetPhoto = false;

    public boolean getGoChartLand() {
        return goChartLand;
    }

    public void setGoChartLand(boolean goChartLand) {
        this.goChartLand = goChartLand;
    }

    private boolean getOpenShareDialog() {
        return openShareDialog;
    }

    private void setOpenShareDialog(boolean openShareDialog) {
        this.openShareDialog = openShareDialog;
    }

    /**
     * Kept as a field so onPause can dismiss a picker that is still on screen.
     */
    TimePickerView timePickerView;

    /**
     * Debounce state for onClick: the id of the last accepted view and the time it was accepted.
     */
    private int lastClickViewId;
    private long lastClickTime;

    //region 滚动部分视图
    private ImageView ivPhoto;
    /**
     * Outer scroll view. Reloads scroll it back to the top, and opening the record form scrolls it
     * to the bottom.
     */
    private NestedScrollView sclAll;
    /**
     * Report content root. The share button hands this view to OneKeyShare, so whatever it
     * contains is what gets shared.
     */
    private LinearLayout llLinearLayout1;
    //记录时间的时间戳
    private long setRecordTime;

    //region 头部视图
    private ImageView ivDevicebindBack;
    private Button ivShare;
    private ImageView ivSelectTime;
    private ImageView ivUserPhoto;
    //endregion

    //region 记录时间
    private TextView tvRecordTime;
    private LinearLayout llRecordTime;
    private ImageView ivRecordDel;
    //endregion

    //region spinner
    private Spinner spUserstate;
    private Spinner spMeals;
    private Spinner spMeasures;
    //endregion

    //region 图片，内容，时间视图
    private ImageView ivPicture;
    private ImageView ivPictureAdd;
    private Button btnCommit;
    //endregion

    //region 记录添加区
    private Button ivShowRecordAdd;
    /**
     * Record form panel. Its visibility doubles as the "editing in progress" state that blocks
     * back, date selection and a second open of the form.
     */
    private View includeRecordAdd;
    //endregion

    //region 历史记录
    private TextView tvTotalTime;
    private TextView tvTestTimes;
    private TextView tvThermalpeakIntervalTitle;
    private TextView tvTestStartTime;
    private TextView tvTestEndTime;

    /**
     * Record list. Nested scrolling is turned off in initView so drags move the outer scroll view
     * instead.
     */
    private WrapRecyclerView mRecyclerView;
    private TestMemberRecordAdapter mAdapter;
    //endregion

    //region 热峰数据
    private RecyclerView ryThermalpeakDtos;
    /**
     * The same adapter type serves two lists: this one holds thermal peaks, and
     * mThermalpeakIntervalAdapter holds the intervals between peaks.
     */
    private ReportResultAdapter mThermalpeakDtosAdapter;
    private TextView tvThermalpeakDtosNum;
    private LinearLayout llThermalpeakDtos;

    private RecyclerView ryThermalpeakInterval;
    private ReportResultAdapter mThermalpeakIntervalAdapter;
    private LinearLayout llThermalpeakInterval;
    //endregion

    //region 发烧记录
    private LineChart report_termometer_linechart;
    private ReportTemperatureLineChartManager reportTemperatureLineChartManager;
    private TextView tvFeverDuration;
    private TextView tvLowfeverDuration;
    private TextView tvMidfeverDuration;
    private TextView tvHighfeverDuration;
    //endregion
    private LinearLayout llLinechartTime;
    private Button ivDatareportToLandChart;
    //endregion

    private RelativeLayout rlChartSwitchLetf;
    private RelativeLayout rlChartSwitchRight;



    //testuserId spinner
    private Spinner sp_testuser;

    /**
     * Looks up every view and wires the list adapters and the chart manager. Request callbacks
     * elsewhere write into the fields set here.
     */
    @Override
    protected void initView() {
        ivPhoto = findViewById(R.id.iv_photo);
        sclAll = findViewById(R.id.scl_all);
        llLinearLayout1 = findViewById(R.id.ll_linearLayout1);

        ivDevicebindBack = findViewById(R.id.iv_devicebind_back);
        ivShare = findViewById(R.id.iv_share);
        ivSelectTime = findViewById(R.id.iv_select_time);
        ivUserPhoto = findViewById(R.id.iv_user_photo);

        tvRecordTime = findViewById(R.id.tv_record_time);
        llRecordTime = findViewById(R.id.ll_record_time);
        ivRecordDel = findViewById(R.id.iv_record_del);
        spUserstate = findViewById(R.id.sp_userstate);
        // All three record spinners use the same drop-down offsets, 120 pixels down and 120 to the
        // left of the anchor.
        spUserstate.setDropDownVerticalOffset(120);
        spUserstate.setDropDownHorizontalOffset(-120);
        spMeals = findViewById(R.id.sp_meals);
        spMeals.setDropDownVerticalOffset(120);
        spMeals.setDropDownHorizontalOffset(-120);
        spMeasures = findViewById(R.id.sp_measures);
        spMeasures.setDropDownVerticalOffset(120);
        spMeasures.setDropDownHorizontalOffset(-120);

        ivPicture = findViewById(R.id.iv_picture);
        ivPictureAdd = findViewById(R.id.iv_picture_add);
        btnCommit = findViewById(R.id.btn_commit);
        ivShowRecordAdd = findViewById(R.id.iv_show_record_add);
        includeRecordAdd = findViewById(R.id.include_record_add);

        tvTotalTime = findViewById(R.id.tv_total_time);
        tvTestTimes = findViewById(R.id.tv_test_times);
        tvThermalpeakIntervalTitle = findViewById(R.id.tv_thermalpeak_interval_title);
        tvTestStartTime = findViewById(R.id.tv_test_start_time);
        tvTestEndTime = findViewById(R.id.tv_test_end_time);
        mRecyclerView = findViewById(R.id.rv_record_list);
        mAdapter = new TestMemberRecordAdapter(getActivity(), getAttachActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Disabled so the list scrolls together with sclAll rather than inside it.
        mRecyclerView.setNestedScrollingEnabled(false);

        ryThermalpeakDtos = findViewById(R.id.ry_thermalpeak_dtos);
        mThermalpeakDtosAdapter = new ReportResultAdapter(getContext());
        ryThermalpeakDtos.setAdapter(mThermalpeakDtosAdapter);
        ryThermalpeakDtos.setNestedScrollingEnabled(false);
        tvThermalpeakDtosNum = findViewById(R.id.tv_thermalpeak_dtos_num);
        llThermalpeakDtos = findViewById(R.id.ll_thermalpeak_dtos);
        ryThermalpeakInterval = findViewById(R.id.ry_thermalpeak_interval);
        mThermalpeakIntervalAdapter = new ReportResultAdapter(getContext());
        ryThermalpeakInterval.setAdapter(mThermalpeakIntervalAdapter);
        llThermalpeakInterval =  findViewById(R.id.ll_thermalpeak_interval);

        report_termometer_linechart = findViewById(R.id.report_termometer_linechart);
        reportTemperatureLineChartManager = new ReportTemperatureLineChartManager(report_termometer_linechart, requireContext());
        // Plotted values pass through TemperatureValueUtils.toChartValue first, so this axis range
        // is in those converted units, not in degrees.
        reportTemperatureLineChartManager.setLeftAxisRange(0f, 10f);

        tvFeverDuration = findViewById(R.id.tv_fever_duration);
        tvLowfeverDuration = findViewById(R.id.tv_lowfever_duration);
        tvMidfeverDuration = findViewById(R.id.tv_midfever_duration);
        tvHighfeverDuration = findViewById(R.id.tv_highfever_duration);
        tvThermalpeakDtosNum = findViewById(R.id.tv_thermalpeak_dtos_num);
        ivDatareportToLandChart = findViewById(R.id.iv_datareport_to_land_chart);
        llLinechartTime = findViewById(R.id.ll_linechart_time);
        rlChartSwitchLetf = findViewById(R.id.rl_chart_switch_letf);
        rlChartSwitchRight = findViewById(R.id.rl_chart_switch_right);

        // Only the views registered here reach onClick; a view handled in onClick's switch but
        // left out of this list never gets there.
        setOnClickListener(ivDevicebindBack, ivSelectTime,
                ivPictureAdd, ivPicture, ivRecordDel, llRecordTime, btnCommit
                , ivShowRecordAdd, ivShare, ivDatareportToLandChart, rlChartSwitchLetf, rlChartSwitchRight);

        // Shows the bundled default avatar cropped to a circle. It stays until reloadUserPhoto
        // finds a non-empty photo for the selected member.
        Glide.with(getAttachActivity())
                .load(R.mipmap.user_default_photo_ic)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivUserPhoto);
    }

    /**
     * Compares calendar days by their formatDate4 text. myOnConfirm parses that same text back
     * with the pattern yyyyMMdd, so it is day-level. A time late today and midnight today both
     * return true, and null text returns false.
     */
    private boolean isToday(long settingTimestamp){
        String settingDay = DateUtils.formatDate4(settingTimestamp);
        String today = DateUtils.formatDate4(DateUtils.currentTime());
        if(settingDay!=null && settingDay.contains(today)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Builds the three record spinners from fixed option lists. Each list ends with a bean flagged
     * true that has no icon and empty text. That entry is selected by default, and it is the
     * position that cleanEventRecord, clearInputAddEventRecord and the commit success path
     * restore: 3 for state, 2 for meals and 2 for measures.
     */
    @Override
    protected void initData() {
        //region 设置spinner2
        userstateBeanList = new LinkedList<>();
        // Bean ids equal list positions. This lets btn_commit read getStateId() from the bean at
        // the spinner's selected position without any lookup.
        userstateBeanList.add(new ReportUserstateAdapter.Bean(false,
                0, R.mipmap.report_userstate_energy_ic, "开心活泼"));
        userstateBeanList.add(new ReportUserstateAdapter.Bean(false,
                1, R.mipmap.report_userstate_annoyed_ic, "躁动，易哭"));
        userstateBeanList.add(new ReportUserstateAdapter.Bean(false,
                2, R.mipmap.report_userstate_report_weakness_ic, "无精打采"));
        // The trailing bean flagged true, with id 3, is the default placeholder that
        // setSelection(3) picks just below.
        userstateBeanList.add(new ReportUserstateAdapter.Bean(true, 3, 0, ""));
        spUserstate.setAdapter(new ReportUserstateAdapter(getAttachActivity(), userstateBeanList));
        spUserstate.setSelection(3);

        mealsBeanList = new LinkedList<>();
        mealsBeanList.add(new ReportUserstateAdapter.Bean(false,
                0, R.mipmap.report_usermeals_normal_ic, "进食正常"));
        mealsBeanList.add(new ReportUserstateAdapter.Bean(false,
                1, R.mipmap.report_usermeals_few_ic, "胃口差"));
        mealsBeanList.add(new ReportUserstateAdapter.Bean(true, 2, 0, ""));
        spMeals.setAdapter(new ReportUserstateAdapter(getAttachActivity(), mealsBeanList));
        spMeals.setSelection(2);

        measuresBeanList = new LinkedList<>();
        measuresBeanList.add(new ReportUserstateAdapter.Bean(false,
                0, R.mipmap.report_usermeasures_physics_ic, "物理降温"));
        measuresBeanList.add(new ReportUserstateAdapter.Bean(false,
                1, R.mipmap.report_usermeasures_medicine_ic, "退烧药降温"));
        measuresBeanList.add(new ReportUserstateAdapter.Bean(true, 2, 0, ""));
        spMeasures.setAdapter(new ReportUserstateAdapter(getAttachActivity(), measuresBeanList));
        spMeasures.setSelection(2);
        //endregion

        //测温人下拉框
        sp_testuser = findViewById(R.id.sp_testuser);
        sp_testuser.setDropDownHorizontalOffset(10);
        sp_testuser.setDropDownVerticalOffset(120);
    }


    /**
     * Resets the record form to its defaults, hides it, and empties the record list on screen. It
     * does not refetch the list; callers that switch member or range fire
     * updateTestMemberRecordList themselves, and that response refills the adapter.
     */
    private void cleanEventRecord(){
        setRecordTime = 0;
        tvRecordTime.setText("选择记录时间");
        spUserstate.setSelection(3);
        spMeals.setSelection(2);
        spMeasures.setSelection(2);
        uploadRecordPictureUrl = "";
        ivPicture.setVisibility(View.GONE);
        ivPictureAdd.setVisibility(View.VISIBLE);
        includeRecordAdd.setVisibility(View.GONE);
        // A fresh empty list clears rows left over from the previous member or range while the new
        // data loads.
        List<TestMemberRecordAdapter.Bean> correlationEventBeanList = new LinkedList<>();
        mAdapter.setData(correlationEventBeanList);

    }

    /**
     * The else-if chain consumes only one flag per resume. If two flags are set, the second is
     * cleared on the following resume, which also skips the reload. Only when no flag is set is
     * the whole report rebuilt, starting from the member list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(this.isGetPhoto()){
            this.setGetPhoto(false);
        } else if (getGoChartLand()) {
            this.setGoChartLand(false);
        } else if (getOpenShareDialog()) {
            this.setOpenShareDialog(false);
        } else {
            // Clears the spinner tick id. switchTestMember writes the new one once the spinner
            // reports a member.
            ArgsManager.getInstance().setSpTickTestMemberId(0L);
            long uid = MMKVManager.getInstance().getCurrentTestUserId();
            // When the host is TestMemberReportLoadFragmentActivity, the member id passed through
            // ArgsManager replaces the stored current member.
            if(TestMemberReportLoadFragmentActivity.class.equals(getAttachActivity().getActivity().getClass())){
                uid = ArgsManager.getInstance().getTestMemberId();
                LogUtils.i("20220901", uid +"");
            }

            // Loads the member list. The spinner selection then drives switchTestMember and all
            // report requests, so the sections are not fetched directly here.
            updateTestMenberAdpter(uid);
            
            //置顶
            try {
                // A failing scroll is sent to crash reporting instead of breaking the resume.
                sclAll.scrollTo(0, 0);
            }catch (Exception e){
                CrashReport.postCatchedException(e);
            }
        }

    }

    /**
     * Dismisses an open record-time picker, so it does not stay on screen while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        if(timePickerView != null && timePickerView.isShowing()){
            timePickerView.dismiss();
        }

        super.onPause();
    }

    /**
     * Entry point for a newly selected member. It records the tick id, clears the form, stores the
     * id, then asks for the member's latest range; the five report sections load when that range
     * request ends. The avatar request runs alongside it.
     */
    private void switchTestMember(Long testMemberId) {
        ArgsManager.getInstance().setSpTickTestMemberId(testMemberId);
        cleanEventRecord();
        this.setTestMemberId(testMemberId);
        LogUtil.i("20221227", "updateLastMileage(currentTestUserId);3");
        updateLastMileage(testMemberId);
        reloadUserPhoto(testMemberId);
    }


    /**
     * Fetches the whole member list again and loads the photo of the entry whose id text equals
     * testMemberId. An empty photo leaves the avatar as it is.
     */
    public void reloadUserPhoto(Long testMemberId) {
        ((PostRequest) EasyHttp.post(HomeDataReportFragment.this)
                .api(new TestMemberListApi()
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId("" + MMKVManager.getInstance().getUserId())
                )).request(new HttpCallback<TestMemberListApi.ResponseDataBean>(HomeDataReportFragment.this) {
            @Override
            public void onSucceed(TestMemberListApi.ResponseDataBean responseDataBean) {
                super.onSucceed(responseDataBean);
                if (RequestServer.REQUEST_SUCCESS == responseDataBean.getCode()) {
                    List<TestMemberListApi.ResponseDataBean.Data> datas = responseDataBean.getData();
                    for (TestMemberListApi.ResponseDataBean.Data data : datas) {
                        // Ids come back as text, so the numeric id is turned into a string for the
                        // comparison; for example, 57L matches only "57".
                        if (data.getId().equals("" + String.valueOf(testMemberId))) {
                            if (!StringUtils.isEmpty(data.getPhoto())) {
                                Glide.with(getAttachActivity())
                                        .load(data.getPhoto())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .into(ivUserPhoto);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Applies a range confirmed in the calendar. It stores the range first so later getter reads
     * see it, clears the form, then fires the five section requests with the same member and
     * bounds.
     */
    private void  switchDate(long startTime, long endTime){

        this.setTemporarilyValue(this.getTestMemberId(), startTime, endTime);
        cleanEventRecord();

        updateReportData(this.getTestMemberId(), startTime, endTime);
        updateTestTemperatureDataListDefault(this.getTestMemberId(), startTime, endTime);
        updateTestMemberRecordList(this.getTestMemberId(), startTime, endTime);
        updateTestReportTotalDefault(this.getTestMemberId(), startTime, endTime);
        updateFeverTimeTotalDefault(this.getTestMemberId(), startTime, endTime);
    }


    private void updateReportDataDefault(long currentTestUserId) {
        MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        updateReportData(currentTestUserId, DateUtils.getToDay(), DateUtils.currentTime());
    }

    private void updateTestMemberRecordListDefault(long currentTestUserId) {
        MMKVManager.getInstance().getUserId();
        updateTestMemberRecordList(currentTestUserId, DateUtils.getToDay(), DateUtils.currentTime());
    }

    private void updateTestTemperatureDataListDefault(long currentTestUserId) {
        MMKVManager.getInstance().getUserId();
        updateTestTemperatureDataListDefault(currentTestUserId, DateUtils.getToDay(), DateUtils.currentTime());
    }

    private void updateTestReportTotalDefault(long currentTestUserId) {
        MMKVManager.getInstance().getUserId();
        updateTestReportTotalDefault(currentTestUserId, DateUtils.getToDay(), DateUtils.currentTime());
    }

    private void updateFeverTimeTotalDefault(long currentTestUserId) {
        MMKVManager.getInstance().getUserId();
        updateFeverTimeTotalDefault(testMemberId, startTime, endTime);
    }

    /**
     * Fills the total, low, middle and high fever duration labels for a member and range. All four
     * are blanked before the request, so nothing stale remains when the response is empty or the
     * request fails.
     */
    private void updateFeverTimeTotalDefault(Long currentTestUserId, long stime, long etime) {
        long currentUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        ReportFeverTimeTotalApi.DataBean data = new ReportFeverTimeTotalApi.DataBean();
        data.setTestMemberId(currentTestUserId);
        // Both bounds are sent as formatDate2 text, the same format every other section request
        // uses.
        data.setStartTime(DateUtils.formatDate2(stime));
        data.setEndTime(DateUtils.formatDate2(etime));
        tvFeverDuration.setText("");
        tvLowfeverDuration.setText("");
        tvMidfeverDuration.setText("");
        tvHighfeverDuration.setText("");

        ((PostRequest) EasyHttp.post(this)
                .api(new ReportFeverTimeTotalApi()
                        .setData(data)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(""+currentUserId)
                        .setUserType(1)
                )).request(new HttpCallback<ReportFeverTimeTotalApi.ResponseDataBean>(this) {
            @Override
            public void onSucceed(ReportFeverTimeTotalApi.ResponseDataBean result) {
                super.onSucceed(result);
                if (BaseApi.isRequestSuccess(result.getCode())) {
                    // With no data the four blanked labels stay empty.
                    if (result.getData() == null) {
                        return;
                    }
                    // Text updates are posted to the UI thread. Each duration is optional: a null
                    // value leaves its label blank while the other labels are still filled.
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Long sec = result.getData().getTotalTime();
                                if (sec != null) {
                                    // secToTime turns a count of seconds into display text. The
                                    // header total and the peak interval durations are formatted
                                    // by the same call.
                                    String timeStr = DateUtils.secToTime(sec);
                                    tvFeverDuration.setText(timeStr);
                                }
                                sec = result.getData().getLowTempTime();
                                if (sec != null) {
                                    String timeStr = DateUtils.secToTime(sec);
                                    tvLowfeverDuration.setText(timeStr);
                                }
                                sec = result.getData().getMiddleTempTime();
                                if (sec != null) {
                                    String timeStr = DateUtils.secToTime(sec);
                                    tvMidfeverDuration.setText(timeStr);
                                }
                                sec = result.getData().getHighTempTime();
                                if (sec != null) {
                                    String timeStr = DateUtils.secToTime(sec);
                                    tvHighfeverDuration.setText(timeStr);
                                }
                            } catch ( Exception e){

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fever points from the last total report. setLineChartData reads this field, so it has to be
     * assigned before that call.
     */
    private List<ReportTotalApi.ResponseDataBean.DataBean.FeverDtosBean> feverDtos = new LinkedList<>();
    /**
     * Clears the line chart, the interval list and the peak count, then requests the total report.
     * One response fills three parts: the line chart, the thermal peak list and the peak interval
     * list.
     */
    private void updateTestReportTotalDefault(Long currentTestUserId, long stime, long etime) {
        long currentUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        if(this.report_termometer_linechart != null) {
            this.report_termometer_linechart.clearValues();
        }
        if(mThermalpeakIntervalAdapter != null){
            mThermalpeakIntervalAdapter.clearData();
        }
        this.tvThermalpeakDtosNum.setText("0个");
        ReportTotalApi.DataBean data = new ReportTotalApi.DataBean();
        data.setTestMemberId(currentTestUserId);
        data.setStartTime(DateUtils.formatDate2(stime));
        data.setEndTime(DateUtils.formatDate2(etime));

        ((PostRequest) EasyHttp.post(this)
                .api(new ReportTotalApi()
                        .setData(data)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(""+currentUserId)
                        .setUserType(1)
                )).request(new HttpCallback<ReportTotalApi.ResponseDataBean>(this) {
            @Override
            public void onSucceed(ReportTotalApi.ResponseDataBean result) {
                super.onSucceed(result);
                if (BaseApi.isRequestSuccess(result.getCode())) {
                    ReportTotalApi.ResponseDataBean.DataBean data = result.getData();
                    if (data == null) {
                        return;
                    }
                    //1.发烧记录

                    feverDtos = data.getFeverDtos();
                    setLineChartData();

                    //2.热峰再现
                    List<ReportTotalApi.ResponseDataBean.DataBean.ThermalPeakDtosBean> thermalPeakDtos = data.getThermalPeakDtos();
                    // A null or empty peak list shows a zero count and an empty list.
                    if(thermalPeakDtos != null && thermalPeakDtos.size() > 0){
                        tvThermalpeakDtosNum.setText(thermalPeakDtos.size() + "个");
                        List<ReportResultAdapter.Bean> events = new LinkedList<>();
                        String temp;
                        for (ReportTotalApi.ResponseDataBean.DataBean.ThermalPeakDtosBean thermalPeakDtosBean: thermalPeakDtos) {
                            ReportResultAdapter.Bean peak = new ReportResultAdapter.Bean();
                            temp = thermalPeakDtosBean.getTemp();
                            try {
                                // Temperatures above 45.5 are shown as 45.5, the same upper bound
                                // setLineChartData clamps to. Text that will not parse is reported
                                // to crash reporting and shown as received.
                                if(Float.parseFloat(thermalPeakDtosBean.getTemp()) > 45.5 ){
                                    temp = "45.5";
                                }
                            }catch (Exception ex){
                                CrashReport.postCatchedException(ex);
                            }
                            // The left cell reads as title, colon, temperature and degree sign;
                            // for example, title T with temp 38.2 gives "T: 38.2℃".
                            peak.setResultItemLeft(thermalPeakDtosBean.getTitle() + ": " + temp + "℃");
                            String dataTime = thermalPeakDtosBean.getDataTime();
                            // Server time text is turned into a timestamp and shown with
                            // formatDate9. Without a data time the right cell is left unset.
                            if(dataTime != null){
                                peak.setResultItemRight(DateUtils.formatDate9(DateUtils.getServerTimestamp(dataTime)));
                            }
                            events.add(peak);
                        }
                        mThermalpeakDtosAdapter.setData(events);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llThermalpeakDtos.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        llThermalpeakDtos.setLayoutParams(layoutParams);
                        layoutParams.height  += layoutParams.height * events.size();
                        llThermalpeakDtos.setLayoutParams(layoutParams);
                    }else{
                        tvThermalpeakDtosNum.setText("0个");
                        mThermalpeakDtosAdapter.setData(new LinkedList<>());
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llThermalpeakDtos.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        llThermalpeakDtos.setLayoutParams(layoutParams);
                        layoutParams.height  += 0;
                        llThermalpeakDtos.setLayoutParams(layoutParams);
                    }

                    List<ReportTotalApi.ResponseDataBean.DataBean.ThermalPeakIntervalDtosBean> thermalPeakInterval = data.getThermalPeakIntervalDtos();
                    // Each interval becomes a row with its title on the left and its formatted
                    // duration on the right. A null or empty list clears the rows.
                    if(thermalPeakInterval != null && thermalPeakInterval.size() > 0){
                        List<ReportResultAdapter.Bean> events = new LinkedList<>();
                        for (ReportTotalApi.ResponseDataBean.DataBean.ThermalPeakIntervalDtosBean peakIntervalDtosBean: thermalPeakInterval) {

                            ReportResultAdapter.Bean peak = new ReportResultAdapter.Bean();
                            peak.setResultItemLeft(peakIntervalDtosBean.getTitle());
                            String dtime = peakIntervalDtosBean.getDtime();
                            if(dtime != null){
                                // dtime holds milliseconds as text. Dividing by 1000 gives the
                                // seconds that secToTime expects; for example, "90000" is shown as
                                // 90 seconds.
                                long ms = Long.parseLong(dtime);
                                peak.setResultItemRight(DateUtils.secToTime(ms/1000));
                            }
                            events.add(peak);
                        }
                        mThermalpeakIntervalAdapter.setData(events);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llThermalpeakInterval.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        llThermalpeakInterval.setLayoutParams(layoutParams);
                        layoutParams.height  += layoutParams.height * events.size();
                        llThermalpeakInterval.setLayoutParams(layoutParams);

                    }else{
                        mThermalpeakIntervalAdapter.setData(new LinkedList<>());
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llThermalpeakInterval.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        llThermalpeakInterval.setLayoutParams(layoutParams);
                        layoutParams.height  += 0;
                        llThermalpeakInterval.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    /**
     * Readings of 25 or more from the detail request, together with their formatted times. Both
     * lists are filled in the same loop, so index i of one matches index i of the other.
     */
    private List<Float> valuelist = new LinkedList<>();
    private List<String> valueTimeList = new LinkedList<>();
    private int[] colors = new int[50];
    /**
     * Requests the member's raw temperature points for the range. Only readings of 25 or more are
     * kept in valuelist, with their times in valueTimeList.
     */
    private void updateTestTemperatureDataListDefault(Long currentTestUserId, long stime, long etime) {
        long currentUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        ReportFeverDetailApi.DataBean data = new ReportFeverDetailApi.DataBean();
        data.setTestMemberId(currentTestUserId);
        data.setStartTime(DateUtils.formatDate2(stime));
        data.setEndTime(DateUtils.formatDate2(etime));
        ((PostRequest) EasyHttp.post(this)
                .api(new ReportFeverDetailApi()
                        .setData(data)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(""+currentUserId)
                        .setUserType(1)
                )).request(new HttpCallback<ReportFeverDetailApi.ResponseDataBean>(this) {
            @Override
            public void onSucceed(ReportFeverDetailApi.ResponseDataBean result) {
                super.onSucceed(result);
                if (BaseApi.isRequestSuccess(result.getCode())) {
                    // Both lists are replaced rather than cleared, so points from an earlier
                    // response never mix with this one.
                    valuelist = new LinkedList<>();
                    valueTimeList = new LinkedList<>();
                    List<ReportFeverDetailApi.ResponseDataBean.DataBean> data = result.getData();

                    // setData runs once on the empty lists and again after the loop, so a response
                    // with null data still leaves every bucket empty.
                    setData();
                    if (data == null) return;

                    for (ReportFeverDetailApi.ResponseDataBean.DataBean dataBean : data) {
                        float temp = Float.parseFloat(dataBean.getTemp());
                        // Data times arrive as yyyy-MM-dd HH:mm:ss text and are parsed with that
                        // pattern.
                        long date = DateUtils.getTimestamp(dataBean.getDataTime(), "yyyy-MM-dd HH:mm:ss");

                        // dataType, appetite and status are only logged here; they play no part in
                        // which points are kept.
                        String dataType = dataBean.getDataType();
                        if(dataType != null){
                            Log.i("20220520", "dataType:" + dataType);
                        }
                        String memberAppetite = dataBean.getMemberAppetite();
                        if(memberAppetite != null){
                            Log.i("20220520", "MemberAppetite:" + memberAppetite);
                        }
                        String memberStatus = dataBean.getMemberStatus();
                        if(memberStatus != null){
                            Log.i("20220520", "MemberStatus:" + memberStatus);
                        }

                        dataBean.getMemberCollingDeal();
                        // Readings below 25 are dropped: 24.9 is skipped, 25.0 is kept. The null
                        // checks recreate a list if it is null at this point.
                        if (temp >= 25) {
                            if(valuelist == null){
                                valuelist = new LinkedList<>();
                            }
                            if(valueTimeList == null){
                                valueTimeList = new LinkedList<>();
                            }
                            valuelist.add(temp);
                            // The time is stored as formatDate1 text at the same position as its
                            // temperature in valuelist.
                            String time = DateUtils.formatDate1(date);

                            valueTimeList.add(time);
                        }
                    }

                    setData();
                }
            }
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    };

    /**
     * Fetches the event records for a member and range and replaces the record list. It is called
     * by range and member switches, after a record is saved, after the form is discarded, and when
     * an UpdateTestMemberRecordListMessageEvent arrives.
     */
    private void updateTestMemberRecordList(Long currentTestUserId, long stime, long etime) {
        long currentUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        TestMemberRecordListApi.DataBean data = new TestMemberRecordListApi.DataBean();
        data.setTestMemberId(currentTestUserId);
        data.setStartTime(DateUtils.formatDate2(stime));
        // The end bound is sent one minute later than etime. An end of 10:15:30 goes out as
        // 10:16:30, so records timed up to a minute after the range end are still returned.
        data.setEndTime(DateUtils.formatDate2(etime + 60 * 1000));

        ((PostRequest) EasyHttp.post(this)
                .api(new TestMemberRecordListApi()
                        .setData(data)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(""+currentUserId)
                        .setUserType(1)
                )).request(new HttpCallback<TestMemberRecordListApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(TestMemberRecordListApi.ResponseDataBean responseData) {
                        super.onSucceed(responseData);
                        if (RequestServer.REQUEST_SUCCESS == responseData.getCode()) {
                            List<TestMemberRecordAdapter.Bean> events = new LinkedList<>();
                            List<TestMemberRecordListApi.ResponseDataBean.DataBean> data = responseData.getData();
                            // A null list is treated as empty, which clears the records on screen.
                            if (data == null) data = new LinkedList<>();
                            for (TestMemberRecordListApi.ResponseDataBean.DataBean recordEventBean:data) {
                                TestMemberRecordAdapter.Bean event = new TestMemberRecordAdapter.Bean();
                                event.setId(recordEventBean.getId());
                                if(recordEventBean.getImages() == null) {
                                    // A missing image field becomes an empty string before it
                                    // reaches the adapter.
                                    event.setImages("");
                                }else{
                                    event.setImages(recordEventBean.getImages());
                                }
                                event.setRecordTime(recordEventBean.getRecordTime());
                                event.setMemberStatus(recordEventBean.getMemberStatus());
                                event.setMemberAppetite(recordEventBean.getMemberAppetite());
                                event.setMemberCollingDeal(recordEventBean.getMemberCollingDeal());
                                events.add(event);
                            }
                            mAdapter.setData(events);
                            // Scrolls back to the top after 500 ms, giving the list time to lay
                            // out its new rows before the outer view moves.
                            sclAll.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sclAll.scrollTo(0, 0);
                                }
                            }, 500);
                        }else{
                            ToastUtils.show(responseData.getMsg());
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    };

    /**
     * Asks the server for the member's latest date range with data and stores it as the report
     * range. A non-success code, an empty answer, a parse error or a failed request all fall back
     * to the start of today up to now.
     */
    private void updateLastMileage(Long currentTestUserId) {
        LogUtil.i("20221227", "updateLastMileage(currentTestUserId);2");
        long currentUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        ((PostRequest) EasyHttp.post(this)
                .api(new TestMemberLastMileageApi()
                        .setUserId(""+currentUserId)
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setId(currentTestUserId)
                        .setSystemType("REFRESH_TEMPERATURE")
                )).request(new HttpCallback<TestMemberLastMileageApi.ResponseDataBean>(this) {
            @Override
            public void onSucceed(TestMemberLastMileageApi.ResponseDataBean responseDataBean) {
                super.onSucceed(responseDataBean);
                if (RequestServer.REQUEST_SUCCESS == responseDataBean.getCode()) {
                    TestMemberLastMileageApi.ResponseDataBean.DataBean dataBean = responseDataBean.getData();
                    if (dataBean == null) {
                        setTemporarilyValue(currentTestUserId, DateUtils.getToDay(), DateUtils.currentTime());
                    } else {
                        try {
                            String startDate = dataBean.getStartDate();
                            String endDate = dataBean.getEndDate();
                            // Both dates come as yyyy-MM-dd text, so each parses to midnight at
                            // the start of its day.
                            long stime = DateUtils.getTimestamp(startDate, "yyyy-MM-dd");
                            long etime = DateUtils.getTimestamp(endDate, "yyyy-MM-dd");
                            // An end date of today is widened only to the current time, not to the
                            // end of the day, so the range never reaches into the future.
                            if(isToday(etime)){
                                //如果是今天
                                etime = DateUtils.currentTime();
                            }else{
                                //不是今天，etime为当天最后一秒
                                Date date = new Date(etime);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(date);
                                // For any other day, the time moves to the next midnight and steps
                                // back one second: an end date D parsed as D 00:00:00 becomes D
                                // 23:59:59.
                                calendar.add(Calendar.DATE,1);
                                calendar.add(Calendar.SECOND,-1);

                                date = calendar.getTime();
                                etime = date.getTime();
                            }
                            setTemporarilyValue(currentTestUserId, stime, etime);
                        }catch (Exception ex){
                            // A date that fails to parse is reported, and today up to now is used
                            // instead.
                            CrashReport.postCatchedException(ex);
                            setTemporarilyValue(currentTestUserId, DateUtils.getToDay(), DateUtils.currentTime());
                        }
                    }
                } else {
                    setTemporarilyValue(currentTestUserId, DateUtils.getToDay(), DateUtils.currentTime());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                setTemporarilyValue(currentTestUserId, DateUtils.getToDay(), DateUtils.currentTime());
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                //报告头部信息数据
                MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
                LogUtils.i("20221227", "updateReportData()"+ getStartTime()+";"+ getEndTime());
                updateReportData(currentTestUserId, getStartTime(), getEndTime());
                updateTestMemberRecordList(currentTestUserId, getStartTime(), getEndTime());
                updateTestTemperatureDataListDefault(currentTestUserId, getStartTime(), getEndTime());
                updateTestReportTotalDefault(currentTestUserId, getStartTime(), getEndTime());
                updateFeverTimeTotalDefault(currentTestUserId, getStartTime(), getEndTime());
                cleanEventRecord();
                LogUtils.i("20220413", "onResume1:" + isGetPhoto());
            }
        });
    }

    /**
     * The one place that writes the report member and range together. It fetches nothing itself.
     */
    private void setTemporarilyValue(Long testMemberId, long startTime, long endTime){
        this.setTestMemberId(testMemberId);
        this.setStartTime(startTime);
        this.setEndTime(endTime);
    }

    /**
     * Fills the report header with the range text, the total test time and the number of tests.
     * The labels are reset first, so a failed request leaves no figures from the previous member
     * or range.
     */
    private void updateReportData(Long testMemberId, long stime, long etime) {
        tvTotalTime.setText("");
        tvTestTimes.setText("0次");

        // The range labels show the requested bounds on the UI thread; they do not wait for the
        // server.
        getAttachActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTestStartTime.setText(DateUtils.formatDate12(stime));
                tvTestEndTime.setText(DateUtils.formatDate12(etime));
            }
        });

        long currentUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");

        ReportTempIndexTotallApi.DataBean data = new ReportTempIndexTotallApi.DataBean();
        data.setTestMemberId(testMemberId);

        data.setStartTime(DateUtils.formatDate2(stime));
        data.setEndTime(DateUtils.formatDate2(etime));

        ((PostRequest) EasyHttp.post(this)
                .api(new ReportTempIndexTotallApi()
                        .setUserId(""+currentUserId)
                        .setUserType(1)
                        .setData(data)
                        .setTimestamp(System.currentTimeMillis())
                )).request(new HttpCallback<ReportTempIndexTotallApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(ReportTempIndexTotallApi.ResponseDataBean result) {
                        super.onSucceed(result);
                        // Only a success code updates the labels. The count is shown with its unit
                        // suffix; for example, 12 becomes "12次".
                        if (RequestServer.REQUEST_SUCCESS == result.getCode()) {
                            long sec = result.getData().getTotalTime();
                            long count = result.getData().getCount();
                            getAttachActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String timeStr = DateUtils.secToTime(sec);
                                    tvTotalTime.setText(timeStr);
                                    tvTestTimes.setText(count + "次");
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

        // The range is stored right after the request is sent, so callers reading the getters see
        // these bounds even before the response arrives.
        setTemporarilyValue(testMemberId, stime, etime);

    }


    /**
     *  click events.
     */
    @Override
    public void onClick(View view) {
        // Repeated taps on the same view within 1000 ms are ignored with a toast, and only
        // accepted taps update the stored time. Taps on one view at 0, 800 and 1200 ms run at 0,
        // are ignored at 800, and run again at 1200. A tap on a different view always passes.
        int currClickViewId = view.getId();
        if (lastClickViewId == currClickViewId && (System.currentTimeMillis() - lastClickTime) <= 1000) {
            ToastUtils.show("请勿连续重复点击...");
            return;
        }
        lastClickViewId = currClickViewId;
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            // Back icon: blocked while the record form is open. Otherwise it finishes the host
            // when that is TestMemberReportLoadFragmentActivity, or posts
            // ToTemperatureMainFragmentMessageEvent so the main screen handles it.
            case R.id.iv_devicebind_back:
                switch (includeRecordAdd.getVisibility()) {
                    case View.VISIBLE:
                        ToastUtils.show("还未完成事件编辑");
                        break;
                    case View.GONE:
                        if(TestMemberReportLoadFragmentActivity.class.equals(getAttachActivity().getActivity().getClass())){
                            getAttachActivity().finish();
                        }else{
                            EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
                        }
                        break;
                }
                break;
            // Date selection is blocked while the record form is open, so a range switch cannot
            // clear a form being filled in.
            case R.id.iv_select_time:
                switch (includeRecordAdd.getVisibility()) {
                    case View.VISIBLE:
                        ToastUtils.show("还未完成事件编辑");
                        break;
                    case View.GONE:

                        // The tip dialog shows only while the stored preference is true. It is
                        // built on first use and reused after that.
                        if (MMKVManager.getInstance().getViewTipReportSeclet5Day()) {
                            if (noTipDialog == null) {
                                noTipDialog = new BaseDialog.Builder<>(getContext())
                                        .setContentView(R.layout.datareport_select5days_tip_dialog)// 设置 dialog 布局文件
                                        // 设置 dialog 动画
                                        .setAnimStyle(R.style.ScaleAnimStyle)
                                        .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                            CheckBox checBox = (CheckBox) noTipDialog.findViewById(R.id.cb_notip);
                                            boolean isCheckd = checBox.isChecked();

                                            // Ticking the checkbox stores false, so the tip stops
                                            // appearing on later taps; leaving it unticked keeps
                                            // it on.
                                            MMKVManager.getInstance().setViewTipReportSeclet5Day(!isCheckd);
                                            dialog.dismiss();
                                        })
                                        .setOnClickListener(R.id.iv_dialog_cancle, (dialog, button) -> {
                                            dialog.dismiss();
                                        });
                            }
                            if (!noTipDialog.isShowing()) {
                                noTipDialog.show();
                            }
                        }


                        Calendar calendar = Calendar.getInstance();// 此时打印它获取的是系统当前时间

                        calendar.get(Calendar.DATE);
                        // Calendar.MONTH counts from zero, hence month + 1 for the month bounds
                        // below. MONTH 0 asks for month 1.
                        int month = calendar.get(Calendar.MONTH);
                        int year = calendar.get(Calendar.YEAR);

                        // The calendar opens on the current time.
                        Date selectedDate = new Date(System.currentTimeMillis());
                   
                        // --- 调用接口，获取阳历里的标记点 --- start ----
                        long currentUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
                        // Requests which days of the current month have data for the member, so
                        // the calendar can mark them. The chooser opens only after this request
                        // answers.
                        TestMemberRecordIsDataAPI.DataBean data = new TestMemberRecordIsDataAPI.DataBean();
                        data.setTestMemberId(testMemberId);
                        data.setStartTime(DateUtils.getSupportBeginDayofMonth(year, month + 1));
                        data.setEndTime(DateUtils.getSupportEndDayofMonth(year, month + 1));

                        TestMemberRecordIsDataAPI testMemberRecordIsDataAPI = new TestMemberRecordIsDataAPI()
                                .setData(data)
                                .setTimestamp(System.currentTimeMillis())
                                .setUserId("" + currentUserId)
                                .setUserType(1);
                        ((PostRequest) EasyHttp.post(this)
                                .api(testMemberRecordIsDataAPI))
                                .request(new OnHttpListener<TestMemberRecordIsDataAPI.ResponseDataBean>() {
                                    @Override
                                    public void onFail(Exception e) {
                                        ToastUtils.show("获取日历数据失败！");
                                    }

                                    @Override
                                    public void onSucceed(TestMemberRecordIsDataAPI.ResponseDataBean responseDataBean) {
                                        Log.e("TAG", "onSucceed:11====== " + responseDataBean.getSeq() + "=" + responseDataBean.getCode());
                                        // A success code opens the chooser. A non-success code or
                                        // onFail shows a toast and no calendar appears.
                                        if (responseDataBean.getCode() == RequestServer.REQUEST_SUCCESS) {
                                            List<TestMemberRecordIsDataAPI.ResponseDataBean.DataBean> datas = responseDataBean.getData();
                                            for (TestMemberRecordIsDataAPI.ResponseDataBean.DataBean data:datas) {
                                                Log.e("TAG", "onSucceed: 11====="+ data.getX() + "==" + data.getY());
                                            }
                                            try {
                                                // The chooser receives the marked days and the
                                                // request they came from, and a confirmed range goes
                                                // to myOnConfirm. An exception while building the
                                                // chooser is reported, and no chooser is shown.
                                                DateSelectUtil.chooseDateAction(getContext(), ivSelectTime, testMemberRecordIsDataAPI, selectedDate, datas, new DateSelectUtil.IChooseDateListener() {
                                                    @Override
                                                    public void onConfirm(DataSelectRang dataSelectRang) {
                                                        myOnConfirm(dataSelectRang);
                                                    }
                                                });
                                            }catch (Exception ex){
                                                CrashReport.postCatchedException(ex);
                                            }
                                        } else {
                                            ToastUtils.show("获取日历数据失败！");
                                        }
                                    }
                                });
                        // --- 调用接口，获取阳历里的标记点 --- end ----
                        break;
                }
                break;

            // Either picture view opens the gallery for a single image.
            case R.id.iv_picture:
            case R.id.iv_picture_add:
                try {
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(1)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // Flags the return from the picker, so the onResume after it
                                    // keeps the form as filled.
                                    setGetPhoto( true);
                                    LogUtils.i("20220413", "onResult");
                                    // Only the first chosen item is used; setMaxSelectNum(1)
                                    // allows one.
                                    File file = FileUtils.getFileByPath(result.get(0).getRealPath());
                                    Glide.with(getAttachActivity())
                                            .load(file)
                                            .into(ivPicture);

                                    // The file is uploaded as multipart field "file", named with
                                    // the current millisecond time and a jpg suffix.
                                    String fileName = System.currentTimeMillis() + ".jpg";
                                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/jpg"), file));
                                    //上传图片
                                    ((PostRequest) EasyHttp.post(getAttachActivity())
                                            .api(new UpdateImageApi(body))).request(new OnUpdateListener<UpdateImageApi.ResponseDataBean>() {

                                        @Override
                                        public void onSucceed(UpdateImageApi.ResponseDataBean data) {

                                            // A non-success upload code does nothing further. Only
                                            // onFail resets the picture views.
                                            if (RequestServer.REQUEST_SUCCESS == data.getCode()) {
                                                // censorImg stores the URL and shows the preview
                                                // only when the picture passes the check.
                                                String fileUrl = data.getData().getFileUrl();
                                                //上传成功后做图片合规验证
                                                censorImg(fileUrl, ivPicture, ivPictureAdd, file, fileName);

                                            }
                                        }

                                        @Override
                                        public void onProgress(int progress) {
                                        }

                                        @Override
                                        public void onStart(Call call) {

                                        }

                                        @Override
                                        public void onEnd(Call call) {

                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            // A failed upload hides the preview and restores the
                                            // add icon.
                                            ToastUtils.show("上传失败");
                                            ivPicture.setVisibility(View.GONE);
                                            ivPictureAdd.setVisibility(View.VISIBLE);
                                        }
                                    });

                                }

                                @Override
                                public void onCancel() {
                                    // Cancelling sets the flag too, because onResume still runs
                                    // once the picker closes.
                                    setGetPhoto(true);
                                    LogUtils.i("20220413", "onCancel");
                                }
                            });
                } catch (Exception e) {
                    LogUtils.e("20220413", e.toString());
                    // Even when the picker cannot be opened, the flag is set so the next onResume
                    // does not rebuild the report.
                    setGetPhoto(true);
                    CrashReport.postCatchedException(e);
                }

            break;
            // Saves one record. A record time is required, and the image list is sent only when a
            // checked picture URL is held.
            case R.id.btn_commit: {
                if(setRecordTime == 0){
                    TipDialog.showTipDialog(getAttachActivity(), "请选择记录时间!");
                    return;
                }
                TestMemberRecordAddApi.DataBean data = new TestMemberRecordAddApi.DataBean();
                if(this.uploadRecordPictureUrl != null && !this.uploadRecordPictureUrl.equals("")) {
                    List<String> urlList = new ArrayList<>();
                    urlList.add(this.uploadRecordPictureUrl);
                    data.setImageList(urlList);
                }
                // Spinner positions index straight into the bean lists. Untouched spinners
                // therefore post the placeholder ids 3, 2 and 2.
                int whichUserState = spUserstate.getSelectedItemPosition();
                ReportUserstateAdapter.Bean userState = userstateBeanList.get(whichUserState);

                int whichUserMeals = spMeals.getSelectedItemPosition();
                ReportUserstateAdapter.Bean userMeals = mealsBeanList.get(whichUserMeals);

                int whichUserMeasures = spMeasures.getSelectedItemPosition();
                ReportUserstateAdapter.Bean userMeasures = measuresBeanList.get(whichUserMeasures);

                // Status is passed as the bean's id, while appetite and cooling are sent as text.
                data.setMemberStatus(userState.getStateId());
                data.setMemberAppetite(userMeals.getStateId()+"");
                data.setMemberCollingDeal(userMeasures.getStateId()+"");

                data.setTestMemberId(this.getTestMemberId());

                // The record time is sent as formatDate2 text, like the report bounds.
                data.setRecordTime(DateUtils.formatDate2(setRecordTime));

                ((PostRequest) EasyHttp.post(this)
                        .api(new TestMemberRecordAddApi()
                                .setTimestamp(DateUtils.currentTime())
                                .setUserId(""+MMKVManager.getInstance().getUserId())
                                .setUserType(1)
                                .setData(data)
                        )).request(new HttpCallback<TestMemberRecordAddApi.ResponseDataBean>(this) {

                            @Override
                            public void onSucceed(TestMemberRecordAddApi.ResponseDataBean responseDataBean) {
                                super.onSucceed(responseDataBean);
                                if (RequestServer.REQUEST_SUCCESS == responseDataBean.getCode()) {
                                    // On success the form is reset to the same defaults as
                                    // cleanEventRecord, and only the record list is reloaded; the
                                    // other sections are left as they are.
                                    getAttachActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            setRecordTime = 0;
                                            tvRecordTime.setText("选择记录时间");
                                            spUserstate.setSelection(3);
                                            spMeals.setSelection(2);
                                            spMeasures.setSelection(2);
                                            uploadRecordPictureUrl = "";
                                            ivPicture.setVisibility(View.GONE);
                                            ivPictureAdd.setVisibility(View.VISIBLE);
                                            includeRecordAdd.setVisibility(View.GONE);

                                            updateTestMemberRecordList(getTestMemberId(), getStartTime(), getEndTime());
                                            ToastUtils.show("添加成功");
                                        }
                                    });

                                }else {
                                    // The server message appears in a tip dialog, and the form
                                    // stays filled for another try.
                                    TipDialog.showTipDialog(getAttachActivity(), ""+responseDataBean.getMsg());
                                }
                            }
                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                            }
                        });

                break;
            }
            // Opens the record form. While it is already visible, a second tap only shows a toast.
            case R.id.iv_show_record_add:
                switch (includeRecordAdd.getVisibility()) {
                    case View.VISIBLE:
                        ToastUtils.show("还未完成事件编辑");
                        break;
                    case View.GONE:
                        includeRecordAdd.setVisibility(View.VISIBLE);
                        try {
                            // Scrolls to the bottom after layout so the newly shown form is in
                            // view. The scroll is posted so it runs after the layout pass
                            // finishes.
                            sclAll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    sclAll.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            sclAll.fullScroll(NestedScrollView.FOCUS_DOWN);
                                        }
                                    });
                                }
                            });
                        }catch (Exception ex){
                            CrashReport.postCatchedException(ex);
                        }

                        break;
                }
                break;
            case R.id.ll_record_time:
            case R.id.tv_record_time:
                chooseStartTimeAction();
                break;

            case R.id.iv_record_del: {

                // The discard dialog is built once. Confirming clears the form and reloads the
                // list through clearInputAddEventRecord.
                if(delDialog == null) {
                    delDialog = new BaseDialog.Builder<>(getContext())
                            .setContentView(R.layout.datareport_record_del_tip_dialog)// 设置 dialog 布局文件
                            .setAnimStyle(R.style.ScaleAnimStyle)// 设置 dialog 动画
                            .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                clearInputAddEventRecord();
                                dialog.dismiss();
                            })
                            .setOnClickListener(R.id.iv_dialog_cancle, (dialog, button) -> {
                                dialog.dismiss();
                            });
                }
                if(!delDialog.isShowing()) {
                    delDialog.show();
                }

            }
                break;

            case R.id.iv_share: {
                // Set before the share sheet opens, so the resume after it skips the reload.
                this.setOpenShareDialog(true);
                OneKeyShare(llLinearLayout1);
            }
                break;
            case R.id.iv_datareport_to_land_chart:
            case R.id.rl_chart_switch_right:{
                // The landscape chart receives the current range and member as extras. Setting
                // goChartLand keeps the return from it from reloading this report.
                Intent intent  = new Intent(getContext(), DataReportChartLandscapeActivity.class);
                intent.putExtra("startTime", this.getStartTime());
                intent.putExtra("endTime", this.getEndTime());
                intent.putExtra("testMemberId", this.getTestMemberId());
                setGoChartLand(true);
                startActivity(intent);
            }
                break;
            default:
                break;
        }
    }
    /**
     * Turns a calendar selection into a report range. Both ends are cut to local midnight through
     * formatDate4 text, a missing end takes the start, and spans longer than five calendar days
     * are refused.
     */
    private void  myOnConfirm (DataSelectRang dataSelectRang){
        if(dataSelectRang != null){
            LogUtils.i("20230102", "dataSelectRang.getStart():"+dataSelectRang.getStart() + ";dataSelectRang.getEnd().toString():" + dataSelectRang.getEnd());

            // If neither end was chosen, a toast is shown and the current range is kept.
            if(dataSelectRang.getStart() == null && dataSelectRang.getEnd() == null){
                ToastUtils.show("未选择日期！");
            }else {
                long startTimeInMillis = 0;
                if (dataSelectRang.getStart() != null) {
                    startTimeInMillis = dataSelectRang.getStart().getTimeInMillis();
                    // Formatting to day text and parsing back with yyyyMMdd drops the time of day.
                    startTimeInMillis = DateUtils.getTimestamp(DateUtils.formatDate4(startTimeInMillis), "yyyyMMdd");
                }

                // 未选结束日期时，按开始日期处理
                long endTimeInMillis = startTimeInMillis;
                if (dataSelectRang.getEnd() != null) {
                    endTimeInMillis = dataSelectRang.getEnd().getTimeInMillis();
                    endTimeInMillis = dataSelectRang.getEnd().getTimeInMillis();
                    endTimeInMillis = DateUtils.getTimestamp(DateUtils.formatDate4(endTimeInMillis), "yyyyMMdd");
                }

                LogUtils.i("20221230", "select:startTimeInMillis:" + startTimeInMillis + ";endTimeInMillis:" + endTimeInMillis);

                // equation counts whole days between the two dates. Start D to end D+4 gives 4 and
                // passes as five days; D+5 gives 5 and is refused.
                if(equation(startTimeInMillis, endTimeInMillis) >  5-1){
                    ToastUtils.show("您最多能选择5天的测温时间！");
                }else{

                    long stime = startTimeInMillis;
                    long etime = endTimeInMillis;
                    // Same end rule as updateLastMileage: a range ending today ends now, and any
                    // other end day ends at 23:59:59.
                    if(isToday(endTimeInMillis)){
                        //如果是今天
                        etime = DateUtils.currentTime();
                    }else{
                        //不是今天，etime为当天最后一秒
                        Date date = new Date(endTimeInMillis);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.add(Calendar.DATE,1);
                        calendar.add(Calendar.SECOND,-1);

                        date = calendar.getTime();
                        etime = date.getTime();
                    }
                    switchDate(stime, etime);
                }
            }
        }
    }

    /**
     * Opens a picker for the record time, showing year through minute but not seconds.
     */
    public void chooseStartTimeAction() {

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(this.getStartTime());

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(this.getEndTime());

        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.setTimeInMillis(this.getStartTime());

        // setRangDate below limits choices to the report range (startTime through endTime), and
        // setDate opens the picker at the range start.
        timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen time is kept in milliseconds. 0 remains the unset marker that
                // btn_commit checks.
                setRecordTime = date.getTime();
                // When the chosen time is later than now, a toast is shown and the label keeps its
                // old text.
                if(setRecordTime > DateUtils.currentTime()){
                    ToastUtils.show("所选时间超出当前时间，请重新选择~");
                }else {
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvRecordTime.setText(DateUtils.formatDate3(setRecordTime));
                        }
                    });
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(getString(R.string.common_cancel))//取消按钮文字
                .setSubmitText(getString(R.string.common_confirm))//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .isCenterLabel(true)
                .isDialog(false)
                .setRangDate(startCalendar, endCalendar)
                .setDate(selectCalendar)
                .build();

        timePickerView.show();

    }

    /**
     * Rows of the member spinner, rebuilt on every member list load.
     */
    List<ReportFragmentTestUserAdapter.Bean> testUserList = new ArrayList<>();

    /**
     * Loads the account's test members into the member spinner. On success the server list
     * replaces the locally stored members and the spinner is wired to switchTestMember. On a
     * non-success code or a failed request, the spinner lists the members stored locally for the
     * account.
     */
    private void updateTestMenberAdpter(long currentUserId){

        long uId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        ((PostRequest) EasyHttp.post(this)
                .api(new TestMemberListApi()
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(""+uId)
                )).request(new HttpCallback<TestMemberListApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(TestMemberListApi.ResponseDataBean responseDataBean) {
                        super.onSucceed(responseDataBean);
                        if (RequestServer.REQUEST_SUCCESS == responseDataBean.getCode()) {
                            testUserList = new ArrayList<>();
                            List<TestMemberListApi.ResponseDataBean.Data> datas = responseDataBean.getData();
                            List<TestMember> testMembers = new ArrayList<>();
                            ITestMemberModel testMemberModel = new TestMemberModelImpl();
                            // Local members are deleted before the server list is inserted, so the
                            // store ends up holding exactly what the server returned.
                            MemberManager.getInstance().deleteMember();   // 先删除原有数据
                            if(datas != null) {
                                for (TestMemberListApi.ResponseDataBean.Data data : datas){
                                    TestMember testMember =  testMemberModel.httpBeanToModel(data);
                                    // Each member is marked in use when DeviceTestUserManger
                                    // reports its id as in use.
                                    boolean usingTestUserid = DeviceTestUserManger.getInstance().isUsingTestUserid(Long.parseLong(data.getId()));
                                    testMember.setIsUsing(usingTestUserid);
                                    testMembers.add(testMember);
                                    MemberManager.getInstance().insertMember(testMember);
                                }
                            }

                            for ( TestMember testMember:testMembers) {
                                ReportFragmentTestUserAdapter.Bean bean = new ReportFragmentTestUserAdapter.Bean();
                                bean.setUserName("" + testMember.getName());
                                bean.setAddItem(false);
                                bean.setUserId(testMember.getId());
                                testUserList.add(bean);
                            }

                            ReportFragmentTestUserAdapter reportFragmentTestUserAdapter = new ReportFragmentTestUserAdapter(getAttachActivity(), testUserList);
                            sp_testuser.setAdapter(reportFragmentTestUserAdapter);

                            // Any id other than -2341L is searched for in the list and selected.
                            // If it occurs more than once, the last match is selected; if it is
                            // absent, the spinner keeps the position the new adapter gives it.
                            if(currentUserId != -2341L){
                                boolean find = false;
                                int index = 0;
                                for (TestMember item:testMembers) {
                                    if(item.getId() == currentUserId){
                                        sp_testuser.setSelection(index);
                                        find = true;
                                    }
                                    index++;
                                }
                                if(!find){
                                    testMembers.size();
                                }
                            }else{
                                testMembers.size();
                            }

                            // The listener is attached after the adapter and selection are set.
                            // Each selection the spinner reports calls switchTestMember with the
                            // member at that position, which loads the whole report.
                            sp_testuser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                                    LogUtil.i("20221227", "updateLastMileage(currentTestUserId);4");
                                    // testMembers and the adapter rows are built in the same
                                    // order, so position i names the same member in both.
                                    switchTestMember(testMembers.get(i).getId());
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                        }else{
                            // Non-success fallback: the spinner lists local members, but no item
                            // listener is attached here, so choosing one does not load a report.
                            testUserList = new ArrayList<>();
                            ITestMemberModel TestMemberModel = new TestMemberModelImpl();
                            List<TestMember> testMembers = TestMemberModel.getTestMembers(uId);
                            if(testMembers != null) {
                                for ( TestMember testMember:testMembers) {
                                    ReportFragmentTestUserAdapter.Bean bean = new ReportFragmentTestUserAdapter.Bean();
                                    bean.setUserName("" + testMember.getName());
                                    bean.setAddItem(false);
                                    bean.setUserId(testMember.getId());
                                    testUserList.add(bean);
                                }
                            }
                            ReportFragmentTestUserAdapter reportFragmentTestUserAdapter = new ReportFragmentTestUserAdapter(getAttachActivity(), testUserList);
                            sp_testuser.setAdapter(reportFragmentTestUserAdapter);
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                        // Same fallback after a failed request: local members are listed, and no
                        // item listener is attached here.
                        testUserList = new ArrayList<>();
                        ITestMemberModel TestMemberModel = new TestMemberModelImpl();
                        List<TestMember> testMembers = TestMemberModel.getTestMembers(uId);
                        if(testMembers != null) {
                            for ( TestMember testMember:testMembers) {
                                ReportFragmentTestUserAdapter.Bean bean = new ReportFragmentTestUserAdapter.Bean();
                                bean.setUserName("" + testMember.getName());
                                bean.setAddItem(false);
                                bean.setUserId(testMember.getId());
                                testUserList.add(bean);
                            }
                        }
                        ReportFragmentTestUserAdapter reportFragmentTestUserAdapter = new ReportFragmentTestUserAdapter(getAttachActivity(), testUserList);
                        sp_testuser.setAdapter(reportFragmentTestUserAdapter);

                    }
                });
    }

    /**
     * Option lists behind the three record spinners; a position in a list is the same position in
     * its spinner.
     */
    List<ReportUserstateAdapter.Bean> userstateBeanList = new LinkedList<>();
    List<ReportUserstateAdapter.Bean> mealsBeanList = new LinkedList<>();
    List<ReportUserstateAdapter.Bean> measuresBeanList = new LinkedList<>();

    /**
     * Dialog builders created on first use and reused on later taps.
     */
    private BaseDialog.Builder delDialog;
    private BaseDialog.Builder noTipDialog;


    /**
     * Draws the fever line chart from feverDtos across the report range and writes one date label
     * per day beneath it. Each point's x value is the fraction of the range elapsed, where the
     * range runs from getStartTime to the end of getEndTime's day.
     */
    private void setLineChartData(){

        long startTimeInMillis = this.getStartTime();
        long endTimeInMillis = this.getEndTime();
        // Moving the end to 23:59:59.999 makes the last day count in full, even when the range
        // ends at the current time.
        endTimeInMillis = getEndTimeStamp(new Date(endTimeInMillis));

        long spanTime = endTimeInMillis - startTimeInMillis;

        // Old date labels are removed so repeated loads do not stack them.
        llLinechartTime.removeAllViews();

        int dayCount = equation(startTimeInMillis, endTimeInMillis);
        // A single-day range (dayCount 0) passes 24 to drawXlimitLine and writes one date label.
        // Longer ranges pass one split per day; for example, three days give dayCount 2, so 3 is
        // passed and three labels are written.
        if(dayCount < 1){
            reportTemperatureLineChartManager.drawXlimitLine(24);

            for(int i = 0; i< dayCount +1; i++){

                Calendar calendar = Calendar.getInstance();// 此时打印它获取的是系统当前时间
                calendar.setTimeInMillis(startTimeInMillis);
                calendar.add(Calendar.DATE, i);
                // Each label is the formatDate7 text of the start day plus i days.
                String dayTime = DateUtils.formatDate7(calendar.getTimeInMillis());
                TextView tvTimeItem = new TextView(getContext());
                tvTimeItem.setText(dayTime);
                tvTimeItem.setGravity(Gravity.CENTER_HORIZONTAL);

                // Each label takes an equal share of the strip's current width. Before the strip
                // has been laid out, that width is 0, and so is each label's width.
                tvTimeItem.setWidth(llLinechartTime.getWidth() / (dayCount + 1));
                tvTimeItem.setTextColor(0xFF7AA2C2);
                tvTimeItem.setPadding(1,0,1,0);

                tvTimeItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));
                llLinechartTime.addView(tvTimeItem);

            }

        }else {

            reportTemperatureLineChartManager.drawXlimitLine(dayCount + 1);


            for (int i = 0; i < dayCount + 1; i++) {

                Calendar calendar = Calendar.getInstance();// 此时打印它获取的是系统当前时间
                calendar.setTimeInMillis(startTimeInMillis);
                calendar.add(Calendar.DATE, i);
                String dayTime = DateUtils.formatDate7(calendar.getTimeInMillis());
                TextView tvTimeItem = new TextView(getContext());
                tvTimeItem.setText(dayTime);
                tvTimeItem.setGravity(Gravity.CENTER_HORIZONTAL);

                tvTimeItem.setWidth(llLinechartTime.getWidth() / (dayCount + 1));

                tvTimeItem.setTextColor(0xFF7AA2C2);
                tvTimeItem.setPadding(1, 0, 1, 0);

                tvTimeItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));

                llLinechartTime.addView(tvTimeItem);

            }
        }

        List<Entry> yVals = new ArrayList<>();
        Entry entry;

        List<Integer> resultToItems = new LinkedList<>();
        TemperatureReportLineChartMarkerViewData lineChartMarkerViewData = null;
        for( int i =0 ; i < feverDtos.size(); i++){
            float temp;
            ReportTotalApi.ResponseDataBean.DataBean.FeverDtosBean feverDto = feverDtos.get(i);
            int dataType = feverDto.getDataType();

            try {
                // An unparsable temperature becomes 0, which the clamp below then raises to 25.
                temp = Float.parseFloat(feverDto.getTemp());
            }catch (Exception ex){
                temp = 0;
                CrashReport.postCatchedException(ex);
            }
            // Temperatures are clamped to 25 through 45.5 before plotting: 46.0 is drawn at 45.5
            // and 24.0 at 25.
            if(temp < 25){
                temp = 25;
            }
            if(temp > 45.5){
                temp = (float) 45.5;
            }
            long date = DateUtils.getServerTimestamp(feverDto.getDataTime());
            // x is (date - start) / span. With a one-day range starting at midnight, a reading at
            // noon lands near 0.5.
            float xvaluegenerateValue = (float) ((date-startTimeInMillis)/(double)spanTime);

            // A dataType 0 point gets marker data without a label. A dataType 1 point gets its
            // clamped temperature as label text.
            if(dataType == 0){
                lineChartMarkerViewData = new  TemperatureReportLineChartMarkerViewData(date, temp, false, "");


            }else if(dataType == 1){
                float ttemp;
                try {
                    ttemp = Float.parseFloat(feverDto.getTemp());
                }catch (Exception ex){
                    ttemp = 0;
                    CrashReport.postCatchedException(ex);
                }
                if(ttemp < 25){
                    ttemp = 25;
                }
                if(ttemp > 45.5){
                    ttemp = (float) 45.5;
                }

                String tempstr = ttemp + "℃";
                lineChartMarkerViewData = new  TemperatureReportLineChartMarkerViewData(date, temp, true, tempstr);
            }
            entry = new Entry(xvaluegenerateValue, TemperatureValueUtils.toChartValue(temp), lineChartMarkerViewData);

            yVals.add(entry);
            // Point colours: dataType 0 always uses the base colour. Other points take one of four
            // colours by band: up to 37.5, above 37.5 to 38, above 38 to 39, and above 39. For
            // example, 38.0 falls in the second band and 38.1 in the third.
            if(dataType == 0){
                resultToItems.add(0xFF7AA2C2);
            }else{
                if(temp<= 37.5){
                    resultToItems.add(0xFF7AA2C2);
                }else if(temp > 37.5 && temp <= 38){
                    resultToItems.add(0xFFF2BB16);
                }else if(temp > 38 && temp <=39){
                    resultToItems.add(0xFFF4950D);
                }else if(temp > 39  ){
                    resultToItems.add(0xFFCD1505);
                }
            }
        }
        LineDataSet set;
        set = new LineDataSet(yVals, "热峰");
        // The colour list has one entry per point, in point order, so value text and circles
        // follow the bands.
        set.setValueTextColors(resultToItems);
        set.setCircleColors(resultToItems);
        set.setColor(0xFF7AA2C2);
        set.setDrawCircleHole(false);
        set.setValueTextSize(10f);
        set.setLineWidth(1f); // 设置线宽
        set.setCircleSize(3f);
        // Only points whose marker data asks for a label show text; every other point returns an
        // empty string.
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPointLabel(Entry entry) {

                String label = "";
                if (entry.getData() != null) {
                    TemperatureReportLineChartMarkerViewData markerViewData = (TemperatureReportLineChartMarkerViewData) entry.getData();
                    if (markerViewData != null && markerViewData.ismViewLabel()) {
                        label = markerViewData.getmLabel();
                    }
                }
                return label;
            }
        });
        LineData data = new LineData(set);
        report_termometer_linechart.setData(data);
        report_termometer_linechart.invalidate();
    }



    /**
     * Sorts valuelist into seven temperature buckets and builds one coloured scatter data set per
     * bucket. Each entry uses the reading's position in valuelist as x and its toChartValue as y.
     */
    private void setData() {
        new LinkedList<>();
        List<IScatterDataSet> dataSets = new ArrayList<>();

        List<Entry> values25To36 = new LinkedList<>();
        List<Entry> values36To375 = new LinkedList<>();
        List<Entry> values375To38 = new LinkedList<>();
        List<Entry> values38To385 = new LinkedList<>();
        List<Entry> values385To39 = new LinkedList<>();
        List<Entry> values39To45 = new LinkedList<>();
        List<Entry> values45Up = new LinkedList<>();
        int index = 0;


        // Each bucket includes its lower bound and excludes its upper bound: 37.5 goes into the
        // 37.5 to 38 bucket, and 45 goes into the top bucket.
        for (float value : this.valuelist) {
            if (value >= 25 && value < 36) {
                values25To36.add(new Entry(index, TemperatureValueUtils.toChartValue(value)));

            } else if (value >= 36 && value < 37.5) {
                values36To375.add(new Entry(index, TemperatureValueUtils.toChartValue(value)));

            } else if (value >= 37.5 && value < 38) {

                values375To38.add(new Entry(index, TemperatureValueUtils.toChartValue(value)));

            } else if (value >= 38 && value < 38.5) {
                values38To385.add(new Entry(index, TemperatureValueUtils.toChartValue(value)));

            } else if (value >= 38.5 && value < 39) {
                values385To39.add(new Entry(index, TemperatureValueUtils.toChartValue(value)));

            } else if (value >= 39 && value < 45) {
                values39To45.add(new Entry(index, TemperatureValueUtils.toChartValue(value)));

            } else if (value >= 45) {
                values45Up.add(new Entry(index, TemperatureValueUtils.toChartValue(value)));

            }
            index++;
        }


        ScatterDataSet set25To36 = new ScatterDataSet(values25To36, "体温");
        set25To36.setColor(getResources().getColor(R.color.chart_dot_25_36));
        set25To36.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set25To36.setDrawValues(false);
        set25To36.setScatterShapeSize(8);

        ScatterDataSet set36To375 = new ScatterDataSet(values36To375, "体温");
        set36To375.setColor(getResources().getColor(R.color.chart_dot_36_375));
        set36To375.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set36To375.setDrawValues(false);
        set36To375.setScatterShapeSize(8);

        ScatterDataSet set375To38 = new ScatterDataSet(values375To38, "体温");
        set375To38.setColor(getResources().getColor(R.color.chart_dot_375_38));
        set375To38.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set375To38.setDrawValues(false);
        set375To38.setScatterShapeSize(8);

        ScatterDataSet set38To385 = new ScatterDataSet(values38To385, "体温");
        set38To385.setColor(getResources().getColor(R.color.chart_dot_38_385));
        set38To385.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set38To385.setDrawValues(false);
        set38To385.setScatterShapeSize(8);

        ScatterDataSet set385To39 = new ScatterDataSet(values385To39, "体温");
        set385To39.setColor(getResources().getColor(R.color.chart_dot_385_39));
        set385To39.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set385To39.setDrawValues(false);
        set385To39.setScatterShapeSize(8);

        ScatterDataSet set39To45 = new ScatterDataSet(values39To45, "");
        set39To45.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set39To45.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set39To45.setDrawValues(false);
        set39To45.setScatterShapeSize(8);

        ScatterDataSet set45Up = new ScatterDataSet(values45Up, "");
        // The two highest buckets share one colour.
        set45Up.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set45Up.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set45Up.setDrawValues(false);
        set45Up.setScatterShapeSize(8);




        dataSets.add(set25To36);
        dataSets.add(set36To375);
        dataSets.add(set375To38);
        dataSets.add(set38To385);
        dataSets.add(set385To39);
        dataSets.add(set39To45);
        dataSets.add(set45Up);

        new ScatterData(dataSets);

    }
    /**
     * Registers with EventBus here and unregisters in onDestroy, so the record list can be
     * refreshed by an event for the whole life of the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }
    /**
     * Delivered on the main thread. It reloads the record list for the stored member and range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTestMemberRecordListEvent(UpdateTestMemberRecordListMessageEvent event){
        updateTestMemberRecordList(getTestMemberId(), getStartTime(), getEndTime());
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Back is always consumed here. While the record form is open it is blocked with a toast;
     * otherwise it is handled like the back icon in onClick.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            switch (includeRecordAdd.getVisibility()) {
                case View.VISIBLE:
                    ToastUtils.show("还未完成事件编辑");
                    break;
                case View.GONE:
                    if(TestMemberReportLoadFragmentActivity.class.equals(getAttachActivity().getActivity().getClass())){
                        getAttachActivity().finish();
                    }else {
                        EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
                    }
                    break;
            }
            return true;
        }
        // 其他 KEYCODE 分发
        return super.dispatchKeyEvent(event);
    }

    /**
     * Counts whole calendar days between two timestamps in the default time zone. Both are cut to
     * midnight through yyyy-MM-dd text, and the difference is divided by 86,400,000 ms. 23:00 on
     * day D to 01:00 on D+1 gives 1; two times on the same day give 0.
     */
    public static int equation(long startTime, long stopTime) {
        long startDay = dateToStamp(stampToDate(startTime));
        long stopDay = dateToStamp(stampToDate(stopTime));
        int days = (int) ((stopDay - startDay) / (1000 * 60 * 60 * 24));
        return days;
    }

    // 将时间转换为时间戳
    public static long dateToStamp(String s) {
        long res;
        String pattern = "yyyy-MM-dd";
        // A new formatter is built on each call. It uses the default time zone, which is why
        // equation counts local days.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(s);
            res = date.getTime();
        } catch (ParseException e) {
            // Text that does not parse yields -1.
            res = -1L;
        }
        return res;
    }

    // 将时间戳转换成时间
    public static String stampToDate(long timeMillis) {
        String res;
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = new Date(timeMillis);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Returns the same day as the given date at 23:59:59.999 in the default time zone.
     */
    public static long getEndTimeStamp(Date dateendTime) {
        Calendar calendar = Calendar.getInstance();// 此时打印它获取的是系统当前时间
        calendar.setTime(dateendTime);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        return calendar.getTimeInMillis();
    }

    // 内容视图截图
    private byte[] screenshotView1(){
        View content = llLinearLayout1;
        content.setDrawingCacheEnabled(true);
        content.buildDrawingCache();
        Bitmap bitmap = content.getDrawingCache();
        Bitmap saveBitmap = Bitmap.createBitmap(bitmap);
        return getBitmapByte(saveBitmap);
    }

    // 内容视图截图
    private byte[] screenshotView() {
        View content = llLinearLayout1;
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(),content.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        content.draw(canvas);
        return getBitmapByte(bitmap);
    }

    private static String getBitmapString(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                baos.flush();
                baos.close();
                // 将流转换为字节数组
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * 获取bitmap的byte
     * @param bitmap
     * @return byte数组
     */
    private static byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
        }
        return out.toByteArray();
    }

    private void OneKeyShare(String filepath) {
        if(!TextUtils.isEmpty(filepath)) {
            OnekeyShare oks = new OnekeyShare();
            oks.setTitle(getString(R.string.app_name));
            oks.setText("数据报告");
            oks.setImagePath(filepath);//图片路径
            oks.show(getContext());
        }
    }

    private void OneKeyShare(Bitmap bitmap) {
        if(bitmap != null) {
            OnekeyShare oks = new OnekeyShare();
            oks.setTitle(getString(R.string.app_name));
            oks.setText("数据报告");
            oks.setImageData(bitmap);
            oks.show(MobSDK.getContext());
        }
    }

    /**
     * Shares a snapshot of the given view through OnekeyShare, with the app name as title. Each
     * outcome shows a long toast, and an error shows the throwable's message.
     */
    private void OneKeyShare(View view) {
        if(view != null) {
            OnekeyShare oks = new OnekeyShare();
            oks.setTitle(getString(R.string.app_name));
            oks.setText("数据报告");
            oks.setViewToShare(view);
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    ToastUtil.makeLongToast("分享成功");
                }
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    ToastUtil.makeLongToast("" + throwable.getMessage());
                }
                @Override
                public void onCancel(Platform platform, int i) {
                    ToastUtil.makeLongToast("分享取消");
                }
            });
            // The sheet is shown with MobSDK's context rather than the fragment's.
            oks.show(MobSDK.getContext());
        }
    }

    /**
     * Performs the same reset as cleanEventRecord, but refetches the record list instead of
     * emptying it, because member and range stay the same.
     */
    private void clearInputAddEventRecord(){
        setRecordTime = 0;
        tvRecordTime.setText("选择记录时间");
        spUserstate.setSelection(3);
        spMeals.setSelection(2);
        spMeasures.setSelection(2);
        uploadRecordPictureUrl = "";
        ivPicture.setVisibility(View.GONE);
        ivPictureAdd.setVisibility(View.VISIBLE);
        includeRecordAdd.setVisibility(View.GONE);
        updateTestMemberRecordList(getTestMemberId(), getStartTime(), getEndTime());  //隐藏添加输入记录框以后要把列表数据更新一遍
    }

    /**
     * URL of a picture that passed censorImg. btn_commit sends it as the only image, and a null or
     * empty value sends no image list.
     */
    private String uploadRecordPictureUrl;

    /**
     * Checks an uploaded picture URL together with its file name. The loading dialog shows from
     * the start to the end of the request. On acceptance the local file becomes the preview and
     * the add icon is hidden.
     */
    public void censorImg(String url, ImageView ivPicture, ImageView ivPictureAdd, File file, String fileName) {


        if (TextUtils.isEmpty(url)) {
            uploadRecordPictureUrl = url;
        }
        if (!TextUtils.isEmpty(url) && "".equals(url.trim())) {
            uploadRecordPictureUrl = url;
        }
        //验证图片
        ImgCensorApi.DataBean data = new ImgCensorApi.DataBean();
        data.setImgUrl(url);
        //图片名称
        data.setImageName(fileName);
        ((PostRequest) EasyHttp.post(HomeDataReportFragment.this)
                .api(new ImgCensorApi()
                        .setUserId(""+MMKVManager.getInstance().getUserId())
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setUserType(1)
                        .setData(data)))
                .request(new HttpCallback<TextCensorApi.ResponseDataBean>(HomeDataReportFragment.this) {


                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                        showDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(TextCensorApi.ResponseDataBean responseData) {
                        super.onSucceed(responseData);
                        // A non-success code shows a toast and leaves the preview views as they
                        // are.
                        if (RequestServer.REQUEST_SUCCESS == responseData.getCode()) {
                            responseData.getData();
                            // The picture counts as accepted only when the data is "合规". Only
                            // then is the URL kept and the preview shown.
                            if ("合规".equals(responseData.getData())) {
                                uploadRecordPictureUrl = url;
                                ivPicture.setVisibility(View.VISIBLE);
                                ivPictureAdd.setVisibility(View.GONE);
                                Glide.with(getAttachActivity())
                                        .load(file)
                                        .into(ivPicture);
                            } else {
                                ToastUtils.show("图片不合规！");
                            }
                        } else {
                            ToastUtils.show("图片验证失败！");
                        }
                    }

                    /**
                     * 请求失败回调
                     */
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtils.show("图片验证失败！");
                    }
                });

    }

    /**
     * Layout inflated for this fragment; every view id looked up in initView and initData belongs
     * to it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.datareport_data_report_fragment;
    }
}
