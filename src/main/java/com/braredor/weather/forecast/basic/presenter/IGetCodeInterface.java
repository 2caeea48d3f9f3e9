/*
 * Callback contract whose success delivers a SendSuccessResult, alongside the inherited failed and
 * onNetCodeError callbacks.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.SendSuccessResult;

public interface IGetCodeInterface extends IPreToViewBaseInterface {
    /**
     * 发送验证码成功
     * @param result
     */
    void success(SendSuccessResult result);
}
