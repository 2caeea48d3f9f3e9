/*
 * Callback contract whose success delivers a SoftSetting, alongside the inherited failed and
 * onNetCodeError callbacks.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.bean.SoftSetting;

public interface IGetSoftSettingInterface extends IPreToViewBaseInterface {
    /**
     * 获取成功
     * @param softSetting
     */
    void success(SoftSetting softSetting);
}
