/*
 * Supplies the host and JSON body type that the EasyHttp library uses for requests, and defines
 * the server host choices and the numeric result codes that responses are checked against.
 */
package com.solderia.rebox.common.http.server;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.solderia.rebox.network.ServerHost;

public class RequestServer implements IRequestServer {
    public static final Boolean IS_DEBUG = false;
    public static final String SERVER_HOST_DEBUG = "https://app.server.example";

    public static final String SERVER_HOST_RELEASE = "https://api.server.example";
    public static final String SERVER_HOST_RELEASE_COLLECT = "https://receive.server.example";
    public static final String SERVER_HOST_INTERNET = "https://app.server.example";
    /**
     * With IS_DEBUG false this resolves to SERVER_HOST_RELEASE; because it is a static final
     * initializer it cannot change at run time.
     */
    public static final String SERVER_HOST = IS_DEBUG ? SERVER_HOST_DEBUG : SERVER_HOST_RELEASE;
    /**
     * Code that response handlers compare against; the log upload in EasyHttpUtils checks the same
     * value as a literal 1000.
     */
    public static final int REQUEST_SUCCESS = 1000;
    /**
     * 请求错误
     */
    public static final int REQUEST_SERVER_ERROR = 1001;


    /**
     *  鉴权失败
     */
    public static final int  TOKEN_VERIFICATION_FAILED = 1005;
    /**
     * 鉴权失败
     */
    public static final int  TOKEN_VERIFICATION_ERROR = 1006;


    @Override
    public String getHost() {
        // The host goes through ServerHost.of before EasyHttp uses it, so the returned value may
        // differ from the constant.
        return ServerHost.of(SERVER_HOST);
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
