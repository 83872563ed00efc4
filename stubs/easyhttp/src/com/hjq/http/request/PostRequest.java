// Stand-in for EasyHttp (com.hjq.http): a POST of an IRequestApi. Its fields (plus the configured
// parameters) go out as JSON or form fields, as its server says, multipart when one is a file or a
// part; the answer is read by the configured handler (else parsed with Gson) into the listener's
// type and delivered on the main thread while the lifecycle lives.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.model.BodyType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class PostRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final LifecycleOwner mLifecycle;
    private IRequestApi mApi;

    public PostRequest(LifecycleOwner lifecycle) {
        mLifecycle = lifecycle;
    }

    public PostRequest api(IRequestApi api) {
        mApi = api;
        return this;
    }

    public void request(OnHttpListener<?> listener) {
        EasyConfig config = EasyConfig.getInstance();
        Request request = buildRequest(config, listener);
        Type type = listenerType(listener);
        Call call = config.getClient().newCall(request);
        MAIN.post(() -> {
            if (isAlive()) {
                listener.onStart(call);
            }
        });
        watchLifecycle(call);
        enqueue(config, call, listener, type, config.getRetryCount());
    }

    private void enqueue(EasyConfig config, Call call, OnHttpListener<?> listener, Type type, int retriesLeft) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call c, @NonNull IOException e) {
                // This stub retries after any IOException while retries are left, whereas EasyHttp
                // retries only when the failure is a SocketTimeoutException.
                if (retriesLeft > 0 && !c.isCanceled()) {
                    MAIN.postDelayed(() -> {
                        if (isAlive()) {
                            enqueue(config, c.clone(), listener, type, retriesLeft - 1);
                        }
                    }, config.getRetryTime());
                    return;
                }
                fail(config, c, listener, e);
            }

            @Override
            public void onResponse(@NonNull Call c, @NonNull Response response) {
                Object result;
                try {
                    IRequestHandler handler = config.getHandler();
                    result = handler != null ? handler.requestSucceed(mLifecycle, mApi, response, type)
                            : parse(response, type);
                } catch (Exception e) {
                    fail(config, c, listener, e);
                    return;
                } finally {
                    if (type != Response.class) {
                        response.close();
                    }
                }
                deliver(() -> {
                    succeed(listener, result);
                    listener.onEnd(c);
                });
            }
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void succeed(OnHttpListener listener, Object result) {
        listener.onSucceed(result);
    }

    private void fail(EasyConfig config, Call call, OnHttpListener<?> listener, Exception e) {
        IRequestHandler handler = config.getHandler();
        Exception error = handler != null ? handler.requestFail(mLifecycle, mApi, e) : e;
        deliver(() -> {
            listener.onFail(error);
            listener.onEnd(call);
        });
    }

    private void deliver(Runnable r) {
        MAIN.post(() -> {
            if (isAlive()) {
                r.run();
            }
        });
    }

    private boolean isAlive() {
        return mLifecycle == null || mLifecycle.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    private void watchLifecycle(Call call) {
        if (mLifecycle == null) {
            return;
        }
        MAIN.post(() -> mLifecycle.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    call.cancel();
                    source.getLifecycle().removeObserver(this);
                }
            }
        }));
    }

    private static Object parse(Response response, Type type) throws IOException {
        if (type == Response.class) {
            return response;
        }
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        String text = response.body() == null ? "" : response.body().string();
        if (type == String.class) {
            return text;
        }
        if (type == Void.class) {
            return null;
        }
        return GSON.fromJson(text, type);
    }

    private Request buildRequest(EasyConfig config, OnHttpListener<?> listener) {
        if (mApi == null) {
            throw new IllegalArgumentException("The request api cannot be empty");
        }
        IRequestServer server = mApi instanceof IRequestServer ? (IRequestServer) mApi : config.getServer();
        String path = mApi.getApi();
        String url = path.startsWith("http") ? path : server.getHost() + path;

        Map<String, Object> params = new LinkedHashMap<>(config.getParams());
        boolean multipart = false;
        java.util.Set<String> apiNames = new java.util.HashSet<>();
        for (Class<?> c = mApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(mApi);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value == null || !apiNames.add(field.getName())) {
                    continue;
                }
                if (value instanceof File || value instanceof MultipartBody.Part || value instanceof RequestBody) {
                    multipart = true;
                }
                // Each field is sent under its own name in this stub, and EasyHttp's field
                // annotations such as @HttpRename, @HttpIgnore and @HttpHeader have no effect
                // here.
                params.put(field.getName(), value);
            }
        }

        RequestBody body;
        if (multipart) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                Object v = e.getValue();
                if (v instanceof MultipartBody.Part) {
                    builder.addPart((MultipartBody.Part) v);
                } else if (v instanceof File) {
                    File f = (File) v;
                    builder.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(f, MediaType.parse("application/octet-stream")));
                } else if (v instanceof RequestBody) {
                    builder.addFormDataPart(e.getKey(), e.getKey(), (RequestBody) v);
                } else {
                    builder.addFormDataPart(e.getKey(), text(v));
                }
            }
            body = builder.build();
        } else if (server.getBodyType() == BodyType.JSON) {
            JsonObject json = new JsonObject();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                json.add(e.getKey(), GSON.toJsonTree(e.getValue()));
            }
            body = RequestBody.create(GSON.toJson(json), JSON);
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.add(e.getKey(), text(e.getValue()));
            }
            body = builder.build();
        }
        if (listener instanceof OnUpdateListener) {
            body = new ProgressBody(body, (OnUpdateListener<?>) listener);
        }

        Request.Builder builder = new Request.Builder().url(url).post(body);
        for (Map.Entry<String, String> e : config.getHeaders().entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    private static String text(Object v) {
        if (v instanceof CharSequence || v instanceof Number || v instanceof Boolean || v instanceof Character) {
            return String.valueOf(v);
        }
        return GSON.toJson(v);
    }

    /** The T of the listener's OnHttpListener&lt;T&gt; (Object where it is not given). */
    private static Type listenerType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && OnHttpListener.class.isAssignableFrom(c.getSuperclass())) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && OnHttpListener.class.isAssignableFrom((Class<?>) ((ParameterizedType) t).getRawType())) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    /** Counts the bytes written for an upload's progress. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody mBody;
        private final OnUpdateListener<?> mListener;

        ProgressBody(RequestBody body, OnUpdateListener<?> listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;
                private int mLast = -1;

                @Override
                public void write(@NonNull Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    int progress = total > 0 ? (int) (mWritten * 100 / total) : 0;
                    if (progress != mLast) {
                        mLast = progress;
                        MAIN.post(() -> mListener.onProgress(progress));
                    }
                }
            });
            mBody.writeTo(counting);
            counting.flush();
        }
    }
}
