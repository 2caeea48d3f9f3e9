/*
 * Callback contract whose success delivers a PrivacyPolicy, alongside the inherited failed and
 * onNetCodeError callbacks.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.PrivacyPolicy;

public interface IGetPrivacyPolicy extends IPreToViewBaseInterface {
    /**
     * 获取到 隐私政策
     * @param privacyPolicy
     */
    void success(PrivacyPolicy privacyPolicy);
}
