/*
 * Callback contract whose success delivers both a parsed WeatherForecast15Days and the raw JSON
 * string, plus the inherited failure callbacks.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days;

public interface IGetWeatherForecast15Days extends IPreToViewBaseInterface {
    /**
     * 获取到 15 天天气预报数据
     * @param weatherForecast15Days
     */
    void success(WeatherForecast15Days weatherForecast15Days,String json);
}
