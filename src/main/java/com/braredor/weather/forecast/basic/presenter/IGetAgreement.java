/*
 * Receives the AgreeMent bean fetched by HttpPersenter.getAgreement.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.AgreeMent;

public interface IGetAgreement extends IPreToViewBaseInterface {
    void success(AgreeMent agreeMent);
}
