/*
 * Callback contract whose success delivers both a parsed WeatherWarning and the raw JSON string it
 * came from.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.WeatherWarning;

public interface IGetWeatherWarning extends IPreToViewBaseInterface {
    /**
     * 获取天气预警信息
     * @param weatherWarning
     */
    void success(WeatherWarning weatherWarning, String json);
}
