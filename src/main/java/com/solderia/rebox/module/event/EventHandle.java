/*
 * For each stored event record whose temperature is still exactly 0.0, looks up that user's
 * temperature readings in a short window ending at the event time and copies the last reading into
 * the record. The record is saved to the local database first and then sent to the server with an
 * edit request. Records with no readings in the window, or whose user id or time cannot be parsed,
 * are skipped and stay at 0.0, so a later call picks them up again. Each network result is only
 * logged.
 */
package com.solderia.rebox.module.event;

import android.util.Log;

import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.database.bean.EventRecordBean;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.model.DbManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EventHandle {

    public static void updateEventFromData(List<TemperatureValueBean> data) {
        // A null or empty result ends the method at once; nothing is read from the method's
        // argument.
        List<EventRecordBean> eventRecordList = DbManager.getInstance().findEventRecord();
        if (eventRecordList != null && !eventRecordList.isEmpty()) {
            for (EventRecordBean eventRecordBean : eventRecordList) {
                // Only an exact 0.0 marks a record as unfilled, so any record already holding a
                // temperature is left untouched.
                if (eventRecordBean.getTemp() == 0.0f) {
                    Log.i("EventHandle", "事件温度为 0.0");
                    try {
                        // A user id that is not numeric throws NumberFormatException, which the
                        // catch below turns into a log line before moving on to the next record.
                        Long uId = Long.parseLong(eventRecordBean.getUserId());
                        // The record time must match "yyyy-MM-dd HH:mm:ss"; otherwise
                        // ParseException skips the record. The window ends at the event time and
                        // starts at the value DateUtils.getBackMinuteTime derives from it with 3.
                        Date eventDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(eventRecordBean.getRecordTime());
                        List<TemperatureValueBean> temperatureList = DbManager.getInstance()
                                .findTemperatureValueByTime(uId, DateUtils.getBackMinuteTime(eventDate.getTime(), 3), eventDate.getTime(), true);
                        // With no readings in the window the record keeps 0.0, so a later call can
                        // still fill it.
                        if (temperatureList == null || temperatureList.isEmpty()) {
                            Log.i("EventHandle", "这个事件时间点没有采集到温度，忽略修改。。。");
                            continue;
                        }
                        // The last element of the returned list is used, and its Double value is
                        // narrowed to float.
                        eventRecordBean.setTemp((float) temperatureList.get(temperatureList.size() - 1).getTemperatureVal().doubleValue());
                        // Saving before the upload keeps the temperature locally even if the
                        // request fails, and the record is no longer 0.0 on later calls.
                        DbManager.getInstance().getEventRecordBeanDao().save(eventRecordBean);
                        // The request runs on the IO scheduler and reports on the main thread;
                        // neither an unsuccessful response nor an error triggers a retry.
                        RetrofitHelper.getInstance().getService()
                                .editEventRecord(RetrofitParamsHelper.createRequestBody(eventRecordBean))
                                .compose(RxHelper.observableIO2Main())
                                .subscribe(new Observer<BaseResponseBean<String>>() {

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        Log.i("EventHandle", "正在提交...");
                                    }

                                    @Override
                                    public void onNext(BaseResponseBean<String> stringBaseResponseBean) {
                                        if (stringBaseResponseBean.isSuccess()) {
                                            Log.i("EventHandle", "更新事件记录成功");
                                        } else {
                                            Log.i("EventHandle", stringBaseResponseBean.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.i("EventHandle", "添加失败，请重试！", e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } catch (Exception e) {
                        // The try sits inside the loop, so a failure on one record only logs and
                        // the loop goes on with the next.
                        Log.e("EventHandle", "同步历史数据，更新事件温度时异常！");
                    }
                }
            }
        }
    }

}
