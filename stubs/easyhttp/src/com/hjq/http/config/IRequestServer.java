// Stand-in for EasyHttp (com.hjq.http): the server requests go to (the configured one, or the
// request itself where it implements this) and how their parameters are sent.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestServer {

    String getHost();

    default BodyType getBodyType() {
        return BodyType.FORM;
    }
}
