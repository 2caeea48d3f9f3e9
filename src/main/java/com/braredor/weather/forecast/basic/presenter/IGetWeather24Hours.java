/*
 * Callback contract whose success delivers both a parsed Weather24Hours and the raw JSON string it
 * came from.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.Weather24Hours;

public interface IGetWeather24Hours extends IPreToViewBaseInterface {
    /**
     * 获取到 24小时天气数据
     * @param weather24Hours
     */
    void success(Weather24Hours weather24Hours,String json);
}
