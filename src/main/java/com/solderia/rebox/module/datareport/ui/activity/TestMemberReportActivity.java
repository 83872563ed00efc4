/*
 * Shows one tested member's temperature report for a single day and lets the user attach event
 * records to that day. On resume it reads the member id from the intent and, in parallel, fills
 * the member spinner (server first, local database as fallback), loads the avatar, the summary
 * totals, the scatter chart of readings and the record list for today. Picking another member or
 * date clears the event form and re-runs the same requests for the new window. The window
 * (testMemberId, startTime, endTime) is shared state that the record-time dialog, the commit and
 * the chart's axis labels read back. isGetPhoto lets onResume skip the reload when control returns
 * from the image picker.
 */
package com.solderia.rebox.module.datareport.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.chart.ReportTemperatureChartManager;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.ui.dialog.DateDialog;
import com.solderia.rebox.common.ui.dialog.TimeDialog;
import com.solderia.rebox.common.ui.dialog.TipDialog;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;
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
import com.solderia.rebox.module.datareport.http.api.ReportTempIndexTotallApi;
import com.solderia.rebox.module.datareport.http.api.TestMemberRecordAddApi;
import com.solderia.rebox.module.datareport.http.api.TestMemberRecordListApi;
import com.solderia.rebox.module.datareport.ui.adapter.ReportUserstateAdapter;
import com.solderia.rebox.module.datareport.ui.adapter.TestMemberRecordAdapter;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberListApi;
import com.solderia.rebox.module.personalcenter.http.api.UpdateImageApi;
import com.solderia.rebox.module.personalcenter.ui.activity.TestMemberManagerActivity;
import com.solderia.rebox.module.personalcenter.ui.adapter.ReportActivityTestUserAdapter;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Lifecycle hooks getLayoutId, initView and initData come from AppActivity. The views passed to
 * setOnClickListener in initView are handled by the switch in onClick.
 */
public class TestMemberReportActivity extends AppActivity {

    /**
     * Set to true whenever the image picker returns a result, is cancelled or throws. The next
     * onResume reads it to skip the full reload, then clears it.
     */
    private boolean isGetPhoto = false;

    public boolean isGetPhoto() {
        return isGetPhoto;
    }

    public void setGetPhoto(boolean getPhoto) {
        isGetPhoto = getPhoto;
    }
    /**
     * Start of the report window in epoch milliseconds, written only through setTemporarilyValue.
     * It supplies the date part of a chosen record time and the first x-axis label.
     */
    private long startTime;
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    /**
     * End of the report window: the current time when the window is today, otherwise the last
     * second of the start day.
     */
    private long endTime;
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    /**
     * Member whose data is on screen. The commit handler sends this id with a new record, and a
     * date change reuses it.
     */
    private long testMemberId;
    public long getTestMemberId() {
        return testMemberId;
    }

    public void setTestMemberId(long testMemberId) {
        this.testMemberId = testMemberId;
    }

    //control
    private LinearLayout LinearLayout1;
    private ImageView ivDevicebindBack;
    private Spinner sp_testuser;
    /**
     * Beans behind sp_testuser, replaced on every member-list response. Positions line up with the
     * member order of the branch that built them.
     */
    List<ReportActivityTestUserAdapter.Bean> testUserList = new ArrayList<>();
    private ImageView ivUserPhoto;
    private ImageView ivSelectTime;
    private TextView tvTestStartTime;
    private TextView tvTestEndTime;
    private TextView tvTotalTime;
    private TextView tvTestTimes;
    private ScatterChart homeTermometerChart;
    private WrapRecyclerView mRecyclerView;
    private TextView tvRecordTime;
    private ImageView ivRecordDel;
    private ImageView ivTodel;
    private Spinner spUserstate;
    /**
     * Option lists for the three form spinners; list index equals spinner position. The commit
     * handler uses the selected position to look up the bean to send.
     */
    List<ReportUserstateAdapter.Bean> userstateBeanList = new LinkedList<>();
    private Spinner spMeals;
    List<ReportUserstateAdapter.Bean> mealsBeanList = new LinkedList<>();
    private Spinner spMeasures;
    List<ReportUserstateAdapter.Bean> measuresBeanList = new LinkedList<>();
    private ImageView ivPictureAdd;
    private ImageView ivPicture;
    private AppCompatButton btnCommit;
    private ImageView ivShowRecordAdd;
    private View includeRecordAdd;
    private TestMemberRecordAdapter mAdapter;
    /**
     * Epoch millisecond time chosen in the time dialog. 0 means no time has been picked, and the
     * commit handler refuses to post in that state.
     */
    private long setRecordTime;
    /**
     * Server URL of the uploaded record image. Empty means no image, and the commit handler adds
     * an image list only when this is non-empty.
     */
    private String uploadRecordPictureUrl;


    /**
     * Bound to the same view id as homeTermometerChart, so both fields refer to one chart. setData
     * draws into it and the chart manager is built around it.
     */
    private ScatterChart   report_termometer_chart;    // 体温图表
    private ReportTemperatureChartManager reportTemperatureChartManager;

    /**
     * Parallel lists: index i holds the i-th kept reading and its formatted time. Both are rebuilt
     * on every fever-detail response and hold only readings of 25.0 or more.
     */
    private List<Float> valuelist = new LinkedList<>();
    private List<String> valueTimeList = new LinkedList<>();
    private int[] colors = new int[50];

    @Override
    protected int getLayoutId() {
        return R.layout.datareport_activity;
    }

