/*
 * Declares request operations that report results through a typed callback instead of a return
 * value: every method returns void and takes a ModelNetGetInterface parameterized with its result
 * type. Weather queries deliver plain String results, while settings, update, agreement, payment,
 * VIP and login calls deliver beans. The type parameter on each callback is the only contract for
 * what arrives.
 */
package com.braredor.weather.forecast.basic.model;

import com.braredor.weather.forecast.basic.bean.AgreeMent;
import com.braredor.weather.forecast.basic.bean.CheckLogin;
import com.braredor.weather.forecast.basic.bean.IsVipModel;
import com.braredor.weather.forecast.basic.bean.PhoneLoginbean;
import com.braredor.weather.forecast.basic.bean.PrivacyPolicy;
import com.braredor.weather.forecast.basic.bean.SendSuccessResult;
import com.braredor.weather.forecast.basic.bean.VipIntentUrlModel;
import com.braredor.weather.forecast.basic.bean.VipPlan;
import com.braredor.weather.forecast.basic.bean.WxLogin;
import com.braredor.weather.forecast.bean.ApkUpdateBean;
import com.braredor.weather.forecast.bean.SoftSetting;

import java.util.ArrayList;

/**
 * 基于网络相关请求(发送)接口。
 */

public interface ModelSendInterface {

    /**
     * 获取设置信息。
     *
     * @param callback -> 回调。
     */

    void getSoftSetting(ModelNetGetInterface<SoftSetting> callback);

    /**
     * 获取app检查升级信息。
     *
     */

    void getApkUpdate(ModelNetGetInterface<ApkUpdateBean> callback);

    /**
     * 发送imei到后台
     */
    void sendImeToNet(String imei, String phoneModel, String osVersion, ModelNetGetInterface<SendSuccessResult> callback);


    /**发送请求得到空气指数*/
    void getAirQualityIndex(int cityCode, ModelNetGetInterface<String> callback);
    /**发送请求得到空气质量指数预报*/
    void getAQIForecast5(int cityCode, ModelNetGetInterface<String> callback);


    /**
     * As with the other city-code weather queries, the callback receives a String rather than a
     * bean, so any parsing happens on the receiving side.
     */
    void getLifeIndex(int cityCode, ModelNetGetInterface<String> callback);


    void getWeather24Hours(int cityCode, ModelNetGetInterface<String> callback);



    void getWeatherForecast15Days(int cityCode, ModelNetGetInterface<String> callback);

    /**获取气象预警信息*/
    void getWeatherWarning(int cityCode, ModelNetGetInterface<String> callback);

    /**
     * Shares the SendSuccessResult callback type with sendImeToNet, LoginOut and getcode.
     */
    void senIdeaToNet(String idea, String tel, ModelNetGetInterface<SendSuccessResult> callback);

    void getAgreeMent(ModelNetGetInterface<AgreeMent> callback);

    void getPrivacyPolicy(ModelNetGetInterface<PrivacyPolicy> callback);

    /**
     * Unlike the neighbouring weather queries, this takes two string area codes instead of an int
     * city code.
     */
    void getShortTermForecast(String adcode, String subAdCode, ModelNetGetInterface<String> callback);

    void getLimitLineIndex(int cityCode, ModelNetGetInterface<String> callback);

    void getWeatherCondition(int cityCode, ModelNetGetInterface<String> callback);


    /**
     * All eleven leading arguments are Strings, so swapping two of them still compiles; call sites
     * must keep this exact order.
     */
    void getPayH5(String amount, String payType, String productid, String productName, String attach, String notify_host,
                  String signature, String softType, String softVersion, String timestamp, String token , ModelNetGetInterface<VipIntentUrlModel> callback);

    /**
     * The callback receives a whole ArrayList of plans in one delivery.
     */
    void getVipPlanList(ModelNetGetInterface<ArrayList<VipPlan>> callback);

    void WxLogin(String code, ModelNetGetInterface<WxLogin> callback);

    /**
     * Takes no token or user argument, unlike CheckLogin and LoginOut.
     */
    void QueryIsVip(ModelNetGetInterface<IsVipModel> modelNetGetInterface);

    void CheckLogin(String token, ModelNetGetInterface<CheckLogin> callback);

    void LoginOut(String token, ModelNetGetInterface<SendSuccessResult> callback);

    void getcode(String mobile, ModelNetGetInterface<SendSuccessResult> callback);

    /**
     * Takes the phone number together with a code string, and the callback receives a
     * PhoneLoginbean.
     */
    void phoneRegister(String phone, String code, ModelNetGetInterface<PhoneLoginbean> callback);
}
