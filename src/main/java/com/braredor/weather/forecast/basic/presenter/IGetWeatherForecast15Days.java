package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days;

public interface IGetWeatherForecast15Days extends IPreToViewBaseInterface {
    /**
     * 获取到 15 天天气预报数据
     * @param listStr
     */
    void success(WeatherForecast15Days listStr,String city);
}
