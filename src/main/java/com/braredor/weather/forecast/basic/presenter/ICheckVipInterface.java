/*
 * Receives the VIP status result; failed and onNetCodeError come from the base.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.IsVipModel;

public interface ICheckVipInterface extends IPreToViewBaseInterface {
    /**
     * 成功回调
     */
    void success(IsVipModel isVipModel);

}
