// Stand-in for RxLife (com.rxjava.rxlife): an Observable bound to a LifecycleOwner, subscribed with callbacks that run on the main thread.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /** An error without an error callback goes to RxJavaPlugins.onError as OnErrorNotImplementedException, as with Observable.subscribe(Consumer). */
    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, null);
    }

    /**
     * Only onNext and onError callbacks are taken here, and completion runs no user code; RxLife's
     * ObservableLife also has overloads that take an onComplete action.
     */
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        LifeObserver<T> observer = new LifeObserver<>(owner.getLifecycle(), onNext, onError);
        upstream.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        return observer;
    }

    private static final class LifeObserver<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable, LifecycleEventObserver {

        private final Lifecycle lifecycle;
        private final Consumer<? super T> onNext;
        private final Consumer<? super Throwable> onError;
        private boolean registered;

        LifeObserver(Lifecycle lifecycle, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            this.lifecycle = lifecycle;
            this.onNext = onNext;
            this.onError = onError;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.setOnce(this, d)) {
                onMain(() -> {
                    if (isDisposed()) return;
                    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                        dispose();
                        return;
                    }
                    lifecycle.addObserver(this);
                    registered = true;
                });
            }
        }

        @Override
        public void onNext(T t) {
            if (isDisposed()) return;
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (isDisposed()) {
                RxJavaPlugins.onError(e);
                return;
            }
            lazySet(DisposableHelper.DISPOSED);
            unregister();
            if (onError == null) {
                RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
                return;
            }
            try {
                onError.accept(e);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(e, inner));
            }
        }

        @Override
        public void onComplete() {
            if (isDisposed()) return;
            lazySet(DisposableHelper.DISPOSED);
            unregister();
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            unregister();
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        private void unregister() {
            onMain(() -> {
                if (registered) {
                    registered = false;
                    lifecycle.removeObserver(this);
                }
            });
        }

        /** Lifecycle observers are added and removed on the main thread only. */
        private static void onMain(Runnable runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }
    }
}
