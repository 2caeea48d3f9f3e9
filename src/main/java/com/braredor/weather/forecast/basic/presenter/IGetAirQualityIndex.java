/*
 * Receives the AirQualityIndex bean along with the "data" JSON text it came from.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.AirQualityIndex;

public interface IGetAirQualityIndex extends IPreToViewBaseInterface {
    void success(AirQualityIndex airQualityIndex,String airQualityIndexStr);
}
