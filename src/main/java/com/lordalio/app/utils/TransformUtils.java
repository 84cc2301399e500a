/*
 * Builds RxJava 1 transformers that subscribe on the io scheduler and deliver results on the
 * Android main thread. The first also unwraps the server's Result envelope. Callers pass either
 * one to compose, so the network work runs off the UI thread while subscribers can update views.
 */
package com.lordalio.app.utils;

import com.lordalio.app.entity.Result;
import com.lordalio.app.exception.BussinessException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/** Reusable transformers for the Retrofit (RxJava 1) calls. */
public class TransformUtils {
    /** Unwraps Result into its data (null data included), or errors with BussinessException(code, msg). */
    public static <T> Observable.Transformer<Result<T>, T> defaultResultSchedulers() {
        return new Observable.Transformer<Result<T>, T>() {
            @Override
            public Observable<T> call(Observable<Result<T>> observable) {
                return observable.map(new Func1<Result<T>, T>() {
                    @Override
                    public T call(Result<T> result) {
                        // The exception thrown inside map reaches subscribers through onError. A
                        // failed result therefore delivers only its code and message, and never
                        // its data.
                        if (!result.isOk()) {
                            throw new BussinessException(result.getCode(), result.getMsg());
                        }
                        return result.getData();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