    /**
     * Binds views, sets the drop-down offsets in pixels, creates the chart manager and registers
     * click targets. It also shows a round default avatar that reloadUserPhoto later replaces when
     * the member has a photo.
     */
    @Override
    protected void initView() {
        LinearLayout1 = findViewById(R.id.LinearLayout1);
        ivDevicebindBack = findViewById(R.id.iv_devicebind_back);
        ivTodel = findViewById(R.id.iv_todel);
        sp_testuser = findViewById(R.id.sp_testuser);
        sp_testuser.setDropDownHorizontalOffset(10); // 设置水平偏移
        sp_testuser.setDropDownVerticalOffset(120); // 设置竖直偏移

        ivUserPhoto = findViewById(R.id.iv_user_photo);
        tvTestStartTime = findViewById(R.id.tv_test_start_time);
        tvTestEndTime = findViewById(R.id.tv_test_end_time);
        ivSelectTime = findViewById(R.id.iv_select_time);
        tvTotalTime = findViewById(R.id.tv_total_time);
        tvTestTimes = findViewById(R.id.tv_test_times);
        homeTermometerChart = findViewById(R.id.home_termometer_chart);
        mRecyclerView = findViewById(R.id.rv_record_list);
        tvRecordTime = findViewById(R.id.tv_record_time);
        ivRecordDel = findViewById(R.id.iv_record_del);
        spUserstate = findViewById(R.id.sp_userstate);
        spUserstate.setDropDownVerticalOffset(120);
        spUserstate.setDropDownHorizontalOffset(-120);
        spMeals = findViewById(R.id.sp_meals);
        spMeals.setDropDownVerticalOffset(120);
        spMeals.setDropDownHorizontalOffset(-120);
        spMeasures = findViewById(R.id.sp_measures);
        spMeasures.setDropDownVerticalOffset(120);
        spMeasures.setDropDownHorizontalOffset(-120);
        ivPictureAdd = findViewById(R.id.iv_picture_add);
        ivPicture = findViewById(R.id.iv_picture);
        btnCommit = findViewById(R.id.btn_commit);
        ivShowRecordAdd = findViewById(R.id.iv_show_record_add);
        includeRecordAdd = findViewById(R.id.include_record_add);
        mRecyclerView = findViewById(R.id.rv_record_list);
        // The same RecyclerView is looked up twice. The adapter is attached once here, and its
        // data is replaced wholesale by cleanEventRecord and by the record-list response.
        mAdapter = new TestMemberRecordAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);


        report_termometer_chart = findViewById(R.id.home_termometer_chart);
        // The manager wraps the same chart view that setData fills. Its left axis is limited to
        // 0..10, and readings are plotted through TemperatureValueUtils.toChartValue, not as raw
        // degrees.
        reportTemperatureChartManager= new ReportTemperatureChartManager(report_termometer_chart,"chart",Color.BLUE,true,this);
        reportTemperatureChartManager.setLeftAxisRange(0,10);

        setOnClickListener(ivDevicebindBack, ivSelectTime,ivPictureAdd,ivPicture, ivRecordDel,
                tvRecordTime,btnCommit,ivShowRecordAdd);

