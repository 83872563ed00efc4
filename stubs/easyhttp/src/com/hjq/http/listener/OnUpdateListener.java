// Stand-in for EasyHttp (com.hjq.http): the outcome of an upload, with its progress in percent.
package com.hjq.http.listener;

public interface OnUpdateListener<T> extends OnHttpListener<T> {

    void onProgress(int progress);
}
