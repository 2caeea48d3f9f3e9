/*
 * Callback contract whose success delivers a VipIntentUrlModel, alongside the inherited failed and
 * onNetCodeError callbacks.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.VipIntentUrlModel;

public interface IVipIntentInterface extends IPreToViewBaseInterface {

    /**
     * 获取网络url
     * @param model
     */
    void success(VipIntentUrlModel model);
}
