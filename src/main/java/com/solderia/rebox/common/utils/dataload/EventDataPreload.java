/*
 * Fetches custom menu entries for one event type from the server and stores them locally as event
 * menu rows. preloadData sends the request. Its success consumer turns each returned entry into an
 * EventMenuBean tagged with the same type, the shared icon and the stored user id. It then hands
 * the whole list to the database manager in one call. Nothing is returned to the caller, so the
 * result is only visible through the database.
 */
package com.solderia.rebox.common.utils.dataload;

import com.solderia.rebox.R;
import com.solderia.rebox.bean.BaseListResponseBean;
import com.solderia.rebox.bean.CustomDataBean;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.database.bean.EventMenuBean;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.managers.MMKVManager;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EventDataPreload {
    public static void preloadData(int type){
        // The request key is one less than the type, because subtraction runs before string
        // concatenation: type 3 becomes "2".
        String newPhone = type-1 + "";

        RetrofitHelper.getInstance().getService().getCustomData(RetrofitParamsHelper.createRequestBody(newPhone))
                .compose(RxHelper.observableIO2Main())
                .subscribe(new Consumer<BaseListResponseBean<CustomDataBean>>() {
                    @Override
                    public void accept(BaseListResponseBean<CustomDataBean> bean) throws Exception {
                        try {
                            // Exceptions thrown while mapping or saving are caught below and
                            // reported through CrashReport, so they never reach the error
                            // consumer.
                            if(bean.isSuccess()){
                                List<EventMenuBean> menuBeanList = new ArrayList<>();
                                List<CustomDataBean> list = bean.getData();
                                // An unsuccessful response or an empty list skips the save call,
                                // so the stored menus are left as they were.
                                if(list !=null && list.size()>0){
                                    String userId = MMKVManager.getInstance().getUserId2();
                                    for( CustomDataBean itemBean : list){
                                        EventMenuBean menuBean = new EventMenuBean();
                                        menuBean.setId(itemBean.getId() + "");
                                        menuBean.setName(itemBean.getValue());
                                        menuBean.setResId(R.mipmap.report_usermeasures_medicine_ic);
                                        menuBean.setIsEdit(itemBean.isUndefine());
                                        menuBean.setType(type);
                                        menuBean.setEx1(itemBean.getKey());
                                        menuBean.setUserId(userId);
                                        menuBeanList.add(menuBean);
                                    }
                                    DbManager.getInstance().saveEventMenuList(menuBeanList, type);
                                }
                            }
                        }catch (Exception e){
                            CrashReport.postCatchedException(e);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed request ends here without touching the database or reporting the
                    // error.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
