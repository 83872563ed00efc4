/*
 * Fetches the latest firmware version records for two update channels, which differ only in the
 * data string sent, and keeps them. Each fetch method posts a GetLastVersionApi request and, on a
 * success code with data, stores the record in MMKVManager; failures are ignored. The singleton's
 * getters read those stored records lazily and hold the first non-null one in memory. A record
 * stored after that point is seen only through MMKVManager.
 */
package com.solderia.rebox.common.utils;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.preview.otaupdate.http.api.GetLastVersionApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

public class VersionUitls {
    private static VersionUitls instance = null;

    private VersionUitls() {
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    public static VersionUitls getInstance() {
        if (instance == null) {
            synchronized (VersionUitls.class) {
                if (instance == null) {
                    instance = new VersionUitls();
                }
            }
        }

        return instance;
    }

    private GetLastVersionApi.ResponseDataBean.DataBean dataBean;

    private GetLastVersionApi.ResponseDataBean.DataBean dataBeanXTC;

    public GetLastVersionApi.ResponseDataBean.DataBean getDataBean() {
        // The record is loaded from MMKVManager on first use. Once non-null it is never refreshed,
        // so a later getFirmVersion result does not reach this field. A null from storage is
        // retried on the next call.
        if (dataBean == null) {
            dataBean = MMKVManager.getInstance().getDataBeanFirmwareVersion();
        }
        return dataBean;
    }

    public GetLastVersionApi.ResponseDataBean.DataBean getDataBeanXTC() {
        if (dataBeanXTC == null) {
            dataBeanXTC = MMKVManager.getInstance().getDataBeanFirmwareVersionXTC();
        }
        return dataBeanXTC;
    }


    public static void getFirmVersion() {
        // This method is static and does not touch the singleton. The request is tied to the
        // application lifecycle object, and the user id is sent as text with user type 1 and the
        // current time.
        EasyHttp.post(AppApplication.getApplicationLifecycle())
                .api(new GetLastVersionApi()
                        .setUserId(MMKVManager.getInstance().getUserId() + "")
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis()).setData("OTA_P22"))
                .request(new OnHttpListener<GetLastVersionApi.ResponseDataBean>() {
                    @Override
                    public void onSucceed(GetLastVersionApi.ResponseDataBean result) {
                        // Only a success code with non-null data overwrites the stored record; any
                        // other response leaves the previous one in place.
                        if (BaseApi.isRequestSuccess(result.getCode()) && result.getData() != null) {
                            GetLastVersionApi.ResponseDataBean.DataBean beanG = result.getData();
                            MMKVManager.getInstance().setDataBeanFirmwareVersion(beanG);
                        }
                    }

                    // Network errors are dropped, so the stored record stays as it was.
                    @Override
                    public void onFail(Exception e) {

                    }
                });

    }

    /**
     * Same request as getFirmVersion except for the data string. The result goes into the XTC slot
     * that getDataBeanXTC reads.
     */
    public static void getFirmVersionXTC() {
        EasyHttp.post(AppApplication.getApplicationLifecycle())
                .api(new GetLastVersionApi()
                        .setUserId(MMKVManager.getInstance().getUserId() + "")
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis()).setData("OTA_P20_XTC"))
                .request(new OnHttpListener<GetLastVersionApi.ResponseDataBean>() {
                    @Override
                    public void onSucceed(GetLastVersionApi.ResponseDataBean result) {
                        if (BaseApi.isRequestSuccess(result.getCode()) && result.getData() != null) {
                            GetLastVersionApi.ResponseDataBean.DataBean beanG = result.getData();
                            MMKVManager.getInstance().setDataBeanFirmwareVersionXTC(beanG);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });

    }
}
