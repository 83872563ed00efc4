/*
 * Holds static RxJava helpers: one transformer moves subscription work to the IO scheduler and
 * delivers results on the Android main thread, and one installs a global RxJava error handler.
 */
package com.solderia.rebox.common.http.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    public static <T> ObservableTransformer<T, T> observableIO2Main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn decides where the upstream work runs and observeOn decides where
                // downstream callbacks run, so UI code can consume the results directly.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
    /**
     * This replaces the process-wide RxJavaPlugins handler, so it affects every stream and should
     * be called once at startup.
     */
    public static void setHandlerError() {
        // Swallow otherwise undeliverable errors so they do not crash the app
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }
}
