/*
 * Stores and queries app data through the greenDAO session held by AppApplication: temperature
 * readings, history temperature rows, event records, event ids, custom event menu items and test
 * members. Most queries filter on the userId field, which is read at call time, so a resetUserId
 * call changes the account that later reads and writes apply to. Temperature range reads either
 * return raw rows ordered by CreateTime or collect rows by RecordTime and pass them through
 * TempDealUtils.get5minMaxTempList. Event records and menu items are synced from server data by
 * updating, inserting or replacing rows. The two custom-menu upload methods post locally created
 * items through Retrofit, then fetch the server's full list and replace the local rows of that
 * type.
 */
package com.solderia.rebox.database.model;

import android.text.TextUtils;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.bean.BaseListResponseBean;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.bean.CustomDataBean;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.TempDealUtils;
import com.solderia.rebox.common.utils.TempValueUtils;
import com.solderia.rebox.common.utils.dataload.EventDataPreload;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.EventIdDao;
import com.solderia.rebox.database.bean.EventMenuBean;
import com.solderia.rebox.database.bean.EventMenuBeanDao;
import com.solderia.rebox.database.bean.EventRecordBean;
import com.solderia.rebox.database.bean.EventRecordBeanDao;
import com.solderia.rebox.database.bean.HisTemperatureValue;
import com.solderia.rebox.database.bean.HisTemperatureValueDao;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.bean.TemperatureValueBeanDao;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.database.bean.TestMemberDao;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.Query;

/**
 * 用于数据库存储Manager
 */
public class DbManager {

    // 定义PublishSubject来处理数据流
    private final PublishSubject<TemperatureValueBean> temperatureValueBeanPublishSubject = PublishSubject.create();