        // CircleCrop gives the placeholder the same round shape as photos loaded later.
        Glide.with(this).load(R.mipmap.user_default_photo_ic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserPhoto);
    }

    /**
     * Builds the three option lists. In each list the second constructor argument runs 0..n-1 in
     * list order, and the final entry is a blank item with flag true, icon 0 and empty text. Each
     * spinner starts on its blank item, which is also the position every form reset returns to.
     */
    @Override
    protected void initData() {
        //userstate
        userstateBeanList = new LinkedList<>();
        userstateBeanList.add(new ReportUserstateAdapter.Bean(false,0,R.mipmap.report_userstate_energy_ic, "开心活泼"));
        userstateBeanList.add(new ReportUserstateAdapter.Bean(false,1,R.mipmap.report_userstate_annoyed_ic, "躁动，易哭"));
        userstateBeanList.add(new ReportUserstateAdapter.Bean(false,2,R.mipmap.report_userstate_report_weakness_ic, "无精打采"));
        // Blank state item at position 3. A reset selects it, and if the user does not change it a
        // commit sends this bean's state.
        userstateBeanList.add(new ReportUserstateAdapter.Bean(true,3,0, ""));
        spUserstate.setAdapter(new ReportUserstateAdapter(this,userstateBeanList));
        //默认选项3即 空白选项
        spUserstate.setSelection(3);

        //meals
        mealsBeanList = new LinkedList<>();
        mealsBeanList.add(new ReportUserstateAdapter.Bean(false,0,R.mipmap.report_usermeals_normal_ic, "进食正常"));
        mealsBeanList.add(new ReportUserstateAdapter.Bean(false,1,R.mipmap.report_usermeals_few_ic, "胃口差"));
        // Blank meals item at position 2, the reset target for spMeals.
        mealsBeanList.add(new ReportUserstateAdapter.Bean(true,2,0, ""));
        spMeals.setAdapter(new ReportUserstateAdapter(this,mealsBeanList));
        //默认选项2即 空白选项
        spMeals.setSelection(2);

        //measures
        measuresBeanList = new LinkedList<>();
        measuresBeanList.add(new ReportUserstateAdapter.Bean(false,0,R.mipmap.report_usermeasures_physics_ic, "物理降温"));
        measuresBeanList.add(new ReportUserstateAdapter.Bean(false,1,R.mipmap.report_usermeasures_medicine_ic, "退烧药降温"));
        // Blank measures item at position 2, the reset target for spMeasures.
        measuresBeanList.add(new ReportUserstateAdapter.Bean(true,2,0, ""));
        spMeasures.setAdapter(new ReportUserstateAdapter(this,measuresBeanList));
        //默认选项2即 空白选项
        spMeasures.setSelection(2);
    }



    /**
     * Runs the full reload on every resume except the one right after the image picker, so a
     * half-filled event form survives a trip to the gallery.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("20220413","Activity_onResume0");
        // 从相册返回时，onResume方法不需要额外加载首页数据
        if(!isGetPhoto()){

            // The extra must be a decimal long string. A missing or malformed value makes
            // Long.parseLong throw before any request is sent. The five calls below only queue
            // requests, and their responses may arrive in any order.
            String testMemberId = getIntent().getStringExtra("TestMemberId");
            updateTestMenberAdpter(Long.parseLong(testMemberId));//更新测温人适配器
            reloadUserPhoto(Long.parseLong(testMemberId)); //刷新头像
            // This is where the default path sets the shared window: updateReportData stores
            // today's start to now through setTemporarilyValue.
            updateReportDataDefault(Long.parseLong(testMemberId));
            updateTestMemberRecordListDefault(Long.parseLong(testMemberId));
            updateTestTemperatureDataListDefault(Long.parseLong(testMemberId));
            LogUtils.i("20220413","Activity_onResume1");
        }else {//从相册返回
            // Returning from the picker changes no data. The flag is cleared so the next resume
            // reloads normally.
            LogUtils.i("20220413","onResume2:"+isGetPhoto());
            setGetPhoto(false);
            LogUtils.i("20220413","3:"+isGetPhoto());
        }
    }

    /**
     * 切换测温人
     * @param testMemberId
     */
    private void switchTestMember(Long testMemberId){

        // The chosen member is written to ArgsManager before anything else.
        ArgsManager.getInstance().setTestMemberSpTickTestMemberId(testMemberId);

        // Clearing first drops the previous member's half-filled form and record list before the
        // new responses arrive.
        cleanEventRecord();
        long endTime;
        // The current start day is kept and only the end is recomputed. Today ends at the current
        // time. Any other day ends at start plus one day minus one second, e.g. midnight of day D
        // becomes 23:59:59 of day D.
        if(isToday(getStartTime())){
            endTime =  DateUtils.currentTime();
        }else{
            Date startTimeDate = new Date(getStartTime());
            Calendar cal = Calendar.getInstance();
            cal.setTime(startTimeDate);    //设置时间为开始时间
            cal.add(Calendar.DAY_OF_MONTH, +1); //当天最后一秒
            cal.add(Calendar.SECOND, -1);
            endTime = cal.getTimeInMillis();
        }
        // The window is stored before the requests, so the commit handler, the time dialog and the
        // axis labels see the new member and range.
        setTemporarilyValue(testMemberId,getStartTime(),endTime);
        updateReportData(testMemberId,getStartTime(),endTime );
        updateTestTemperatureDataListDefault(testMemberId,getStartTime(),endTime);
        updateTestMemberRecordList(testMemberId,getStartTime(),endTime);
        reloadUserPhoto(testMemberId);

    }

    /**
     * Fetches the whole member list and picks the entry whose id string equals the decimal form of
     * testMemberId. When that entry has a non-empty photo URL it is loaded round into ivUserPhoto;
     * otherwise the current image is left as it is.
     */
    public void reloadUserPhoto(Long testMemberId){
        EasyHttp
                .post(this)
                .api(new TestMemberListApi()
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(""+ MMKVManager.getInstance().getUserId()))
                .request(new HttpCallback<TestMemberListApi.ResponseDataBean>(this) {

                    @Override
                    public void onSucceed(TestMemberListApi.ResponseDataBean bean) {
                        super.onSucceed(bean);

                        if( RequestServer.REQUEST_SUCCESS == bean.getCode() ) {
                            // data 可能为 null
                            List<TestMemberListApi.ResponseDataBean.Data> responseDataList =bean.getData();
                            if(responseDataList != null) {
                                for(TestMemberListApi.ResponseDataBean.Data responseData : responseDataList){
                                    // The ids are compared as strings, so the server id must be in
                                    // plain decimal form to match.
                                    if(responseData.getId().equals(""+String.valueOf(testMemberId))){
                                        if(! StringUtils.isEmpty(responseData.getPhoto()))
                                            Glide.with(TestMemberReportActivity.this).load(responseData.getPhoto()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserPhoto);

                                    }
                                }
                            }
                        }


                    }
                });

    }


    /**
     * Performs the same form reset as the close button and a successful commit, and also empties
     * the record list.
     */
    private void cleanEventRecord(){
        /**
         * 仅仅用在切换成员和时间情况，否则应处于edit状态
         */
        setRecordTime = 0;
        tvRecordTime.setText("选择记录时间");

        spUserstate.setSelection(3);
        spMeals.setSelection(2);
        spMeasures.setSelection(2);

        uploadRecordPictureUrl= "";
        ivPicture.setVisibility(View.GONE);
        ivPictureAdd.setVisibility(View.VISIBLE);
        includeRecordAdd.setVisibility(View.GONE);
        List<TestMemberRecordAdapter.Bean> beanList = new LinkedList<>();
        // An empty list stays on screen until updateTestMemberRecordList delivers the new records.
        mAdapter.setData(beanList);

    }


    /**
     * Stores the new window first, then clears the form and reloads totals, chart and records for
     * the current member. The avatar is not refetched because the member has not changed.
     */
    private void switchDate(long startTime,long endTime){
        setTemporarilyValue(getTestMemberId(),startTime,endTime);
        cleanEventRecord();
        updateReportData(getTestMemberId(),startTime,endTime );
        updateTestTemperatureDataListDefault(getTestMemberId(),startTime,endTime);
        updateTestMemberRecordList(getTestMemberId(),startTime,endTime);
    }

    /**
     * Shows the window bounds at once, then requests total duration and reading count for that
     * range.
     */
    private void updateReportData(Long testMemberId ,long startTime, long endTime){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTestStartTime.setText(DateUtils.formatDate1(startTime));
                tvTestEndTime.setText(DateUtils.formatDate1(endTime));
            }
        });

        // The login user id is read from the login MMKV store under this key; other methods get it
        // through MMKVManager.getUserId().
        long userId =  MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        ReportTempIndexTotallApi.DataBean dataBean = new ReportTempIndexTotallApi.DataBean();
        dataBean.setTestMemberId(testMemberId);
        dataBean.setStartTime(DateUtils.formatDate2(startTime));
        dataBean.setEndTime(DateUtils.formatDate2(endTime));
        EasyHttp
                .post(this)
                .api(new ReportTempIndexTotallApi()
                        .setUserId("" + userId)
                        .setUserType(1)
                        .setData(dataBean)
                        .setTimestamp(System.currentTimeMillis()))
                .request(new HttpCallback<ReportTempIndexTotallApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(ReportTempIndexTotallApi.ResponseDataBean bean) {
                        super.onSucceed(bean);

                        if( RequestServer.REQUEST_SUCCESS == bean.getCode() ) {
                            // A success code is taken to mean getData() is non-null; both fields
                            // are dereferenced without a check. totalTime is in seconds and is
                            // formatted by DateUtils.secToTime.
                            final long totalTimeSecond =  bean.getData().getTotalTime();
                            final long count = bean.getData().getCount();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String totalTime= DateUtils.secToTime(totalTimeSecond);
                                    tvTotalTime.setText(totalTime);
                                    // The count is shown with the suffix 次, e.g. 7 becomes "7次".
                                    tvTestTimes.setText(count+"次");
                                }
                            });

                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
        // This call is what makes the onResume path set testMemberId, startTime and endTime, since
        // that path never calls setTemporarilyValue directly.
        setTemporarilyValue(testMemberId,startTime,endTime);
    }

    /**
     * The only writer of the three window fields. Later readers rely on all three being updated
     * together.
     */
    private void setTemporarilyValue(Long testMemberId ,long startTime, long endTime){
        setTestMemberId(testMemberId);
        setStartTime(startTime);
        setEndTime(endTime);
    }

    /**
     * The no-argument default overloads take the member id from the current-test-user MMKV store
     * instead of the intent.
     */
    private void updateReportDataDefault() {
        updateReportDataDefault(MMKVManager.getInstance().getmCurrentTestUserDataMMKV().decodeLong("MMKV_CurrentTestUser_Id"));
    }
    /**
     * Default window: DateUtils.getToDay() to the current time.
     */
    private void updateReportDataDefault(long testDeviceUserId) {

        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        updateReportData(testDeviceUserId,DateUtils.getToDay(),DateUtils.currentTime());
    }
    private void updateTestMemberRecordListDefault() {
        updateTestMemberRecordListDefault( MMKVManager.getInstance().getCurrentTestUserId());
    }
    /**
     * Same default window as updateReportDataDefault, but for the event-record list.
     */
    private void updateTestMemberRecordListDefault(long testDeviceUserId) {
        long userId = MMKVManager.getInstance().getUserId();
        updateTestMemberRecordList(testDeviceUserId,DateUtils.getToDay(),DateUtils.currentTime());
    }
    private void updateTestTemperatureDataListDefault() {
        updateTestTemperatureDataListDefault(MMKVManager.getInstance().getCurrentTestUserId());
    }
    /**
     * Same default window, for the temperature chart.
     */
    private void updateTestTemperatureDataListDefault(long testDeviceUserId) {
        long userId = MMKVManager.getInstance().getUserId();
        updateTestTemperatureDataListDefault(testDeviceUserId,DateUtils.getToDay(),DateUtils.currentTime());
    }


    /**
     * Requests every reading in the window and rebuilds the chart lists from it. Any response with
     * a success code replaces the chart, including one with no data.
     */
    private void updateTestTemperatureDataListDefault(Long testDeviceUserId,long startTime,long endTime) {
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        ReportFeverDetailApi.DataBean dataBean = new ReportFeverDetailApi.DataBean();
        dataBean.setTestMemberId(testDeviceUserId);
        dataBean.setStartTime(DateUtils.formatDate2(startTime));
        dataBean.setEndTime(DateUtils.formatDate2(endTime));
        EasyHttp
                .post(this)
                .api(new ReportFeverDetailApi()
                        .setData(dataBean)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(""+userId)
                        .setUserType(1))
                .request(new HttpCallback<ReportFeverDetailApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(ReportFeverDetailApi.ResponseDataBean bean) {
                        super.onSucceed(bean);

                        if( RequestServer.REQUEST_SUCCESS == bean.getCode()  ) {

                            // The lists are replaced and setData runs before the null check, so a
                            // success response always clears the old points first.
                            valuelist = new LinkedList<>();
                            valueTimeList = new LinkedList<>();
                            List<ReportFeverDetailApi.ResponseDataBean.DataBean> lineData = bean.getData();
                            setData();
                            if(lineData == null) return;

                        // A null lineData leaves the emptied chart, and Float.parseFloat throws on a
                        // missing or non-numeric temp. setData runs again after every item, so the
                        // chart is redrawn once per reading; the last call shows the full set.
                        for (ReportFeverDetailApi.ResponseDataBean.DataBean dataBean : lineData){
                                // A reading's time is parsed with the pattern yyyy-MM-dd HH:mm:ss
                                // and then re-formatted with formatDate1 for the label list.
                                float value = Float.parseFloat(dataBean.getTemp());
                                long dataTime =  DateUtils.getTimestamp(dataBean.getDataTime(),"yyyy-MM-dd HH:mm:ss");
                                // Readings under 25.0 are dropped from both lists, e.g. 24.9 is
                                // skipped and 36.6 is kept. The x position of a point is its index
                                // among kept readings, not its timestamp.
                                if(value >= 25.0f){
                                    if(valuelist == null) valuelist = new LinkedList<>();
                                    if(valueTimeList == null) valueTimeList = new LinkedList<>();
                                    valuelist.add(value);
                                    String time = DateUtils.formatDate1(dataTime);
                                    valueTimeList.add(time);
                                }
                            setData();
                            }
                        }


                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }


    /**
     * Fetches the event records for the window and shows them in mAdapter. Unlike the other report
     * requests, a non-success code shows the server message as a toast.
     */
    private void updateTestMemberRecordList(Long testDeviceUserId,long startTime,long endTime) {

        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        TestMemberRecordListApi.DataBean dataBean = new TestMemberRecordListApi.DataBean();
        dataBean.setTestMemberId(testDeviceUserId);
        dataBean.setStartTime(DateUtils.formatDate2(startTime));
        // The end sent to the server is endTime plus 60 000 ms, so the requested range runs one
        // minute past the window. For a past day ending 23:59:59, the request ends at 00:00:59 of
        // the next day.
        dataBean.setEndTime(DateUtils.formatDate2(endTime+60*1000));

        EasyHttp
                .post(this)
                .api(new TestMemberRecordListApi()
                        .setData(dataBean)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId("" + userId)
                        .setUserType(1))
                .request(new HttpCallback<TestMemberRecordListApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(TestMemberRecordListApi.ResponseDataBean bean) {
                        super.onSucceed(bean);

                        if( RequestServer.REQUEST_SUCCESS == bean.getCode() ) {

                            List<TestMemberRecordAdapter.Bean> beanList = new LinkedList<>();
                            List<TestMemberRecordListApi.ResponseDataBean.DataBean> dataBeanList = bean.getData();
                            if(dataBeanList == null) dataBeanList = new LinkedList<>();
                            // A null dataBeanList is treated as empty. A null image list
                            // becomes an empty string so the adapter never gets null.
                            for (TestMemberRecordListApi.ResponseDataBean.DataBean dataBean : dataBeanList){
                                TestMemberRecordAdapter.Bean newbean = new TestMemberRecordAdapter.Bean();
                                newbean.setId(dataBean.getId());
                                if(dataBean.getImages() ==null) {newbean.setImages("");}
                                else newbean.setImages(dataBean.getImages());

                                // Record time, status, appetite and cooling fields are copied as
                                // received. The adapter is responsible for how they are formatted.
                                newbean.setRecordTime(  dataBean.getRecordTime());
                                newbean.setMemberStatus(dataBean.getMemberStatus());
                                newbean.setMemberAppetite(dataBean.getMemberAppetite());
                                newbean.setMemberCollingDeal(dataBean.getMemberCollingDeal());
                                beanList.add(newbean);
                            }
                            // The whole adapter list is replaced, so records from an earlier
                            // window never mix with the new ones.
                            mAdapter.setData(beanList);

                        }else {
                            ToastUtils.show(bean.getMsg());
                        }


                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });


    }

    /**
     * Formats both times with formatDate4 and returns true when the target string contains today's
     * string. A null formatted target gives false.
     */
    private boolean isToday(long time){
        String target = DateUtils.formatDate4(time);
        String today =  DateUtils.formatDate4(DateUtils.currentTime());
        return (target != null) && target.contains(today)?true:false ;
    }

    /**
     * Back, date choice and opening the add panel are refused with a toast while the add-record
     * panel is visible. An event edit must be committed or closed first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // With the panel hidden, back opens TestMemberManagerActivity through startActivity
            // rather than simply finishing this screen.
            case R.id.iv_devicebind_back://返回
                switch (includeRecordAdd.getVisibility()){
                    case View.GONE:
                        startActivity(TestMemberManagerActivity.class);
                        break;
                    case View.VISIBLE:
                        ToastUtils.show("还未完成事件编辑");
                        break;
                }
                break;
            case R.id.iv_select_time:
                switch (includeRecordAdd.getVisibility()){
                    case View.GONE:
                        // Picking a date replaces the window through switchDate, which also clears
                        // the event form.
                        new DateDialog.Builder(this)
                                // 标题可以不用填写
                                .setTitle(getString(R.string.date_title))
                                // 确定按钮文本
                                .setConfirm(getString(R.string.common_confirm))
                                // 设置 null 表示不显示取消按钮
                                .setCancel(getString(R.string.common_cancel))
                                .setListener(new DateDialog.OnListener() {
                                    @Override
                                    public void onSelected(BaseDialog dialog,int year, int month, int day) {

                                        // The picked day is parsed with the pattern yyyy-MM-dd,
                                        // giving the start of that day as the window start.
                                        long startTime = DateUtils.getTimestamp(year+"-"+month+"-"+day,"yyyy-MM-dd");
                                        long endTime;
                                        // Same end rule as switchTestMember: the current time for
                                        // today, otherwise the picked day's last second.
                                        if(isToday(startTime)){
                                            endTime =  DateUtils.currentTime();
                                        }else{
                                            Date startTimeDate = new Date(startTime);
                                            Calendar cal = Calendar.getInstance();
                                            cal.setTime(startTimeDate);    //设置时间为所选日期
                                            cal.add(Calendar.DAY_OF_MONTH, +1); //当天最后一秒
                                            cal.add(Calendar.SECOND, -1);
                                            endTime = cal.getTime().getTime();
                                        }
                                        switchDate(startTime,endTime);
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                        ToastUtils.show("取消了");
                                    }
                                }).show();
                        break;
                    case View.VISIBLE:
                        ToastUtils.show("还未完成事件编辑");
                        break;
                }

                break;
            case R.id.iv_show_record_add:
                switch (includeRecordAdd.getVisibility()){
                    case View.GONE:
                        // Opening the panel is what blocks back and the date choice until the
                        // record is committed or closed.
                        includeRecordAdd.setVisibility(View.VISIBLE);
                        break;
                    case View.VISIBLE:
                        ToastUtils.show("还未完成事件编辑");
                        break;
                }

                break;
            case R.id.iv_record_del:
                // Closing the add-record panel drops the half-filled record, which unblocks back
                // and the date choice.
                setRecordTime = 0;
                tvRecordTime.setText("选择记录时间");
                spUserstate.setSelection(3);
                spMeals.setSelection(2);
                spMeasures.setSelection(2);
                uploadRecordPictureUrl= "";
                ivPicture.setVisibility(View.GONE);
                ivPictureAdd.setVisibility(View.VISIBLE);
                includeRecordAdd.setVisibility(View.GONE);
                break;
            case R.id.tv_record_time:
                // The chosen hour, minute and second are applied to the calendar day of startTime.
                // Milliseconds are carried over from startTime, so a midnight start plus 14, 30, 0
                // gives 14:30:00.000 on the window's day.
                new TimeDialog.Builder(this)
                        // 标题可以不用填写
                        .setTitle(getString(R.string.time_title))
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        // 设置 null 表示不显示取消按钮
                        .setCancel(getString(R.string.common_cancel))
                        // 设置监听器
                        .setListener(new TimeDialog.OnListener() {

                            @Override
                            public void onSelected(BaseDialog dialog,int h, int m, int s) {
                                Date startDate = new Date(getStartTime());
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(startDate);    //设置日期为开始时间所在日期
                                cal.set(Calendar.HOUR_OF_DAY,h);       //时
                                cal.set(Calendar.MINUTE,m);     //分
                                cal.set(Calendar.SECOND, s); //秒

                                // Any value other than 0 marks a record time as chosen and
                                // unblocks the commit.
                                setRecordTime =  cal.getTimeInMillis();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvRecordTime.setText(DateUtils.formatDate3(cal.getTimeInMillis()));
                                    }
                                });

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                ToastUtils.show("取消了");
                            }
                        })
                        .show();
                break;
            // The placeholder and the existing preview both open the picker. A new pick replaces
            // the earlier image.
            case R.id.iv_picture_add:
            case R.id.iv_picture:
                try {
                    //图片选择
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(1)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {

                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // Set before any upload work, because returning from the
                                    // picker triggers onResume, which must not reload the screen.
                                    setGetPhoto(true);
                                    // 结果回调
                                    LogUtils.i("20220413","Activity_onResult1");
                                    // setMaxSelectNum(1) limits the result to one item, so only
                                    // index 0 is read.
                                    String path = result.get(0).getRealPath();

                                    File file = FileUtils.getFileByPath(path);
                                    // The file is sent as multipart field "file" with media type
                                    // image/jpg and a name built from the current millisecond time
                                    // plus .jpg.
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".jpg", requestBody);
                                    EasyHttp.post(TestMemberReportActivity.this)
                                            .api(new UpdateImageApi(part))
                                            .request(new OnUpdateListener<UpdateImageApi.ResponseDataBean>() {
                                            @Override
                                            public void onStart(Call call) {

                                            }

                                            @Override
                                            public void onSucceed(UpdateImageApi.ResponseDataBean result) {
                                                // Only a success code stores the returned URL and
                                                // swaps the add icon for a preview of the local
                                                // file. Any other code leaves the form as it was.
                                                if(RequestServer.REQUEST_SUCCESS == result.getCode()) {
                                                    uploadRecordPictureUrl = result.getData().getFileUrl();
                                                    ivPicture.setVisibility(View.VISIBLE);
                                                    ivPictureAdd.setVisibility(View.GONE);
                                                    Glide.with(TestMemberReportActivity.this).load(file).into(ivPicture);
                                                }
                                            }
                                            @Override
                                            public void onFail(Exception e) {
                                                ToastUtils.show("上传失败");
                                                ivPicture.setVisibility(View.GONE);
                                                ivPictureAdd.setVisibility(View.VISIBLE);
                                            }
                                            @Override
                                            public void onProgress(int progress) {

                                            }

                                            @Override
                                            public void onEnd(Call call) {
                                            }
                                        });

                                }

                                @Override
                                public void onCancel() {
                                    // 取消
                                    setGetPhoto(true);
                                    LogUtils.i("20220413","Activity_onCancel1");
                                }
                            });
                }
                catch (Exception e)
                {
                    // Picker setup errors are logged, reported to Bugly with postCatchedException
                    // and followed by setting the flag, so the screen is not reloaded afterwards.
                    LogUtils.e("20220413",e.toString());
                    setGetPhoto(true);
                    CrashReport.postCatchedException(e);
                }

                break;


            // Posts one event record for the current member. A record time is required; the image
            // is optional, and each spinner contributes the bean at its selected position.
            case R.id.btn_commit:
                if(setRecordTime == 0){
                    TipDialog.showTipDialog(TestMemberReportActivity.this,"请选择记录时间!");
                    break;
                }

                TestMemberRecordAddApi.DataBean  dataBean = new TestMemberRecordAddApi.DataBean();
                if(uploadRecordPictureUrl!=null && !uploadRecordPictureUrl.equals(""))
                {
                    List<String> imageList = new ArrayList<>();
                    imageList.add(uploadRecordPictureUrl);
                    dataBean.setImageList(imageList);

                }
                // Positions index the same lists the adapters were built from. With nothing
                // changed the positions are 3, 2 and 2, which select the blank entries.
                int userstate = spUserstate.getSelectedItemPosition();
                ReportUserstateAdapter.Bean userstateBean = userstateBeanList.get(userstate);
                int meals = spMeals.getSelectedItemPosition();
                ReportUserstateAdapter.Bean mealsBean = mealsBeanList.get(meals);
                int measures = spMeasures.getSelectedItemPosition();
                ReportUserstateAdapter.Bean measuresBean = measuresBeanList.get(measures);

                // Status goes out as the bean's state id, while appetite and cooling go out as
                // strings of their ids.
                dataBean.setMemberStatus(userstateBean.getStateId());
                dataBean.setMemberAppetite(mealsBean.getStateId()+"");
                dataBean.setMemberCollingDeal(measuresBean.getStateId()+"");
                dataBean.setTestMemberId(getTestMemberId());
                // The record time is formatted with formatDate2, the same format the report
                // requests use for their ranges.
                dataBean.setRecordTime(DateUtils.formatDate2(setRecordTime));

                EasyHttp
                        .post(this)
                        .api(new TestMemberRecordAddApi()
                                .setTimestamp(DateUtils.currentTime())
                                .setUserId(""+ MMKVManager.getInstance().getUserId())
                                .setUserType(1)
                                .setData(dataBean))
                        .request(new HttpCallback<TestMemberRecordAddApi.ResponseDataBean>(this) {

                            @Override
                            public void onSucceed(TestMemberRecordAddApi.ResponseDataBean bean) {
                                super.onSucceed(bean);

                                // On success the form goes back to its defaults and the panel
                                // closes, then only the record list is refetched for the stored
                                // window. Totals and chart are not reloaded. Other codes show the
                                // server message in a TipDialog and keep the form for another try.
                                if( RequestServer.REQUEST_SUCCESS == bean.getCode() ) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            //清空数据
                                            setRecordTime = 0;
                                            tvRecordTime.setText("选择记录时间");
                                            spUserstate.setSelection(3);
                                            spMeals.setSelection(2);
                                            spMeasures.setSelection(2);
                                            uploadRecordPictureUrl= "";
                                            ivPicture.setVisibility(View.GONE);
                                            ivPictureAdd.setVisibility(View.VISIBLE);
                                            includeRecordAdd.setVisibility(View.GONE);

                                            //刷新数据
                                            updateTestMemberRecordList(getTestMemberId(),getStartTime(),getEndTime());
                                            ToastUtils.show("添加成功");
                                        }
                                    });
                                }
                                else {
                                    TipDialog.showTipDialog(TestMemberReportActivity.this,""+bean.getMsg());

                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                            }
                        });
                break;

            default:

                break;
        }
    }


    /**
     *更新测温人适配器
     */
    private void updateTestMenberAdpter(long testMemberId) {
        // On a success code this rebuilds the local member store from the server list, fills the
        // spinner, selects the member with the given id and attaches the selection listener. On
        // any other code or a failed request, the spinner is filled from local storage through
        // TestMemberModelImpl.getTestMembers for the login user instead.
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        EasyHttp
                .post(this)
                .api(new TestMemberListApi()
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(""+ userId))
                .request(new HttpCallback<TestMemberListApi.ResponseDataBean>(this) {

                    @Override
                    public void onSucceed(TestMemberListApi.ResponseDataBean bean) {
                        super.onSucceed(bean);

                        if( RequestServer.REQUEST_SUCCESS == bean.getCode() ) {
                            testUserList = new ArrayList<>();
                            List<TestMemberListApi.ResponseDataBean.Data> responseDataList =bean.getData();
                            List<TestMember> members = new ArrayList<>(); // {"msg": null, "code": 1000, "data": null}
                            ITestMemberModel testMemberModel = new TestMemberModelImpl();
                            // The local store is cleared before the null check, so a success
                            // response with null data leaves it empty and the spinner blank.
                            MemberManager.getInstance().deleteMember();
                            if(responseDataList!=null)
                            {
                                for(TestMemberListApi.ResponseDataBean.Data responseData : responseDataList){
                                    TestMember member =  testMemberModel.httpBeanToModel(responseData);
                                    // Each member's in-use flag comes from DeviceTestUserManger by
                                    // numeric id. The server id must therefore parse as a long.
                                    member.setIsUsing(DeviceTestUserManger.getInstance().isUsingTestUserid(Long.parseLong(responseData.getId())));
                                    members.add(member);
                                    MemberManager.getInstance().insertMember(member);

                                }
                            }

                            //Spinner adapter change
                            for(TestMember member:members){
                                ReportActivityTestUserAdapter.Bean userBean = new ReportActivityTestUserAdapter.Bean();
                                userBean.setUserName(""+member.getName());
                                userBean.setAddItem(false);
                                userBean.setUserId(member.getId());
                                testUserList.add(userBean);
                            }


                            ReportActivityTestUserAdapter testUserAdapter = new ReportActivityTestUserAdapter(TestMemberReportActivity.this,testUserList);
                            sp_testuser.setAdapter(testUserAdapter);
                            // Indices follow members, which is the same order as testUserList. If
                            // no member matches the id, the spinner keeps its default position.
                            int index = 0;
                            for(TestMember member:members){ // 选中当前测温人
                                if (member.getId().longValue() == testMemberId){
                                    sp_testuser.setSelection(index);
                                }
                                index++;
                            }


                            // Selecting a position switches to members.get(position). members is
                            // the list captured from this response, so positions stay in step with
                            // this adapter.
                            sp_testuser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    switchTestMember(members.get(position).getId());
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });


                        }
                        else{
                            // Fallback for a non-success code: local members are shown, with no
                            // selection and no listener attached here.
                            testUserList = new ArrayList<>();
                            TestMemberModelImpl testMemberModel =  new TestMemberModelImpl();
                            List<TestMember> testMembers =  testMemberModel.getTestMembers(userId);
                            if(testMembers!=null)
                            {
                                for(TestMember testMember : testMembers){
                                    ReportActivityTestUserAdapter.Bean userBean = new ReportActivityTestUserAdapter.Bean();
                                    userBean.setUserName(""+testMember.getName());
                                    userBean.setAddItem(false);
                                    userBean.setUserId(testMember.getId());
                                    testUserList.add(userBean);
                                }
                            }



                            ReportActivityTestUserAdapter testUserAdapter = new ReportActivityTestUserAdapter(TestMemberReportActivity.this,testUserList);
                            sp_testuser.setAdapter(testUserAdapter);

                        }


                    }
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Same local fallback when the request itself fails.
                        testUserList = new ArrayList<>();
                        TestMemberModelImpl testMemberModel =  new TestMemberModelImpl();
                        List<TestMember> testMembers =  testMemberModel.getTestMembers(userId);
                        if(testMembers!=null)
                        {
                            for(TestMember testMember : testMembers){
                                ReportActivityTestUserAdapter.Bean userBean = new ReportActivityTestUserAdapter.Bean();
                                userBean.setUserName(""+testMember.getName());
                                userBean.setAddItem(false);
                                userBean.setUserId(testMember.getId());
                                testUserList.add(userBean);
                            }
                        }



                        ReportActivityTestUserAdapter testUserAdapter = new ReportActivityTestUserAdapter(TestMemberReportActivity.this,testUserList);
                        sp_testuser.setAdapter(testUserAdapter);

                    }
                });

    }




    //体温变化散点图

    private void setData( )
    {
        //组装数据
        List<Entry> yVals1 = new LinkedList<>(); // 36-37.5
        // Rebuilds the whole scatter chart from valuelist on every call. Each reading goes into
        // one of seven temperature bands, and each band is a data set with its own color.
        List<Entry> yVals2 = new LinkedList<>(); // 37.5-38
        List<Entry> yVals3 = new LinkedList<>(); // 38-38.5
        List<Entry> yVals4 = new LinkedList<>(); // 38.5-39
        List<Entry> yVals5 = new LinkedList<>(); // 39-45
        List<Entry> yVals6 = new LinkedList<>(); // >=45
        List<Entry> yVals7 = new LinkedList<>(); // 25-36
        // i counts every reading, so x equals the reading's position in valuelist even when
        // neighbouring readings fall in different bands.
        int i=0;
        for (float dataValue: valuelist) {


            // The bands are half-open and contiguous from 25.0 upward, so each reading lands in
            // exactly one list. For example 37.5 fails "< 37.5", lands in yVals2, and 45.0 lands
            // in yVals6.
            if(dataValue >= 25.0f && dataValue < 36.0f)   {
                yVals7.add(new Entry(i, TemperatureValueUtils.toChartValue(dataValue)));
            }

            if(dataValue >= 36.0f && dataValue < 37.5f)        {
                yVals1.add(new Entry(i, TemperatureValueUtils.toChartValue(dataValue)));
            }
            if (dataValue >= 37.5f && dataValue < 38.0f)      {
                yVals2.add(new Entry(i, TemperatureValueUtils.toChartValue(dataValue)));
            }
            if(dataValue >= 38.0f && dataValue < 38.5f)       {
                yVals3.add(new Entry(i, TemperatureValueUtils.toChartValue(dataValue)));
            }
            if(dataValue >= 38.5f && dataValue < 39.0f)        {
                yVals4.add(new Entry(i, TemperatureValueUtils.toChartValue(dataValue)));
            }
            if(dataValue >= 39.0f && dataValue < 45.0f)       {
                yVals5.add(new Entry(i, TemperatureValueUtils.toChartValue(dataValue)));
            }
            if(dataValue >= 45.0f)      {
                yVals6.add(new Entry(i, TemperatureValueUtils.toChartValue(dataValue)));
            }

            i ++;
        }


        // All seven sets use size-8 circles and no value labels. Only the color resource and
        // legend label differ between them.
        ScatterDataSet set1 = new ScatterDataSet(yVals1, "体温");
        set1.setColor(getResources().getColor(R.color.chart_dot_36_375));
        set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set1.setDrawValues(false);
        set1.setScatterShapeSize(8f);

        ScatterDataSet set2 = new ScatterDataSet(yVals2, "体温");
        set2.setColor(getResources().getColor(R.color.chart_dot_375_38));
        set2.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set2.setDrawValues(false);
        set2.setScatterShapeSize(8f);

        ScatterDataSet set3 = new ScatterDataSet(yVals3, "体温");
        set3.setColor(getResources().getColor(R.color.chart_dot_38_385));
        set3.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set3.setDrawValues(false);
        set3.setScatterShapeSize(8f);
        //
        ScatterDataSet set4 = new ScatterDataSet(yVals4, "体温");
        set4.setColor(getResources().getColor(R.color.chart_dot_385_39));
        set4.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set4.setDrawValues(false);
        set4.setScatterShapeSize(8f);
        //
        ScatterDataSet set5 = new ScatterDataSet(yVals5, "");
        // The two top bands, 39 to 45 and 45 and up, share the color resource chart_dot_39_45 and
        // both have an empty legend label.
        set5.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set5.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set5.setDrawValues(false);
        set5.setScatterShapeSize(8f);


        ScatterDataSet set6 = new ScatterDataSet(yVals6, "");
        set6.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set6.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set6.setDrawValues(false);
        set6.setScatterShapeSize(8f);

        ScatterDataSet set7 = new ScatterDataSet(yVals7, "体温");
        set7.setColor(getResources().getColor(R.color.chart_dot_25_36));
        set7.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set7.setDrawValues(false);
        set7.setScatterShapeSize(8f);


        // Sets are added in rising band order, starting with the 25 to 36 band.
        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(set7); // add the data sets
        dataSets.add(set1); // add the data sets
        dataSets.add(set2); // add the data sets
        dataSets.add(set3); // add the data sets
        dataSets.add(set4); // add the data sets
        dataSets.add(set5); // add the data sets
        dataSets.add(set6); // add the data sets
        // create a data object with the data sets
        ScatterData data = new ScatterData(dataSets);
        // The x-axis labels show the window bounds rather than reading times, and every label
        // reads the current lists and window fields when it is drawn.
        report_termometer_chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                try {

                    // With no kept readings every label is empty.
                    if(valueTimeList.size()<=0) return "";
                    // The axis value is truncated toward zero, so 1.6 becomes 1.
                    int index = (int) value;
                    // Index 0 shows startTime and any other index below the list size shows
                    // endTime. With three readings, values 0, 1 and 2 give start, end and end.
                    if (index < valueTimeList.size())             // 第1个位置显示开始时间，其余显示结束时间
                        if(index ==0) return DateUtils.formatDate1(getStartTime());
                        else return DateUtils.formatDate1(getEndTime());
                    // Indices at or past the list size show the time of the last kept reading, and
                    // any exception produces an empty label.
                    return valueTimeList.get(valueTimeList.size()-1);
                }
                catch (Exception exception){
                    return "";
                }
            }
        });



        // set data
        report_termometer_chart.setData(data);

        // do not forget to refresh the chart
        report_termometer_chart.invalidate();
    }

}
