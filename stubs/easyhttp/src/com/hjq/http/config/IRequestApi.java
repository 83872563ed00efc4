// Stand-in for EasyHttp (com.hjq.http): a request; its non-static fields are the request's
// parameters, getApi() its path (or a whole URL).
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}
