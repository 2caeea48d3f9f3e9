/*
 * Callback contract whose success delivers a SendSuccessResult, plus inherited failure callbacks.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.SendSuccessResult;

public interface IsendImetoNet extends IPreToViewBaseInterface {
    void success(SendSuccessResult result);
}
