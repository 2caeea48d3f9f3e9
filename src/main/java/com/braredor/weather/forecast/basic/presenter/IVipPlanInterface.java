/*
 * Callback contract whose success delivers the whole list of VipPlan entries at once, plus the
 * inherited failure callbacks.
 */
package com.braredor.weather.forecast.basic.presenter;

import com.braredor.weather.forecast.basic.bean.VipPlan;

import java.util.ArrayList;

public interface IVipPlanInterface extends IPreToViewBaseInterface {

    /**
     * 返回会员计划列表
     * @param vipPlans
     */
    void success(ArrayList<VipPlan> vipPlans);
}
