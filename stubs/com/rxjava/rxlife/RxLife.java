// Stand-in for RxLife (com.rxjava.rxlife): binds an Observable to a LifecycleOwner; results arrive on the main thread and stop at ON_DESTROY.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

public final class RxLife {

    private RxLife() {
    }

    /** For Observable.as(...): the returned ObservableLife delivers on the main thread and is disposed at the owner's ON_DESTROY. */
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
