/*
 * Callback contract whose success delivers both a parsed LimitLineIndex and the raw JSON string it
 * came from.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.LimitLineIndex;

public interface IGetLimitLineIndex extends IPreToViewBaseInterface {
    /**
     * 获取到 限行数据
     * @param limitLineIndex
     */
    void success(LimitLineIndex limitLineIndex,String json);
}
