/*
 * Callback contract whose success delivers both a parsed ShortTermForecast and the raw JSON
 * string, plus inherited failure callbacks.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.ShortTermForecast;

public interface IGetShortTermForecast extends IPreToViewBaseInterface {
    /**
     * 获取到 短期天气预报数据
     * @param shortTermForecast
     */
    void success(ShortTermForecast shortTermForecast,String json);
}
