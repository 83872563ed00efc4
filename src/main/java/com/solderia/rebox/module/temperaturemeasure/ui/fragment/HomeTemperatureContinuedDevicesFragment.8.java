package com.solderia.rebox.module.temperaturemeasure.ui.fragment;
import android.text.TextUtils;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.common.eventbusmessageevents.EventIdEorroMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SubmitTemperatureValueMessageEvent;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.RxDisposeConverter;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.DeviceInfoUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.EventIdImpl;
import com.solderia.rebox.database.model.IDeviceTestUserModel;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.DeviceTestUserManger;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.model.MaxTempBean;
import com.solderia.rebox.module.mainpage.ui.adapter.MainPageTestUserEditAdapter;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberAddApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventUpdataStatusApi;
import com.github.mikephil.charting.charts.ScatterChart;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTemperatureContinuedDevicesFragment extends AppFragment {

    private List<AppCompatButton> durationBtnList;
    private List<AppCompatButton> durationBtnList1;
    private List<AppCompatButton> durationBtnList2;

    private ScatterChart homeTermometerChart1;
    private ScatterChart homeTermometerChart2;

    private Spinner spTestuser1;
    private Spinner spTestuser2;
    private Spinner spTestuser3;

    private TextView tvTestuser1;
    private TextView tvTestuser2;
    private TextView tvTestuser3;

    private TextView tvTemperature1;
    private TextView tvTemperature2;
    private TextView tvTemperature3;

    private TextView tvMaxTemperature1;
    private TextView tvMaxTemperature2;
    private TextView tvMaxTemperature3;


    private int currentDurationPosition = 0;
    private int currentDurationPosition1 = 0;
    private int currentDurationPosition2 = 0;


    List<MainPageTestUserEditAdapter.Bean> testUserList = new ArrayList<>();

    boolean isCancleSelectChangeTestUser1 = false;
    boolean isCancleSelectChangeTestUser2 = false;
    boolean isCancleSelectChangeTestUser3 = false;


    boolean isNoShowDialogSelectChangeTestUser1 = false;
    boolean isNoShowDialogSelectChangeTestUser2 = false;
    boolean isNoShowDialogSelectChangeTestUser3 = false;

    private BaseDialog.Builder testUserAddBialog;
    private static boolean needRetime = false;

    /**
     * Reassigns a device to the test user at the given spinner position, without any UI rollback,
     * chart reset or event restart. Compare changeTestUser.
     */
    private void changeTestUserSingleSave(int devicePosition, Long userId, String deviceMac) {
        IDeviceTestUserModel deviceTestUserModel = DeviceTestUserModelImpl.getInstance();
        Long lastTestUserId;
        String lastTestUserName;
        Long nextTestUserId;
        // Only positions before the last spinner item are real test users; the last item is
        // excluded, so selecting it does nothing here.
        if (testUserList.size() - 1 > devicePosition) {
            //如果不是最后一个Item
            //原来添加过该设备的用户
            lastTestUserId = deviceTestUserModel.getTestUserId(userId, deviceMac);
            //新加入该设备的用户
            nextTestUserId = testUserList.get(devicePosition).getUserId();
            lastTestUserName = testUserList.get(devicePosition).getUserName();
        } else return;

        // Nothing is saved when the device had no previous test user or the same user is
        // reselected.
        if (lastTestUserId != null && !lastTestUserId.equals(nextTestUserId)) {
            Set<Long> testUserIdSet = new HashSet<>();
            final Set<String> devices = AppApplication.getAppApplication().getBindingDevices();
            for (String bindingDeviceMac : devices) {
                final Long testUserId = deviceTestUserModel.getTestUserId(userId, MacAddrUtils.macAddrRemoveDelimiter(bindingDeviceMac));
                if (testUserId != null) testUserIdSet.add(testUserId);
            }
            // A test user can be attached to only one bound device at a time. The candidate is
            // checked against the users of every bound device, with MAC delimiters removed to
            // match the stored form.
            if (testUserIdSet.contains(nextTestUserId)) {
                return;
            }
            // The saved name is the name of the newly selected user, despite the variable name.
            deviceTestUserModel.saveDeviceTestUser(new DeviceTestUser(null, deviceMac, nextTestUserId, lastTestUserName, userId));
            updateChartTestuserName();
        }
    }

    /**
     * Handles a spinner selection for one device panel. If the chosen user is free, it saves the
     * assignment, clears the 10-second buffers, redraws the chart and restarts the server event.
     * If the user is busy, it rolls the spinner back.
     */
    private void changeTestUser(int devicePosition, Long userId, String deviceMac, Integer integer, ScatterChart homeTermometerChart, int chartType) {
        IDeviceTestUserModel deviceTestUserModel = DeviceTestUserModelImpl.getInstance();
        Long lastTestUserId;
        String lastTestUserName;
        Long nextTestUserId;
        if (testUserList.size() - 1 > devicePosition) {
            //如果不是最后一个Item
            //原来添加过该设备的用户
            lastTestUserId = deviceTestUserModel.getTestUserId(userId, deviceMac);
            //新加入该设备的用户
            nextTestUserId = testUserList.get(devicePosition).getUserId();
            lastTestUserName = testUserList.get(devicePosition).getUserName();
        } else return;

        if (lastTestUserId != null && !lastTestUserId.equals(nextTestUserId)) {
            Set<Long> testUserIdSet = new HashSet<>();
            final Set<String> devices = AppApplication.getAppApplication().getBindingDevices();
            for (String bindingDeviceMac : devices) {
                final Long testUserId = deviceTestUserModel.getTestUserId(userId, MacAddrUtils.macAddrRemoveDelimiter(bindingDeviceMac));
                if (testUserId != null) testUserIdSet.add(testUserId);
            }
            if (testUserIdSet.contains(nextTestUserId)) {
                ToastUtil.makeShortToast("该测温成员已被使用，请另外选择！");
                // The spinner is rolled back to the user still assigned to this device. If that
                // user is not found in testUserList, no rollback happens.
                Long userTestuserId = deviceTestUserModel.getTestUserId(userId, deviceMac);
                int position = 0;
                boolean found = false;
                for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                    if (bean.getUserId() != null && bean.getUserId().equals(userTestuserId)) {
                        found = true;
                        break;
                    }
                    position++;
                }
                if (!found) {
                    position = -1;
                }
                if (position != -1) {
                    // A device with no stored panel position maps to 0, so no spinner is touched.
                    // The isCancle flag is set before setSelection so the resulting selection
                    // callback can tell this is a programmatic revert.
                    switch (ArgsManager.getInstance().getDevicePosition().get(deviceMac) == null ? 0 : integer) {
                        case 1:
                            isCancleSelectChangeTestUser1 = true;
                            spTestuser1.setSelection(position);
                            break;
                        case 2:
                            isCancleSelectChangeTestUser2 = true;
                            spTestuser2.setSelection(position);
                            break;
                        case 3:
                            isCancleSelectChangeTestUser3 = true;
                            spTestuser3.setSelection(position);
                            break;
                    }
                }
                return;
            }
            // The flag is set before setSelection so the listener can skip its confirmation dialog
            // for this programmatic change.
            switch (ArgsManager.getInstance().getDevicePosition().get(deviceMac) == null ? 0 : integer) {
                case 1:
                    isNoShowDialogSelectChangeTestUser1 = true;
                    spTestuser1.setSelection(devicePosition);
                    break;
                case 2:
                    isNoShowDialogSelectChangeTestUser2 = true;
                    spTestuser2.setSelection(devicePosition);
                    break;
                case 3:
                    isNoShowDialogSelectChangeTestUser3 = true;
                    spTestuser3.setSelection(devicePosition);
                    break;
            }
            // The old event id is read before the new assignment is saved, so
            // finish2AddCollectEvent ends the event that belonged to the previous user.
            Long testEventId = DeviceTemperatureManager.getDeviceTestEventId(deviceMac);
            deviceTestUserModel.saveDeviceTestUser(new DeviceTestUser(null, deviceMac, nextTestUserId, lastTestUserName, userId));
            updateChartTestuserName();
            // 切换测温成员时清空测温用户数据
            DeviceTemperatureManager.emptyTemperatureValuelist_10s(deviceMac);
            DeviceTemperatureManager.emptyTemperatureTimelist_10s(deviceMac);

            setData(
                    DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac),
                    DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac),
                    homeTermometerChart, 1, 0, 0, chartType
            );

            // The panel index is derived by comparing chart identity; any chart other than the
            // first two is treated as panel 3.
            if (homeTermometerChart == homeTermometerChart1) {
                finish2AddCollectEvent(testEventId, deviceMac, nextTestUserId, 1);
            } else if (homeTermometerChart == homeTermometerChart2) {
                finish2AddCollectEvent(testEventId, deviceMac, nextTestUserId, 2);
            } else {
                finish2AddCollectEvent(testEventId, deviceMac, nextTestUserId, 3);
            }
        }
    }


    /**
     * Ends the device's current collect event on the server, deletes it locally, then opens a new
     * event for nextTestUserId. On success it stores the new id, resets the max temperature and
     * records a first sample.
     */
    private void finish2AddCollectEvent(Long testEventId, String deviceMac, Long nextTestUserId, int position) {
        EventId eventId = new EventId();
        eventId.setEventId(testEventId);
        eventId.setDeviceMac(deviceMac);
        eventId.setTestUserId(nextTestUserId);
        Observable.just(eventId)
        .flatMap((Function<EventId, ObservableSource<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>>>) e_id -> {
            // A device with no current test event skips both network calls and emits a synthetic
            // response with code -1, so onNext takes no action.
            if (e_id.getEventId() == null) {
                CollectorEventAddApi.ResponseDataBean.DataBean dataBean = new CollectorEventAddApi.ResponseDataBean.DataBean();
                BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> responseModelBaseResponseBean2 = new BaseResponseBean<>();
                responseModelBaseResponseBean2.setCode(-1);
                responseModelBaseResponseBean2.setData(dataBean);
                return Observable.just(responseModelBaseResponseBean2);
            }
            // 结束旧的测量事件
            EventManager.getInstance().updateEventByEventID(e_id.getEventId(), 2);
            CollectorEventUpdataStatusApi.DataBean dataBean = new CollectorEventUpdataStatusApi.DataBean();
            dataBean.setStatus(2);
            dataBean.setId(e_id.getEventId());
            dataBean.setEndTime(com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.formatDateNow());

            // 发送请求
            BaseResponseBean<String> responseModelBaseResponseBean = RetrofitHelper.getInstance().getService().updateCollectEventStatus(RetrofitParamsHelper.createRequestBody(dataBean)).blockingSingle();
            // When closing the old event fails, or the server returns empty data, the old event is
            // not deleted locally and no new event is created. The chain then emits a synthetic
            // code -1 response.
            if (!responseModelBaseResponseBean.isSuccess() || TextUtils.isEmpty(responseModelBaseResponseBean.getData())) {

                CollectorEventAddApi.ResponseDataBean.DataBean dataBean1 = new CollectorEventAddApi.ResponseDataBean.DataBean();
                BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> responseModelBaseResponseBean2 = new BaseResponseBean<>();
                responseModelBaseResponseBean2.setCode(-1);
                responseModelBaseResponseBean2.setData(dataBean1);
                return Observable.just(responseModelBaseResponseBean2);
            }

            //删除本地的测量事件
            EventIdImpl.getInstance().delEventId(e_id.getEventId());

            // 开启一个新的测量事件，并记录
            CollectorEventAddApi.DataBean addDataBean = new CollectorEventAddApi.DataBean();
            addDataBean.setCollectDeviceName(DeviceInfoUtils.getDeviceName());
            addDataBean.setCollectOsVersion(DeviceInfoUtils.getDeviceOSVERSION());
            addDataBean.setDeviceMac(e_id.getDeviceMac());
            addDataBean.setEventType(1);
            addDataBean.setStartTime(com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.formatDateNow());
            addDataBean.setTestMemberId(e_id.getTestUserId());
            addDataBean.setStatus(0);

            // 发送请求
            BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> responseModelBaseResponseBean3 = RetrofitHelper.getInstance().getService().addCollectEvent(RetrofitParamsHelper.createRequestBody(addDataBean)).blockingSingle();
            if (responseModelBaseResponseBean3.isSuccess()) {
                // addEventSuccess is called here on the worker thread, before onNext runs on the
                // main thread.
                addEventSuccess(responseModelBaseResponseBean3,eventId.getDeviceMac());
            }
            return Observable.just(responseModelBaseResponseBean3);
        }).compose(RxHelper.observableIO2Main())
        .compose(RxHelper.observableIO2Main())
        .as(new RxDisposeConverter<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>>(getViewLifecycleOwner()))
        .subscribe(new Observer<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> responseModelBaseResponseBean3) {
                if (responseModelBaseResponseBean3.isSuccess() && responseModelBaseResponseBean3.getData() != null) {
                    // The server reported success but returned id 0, which counts as a failed
                    // creation. The count goes 0, 1, 2, 3, 4; only after more than three such
                    // failures is EventIdEorroMessageEvent posted instead of incrementing again.
                    if (responseModelBaseResponseBean3.getData().getId() == 0) {
                        int errorNum = DeviceTemperatureManager.getEventIdErrornumByMAC(deviceMac);
                        if (errorNum > 3) {
                            EventIdEorroMessageEvent messageEvent = new EventIdEorroMessageEvent(deviceMac);
                            EventBus.getDefault().post(messageEvent);
                        } else {
                            DeviceTemperatureManager.putEventIdErrornumBymac(deviceMac, errorNum + 1);
                        }
                    } else {
                        // A non-zero id means the server created the event, so the per-device
                        // failure counter starts again from zero.
                        DeviceTemperatureManager.putEventIdErrornumBymac(deviceMac, 0);
                        //存储事件是ID
                        EventId eventIdDb = new EventId(null, responseModelBaseResponseBean3.getData().getDeviceMac(), responseModelBaseResponseBean3.getData().getId(), responseModelBaseResponseBean3.getData().getTestMemberId(), MMKVManager.getInstance().getUserId(), 1, System.currentTimeMillis());
                        DbManager.getInstance().saveEventId(eventIdDb);

                        DeviceTemperatureManager.putDeviceTestStartTime(deviceMac, System.currentTimeMillis());

                        //更新测温列表的测温状态以及正在测温的用户
                        MemberManager.getInstance().updateMemberbyMac(deviceMac, false);
                        MemberManager.getInstance().updateMemberbyId(nextTestUserId, true);

                        DeviceTestUserModelImpl.getInstance().saveTestUserId(MMKVManager.getInstance().getUserId(), responseModelBaseResponseBean3.getData().getDeviceMac(), responseModelBaseResponseBean3.getData().getTestMemberId());
                        // The current reading is parsed from the on-screen text after stripping
                        // the degree sign. A placeholder such as "--.--" throws here, and the
                        // catch silently skips seeding the max temperature and the first stored
                        // sample.
                        try {
                            double tem = 0;
                            // The position value 1, 2 or any other value picks the first, second
                            // or third panel's text views, matching how changeTestUser passes 1, 2
                            // or 3.
                            switch (position) {
                                case 1:
                                    tem = Double.parseDouble(tvTemperature1.getText().toString().replace("℃", ""));
                                    tvMaxTemperature1.setText("--.--");
                                    break;
                                case 2:
                                    tem = Double.parseDouble(tvTemperature2.getText().toString().replace("℃", ""));
                                    tvMaxTemperature2.setText("--.--");
                                    break;
                                default:
                                    tem = Double.parseDouble(tvTemperature3.getText().toString().replace("℃", ""));
                                    tvMaxTemperature3.setText("--.--");
                                    break;
                            }
                            MaxTempBean temp = new MaxTempBean(System.currentTimeMillis(), (float) tem);
                            DeviceTemperatureManager.putMaxTemperature(responseModelBaseResponseBean3.getData().getDeviceMac(), temp);

                            TemperatureValueBean tempValueBean = new TemperatureValueBean(null, Double.valueOf(tem), System.currentTimeMillis(), System.currentTimeMillis(),
                                    com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.formatDateNow(), MMKVManager.getInstance().getUserId() + "", responseModelBaseResponseBean3.getData().getTestMemberId(),
                                    responseModelBaseResponseBean3.getData().getId(), responseModelBaseResponseBean3.getData().getDeviceMac(), "");
                            DbManager.getInstance().getTemperatureValueBeanDao().saveInTx(new TemperatureValueBean[]{tempValueBean});
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    public static void setNeedRetime(boolean needReset) {
        needRetime = needReset;
    }

    private void testuserAdd(String userName) {
        // A null name passes both checks and is sent as is. Only blank names and names longer than
        // four characters after trimming are rejected.
        if (userName != null && userName.trim().equals("")) {
            ToastUtil.makeShortToast("添加用户名不能为空！");
            return;
        }
        if (userName != null && userName.trim().length() > 4) {
            ToastUtil.makeShortToast("请输入4个字符内的昵称！");
            return;
        }
        // Any open add-user dialog is dismissed before the request is sent, whether or not the
        // request succeeds.
        BaseDialog.Builder addDialog = this.testUserAddBialog;
        if (addDialog != null && addDialog.isShowing()) {
            this.testUserAddBialog.dismiss();
        }
        TestMemberAddApi.Data data = new TestMemberAddApi.Data();
        data.setName(userName);
        long loginUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        EasyHttp.post(this)
                .api(new TestMemberAddApi().setUserType(1).setTimestamp(System.currentTimeMillis()).setData(data)
                        .setUserId("" + loginUserId))
                .request(new HttpCallback<TestMemberAddApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(TestMemberAddApi.ResponseDataBean responseDataBean) {
                        super.onSucceed(responseDataBean);
                        // Code 1000 is the only success code handled. Any other code shows the
                        // special-character message.
                        if (1000 == responseDataBean.getCode()) {
                            MMKVManager.getInstance().getmCurrentTestUserDataMMKV()
                                    .encode("MMKV_CurrentTestUser_Id", Long.valueOf(responseDataBean.getData().getId()).longValue());
                            MMKVManager.getInstance().getmCurrentTestUserDataMMKV()
                                    .encode("MMKV_CurrentTestUser_Name", "" + responseDataBean.getData().getName());
                            // The static needRetime flag is shared across all instances of this
                            // fragment.
                            setNeedRetime(true);
                            updateTestMenberAdpter();
                        } else {
                            ToastUtil.makeShortToast("禁止输入特殊字符！");
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitTemperatureValueMessageEvent(SubmitTemperatureValueMessageEvent event) {
        upData(event.getDeviceMac());
    }

    /**
     * Redraws are throttled per device. The first event only records a timestamp. After that,
     * panel 1 redraws every 10 s or more, and other panels every 60 s or more. For example, an
     * event 15 s after the last redraw refreshes panel 1 but not panel 2.
     */
    public void upData(String deviceMac) {
        // Only bound devices that have an assigned panel position are handled.
        if (!AppApplication.getAppApplication().getBindingDevices().contains(deviceMac)) return;
        Integer devicePosition = ArgsManager.getInstance().getDevicePosition().get(deviceMac);
        if (devicePosition == null) return;
        Long lastUpdateTime = DeviceTemperatureManager.getUpdateScatter(deviceMac);
        if (lastUpdateTime == null) {
            DeviceTemperatureManager.putUpdateScatter(deviceMac, System.currentTimeMillis());
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastUpdateTime >= 60 * 1000) {
            updateChart(deviceMac);
            DeviceTemperatureManager.putUpdateScatter(deviceMac, System.currentTimeMillis());
        } else if (currentTime - lastUpdateTime >= 10 * 1000 && devicePosition == 1) {
            updateChart(deviceMac);
            DeviceTemperatureManager.putUpdateScatter(deviceMac, System.currentTimeMillis());
        }
    }

    /**
     * Refreshes one panel's chart using the duration button selected for that panel.
     */
    private void updateChart(String deviceMac) {
        Integer devicePosition = ArgsManager.getInstance().getDevicePosition().get(deviceMac);
        if (devicePosition == null) return;
        List<AppCompatButton> appCompatButtons = null;
        int arrayIndex = 0;
        switch (devicePosition) {
            case 1:
                appCompatButtons = durationBtnList;
                arrayIndex = currentDurationPosition;
                break;
            case 2:
                appCompatButtons = durationBtnList1;
                arrayIndex = currentDurationPosition1;
                break;
            case 3:
                appCompatButtons = durationBtnList2;
                arrayIndex = currentDurationPosition2;
                break;
        }
        // The method stops when the panel position is not 1 to 3, the panel has no duration
        // buttons, or no duration is selected.
        if (appCompatButtons == null || appCompatButtons.size() <= 0 || arrayIndex < 0) {
            return;
        }
        boolean isScatter = false;
        long startTime = 0, freshTime = System.currentTimeMillis();
        // Duration buttons 0 to 4 select a window ending now: 10 minutes shown as a scatter plot,
        // then 3, 6, 12 and 24 hours. Any other index leaves startTime at 0.
        switch (arrayIndex) {
            case 0:
                isScatter = true;
                updateTemperatureButtonStyle(devicePosition, 0);
                startTime = DateUtils.getBackMinuteTime(freshTime, 10);
                break;
            case 1:
                updateTemperatureButtonStyle(devicePosition, 1);
                startTime = DateUtils.getBackHourTime(freshTime, 3);
                break;
            case 2:
                updateTemperatureButtonStyle(devicePosition, 2);
                startTime = DateUtils.getBackHourTime(freshTime, 6);
                break;
            case 3:
                updateTemperatureButtonStyle(devicePosition, 3);
                startTime = DateUtils.getBackHourTime(freshTime, 12);
                break;
            case 4:
                updateTemperatureButtonStyle(devicePosition, 4);
                startTime = DateUtils.getBackHourTime(freshTime, 24);
                break;
        }
        getCollectorData(devicePosition, startTime, freshTime, isScatter);
    }

    /**
     * Rewrites the user label of every positioned panel from the stored device-to-user mapping.
     * Devices at position 0, or with no stored user, are left unchanged.
     */
    private void updateChartTestuserName() {
        for (String deviceMac : ArgsManager.getInstance().getDevicePosition().keySet()) {
            Integer devicePosition = ArgsManager.getInstance().getDevicePosition().get(deviceMac);
            int arrayIndex = devicePosition == null ? 0 : devicePosition;
            DeviceTestUser deviceTestbyDeviceMac = DeviceTestUserManger.getInstance().getDeviceTestbyDeviceMac(deviceMac);
            if (deviceTestbyDeviceMac != null) {

                String testUserName = deviceTestbyDeviceMac.getTestUserName();
                switch (arrayIndex) {
                    case 1:
                        tvTestuser1.setText(testUserName);
                        break;
                    case 2:
                        tvTestuser2.setText(testUserName);
                        break;
                    case 3:
                        tvTestuser3.setText(testUserName);
                        break;
                }
            }
        }
    }

}
