/*
 * Sends one refreshReport request per event ID and clears the caller's list once every request has
 * finished. Observable.fromIterable emits each ID, and flatMap turns each one into a request built
 * with RetrofitHelper. The merged stream goes through RxHelper.observableIO2Main. Responses and
 * errors are ignored.
 */
package com.solderia.rebox.common.utils;

import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.module.datareport.http.api.ReportRefreshTotal;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

public class ReportUtil {

    public static void refreshReport(List<String>eventlist){
        // A null or empty list sends nothing and leaves the list as it is.
        if (eventlist ==null||eventlist.isEmpty()){
            return;
        }
        Observable.fromIterable(eventlist)
                .flatMap((Function<String, ObservableSource<BaseResponseBean>>) eventId ->{
                    ReportRefreshTotal.ReqestDataBean requestDataBean=new ReportRefreshTotal.ReqestDataBean();
                    requestDataBean.setEventId(eventId);
                    ReportRefreshTotal reportRefreshTotal=new ReportRefreshTotal(requestDataBean);
                    return RetrofitHelper.getInstance().getService().refreshReport(reportRefreshTotal);
                }).compose(RxHelper.observableIO2Main()).subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        //上报完成后清空集合
                        eventlist.clear();
                    }
                });
    }
}
