/*
 * Ends, starts and reconciles temperature collection events for devices identified by MAC, and
 * binds each device to a test member. The event methods send requests with blockingSingle inside
 * RxJava operators, so each server answer is handled before the next step. The chains are composed
 * with RxHelper.observableIO2Main before subscribing. State is shared through singletons:
 * EventIdImpl and DbManager keep event ids, and DeviceTemperatureManager keeps per-MAC error
 * counts, start times and maximum temperatures. EventManager keeps local event status and
 * low-battery flags. Binding runs checkBindDeviceWithOutEvent, then initEvent, or createTestMember
 * and then initEvent; noEventToCreate hands a created event to addEventSuccess.
 */
package com.solderia.rebox.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.common.eventbusmessageevents.DeviceCountMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.EventIdEorroMessageEvent;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.BaseObserver;
import com.solderia.rebox.common.http.rx.RxDisposeConverter;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.EventIdImpl;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.DeviceTestUserManger;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.model.MaxTempBean;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberAddApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventUpdataStatusApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Has no fields; every method is static and keeps its state in the manager singletons it calls.
 */
public class EventAllUtils {

    /**
     * Ends event eventId for macValue and, only when the server confirms the end with non-empty
     * data, opens a new event for the same device and test member. Local events for the MAC are
     * set to status 2 before any request is sent, so they stay ended even if the server call
     * fails. Status 2 is also the value sent to the server as the end status.
     */
    public static void finish2AddCollectEvent(Long eventId, String macValue, Long userId) {
        EventId event = new EventId();
        event.setEventId(eventId);
        event.setDeviceMac(macValue);
        event.setTestUserId(userId);
        EventManager.getInstance().updateEventByMac(macValue, 2);
        //上传结束
        Observable.just(event).flatMap(new io.reactivex.functions.Function<EventId, Observable<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>>>() {
            @Override
            public Observable<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>> apply(EventId event) throws Exception {
                // With a null eventId neither request is sent, and control drops to the code -1
                // wrapper at the end of apply.
                if (event.getEventId() != null) {
                    CollectorEventUpdataStatusApi.DataBean dataBean = new CollectorEventUpdataStatusApi.DataBean();
                    dataBean.setStatus(2);
                    dataBean.setId(event.getEventId());
                    dataBean.setEndTime(com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.formatDateNow());
                    Observable<BaseResponseBean<String>> baseResponseBeanObservable = RetrofitHelper.getInstance().getService().updateCollectEventStatus(RetrofitParamsHelper.createRequestBody(dataBean));
                    // Blocking here makes the end request finish before the add request is built.
                    // An exception from either call leaves apply and reaches onError, which does
                    // nothing with it.
                    BaseResponseBean<String> baseResponseBean = baseResponseBeanObservable.blockingSingle();
                    // Both success and non-empty data are required; otherwise the local event id
                    // is kept and no new event is created.
                    if (baseResponseBean.isSuccess() && !TextUtils.isEmpty(baseResponseBean.getData())) {
                        // The old id is deleted locally before the new event is requested, so it
                        // is gone even if the add request fails.
                        EventIdImpl.getInstance().delEventId(event.getEventId());
                        //结束成功后重新添加采集事件

                        CollectorEventAddApi.DataBean addBean = new CollectorEventAddApi.DataBean();
                        addBean.setCollectDeviceName(DeviceInfoUtils.getDeviceName());
                        addBean.setCollectOsVersion(DeviceInfoUtils.getDeviceOSVERSION());
                        addBean.setDeviceMac(event.getDeviceMac());
                        addBean.setEventType(1);
                        addBean.setStartTime(com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.formatDateNow());
                        addBean.setTestMemberId(event.getTestUserId());
                        addBean.setStatus(0);
                        Observable<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>> observable = RetrofitHelper.getInstance().getService().addCollectEvent(RetrofitParamsHelper.createRequestBody(addBean));
                        BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> addResponse = observable.blockingSingle();
                        if (addResponse.isSuccess()) {
                            CollectorEventAddApi.ResponseDataBean.DataBean data = addResponse.getData();
                            // An id of 0 counts as a failed creation. The per-MAC counter grows by
                            // one up to 4; once it is above 3, EventIdEorroMessageEvent is posted
                            // instead, and the counter stays at 4. For example, a counter of 3
                            // becomes 4, and the next id-0 answer posts the event. Each later id-0
                            // answer posts again until a successful creation resets the counter to
                            // 0.
                            if (addResponse .getData().getId()==0) {
                                int eventIderror = DeviceTemperatureManager.getEventIdErrornumByMAC(macValue);
                                if (eventIderror > 3) {
                                    EventIdEorroMessageEvent eventIdMessageEvent = new EventIdEorroMessageEvent(macValue);
                                    EventBus.getDefault().post(eventIdMessageEvent);
                                } else {
                                    eventIderror += 1;
                                    DeviceTemperatureManager.putEventIdErrornumBymac(macValue, eventIderror);
                                }
                            } else {
                                DeviceTemperatureManager.putEventIdErrornumBymac(macValue, 0);
                                // The new id is written to both EventIdImpl and DbManager, stamped
                                // with the logged-in user id and the current time.
                                EventId eventId = new EventId(null, data.getDeviceMac(), data.getId(),
                                        data.getTestMemberId(), MMKVManager.getInstance().getUserId(), 1, System.currentTimeMillis());
                                EventIdImpl.getInstance().saveEventId(eventId);
                                DbManager.getInstance().saveEventId(eventId);

                                // The new event starts with a maximum temperature of 0.0 stamped
                                // with the current time.
                                MaxTempBean maxTempBean = new MaxTempBean(System.currentTimeMillis(), 0.0f);
                                DeviceTemperatureManager.putMaxTemperature(data.getDeviceMac(), maxTempBean);
                                EventManager.getInstance().putLowBatteryEventMap(addResponse.getData().getDeviceMac(), true);
                            }

                        }
                        // This response reaches onNext as well, which records the rest of the
                        // new event but leaves the id-0 counting and the saving to this block.
                        return Observable.just(addResponse);

                    }
                }
                // Reached when eventId is null or when the end request was not confirmed. It
                // carries code -1 and an empty data bean, so onNext never sees null data.
                CollectorEventAddApi.ResponseDataBean.DataBean data = new CollectorEventAddApi.ResponseDataBean.DataBean();
                //包装返回数据
                BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> responseBeanDataBeanBaseResponseBean = new BaseResponseBean<>();
                responseBeanDataBeanBaseResponseBean.setCode(-1);
                responseBeanDataBeanBaseResponseBean.setData(data);
                return Observable.just(responseBeanDataBeanBaseResponseBean);
            }
        }).compose(RxHelper.observableIO2Main())
                .subscribe(new Observer<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> eventIdResultBean) {
                        // 记录回调事件ID或者错误信息

                        DeviceTemperatureManager.putDeviceTestStartTime(macValue, System.currentTimeMillis());
                        if (eventIdResultBean.isSuccess() && eventIdResultBean.getData() != null) {
                            if (eventIdResultBean.getData().getId() == 0) {
                                //处理异常情况: counted once, where the response was received
                            } else {
                                //创建新事件成功 (the event id was saved where the response was received)
                                DeviceTemperatureManager.putEventIdErrornumBymac(macValue, 0);
                                // On success the returned member becomes the current test user and
                                // is bound to the returned MAC for the logged-in user.
                                MMKVManager.getInstance().setCurrentTestUserId(eventIdResultBean.getData().getTestMemberId());
                                DeviceTestUserModelImpl.getInstance().saveTestUserId(MMKVManager.getInstance().getUserId(),
                                        eventIdResultBean.getData().getDeviceMac(), eventIdResultBean.getData().getTestMemberId());
                                DeviceTemperatureManager.putDeviceTestStartTime(macValue, System.currentTimeMillis());
                                MaxTempBean maxTempBean = new MaxTempBean(System.currentTimeMillis(), 0.0f);
                                DeviceTemperatureManager.putMaxTemperature(eventIdResultBean.getData().getDeviceMac(), maxTempBean);

                            }

                        } else {
                            // Any failed or empty result drops the MAC from the application's
                            // recover-start-time map.
                            AppApplication.getAppApplication().getRecoverTestStartTime().remove(macValue);
                        }
                    }

                    // Errors from either blocking request end up here and are dropped without
                    // logging.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens a new event for mac and userid without ending an existing one. On success it stores
     * the returned id in both stores. Unlike addEventSuccess, it does not look at the returned id
     * and leaves the error counter, member flags and maximum temperature untouched.
     */
    public static void addCollectorEvent(String mac, Long userid) {

        CollectorEventAddApi.DataBean dataBean = new CollectorEventAddApi.DataBean();
        dataBean.setStatus(0);
        dataBean.setTestMemberId(userid);
        dataBean.setCollectDeviceName(DeviceInfoUtils.getDeviceName());
        dataBean.setCollectOsVersion(DeviceInfoUtils.getDeviceOSVERSION());
        dataBean.setDeviceMac(mac);
        dataBean.setEventType(1);
        // The start time is formatted from the current millis, while finish2AddCollectEvent uses
        // formatDateNow.
        dataBean.setStartTime(com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.formatDateByLongTime(System.currentTimeMillis()));
        // The map blocks on the request and turns the result into "success" or "fail". That string
        // only reaches BaseObserver.
        Observable.just(dataBean).map(o->{
            Observable<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>> observable = RetrofitHelper.getInstance().getService().addCollectEvent(RetrofitParamsHelper.createRequestBody(o));
            BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> addResponse = observable.blockingSingle();
            if (addResponse .isSuccess()){
                CollectorEventAddApi.ResponseDataBean.DataBean data = addResponse .getData();
                EventId eventId = new EventId(null, data.getDeviceMac(), data.getId(),
                        data.getTestMemberId(), MMKVManager.getInstance().getUserId(), 1, System.currentTimeMillis());
                EventIdImpl.getInstance().saveEventId(eventId);
                DbManager.getInstance().saveEventId(eventId);
                return "success";
            }
            return "fail";
        }).compose(RxHelper.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * Asks the server to create a test member with a placeholder name built from "未知" and a
     * number, then binds it to mac through initEvent. The number is taken from the first entry of
     * getMemberByName plus one: "未知7" gives "未知8". An empty list gives "未知1". If that name does
     * not parse, for example "Tom" among 3 members, the count plus one gives "未知4".
     */
    public static void createTestMember(String mac) {

        TestMemberAddApi.Data data = new TestMemberAddApi.Data();
        List<TestMember> testMemberList = MemberManager.getInstance().getMemberByName();
        if (testMemberList.isEmpty()) {
            data.setName("未知1");
        } else {
            try {
                data.setName("未知" + (Integer.parseInt(testMemberList.get(0).getName().replace("未知", "")) + 1));
            } catch (Exception exception) {
                data.setName("未知" + (MemberManager.getInstance().getMemberByName().size() + 1));
            }
        }


        // The owner id is read directly from the login MMKV store under this key and sent as a
        // string.
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        EasyHttp.post(AppApplication.getApplicationLifecycle())
                .api(
                        new TestMemberAddApi()
                                .setUserType(1)
                                .setTimestamp(System.currentTimeMillis())
                                .setData(data)
                                .setUserId(userId + ""))
                .request(new OnHttpListener<TestMemberAddApi.ResponseDataBean>() {
                    @Override
                    public void onSucceed(TestMemberAddApi.ResponseDataBean result) {
                        // Only code 1000 counts as success. The response data is turned into a
                        // TestMember by a JSON round trip and stored as not in use. initEvent then
                        // marks it in use and binds it to the device.
                        if (result.getCode() == 1000) {
                            TestMember testMember = GsonUtils.fromJson(GsonUtils.toJson(result.getData()), TestMember.class);
                            testMember.setIsUsing(false);
                            MemberManager.getInstance().insertMember(testMember);
                            initEvent(mac);
                        }
                    }

                    // A failed request is ignored, so the device stays unbound until binding is
                    // triggered again.
                    @Override
                    public void onFail(Exception e) {
                    }

                });

    }

    // 有空闲测试成员时绑定设备，否则先创建测试成员
    public static void checkBindDeviceWithOutEvent(String mac) {

        List<String> temperaturDevicerecords = new ArrayList<>();
        temperaturDevicerecords.add(mac);
        if(temperaturDevicerecords.size()==0){
            return;
        }
        // Emits the single MAC. The map does the member check and the binding on the scheduler
        // chosen by the composed transformer.
        Observable.fromIterable(temperaturDevicerecords)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        long userId = MMKVManager.getInstance().getUserId();
                        // Counts members of the logged-in user that are not in use. With at least
                        // one member the device is bound right away. With none, a member is
                        // created first and binding follows in its success callback.
                        int testUserSize = DeviceTestUserModelImpl.getInstance().getTestTestUserSizeNoUsing(userId);
                        // The time of this binding attempt is recorded for the MAC in the
                        // application's device time map.
                        AppApplication.getAppApplication().getDeviceTimeMap().put(mac, System.currentTimeMillis());
                        if (testUserSize > 0) {
                            initEvent(s);
                        } else {
                            createTestMember(mac);
                        }
                        return "success";
                    }
                })
                .compose(RxHelper.observableIO2Main())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Logs on completion whichever branch ran, including when member creation
                        // later fails.
                        LogUtils.d("uploadEvent", "success");
                    }
                });
    }

    /**
     * Binds device mac to a free test member, if one exists, and resets its max temperature. It
     * posts DeviceCountMessageEvent so listeners recount devices. Nothing happens when no member
     * is returned.
     */
    public static void initEvent(String mac) {
        long userId = MMKVManager.getInstance().getUserId();
        TestMember newTestUser = DeviceTestUserModelImpl.getInstance().getNewTestUserId(userId, mac);
        if (newTestUser != null) {
            // The member is flagged as in use before the device-member binding record is saved.
            MemberManager.getInstance().updateMemberbyTestUser(newTestUser.getId(), true);
            MaxTempBean maxTempBean = new MaxTempBean(System.currentTimeMillis(), 0.0f);
            DeviceTemperatureManager.putMaxTemperature(mac, maxTempBean);
            // The binding stores the MAC, the member id and name, and the logged-in user id.
            DeviceTestUser deviceTestUser = new DeviceTestUser(null, mac, newTestUser.getId(), newTestUser.getName(), userId);
            DeviceTestUserModelImpl.getInstance().saveDeviceTestUser(deviceTestUser);
            EventBus.getDefault().post(new DeviceCountMessageEvent());
        }

    }

    /**
     * Ends event eventId for mac. Local state is reset at once: start time, maximum temperature,
     * low-battery flag and local status 2. Only a successful server answer clears the MAC from the
     * event-id map. A null eventId returns before anything changes.
     */
    public static void finishCollectEvent(Long eventId, String mac) {
        //上传结束
        if (eventId == null) {
            return;
        }
        DeviceTemperatureManager.putDeviceTestStartTime(mac,System.currentTimeMillis());
        MaxTempBean maxTempBean = new MaxTempBean(System.currentTimeMillis(), 0.0f);
        DeviceTemperatureManager.putMaxTemperature(mac, maxTempBean);
        EventManager.getInstance().putLowBatteryEventMap(mac, true);
        CollectorEventUpdataStatusApi.DataBean updataStatusApi = new CollectorEventUpdataStatusApi.DataBean();
        updataStatusApi.setId(eventId);
        EventManager.getInstance().updateEventByEventID(eventId, 2);
        // The end time comes from this package's DateUtils.formatDate2, not from the SDK formatter
        // used in the other methods.
        updataStatusApi.setEndTime(DateUtils.formatDate2(System.currentTimeMillis()));
        updataStatusApi.setStatus(2);

        RetrofitHelper.getInstance().getService().updateCollectEventStatus(RetrofitParamsHelper.createRequestBody(updataStatusApi))
                .compose(RxHelper.observableIO2Main())
                .as(new RxDisposeConverter<>(AppApplication.getApplicationLifecycle()))
                .subscribe(new Observer<BaseResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseBean<String> baseResponseBean) {
                        if (baseResponseBean.isSuccess()) {
                            EventManager.getInstance().clearEventIDMapremove(mac);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed end is only logged; the local resets above are not rolled back.
                        Log.e("TAG", "finishCollectEvent: 蓝牙设备时间"+ GsonUtils.toJson(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Creates an event for mac when none is stored for it. The MAC is first stripped of
     * delimiters, and that bare form is used for every lookup and for the request.
     */
    public static void noEventToCreate(String mac) {
        String macValue = MacAddrUtils.macAddrRemoveDelimiter(mac);
        Long deviceTestEventId = DeviceTemperatureManager.getDeviceTestEventId(macValue);
        DeviceTestUser deviceTestbyDeviceMac = DeviceTestUserManger.getInstance().getDeviceTestbyDeviceMac(macValue);
        DeviceTemperatureManager.getEventIdErrornumByMAC(macValue);
        // All four must hold: a network connection, no stored event id for the MAC, a
        // device-member binding, and a member id above 0. For example, a device bound to member 12
        // with no stored event id gets a new event, while one with member id 0 is skipped.
        if (NetworkUtils.isConnected() && deviceTestEventId == null && deviceTestbyDeviceMac != null && deviceTestbyDeviceMac.getTestUserId() > 0) {
            // The creation attempt time is recorded before the request is sent.
            DeviceTemperatureManager.putEventIdCreatBymac(macValue, System.currentTimeMillis());
            CollectorEventAddApi.DataBean dataBean = new CollectorEventAddApi.DataBean();
            dataBean.setStatus(0);
            dataBean.setTestMemberId(deviceTestbyDeviceMac.getTestUserId());
            dataBean.setCollectDeviceName(DeviceInfoUtils.getDeviceName());
            dataBean.setCollectOsVersion(DeviceInfoUtils.getDeviceOSVERSION());
            dataBean.setDeviceMac(macValue);
            dataBean.setEventType(1);
            dataBean.setStartTime(com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.formatDateByLongTime(System.currentTimeMillis()));
            Observable.just(dataBean).map(o->{
                Observable<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>> observable = RetrofitHelper.getInstance().getService().addCollectEvent(RetrofitParamsHelper.createRequestBody(o));
                BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> addResponse = observable.blockingSingle();
                if (addResponse .isSuccess()){
                    // The bare MAC from the request body is passed on, so the stored event uses
                    // the same key as the lookups above.
                    addEventSuccess(addResponse,dataBean.getDeviceMac());
                    return "success";
                }
                return "fail";

            }).compose(RxHelper.observableIO2Main())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onNext(String result) {
                            super.onNext(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                    });
        }
    }

    /**
     * Applies a successful add response for deviceMac. Null data leaves everything unchanged. An
     * id of 0 follows the same counter rule as in finish2AddCollectEvent. Any other id resets the
     * counter, marks the member in use, stores the id in both stores, and resets the maximum
     * temperature and low-battery flag.
     */
    private static void addEventSuccess(BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> addResponse, String deviceMac) {

        if (addResponse.getData() == null) {
            return;
        }
        if (addResponse.getData().getId() == 0) {
            //处理异常情况
            int eventIderror = DeviceTemperatureManager.getEventIdErrornumByMAC(deviceMac);

            if (eventIderror > 3) {
                EventIdEorroMessageEvent eventIdMessageEvent = new EventIdEorroMessageEvent(deviceMac);
                EventBus.getDefault().post(eventIdMessageEvent);
            } else {
                eventIderror += 1;
                DeviceTemperatureManager.putEventIdErrornumBymac(deviceMac, eventIderror);
            }
        } else {
            //创建新事件成功
            DeviceTemperatureManager.putEventIdErrornumBymac(deviceMac, 0);
            CollectorEventAddApi.ResponseDataBean.DataBean data = addResponse.getData();
            // The event is keyed by the deviceMac passed in, not by the MAC in the response.
            EventId eventId = new EventId(null, deviceMac, data.getId(),
                    data.getTestMemberId(), MMKVManager.getInstance().getUserId(), 1, System.currentTimeMillis());
            MemberManager.getInstance().updateMemberbyId(data.getTestMemberId(), true);
            EventIdImpl.getInstance().saveEventId(eventId);
            DbManager.getInstance().saveEventId(eventId);
            MaxTempBean maxTempBean = new MaxTempBean(System.currentTimeMillis(), 0.0f);
            DeviceTemperatureManager.putMaxTemperature(deviceMac, maxTempBean);
            EventManager.getInstance().putLowBatteryEventMap(deviceMac, true);
        }
    }


    /**
     * 逐个查询本地使用中采集事件在服务器上的状态
     */
    public static void getLocalEventStatus() {


        // Reads the local events currently in use; null or an empty list ends the method without a
        // request.
        List<EventId> eventIdList = EventManager.getInstance().getEventIDUsing();

        if (eventIdList == null || eventIdList.isEmpty()) {
            return;
        }

        // concatMap sends one status request at a time, in list order, each on the io scheduler.
        // An error from one request ends the whole sequence, so later events are not queried.
        Observable.fromIterable(eventIdList)
                .concatMap(eventId -> RetrofitHelper.getInstance()
                        .getService()
                        .getEventStatus(RetrofitParamsHelper.createRequestIDBody(eventId.getEventId()))
                        .subscribeOn(Schedulers.io())

                        .map(it->it.getData())
                        .doOnError(e -> Log.e("TAG", "Error fetching event status for " + eventId.getEventId(), e))
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectorEventAddApi.ResponseDataBean.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CollectorEventAddApi.ResponseDataBean.DataBean eventStatusBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
