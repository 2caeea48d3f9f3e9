/*
 * Callback contract whose success delivers a SendSuccessResult, plus the inherited failure
 * callbacks.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.SendSuccessResult;

public interface ISendIdeaToNet extends IPreToViewBaseInterface {
    /**
     * 意见反馈发送成功
     */
    void success(SendSuccessResult result);
}
