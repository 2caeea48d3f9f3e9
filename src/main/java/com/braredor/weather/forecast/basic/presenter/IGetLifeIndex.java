/*
 * Callback contract whose success delivers life-index data only as a raw string.
 */
package com.braredor.weather.forecast.basic.presenter;

public interface IGetLifeIndex extends IPreToViewBaseInterface {
    /**
     * 获取到 生活指数数据
     * @param json
     */
    void success(String json);
}
