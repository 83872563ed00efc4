package com.solderia.rebox.common.http.api;

import com.solderia.rebox.common.http.server.RequestServer;
import com.hjq.http.config.IRequestApi;

/**
 * Base of the requests that send no field of their own: the configured server and parameters make
 * the request, the subclass names its path.
 */
public abstract class BaseApi implements IRequestApi {

    /**
     * Whether a server answer's code is the success code.
     */
    public static boolean isRequestSuccess(int code) {
        // Every caller's idea of success follows RequestServer.REQUEST_SUCCESS; changing it
        // changes them all.
        return code == RequestServer.REQUEST_SUCCESS;
    }
}
