package com.solderia.rebox.module.preview.ui.fragment;

import com.solderia.rebox.R;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

/**
 * Result handler for creating a collector event on the server.
 */
class PreviewHomeTemperatureLimitedtimeFragment$6 extends HttpCallback<CollectorEventAddApi.ResponseDataBean> {
    final PreviewHomeTemperatureLimitedtimeFragment fragment;
    PreviewHomeTemperatureLimitedtimeFragment$6(PreviewHomeTemperatureLimitedtimeFragment fragment, OnHttpListener listener) {
        super(listener);
        this.fragment = fragment;
    }
    @Override
    public void onSucceed(CollectorEventAddApi.ResponseDataBean bean) {
        super.onSucceed(bean);
        // The server message is shown whether or not the code signals success.
        ToastUtils.show(bean.getMsg());

        // Only code 1000 stores the new event id; any other code leaves the previous id in place.
        if(bean.getCode() == 1000){
            PreviewHomeTemperatureLimitedtimeFragment.setsLimitedTimeTestEvnetId(bean.getData().getId());
        }

    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        ToastUtils.show(this.fragment.getString(R.string.http_network_error));
    }
}