    private DbManager() {
        // 订阅数据流，每5秒取最新的一条数据
        temperatureValueBeanPublishSubject
                .sample(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<TemperatureValueBean>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(TemperatureValueBean bean) {
                        LogUtils.e("db_temperature", "save  temperatureValueBean  success");
                        DbManager.getInstance().getTemperatureValueBeanDao().save(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("db_temperature", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Set once, when the singleton is built, from MMKVManager's user id. Concatenating with an
     * empty string turns the returned value into a String so it can be compared with the String
     * UserId columns. Later account changes reach this field only through resetUserId.
     */
    private String userId = "" + MMKVManager.getInstance().getUserId();

    /**
     * 重置数据库号
     */
    public void resetUserId(String userId) {
        // Only the filter value used by later queries changes here. Rows already stored under the
        // previous id are neither moved nor deleted.
        this.userId = userId;
    }


    /**
     * Holder idiom: the JVM creates INSTANCE during class initialisation on the first getInstance
     * call, which makes it lazy and thread-safe without locking.
     */
    private static class Holder {
        private static final DbManager INSTANCE = new DbManager();
    }

    public static DbManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Looks the member up by primary key without a userId filter and returns null when nothing
     * matches. limit(1) keeps unique() from seeing more than one row.
     */
    public TestMember findTestUserById(long id) {
        return getTestMemberDao()
                .queryBuilder()
                .where(TestMemberDao.Properties.Id.eq(id))
                .limit(1)
                .unique();
    }


    /**
     * Each DAO getter asks the session again on every call, so DbManager caches no DAO and always
     * uses whatever session AppApplication currently returns.
     */
    public EventMenuBeanDao getEventMenuBeanDao() {
        return AppApplication.getDaoSession().getEventMenuBeanDao();
    }

    public EventIdDao getEventIdDao() {
        return AppApplication.getDaoSession().getEventIdDao();
    }

    public TestMemberDao getTestMemberDao() {
        return AppApplication.getDaoSession().getTestMemberDao();
    }

    public EventRecordBeanDao getEventRecordBeanDao() {
        return AppApplication.getDaoSession().getEventRecordBeanDao();
    }

    public HisTemperatureValueDao getHisTemperatureValueDao() {
        return AppApplication.getDaoSession().getHisTemperatureValueDao();
    }


    public TemperatureValueBeanDao getTemperatureValueBeanDao() {
        return AppApplication.getDaoSession().getTemperatureValueBeanDao();
    }

    /**
     * 根据时间查询温度
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 温度
     */
    public List<TemperatureValueBean> findTemperatureValueByTime(Long testUserId, long startTime, long endTime, boolean isCreateTime) {
        // A null test user is treated as id 0, so the eq filter below always receives a value.
        if (testUserId == null) {
            testUserId = 0L;
        }
        // When isCreateTime is true, rows are filtered and sorted on CreateTime and returned
        // unchanged. Otherwise RecordTime is used and the list is reduced. Both bounds are
        // inclusive (ge and le).
        if (isCreateTime) {
            return getTemperatureValueBeanDao()
                    .queryBuilder()
                    .where(TemperatureValueBeanDao.Properties.UserId.eq(userId),
                            TemperatureValueBeanDao.Properties.CreateTime.ge(startTime),
                            TemperatureValueBeanDao.Properties.CreateTime.le(endTime),
                            TemperatureValueBeanDao.Properties.TestUserId.eq(testUserId)
                    )
                    .orderAsc(TemperatureValueBeanDao.Properties.CreateTime)
                    .list();
        } else {
            // 取较大值展示
            List<TemperatureValueBean> dbList = getTemperatureValueBeanDao()
                    .queryBuilder()
                    .where(TemperatureValueBeanDao.Properties.UserId.eq(userId),
                            TemperatureValueBeanDao.Properties.RecordTime.ge(startTime),
                            TemperatureValueBeanDao.Properties.RecordTime.le(endTime),
                            TemperatureValueBeanDao.Properties.TestUserId.eq(testUserId)
                    )
                    .orderAsc(TemperatureValueBeanDao.Properties.RecordTime)
                    .list();
            // The reducer receives the full list in ascending RecordTime order, which is the only
            // ordering this query guarantees.
            return TempDealUtils.get5minMaxTempList(dbList);
        }

    }


    /**
     * 根据时间查询(eventId)温度
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 温度
     */
    public List<TemperatureValueBean> findTemperatureValueByTime(
            Long eventId,
            Long testUserId,
            long startTime,
            long endTime,
            boolean isCreateTime,
            String mac
    ) {
        // Null test user maps to 0, as in the overload above. This overload also requires an exact
        // Mac and EventID match.
        if (testUserId == null) {
            testUserId = 0L;
        }
        if (isCreateTime) {
            return getTemperatureValueBeanDao()
                    .queryBuilder()
                    .where(TemperatureValueBeanDao.Properties.UserId.eq(userId),
                            TemperatureValueBeanDao.Properties.CreateTime.ge(startTime),
                            TemperatureValueBeanDao.Properties.CreateTime.le(endTime),
                            TemperatureValueBeanDao.Properties.Mac.eq(mac),
                            TemperatureValueBeanDao.Properties.EventID.eq(eventId),
                            TemperatureValueBeanDao.Properties.TestUserId.eq(testUserId)
                    )
                    .orderAsc(TemperatureValueBeanDao.Properties.CreateTime)
                    .list();
        } else {
            final long time = endTime - startTime;
            final boolean halfHour = time <= 12 * 60 * 60 * 1000;
            final boolean threeHours = time < 6 * 60 * 60 * 1000;

            final List<TemperatureValueBean> res = new ArrayList<>();
            // The query is built once and reused for every page. offset(0) registers an offset
            // parameter so that setOffset can change it on the built Query. limit(5000) sets the
            // page size.
            final Query<TemperatureValueBean> build = getTemperatureValueBeanDao()
                    .queryBuilder()
                    .where(
                            TemperatureValueBeanDao.Properties.UserId.eq(userId),
                            TemperatureValueBeanDao.Properties.RecordTime.ge(startTime),
                            TemperatureValueBeanDao.Properties.RecordTime.le(endTime),
                            TemperatureValueBeanDao.Properties.Mac.eq(mac),
                            TemperatureValueBeanDao.Properties.EventID.eq(eventId),
                            TemperatureValueBeanDao.Properties.TestUserId.eq(testUserId)
                    )

                    .offset(0)
                    .orderAsc(TemperatureValueBeanDao.Properties.RecordTime)
                    .limit(5000)
                    .build();
            // 分页读取，每次5000条
            int offset = 0;
            // Pages are read until one comes back empty. For example, 12,000 matching rows give
            // pages at offsets 0, 5000 and 10000 (5000, 5000 and 2000 rows), then an empty page at
            // 15000 ends the loop after four queries.
            while (true) {
                build.setOffset(offset);
                List<TemperatureValueBean> temperatureValueBeanList = build.list();
                if (temperatureValueBeanList.isEmpty()) {
                    break;
                } else {
                    if (!temperatureValueBeanList.isEmpty()) {
                        res.addAll(temperatureValueBeanList);
                    }
                    offset += 5000;
                }
            }
            // The same reduction as the other overload is applied once to all pages combined,
            // which are still in ascending RecordTime order.
            return TempDealUtils.get5minMaxTempList(res);
        }
    }

    /**
     * 根据测试详情id（testUserId），开始、结束时间，查找该次测试的最大体表温度
     */
    public TemperatureValueBean findMaxTemperatureValueByTemperature(Long testUserId, long startTime, long endTime) {
        // Finds the single row with the highest TemperatureVal whose CreateTime lies in the
        // inclusive range, for the current user and test user.
        TemperatureValueBean unique = getTemperatureValueBeanDao()
                .queryBuilder()
                .where(TemperatureValueBeanDao.Properties.UserId.eq(userId),
                        TemperatureValueBeanDao.Properties.CreateTime.between(startTime, endTime),
                        TemperatureValueBeanDao.Properties.TestUserId.eq(testUserId)
                )
                .orderDesc(TemperatureValueBeanDao.Properties.TemperatureVal)
                .limit(1)
                .unique();
        // Returns a new empty bean instead of null when no row matches or the value is null, so
        // callers get a non-null result. Otherwise the value is passed through
        // TempValueUtils.getLimitTempValue and set on the returned entity. This method does not
        // write that value back to the database.
        if (unique == null || unique.getTemperatureVal() == null) {
            return new TemperatureValueBean();
        } else {
            unique.setTemperatureVal(TempValueUtils.getLimitTempValue(unique.getTemperatureVal()));
            return unique;
        }
    }

    /**
     * 根据eventId,testId，开始、结束时间，查找该次测试的最大体表温度
     */
    public TemperatureValueBean findMaxTemperatureValueByTemperature(Long eventId, Long testUserId, long startTime, long endTime, String mac) {
        // Widens the window by 10 seconds at the start. For example, startTime 1,000,000 ms
        // becomes 990,000 ms, so readings created just before the given start are included.
        startTime = startTime - 10 * 1000L;
        // Any exception while querying or adjusting the value gives the same empty bean as a
        // missing match.
        try {
            TemperatureValueBean unique = getTemperatureValueBeanDao()
                    .queryBuilder()
                    .where(TemperatureValueBeanDao.Properties.UserId.eq(userId),
                            TemperatureValueBeanDao.Properties.CreateTime.between(startTime, endTime),
                            TemperatureValueBeanDao.Properties.EventID.eq(eventId),
                            TemperatureValueBeanDao.Properties.TestUserId.eq(testUserId),
                            TemperatureValueBeanDao.Properties.Mac.eq(mac)
                    )
                    .orderDesc(TemperatureValueBeanDao.Properties.TemperatureVal)
                    .limit(1)
                    .unique();
            if (unique == null || unique.getTemperatureVal() == null) {
                return new TemperatureValueBean();
            } else {
                unique.setTemperatureVal(TempValueUtils.getLimitTempValue(unique.getTemperatureVal()));
                return unique;
            }
        } catch (Exception e) {
            return new TemperatureValueBean();
        }

    }

    /**
     * 根据eventId,testUserId，查找该次测试的最大体表温度
     */
    public TemperatureValueBean findMaxTemperatureValueByTemperature(Long eventId, Long testUserId) {
        // This eventId filter uses eq, so only rows of the given event are searched.
        TemperatureValueBean unique = getTemperatureValueBeanDao()
                .queryBuilder()
                .where(TemperatureValueBeanDao.Properties.UserId.eq(userId),
                        TemperatureValueBeanDao.Properties.EventID.eq(eventId),
                        TemperatureValueBeanDao.Properties.TestUserId.eq(testUserId)
                )
                .orderDesc(TemperatureValueBeanDao.Properties.TemperatureVal)
                .limit(1)
                .unique();
        // No time window applies here; every row of this event and test user for the current
        // account is compared. The fallback to an empty bean and the value adjustment are the same
        // as in the overloads above.
        if (unique == null || unique.getTemperatureVal() == null) {
            return new TemperatureValueBean();
        } else {
            unique.setTemperatureVal(TempValueUtils.getLimitTempValue(unique.getTemperatureVal()));
            return unique;
        }
    }

    public void saveEventRecord(EventRecordBean eventRecordBean) {
        getEventRecordBeanDao().insert(eventRecordBean);
    }

    public List<HisTemperatureValue> getHisRecord(String deviceMac) {
        // Colons are stripped before comparing, so "AA:BB:CC" matches a stored "AABBCC". A null
        // deviceMac throws here. Results are capped at 5000 rows and no ordering is requested.
        deviceMac = deviceMac.replace(":", "");
        return getHisTemperatureValueDao()
                .queryBuilder()
                .where(HisTemperatureValueDao.Properties.UserId.eq(userId),
                        HisTemperatureValueDao.Properties.DeviceMac.eq(deviceMac))
                .limit(5000)
                .list();
    }

    /**
     * Deletes temperature rows whose RecordTime is more than 24 hours (86,400,000 ms) old, for
     * every user and not only the current one. Rows are deleted 5000 at a time, and the method
     * calls itself until a query finds nothing. For example, 12,000 old rows take three deletions
     * and one final empty query. Each batch adds one level of recursion.
     */
    public void deleteOldData() {

        final long time = 24 * 60 * 60 * 1000L;
        long timestamp = System.currentTimeMillis() - time;
        List<TemperatureValueBean> dbList = getTemperatureValueBeanDao()
                .queryBuilder()
                .where(TemperatureValueBeanDao.Properties.RecordTime.lt(timestamp))
                .limit(5000)
                .list();
        // The cutoff is computed once per call, so each recursive call measures 24 hours from its
        // own current time.
        if (dbList.size() > 0) {
            getTemperatureValueBeanDao().deleteInTx(dbList);
            deleteOldData();
        }
    }

    /**
     * Returns all history rows of the current user, up to 10,000, with no device filter or
     * ordering.
     */
    public List<HisTemperatureValue> getHisRecord() {
        return getHisTemperatureValueDao()
                .queryBuilder()
                .where(HisTemperatureValueDao.Properties.UserId.eq(userId)).limit(10000)
                .list();
    }

    /**
     * Deletes in slices of 100, each slice in its own transaction. For example, 250 items go as
     * [0,100), [100,200) and [200,250). The slices are subList views, so the caller's list must
     * not be structurally changed while this runs.
     */
    public void deleteEventRecord(List<HisTemperatureValue> eventRecords) {
        int count = 0;
        while (count < eventRecords.size()) {
            List<HisTemperatureValue> subList = eventRecords.subList(count, Math.min(count + 100, eventRecords.size()));
            getHisTemperatureValueDao().deleteInTx(subList);
            count += 100;
        }
    }

    public void insertEventRecord(List<HisTemperatureValue> eventRecords) {

        // The session's runInTx wraps the batch insert, so the whole list is inserted in one outer
        // transaction.
        AppApplication.getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                getHisTemperatureValueDao().insertInTx(eventRecords);
            }
        });
    }


    public void syncEventRecord(List<EventRecordBean> eventRecords) {

        // Each incoming record is matched to a local row by server Id within the current user.
        // unique() throws if more than one local row matches.
        for (EventRecordBean record : eventRecords) {
            EventRecordBean dbObj = getEventRecordBeanDao()
                    .queryBuilder()
                    .where(EventRecordBeanDao.Properties.UserId.eq(userId),
                            EventRecordBeanDao.Properties.Id.eq(record.getId()))
                    .unique();
            // On a match, the local primary key (dbId) and the multi-device flag are carried over
            // before update, so the server copy keeps the local row identity and that flag.
            // Without a match, the record is inserted as a new row.
            if (dbObj != null) {
                record.setDbId(dbObj.getDbId());
                record.setMultiDevice(dbObj.getIsMultiDevice());
                getEventRecordBeanDao().update(record);
            } else {
                getEventRecordBeanDao().insert(record);
            }
        }

        // Only local rows in State 0 are candidates for removal. Rows in any other state stay even
        // when the server list no longer contains them.
        List<EventRecordBean> eventRecordBeanList = getEventRecordBeanDao()
                .queryBuilder()
                .where(EventRecordBeanDao.Properties.UserId.eq(userId),
                        EventRecordBeanDao.Properties.State.eq(0))
                .list();

        for (Iterator<EventRecordBean> ite = eventRecordBeanList.iterator(); ite.hasNext(); ) {
            EventRecordBean eventRecordBean = ite.next();
            // A State-0 row is deleted when its Id is absent from the incoming list. For example,
            // local State-0 Ids {A, B} and incoming {A, C} delete B, while C was already inserted
            // above.
            if (!isEventRecordExist(eventRecordBean, eventRecords)) {
                // Removing from the iterator only trims the in-memory list. The database delete on
                // the next line is what takes effect.
                ite.remove();
                getEventRecordBeanDao().delete(eventRecordBean);
            }
        }

    }

    /**
     * Linear search by server Id, which costs the size of the local list times the size of the
     * incoming list in syncEventRecord. A record with a null or empty Id never counts as existing.
     */
    private boolean isEventRecordExist(EventRecordBean eventRecordBean, List<EventRecordBean> eventRecordBeanList) {
        for (EventRecordBean eventRecord : eventRecordBeanList) {
            if (!TextUtils.isEmpty(eventRecordBean.getId())) {
                if (eventRecordBean.getId().equals(eventRecord.getId())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * All records of the current user except those in State 3.
     */
    public List<EventRecordBean> findEventRecord() {
        return getEventRecordBeanDao()
                .queryBuilder()
                .where(EventRecordBeanDao.Properties.UserId.eq(userId),
                        EventRecordBeanDao.Properties.State.notEq(3))
                .list();
    }

    /**
     * Same State-3 exclusion, further limited to records whose IsMultiDevice equals the argument.
     */
    public List<EventRecordBean> findEventRecord(boolean isMultiDevice) {
        return getEventRecordBeanDao()
                .queryBuilder()
                .where(EventRecordBeanDao.Properties.UserId.eq(userId),
                        EventRecordBeanDao.Properties.IsMultiDevice.eq(isMultiDevice),
                        EventRecordBeanDao.Properties.State.notEq(3))
                .list();
    }

    /**
     * All records of the current user for one test member, with no state filter.
     */
    public List<EventRecordBean> findEventRecordByTestUserId(Long testMemberId) {
        return getEventRecordBeanDao()
                .queryBuilder()
                .where(EventRecordBeanDao.Properties.UserId.eq(userId), EventRecordBeanDao.Properties.TestMemberId.eq(testMemberId))
                .list();
    }

    /**
     * Records of the current user in any State other than 0, which are exactly the states that
     * syncEventRecord never deletes.
     */
    public List<EventRecordBean> findUploadEventRecord() {
        return getEventRecordBeanDao()
                .queryBuilder()
                .where(EventRecordBeanDao.Properties.State.notEq(0),
                        EventRecordBeanDao.Properties.UserId.eq(userId))
                .list();
    }


    /**
     * menuId is first matched against Id. If no row matches, it is matched against Ex1. The first
     * row of whichever query finds something is returned, or null if neither does. The upload
     * flows below store the server key in Ex1, so a lookup by that key is answered by the second
     * query.
     */
    public EventMenuBean getEventMenuBean(int type, String menuId) {
        EventMenuBeanDao busTypeDao = getEventMenuBeanDao();
        List<EventMenuBean> list =
                busTypeDao
                        .queryBuilder()
                        .where(EventMenuBeanDao.Properties.Type.eq(type),
                                EventMenuBeanDao.Properties.Id.eq(menuId),
                                EventMenuBeanDao.Properties.UserId.eq(userId)
                        )
                        .list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            // 取ex1作为唯一标识查找
            List<EventMenuBean> eventMenuBeanList =
                    busTypeDao
                            .queryBuilder()
                            .where(
                                    EventMenuBeanDao.Properties.Type.eq(type),
                                    EventMenuBeanDao.Properties.Ex1.eq(menuId),
                                    EventMenuBeanDao.Properties.UserId.eq(userId))
                            .list();
            if (eventMenuBeanList.size() > 0) {
                return eventMenuBeanList.get(0);
            }
            return null;
        }
    }

    public List<EventMenuBean> findEventMenuList(int type) {
        return getEventMenuBeanDao()
                .queryBuilder()
                .where(EventMenuBeanDao.Properties.Type.eq(type),
                        EventMenuBeanDao.Properties.UserId.eq(userId))
                .list();
    }

    /**
     * Replaces the list for one type. All stored items of that type for the current userId are
     * deleted, then entityList is saved with saveInTx. The delete and the save run as two separate
     * transactions.
     */
    public void saveEventMenuList(List<EventMenuBean> entityList, int type) {


        List<EventMenuBean> dbList = getEventMenuBeanDao()
                .queryBuilder()
                .where(EventMenuBeanDao.Properties.Type.eq(type),
                        EventMenuBeanDao.Properties.UserId.eq(userId)
                )
                .list();
        if (dbList.size() > 0) {
            getEventMenuBeanDao()
                    .deleteInTx(dbList);
        }

        getEventMenuBeanDao()
                .saveInTx(entityList);
    }

    /**
     * Deletes only locally created items of this type (null Id, non-empty Name), then inserts the
     * given list. Server-backed items of the type are kept.
     */
    public void insertEventMenuList(List<EventMenuBean> eventMenuBeanList, int type) {
        List<EventMenuBean> list = getEventMenuBeanDao().queryBuilder()
                .where(EventMenuBeanDao.Properties.Id.isNull(),
                        EventMenuBeanDao.Properties.Name.notEq(""),
                        EventMenuBeanDao.Properties.Type.eq(type),
                        EventMenuBeanDao.Properties.UserId.eq(userId))
                .list();
        if (list.size() > 0) {
            getEventMenuBeanDao().deleteInTx(list);
        }
        getEventMenuBeanDao().insertInTx(eventMenuBeanList);


    }

    /**
     * Counts upload responses in upLoadNoNetworkCustomMenu; addMenuCount1 does the same for
     * upLoadNoNetworkCustomMenu1. Both are instance fields of the singleton, so overlapping runs
     * of the same method would share one count.
     */
    int addMenuCount = 0;
    int addMenuCount1 = 0;

    //上传因为无网络时设置的本地自定义条目
    public void upLoadNoNetworkCustomMenu(int type) {
        // Reset on each call so the arrival count below starts from zero for this batch.
        addMenuCount = 0;
        // Pending local items are those with no server Id and a non-empty Name, for this type and
        // the current user.
        List<EventMenuBean> list = getEventMenuBeanDao().queryBuilder()
                .where(EventMenuBeanDao.Properties.Id.isNull(),
                        EventMenuBeanDao.Properties.Name.notEq(""),
                        EventMenuBeanDao.Properties.Type.eq(type),
                        EventMenuBeanDao.Properties.UserId.eq(userId))
                .list();
        if (list.size() > 0) {

            // Each pending item becomes an addCustomData request with dataType "1" and the item
            // name. flatMap subscribes to all requests together, so responses may arrive in any
            // order.
            Observable.fromIterable(list)
                    .flatMap(new Function<EventMenuBean, ObservableSource<BaseResponseBean<String>>>() {
                        @Override
                        public ObservableSource<BaseResponseBean<String>> apply(EventMenuBean eventMenuBean) throws Exception {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("dataType", "1");
                            jsonObject.addProperty("defineData", eventMenuBean.getName());

                            return RetrofitHelper.getInstance().getService().addCustomData(RetrofitParamsHelper.createRequestBody(jsonObject));

                        }
                    }).filter(new Predicate<BaseResponseBean<String>>() {
                @Override
                public boolean test(BaseResponseBean<String> baseResponseBean) throws Exception {
                    // 只在最后一条上传完成后继续
                    addMenuCount++;
                    // Only the response whose arrival number equals the item count passes, which
                    // is the last to arrive, whichever item it belongs to. For example, with 3
                    // items the first two responses are dropped and the third passes on.
                    if (list.size() == addMenuCount) {
                        return true;
                    }
                    return false;
                }
            }).flatMap(new Function<BaseResponseBean<String>, ObservableSource<BaseListResponseBean<CustomDataBean>>>() {
                @Override
                public ObservableSource<BaseListResponseBean<CustomDataBean>> apply(BaseResponseBean<String> baseResponseBean) throws Exception {
                    // Only the success of that last response decides whether the full type-"1"
                    // list is fetched. If it failed, null is returned, which RxJava 2 rejects in
                    // flatMap, so the stream ends in onError.
                    if (baseResponseBean.isSuccess()) {
                        return RetrofitHelper.getInstance().getService().getCustomData(RetrofitParamsHelper.createRequestBody("1"));
                    }
                    return null;
                }
            }).compose(RxHelper.<BaseListResponseBean<CustomDataBean>>observableIO2Main())
                    .subscribe(new Observer<BaseListResponseBean<CustomDataBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Shown as soon as the chain is subscribed, before any request
                            // completes.
                            ToastUtil.makeShortToast("正在保存数据，请稍后....");
                        }

                        @Override
                        public void onNext(BaseListResponseBean<CustomDataBean> customDataBeanBaseListResponseBean) {
                            try {

                                // Server entries are rebuilt as menu beans: Id comes from the
                                // server id, Name from value, Ex1 from key, IsEdit from
                                // isUndefine, plus a fixed icon, this type and userId2 from
                                // MMKVManager. saveEventMenuList then replaces all items of the
                                // type, which also drops the uploaded local items.
                                ArrayList<EventMenuBean> list = new ArrayList<>();
                                if (customDataBeanBaseListResponseBean.isSuccess()) {
                                    String userId2 = MMKVManager.getInstance().getUserId2();
                                    List<CustomDataBean> customDataBeanList = customDataBeanBaseListResponseBean.getData();
                                    // A null or empty server list leaves local rows untouched,
                                    // including the pending ones.
                                    if (customDataBeanList != null && customDataBeanList.size() > 0) {

                                        for (CustomDataBean customDataBean : customDataBeanList) {
                                            EventMenuBean menuBean = new EventMenuBean();
                                            menuBean.setId("" + customDataBean.getId());
                                            menuBean.setName(customDataBean.getValue());
                                            menuBean.setResId(R.mipmap.report_usermeasures_medicine_ic);
                                            menuBean.setIsEdit(customDataBean.isUndefine());
                                            menuBean.setType(type);
                                            menuBean.setEx1(customDataBean.getKey());
                                            menuBean.setUserId(userId2);
                                            list.add(menuBean);
                                        }
                                        DbManager.getInstance().saveEventMenuList(list, type);
                                    }
                                }
                            } catch (Exception e) {
                                // Exceptions while mapping or saving are reported to Bugly and are
                                // not rethrown, so the subscriber stays quiet.
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On any failure in the chain, the pending local items stay in the
                            // database and can be picked up by a later call.
                            ToastUtils.show("保存数据失败！请稍后重试");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } else {

            // With nothing pending, the call goes straight to EventDataPreload.preloadData for
            // this type.
            EventDataPreload.preloadData(type);
        }

    }

    //上传因为无网络时设置的本地自定义条目
    public void upLoadNoNetworkCustomMenu1(int type) {
        // Same flow as upLoadNoNetworkCustomMenu, but with its own counter, dataType "2", and a
        // type-"2" refetch.
        addMenuCount1 = 0;
        List<EventMenuBean> list = getEventMenuBeanDao().queryBuilder()
                .where(EventMenuBeanDao.Properties.Id.isNull(),
                        EventMenuBeanDao.Properties.Name.notEq(""),
                        EventMenuBeanDao.Properties.Type.eq(type),
                        EventMenuBeanDao.Properties.UserId.eq(userId))
                .list();
        if (list.size() > 0) {

            Observable.fromIterable(list)
                    .flatMap(new Function<EventMenuBean, ObservableSource<BaseResponseBean<String>>>() {
                        @Override
                        public ObservableSource<BaseResponseBean<String>> apply(EventMenuBean eventMenuBean) throws Exception {
                            JsonObject jsonObject = new JsonObject();
                            // Marks the uploaded item as data type "2"; defineData carries the
                            // item name.
                            jsonObject.addProperty("dataType", "2");
                            jsonObject.addProperty("defineData", eventMenuBean.getName());
                            return RetrofitHelper.getInstance().getService().addCustomData(RetrofitParamsHelper.createRequestBody(jsonObject));
                        }
                    })
                    .filter(new Predicate<BaseResponseBean<String>>() {
                        @Override
                        public boolean test(BaseResponseBean<String> baseResponseBean) throws Exception {
                            // 只在最后一条上传完成后继续
                            addMenuCount1++;
                            // Passes only the last response to arrive. For example, with 2 items
                            // the first is dropped and the second continues.
                            if (list.size() == addMenuCount1) {
                                return true;
                            }
                            return false;
                        }
                    }).flatMap(new Function<BaseResponseBean<String>, ObservableSource<BaseListResponseBean<CustomDataBean>>>() {
                @Override
                public ObservableSource<BaseListResponseBean<CustomDataBean>> apply(BaseResponseBean<String> baseResponseBean) throws Exception {
                    if (baseResponseBean.isSuccess()) {
                        // A failed last response returns null, so the stream ends in onError and
                        // the failure toast is shown.
                        return RetrofitHelper.getInstance().getService().getCustomData(RetrofitParamsHelper.createRequestBody("2"));
                    }
                    return null;
                }
            }).compose(RxHelper.<BaseListResponseBean<CustomDataBean>>observableIO2Main())
                    .subscribe(new Observer<BaseListResponseBean<CustomDataBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Uses ToastUtils here, whereas the type-"1" method uses ToastUtil for
                            // the same message.
                            ToastUtils.show("正在保存数据，请稍后....");
                        }

                        @Override
                        public void onNext(BaseListResponseBean<CustomDataBean> customDataBeanBaseListResponseBean) {
                            try {

                                ArrayList<EventMenuBean> list = new ArrayList<>();
                                if (customDataBeanBaseListResponseBean.isSuccess()) {
                                    String userId2 = MMKVManager.getInstance().getUserId2();
                                    List<CustomDataBean> customDataBeanList = customDataBeanBaseListResponseBean.getData();
                                    if (customDataBeanList != null && customDataBeanList.size() > 0) {

                                        for (CustomDataBean customDataBean : customDataBeanList) {
                                            EventMenuBean menuBean = new EventMenuBean();
                                            menuBean.setId("" + customDataBean.getId());
                                            menuBean.setName(customDataBean.getValue());
                                            menuBean.setResId(R.mipmap.report_usermeasures_medicine_ic);
                                            menuBean.setIsEdit(customDataBean.isUndefine());
                                            menuBean.setType(type);
                                            menuBean.setEx1(customDataBean.getKey());
                                            menuBean.setUserId(userId2);
                                            list.add(menuBean);
                                        }
                                        // Replaces every stored item of this type for the current
                                        // userId with the server list just built.
                                        DbManager.getInstance().saveEventMenuList(list, type);
                                    }
                                }
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show("保存数据失败！请稍后重试");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } else {
            EventDataPreload.preloadData(type);
        }

    }

    public void saveEventId(EventId eventId) {
        // The MAC is compared without colons. The entity itself is saved with the deviceMac it
        // already carries.
        String mac = eventId.getDeviceMac().replace(":", "");
        EventId dbObj = getEventIdDao()
                .queryBuilder()
                .where(EventIdDao.Properties.UserId.eq(userId),
                        EventIdDao.Properties.DeviceMac.eq(mac))
                .orderDesc(EventIdDao.Properties.CreateTime)
                .limit(1)
                .unique();
        // If the current user already has a row for this MAC, the newest one's dbId is copied, so
        // insertOrReplace overwrites that row instead of adding another.
        if (dbObj != null) {
            eventId.setDbId(dbObj.getDbId());
        }
        getEventIdDao().insertOrReplace(eventId);
        // The in-memory EventManager map is updated after the database write and is keyed by the
        // colon-free MAC.
        EventManager.getInstance().putEventIDMap(mac, eventId);
    }

    /**
     * Returns the newest EventState-1 row for the MAC exactly as passed (no colon stripping, no
     * userId filter), or null if there is none.
     */
    public EventId getEventId(String deviceMac) {
        return getEventIdDao()
                .queryBuilder()
                .where(EventIdDao.Properties.DeviceMac.eq(deviceMac),
                        EventIdDao.Properties.EventState.eq(1))
                .orderDesc(EventIdDao.Properties.CreateTime)
                .limit(1)
                .unique();
    }

    /**
     * All test members of the current user, with no ordering requested.
     */
    public List<TestMember> findTestUserList() {
        return getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.UserId.eq(userId))
                .list();
    }


}
