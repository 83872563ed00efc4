/*
 * Wraps an RxJava Observable so its subscription is disposed by AutoDispose according to the
 * Android lifecycle of the owner passed in, letting callers write upstream.as(new
 * RxDisposeConverter<>(owner)).
 */
package com.solderia.rebox.common.http.rx;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

public class RxDisposeConverter<T> implements ObservableConverter<T, ObservableSubscribeProxy<T>> {
    private final LifecycleOwner lifecycleOwner;

    public RxDisposeConverter(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public ObservableSubscribeProxy<T> apply(Observable<T> upstream) {
        // The scope comes from the owner's lifecycle, so disposal follows the matching lifecycle
        // event of that owner.
        return upstream.as(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(lifecycleOwner)));
    }
}
