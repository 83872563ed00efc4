package com.solderia.rebox.common.http.server;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Reads the server's answers of the EasyHttp requests: the body as text, or parsed with Gson into
 * the listener's type; a failed HTTP status or an unreachable server becomes an exception whose
 * message the screens show.
 */
public class RequestHandler implements IRequestHandler {

    private final Gson mGson = new Gson();

    public RequestHandler(Context context) {
    }

    @Override
    public Object requestSucceed(LifecycleOwner lifecycle, IRequestApi api, Response response, Type type) throws Exception {
        // Asking for Response returns it before the status check, so even failed statuses reach
        // the caller with the body unread.
        if (type == Response.class) {
            return response;
        }
        if (!response.isSuccessful()) {
            // For example, a 404 answer gives "服务器请求失败(404)".
            throw new IOException("服务器请求失败(" + response.code() + ")");
        }
        // A missing body reads as empty text. string() consumes the body, so it is read only this
        // once.
        String text = response.body() == null ? "" : response.body().string();
        if (type == String.class) {
            return text;
        }
        if (type == Void.class) {
            // A Void listener gets null, and the body text is discarded.
            return null;
        }
        // Empty text parses to null rather than throwing.
        return mGson.fromJson(text, type);
    }

    @Override
    public Exception requestFail(LifecycleOwner lifecycle, IRequestApi api, Exception e) {
        // Only message-less IOExceptions get the generic text; the original stays as the cause.
        if (e instanceof IOException && e.getMessage() == null) {
            return new IOException("网络连接失败", e);
        }
        return e;
    }
}
