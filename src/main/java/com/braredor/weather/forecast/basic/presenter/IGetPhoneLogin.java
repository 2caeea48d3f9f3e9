/*
 * Callback contract whose success delivers a PhoneLoginbean, plus inherited failure callbacks.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.PhoneLoginbean;

public interface IGetPhoneLogin extends IPreToViewBaseInterface {
    void success(PhoneLoginbean bean);

}
