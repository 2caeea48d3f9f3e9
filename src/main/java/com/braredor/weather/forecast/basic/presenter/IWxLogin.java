/*
 * Callback contract whose success delivers a WxLogin, alongside the inherited failed and
 * onNetCodeError callbacks.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.WxLogin;

public interface IWxLogin extends IPreToViewBaseInterface {

    /**
     * 请求是否登录成功
     * @param wxLogin
     */
    void success(WxLogin wxLogin);


}
