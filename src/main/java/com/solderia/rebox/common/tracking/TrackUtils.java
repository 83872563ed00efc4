/*
 * Posts a snapshot of a caller-owned buffer of tracking entries through EasyHttp, tied to the
 * application lifecycle, and trims that buffer once the server answers with the success code. The
 * class has a single instance, created when the class loads.
 */
package com.solderia.rebox.common.tracking;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.http.model.HttpData;
import com.solderia.rebox.managers.MMKVManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the buffered tracking points as one batch.
 */
public class TrackUtils {

    private static final TrackUtils INSTANCE = new TrackUtils();

    public static TrackUtils getInstance() {
        return INSTANCE;
    }

    private TrackUtils() {
    }

    /**
     * Sends what the buffer holds now; once the server accepts it, those entries leave the buffer,
     * while entries added in the meantime stay for the next batch.
     */
    public void sendTrack(List<TrackBeanApi.TrackBean.ReceiveDataBean> receiveData) {
        // A null or empty buffer sends no request.
        if (receiveData == null || receiveData.isEmpty()) {
            return;
        }
        // ReceiveDataBean keeps Object's equals, so the removeAll below matches these exact
        // objects and leaves entries queued after this point.
        List<TrackBeanApi.TrackBean.ReceiveDataBean> sent = new ArrayList<>(receiveData);
        TrackBeanApi.TrackBean trackBean = new TrackBeanApi.TrackBean();
        trackBean.setReceiveData(sent);
        EasyHttp.post(AppApplication.getApplicationLifecycle())
                .api(new TrackBeanApi()
                        .setData(trackBean)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(MMKVManager.getInstance().getUserId() + "")
                        .setUserType(1))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // A null answer or any other code leaves the buffer whole, so the same
                        // entries go out again with the next call.
                        if (result != null && BaseApi.isRequestSuccess(result.getCode())) {
                            receiveData.removeAll(sent);
                        }
                    }

                    // A failure also keeps the buffer as it was, so the entries wait for a later
                    // call.
                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }
}
