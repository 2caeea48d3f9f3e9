/*
 * Callback contract for a network call: success, server error code, or transport failure.
 */
package com.braredor.weather.forecast.basic.model;

public interface ModelNetGetInterface<T> {
    void success(T t);

    void onNetCodeError(int code, String msg,T t);

    void failed(Throwable throwable);
}
