// Stand-in for EasyHttp (com.hjq.http): the HTTP methods of a download.
package com.hjq.http.model;

public enum HttpMethod {
    GET,
    POST
}
