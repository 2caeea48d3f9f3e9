/*
 * Receives the AQIForecast5 bean together with the "data" JSON text it came from.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.AQIForecast5;

public interface IGetAQIForecast5 extends IPreToViewBaseInterface {
    void success(AQIForecast5 aqiForecast5,String aqiForecast5Str);
}
