/*
 * Shared failure callbacks every presenter-to-view interface here extends and must implement.
 */
package com.braredor.weather.forecast.basic.presenter;

public interface IPreToViewBaseInterface {

    void failed(Throwable e);

    void onNetCodeError(int code, String message);
}
