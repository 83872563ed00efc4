/*
 * Uploads locally stored historical temperature records for one device page by page, then
 * refreshes the report once none are left. loadHisRecord reads a page from the database and passes
 * it to handleHisEventResponse. That method asks the server for a historical event covering the
 * first record, groups the records into upload batches and sends them in order. When all batches
 * complete, the page is deleted and loadHisRecord runs again, until the database returns nothing
 * and ReportUtil.refreshReport receives the collected event ids. Any early return or failed
 * request stops the loop and leaves the page stored.
 */
package com.solderia.rebox.common.utils.dataload;

import cn.hutool.core.date.DateUtil;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.bean.BaseRequestBean;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.ReportUtil;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.HisTemperatureValue;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.hisevent.HisEventApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorDataApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoadHisRecordUtils {

    /**
     * Holds the ids of historical events returned by the server, each added once. It is static, so
     * every device and every run share it, and this class only adds to it and reads it.
     */
    public static List<String> eventlist = new ArrayList<>();
    public static void loadHisRecord(String macAddr){
        // The address is normalised before the database lookup, and the recursive calls pass this
        // normalised value back in.
        String macValue = MacAddrUtils.handleMacAddr(macAddr);
        List<HisTemperatureValue> list = DbManager.getInstance().getHisRecord(macValue);
        if(list !=null && list.size()>0){
            try {
                // Only exceptions thrown while building and sending the request are caught here,
                // because the response callback runs later, outside this try block.
                handleHisEventResponse(list, macValue);
            }catch (Exception e){

            }
        }else{
            // An empty page ends the upload loop, and the report is refreshed with every event id
            // gathered so far.
            ReportUtil.refreshReport(eventlist);
        }
    }

    /**
     * Uses the first record of the page to query for a matching historical event, then builds the
     * upload batches in the success callback. Which branch runs depends on whether the server
     * returned an event.
     */
    private static void handleHisEventResponse(List<HisTemperatureValue> list, String macAddr) {
        String macValue = MacAddrUtils.handleMacAddr(macAddr);
        if (list == null) {
            return;
        }
        if(!list.isEmpty()){
            HisTemperatureValue hisValue = list.get(0);
            HisEventApi.RequestData bean = new HisEventApi.RequestData();
            bean.setDeviceMac(macValue);
            bean.setStartDataTime(hisValue.getDataTime());
            // The query window starts at the first record's time and ends one minute later: a
            // record at UTC 5,000,000 ms gives an end of 5,060,000 ms, formatted as a date-time
            // string.
            bean.setEndDataTime(DateUtil.formatDateTime(new Date(hisValue.getDataTimeUtc()+60000L)));
            PostRequest request = EasyHttp.post(AppApplication.getApplicationLifecycle())
                    .api(new HisEventApi(bean));
            request.request(new OnHttpListener<BaseRequestBean<HisEventApi.ResponesData>>() {

                // A failed query does nothing, so the page stays stored and the loop stops until
                // loadHisRecord is called again.
                @Override
                public void onFail(Exception e) {

                }

                @Override
                public void onSucceed(BaseRequestBean<HisEventApi.ResponesData> beanResponse) {

                    List<CollectorDataApi.DataBean.ReceiveDataBean> beanList = new ArrayList<>();
                    List<List<CollectorDataApi.DataBean.ReceiveDataBean>> collectorDataBeanList = new ArrayList<>();
                    // With no historical event, each record keeps its own event and member ids.
                    // The current event is looked up only for its creation time, and without a
                    // current event nothing is uploaded or deleted.
                    if(beanResponse.getData() == null){
                        EventId currentEvent = EventManager.getInstance().getEventIDByMac(macValue);
                        if (currentEvent == null) {
                            return;
                        }
                        long beforeTime = currentEvent.getCreateTime();
                        if(currentEvent == null){
                            return;
                        }
                        for(int i=0; i< list.size(); i++){
                            List<String> datal = new ArrayList<>();
                            HisTemperatureValue hisValue = list.get(i);
                            // A single incomplete record returns from the whole callback. Nothing
                            // in this page is uploaded or deleted, and the chain stops. A record
                            // with no event id is not uploaded but is deleted with the rest.
                            if(hisValue == null){
                                return;
                            }
                            if(hisValue.getEventId() == null){
                                // A skipped record at the end of the page still flushes the
                                // pending batch, so the records gathered before it are not lost.
                                if(i == list.size() - 1 && !beanList.isEmpty()){
                                    collectorDataBeanList.add(beanList);
                                }
                                continue;
                            }
                            if(hisValue.getTestMemberId() == null){
                                return;
                            }
                            CollectorDataApi.DataBean.ReceiveDataBean req = new CollectorDataApi.DataBean.ReceiveDataBean();
                            req.setBatteryLevel(hisValue.getBatteryLevel()+"");
                            req.setDataInterval(30);
                            req.setDataTime(hisValue.getDataTime());
                            req.setDeviceMac(hisValue.getDeviceMac());
                            req.setRssi(1);
                            req.setEventId(hisValue.getEventId());
                            req.setTestMemberId(hisValue.getTestMemberId());
                            datal.add(hisValue.getTemperatureVal());
                            req.setDataList(datal);
                            if(hisValue.getDataTimeUtc()>= beforeTime){//只上传当前事件创建之后的数据
                                beanList.add(req);
                            }
                            // A batch is closed once it holds 401 items, and the last index
                            // flushes whatever is pending: 900 uploadable records give batches of
                            // 401, 401 and 98.
                            if(beanList.size() > 400){
                                collectorDataBeanList.add(beanList);
                                beanList = new ArrayList<>();
                            }else if( i == list.size() - 1){
                                collectorDataBeanList.add(beanList);
                            }
                        }

                    }else {

                        // With a historical event, a start time of zero or below ends the callback
                        // with nothing uploaded or deleted.
                        HisEventApi.ResponesData data = beanResponse.getData();
                        if (data.getStartTime() <= 0) {
                            return;
                        }
                        if (data != null && data.getStartTime() > 0) {
                            // The id is stored as a string and added only once, even when several
                            // pages return the same event.
                            if(!eventlist.contains(data.getId() + "")){
                                eventlist.add(data.getId() + "");
                            }
                            long startTime = data.getStartTime(); // 历史事件开始时间
                            MMKVManager.getInstance().getUserId();
                            EventId currentEvent = EventManager.getInstance().getEventIDByMac(macValue);
                            if (currentEvent == null) {
                                return;
                            }
                            long beforeTime = currentEvent.getCreateTime();
                            // In this branch every record with an event id and a member id is
                            // uploaded; only its ids may change.
                            for (int i = 0; i < list.size(); i++) {
                                List<String> datal = new ArrayList<>();
                                HisTemperatureValue hisValue = list.get(i);
                                if (hisValue == null) {
                                    return;
                                }
                                if (hisValue.getEventId() == null) {
                                    if (i == list.size() - 1 && !beanList.isEmpty()) {
                                        collectorDataBeanList.add(beanList);
                                    }
                                    continue;
                                }
                                if (hisValue.getTestMemberId() == null) {
                                    return;
                                }
                                CollectorDataApi.DataBean.ReceiveDataBean req = new CollectorDataApi.DataBean.ReceiveDataBean();
                                req.setBatteryLevel(hisValue.getBatteryLevel() + "");
                                req.setDataInterval(30);
                                req.setDataTime(hisValue.getDataTime());
                                req.setDeviceMac(hisValue.getDeviceMac());
                                req.setRssi(1);
                                req.setEventId(hisValue.getEventId());
                                req.setTestMemberId(hisValue.getTestMemberId());
                                datal.add(hisValue.getTemperatureVal());
                                req.setDataList(datal);
                                // A record taken before the current event was created but after
                                // the historical event started is moved to the historical event,
                                // both in the upload and in the in-memory record. With a start
                                // time of 1,000 and a creation time of 5,000, a record at 3,000 is
                                // reassigned, while records at 500 or 6,000 keep their ids.
                                if (hisValue.getDataTimeUtc() < beforeTime) {
                                    //以时间为准
                                    if(hisValue.getDataTimeUtc() > startTime){
                                        hisValue.setEventId(data.getId());
                                        req.setTestMemberId(data.getTestMemberId());
                                        req.setEventId(data.getId());
                                    }
                                }
                                beanList.add(req);

                                if (beanList.size() > 400) {
                                    collectorDataBeanList.add(beanList);
                                    beanList = new ArrayList<>();
                                } else if (i == list.size() - 1) {
                                    collectorDataBeanList.add(beanList);
                                }
                            }
                        }
                    }
                    // concatMap sends the batches strictly one after another, each wrapped as a
                    // temperature collector payload stamped with the current time and user id. An
                    // empty batch list completes at once, so the page is still deleted and the
                    // loop moves on.
                    Observable.fromIterable(collectorDataBeanList).concatMap(req -> {
                        CollectorDataApi.DataBean collectorData = new CollectorDataApi.DataBean();
                        collectorData.setDataType("COLLECTOR-DATA-TYPE-TEMPERATURE");
                        collectorData.setReceiveData(req);
                        CollectorDataApi param = new CollectorDataApi()
                                .setData(collectorData)
                                .setSystemType("REFRESH_TEMPERATURE")
                                .setTimestamp(System.currentTimeMillis())
                                .setUserId(MMKVManager.getInstance().getUserId() + "").setUserType(1);
                        return RetrofitHelper.getInstance().getService().addCollectData(param);
                    }).compose(RxHelper.observableIO2Main()).subscribe(new Observer<BaseResponseBean>() {


                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponseBean bean) {
                            // A response reporting failure does not stop the chain, and completion
                            // still deletes the page.
                            bean.getCode();
                        }

                        // A failed upload leaves the whole page stored and stops the loop, so
                        // batches sent before the failure would go out again if the page is loaded
                        // later.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Deletion runs only after every batch completed, and it covers the
                            // whole page, including records filtered out of the upload by time.
                            DbManager.getInstance().deleteEventRecord(list);
                            //继续加载，直到没数据为止
                            loadHisRecord(macValue);
                        }
                    });
                }
            });

        }
    }
}
