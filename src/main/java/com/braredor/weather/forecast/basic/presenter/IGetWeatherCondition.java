/*
 * Callback contract whose success delivers both a parsed WeatherCondition and the raw JSON string
 * it came from.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.WeatherCondition;

public   interface   IGetWeatherCondition extends IPreToViewBaseInterface {
    /**
     * 获取到 实时天气数据
     */
    void success(WeatherCondition weatherCondition, String json);
}
