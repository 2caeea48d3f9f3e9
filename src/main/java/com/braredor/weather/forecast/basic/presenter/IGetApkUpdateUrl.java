/*
 * Callback contract whose success delivers an ApkUpdateBean, alongside the inherited failed and
 * onNetCodeError callbacks.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.bean.ApkUpdateBean;

public interface IGetApkUpdateUrl extends IPreToViewBaseInterface {

    /**
     * 获取到 URL
     * @param apkUpdateBean
     */
    void success(ApkUpdateBean apkUpdateBean);
}
