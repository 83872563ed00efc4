/*
 * Uploads temperature readings saved while offline and deletes them once sent. loadOfflineRecord
 * fetches the stored readings and passes them to handleHisEventResponse, which groups them into
 * batches and sends the batches in order. When all batches have been sent, the readings are
 * deleted and loadOfflineRecord runs again. The loop ends when the offline store returns no
 * readings, and it stops early when an upload fails.
 */
package com.solderia.rebox.common.utils.dataload;

import android.util.Log;

import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.database.bean.TemperatValueOffline;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.TemperatureOfflineManage;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorDataApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LocalOffLineData {
    public static void loadOfflineRecord(){
        List<TemperatValueOffline> list = TemperatureOfflineManage.getInstance().getOfflineData();
        // A null list is logged as size 0 and then skipped by the check that follows.
        Log.e("TAG", "loadOfflineRecord: "+(list == null ? 0 : list.size()) );
        if(list !=null && list.size()>0){
            handleHisEventResponse(list);
        }
    }

    /**
     * No time filter or event lookup happens here: every reading with an event id is sent with the
     * ids it already has.
     */
    private static void handleHisEventResponse(List<TemperatValueOffline> list) {
        if (list == null) {
            return;
        }
        if(list.isEmpty()){
            return;
        }

        List<CollectorDataApi.DataBean.ReceiveDataBean> beanList = new ArrayList<>();
        List<List<CollectorDataApi.DataBean.ReceiveDataBean>> collectorDataBeanList = new ArrayList<>();

        for(int i=0; i< list.size(); i++){
            List<String> datal = new ArrayList<>();
            TemperatValueOffline temperatValueOffline = list.get(i);
            // A reading with no event id is not uploaded. It is still deleted with the rest of
            // the batch, so it does not come back on the next call.
            if(temperatValueOffline.getEventId() == null){
                if(i == list.size() - 1 && !beanList.isEmpty()){
                    collectorDataBeanList.add(beanList);
                }
                continue;
            }
            CollectorDataApi.DataBean.ReceiveDataBean req = new CollectorDataApi.DataBean.ReceiveDataBean();
            req.setBatteryLevel(temperatValueOffline.getBatteryLevel()+"");
            req.setDataInterval(30);
            req.setDataTime(temperatValueOffline.getDataTime());
            req.setDeviceMac(temperatValueOffline.getDeviceMac());
            req.setRssi(1);
            req.setEventId(temperatValueOffline.getEventId());
            req.setTestMemberId(temperatValueOffline.getTestMemberId());
            datal.add(temperatValueOffline.getTemp());
            req.setDataList(datal);
            beanList.add(req);

            // A batch is closed once it holds 401 readings, and the last reading closes the
            // remaining one: 500 readings with event ids give batches of 401 and 99.
            if(beanList.size() > 400){
                collectorDataBeanList.add(beanList);
                beanList = new ArrayList<>();
            }else if( i == list.size() - 1){
                collectorDataBeanList.add(beanList);
            }
        }
        // Batches go out one at a time through concatMap. No system type is set on this payload,
        // only the data type, timestamp and user id.
        Observable.fromIterable(collectorDataBeanList).concatMap(req -> {
            CollectorDataApi.DataBean collectorData = new CollectorDataApi.DataBean();
            collectorData.setDataType("COLLECTOR-DATA-TYPE-TEMPERATURE");
            collectorData.setReceiveData(req);
            CollectorDataApi param = new CollectorDataApi()
                    .setData(collectorData)
                    .setTimestamp(System.currentTimeMillis())
                    .setUserId(MMKVManager.getInstance().getUserId() + "").setUserType(1);
            return RetrofitHelper.getInstance().getService().addCollectData(param);
        }).compose(RxHelper.observableIO2Main()).subscribe(new Observer<BaseResponseBean>() {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponseBean bean) {
                // The response code is read but not used, so a reply reporting failure still
                // counts toward completion.
                bean.getCode();
            }

            // On a failed upload the readings stay stored, and the loop stops until
            // loadOfflineRecord is called again.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Runs only after every batch has completed. The recursive call then fetches
                // whatever remains in the offline store.
                TemperatureOfflineManage.getInstance().deleteOfflineData(list);
                //继续上传，直到没数据为止
                loadOfflineRecord();
            }
        });
    }
}
