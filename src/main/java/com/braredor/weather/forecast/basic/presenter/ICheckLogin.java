/*
 * Receives the login check result; the failure callbacks come from IPreToViewBaseInterface.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.CheckLogin;

public interface ICheckLogin extends IPreToViewBaseInterface {
    void success(CheckLogin checkLogin);
}
