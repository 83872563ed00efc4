// Stand-in for EasyHttp (com.hjq.http): how a request's parameters are sent.
package com.hjq.http.model;

public enum BodyType {
    /** form fields (multipart when a parameter is a file or a part) */
    FORM,
    /** one JSON object */
    JSON
}
