/*
 * Connects view callbacks to the network model: each public method starts at most one
 * ModelSendHttp request and reports its outcome to a single listener interface. Each constructor
 * stores only the listener it is given and leaves every other listener field null. An instance
 * therefore serves only the requests whose listener it was built with. Every anonymous
 * ModelNetGetInterface forwards success, failed and onNetCodeError to that listener. Most
 * city-code requests and the short-term forecast get raw text back, parsed here by turning the
 * "data" field into a bean handed over with its own JSON text. The login check and logout read the
 * stored "jwt" before sending.
 */
package com.braredor.weather.forecast.basic.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.braredor.weather.forecast.basic.activities.MyApplication;
import com.braredor.weather.forecast.basic.bean.AQIForecast5;
import com.braredor.weather.forecast.basic.bean.AgreeMent;
import com.braredor.weather.forecast.basic.bean.AirQualityIndex;
import com.braredor.weather.forecast.basic.bean.CheckLogin;
import com.braredor.weather.forecast.basic.bean.IsVipModel;
import com.braredor.weather.forecast.basic.bean.LimitLineIndex;
import com.braredor.weather.forecast.basic.bean.PhoneLoginbean;
import com.braredor.weather.forecast.basic.bean.PrivacyPolicy;
import com.braredor.weather.forecast.basic.bean.SendSuccessResult;
import com.braredor.weather.forecast.basic.bean.ShortTermForecast;
import com.braredor.weather.forecast.basic.bean.VipIntentUrlModel;
import com.braredor.weather.forecast.basic.bean.VipPlan;
import com.braredor.weather.forecast.basic.bean.Weather24Hours;
import com.braredor.weather.forecast.basic.bean.WeatherCondition;
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days;
import com.braredor.weather.forecast.basic.bean.WeatherWarning;
import com.braredor.weather.forecast.basic.bean.WxLogin;
import com.braredor.weather.forecast.basic.model.ModelNetGetInterface;
import com.braredor.weather.forecast.basic.model.ModelSendHttp;
import com.braredor.weather.forecast.bean.ApkUpdateBean;
import com.braredor.weather.forecast.bean.SoftSetting;
import com.braredor.weather.forecast.util.GsonUtils;
import com.braredor.weather.forecast.util.LogUtil;
import com.braredor.weather.forecast.util.Storage;
import com.braredor.weather.forecast.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPersenter {


    /**
     * Created with the presenter and shared by all of its requests; apart from this and the
     * listener fields the class holds no state, so nothing here tracks requests in flight.
     */
    private ModelSendHttp modelSendHttp = new ModelSendHttp();
    /**
     * Precondition for every request method: its listener must be the one passed to the
     * constructor, since the other fields stay null and are dereferenced only when a response
     * arrives, not when the request is made.
     */
    private ICheckVipInterface checkVip;
    private IGetSoftSettingInterface iSoftSetting;
    private IGetPrivacyPolicy iGetPrivacyPolicy;
    private IGetAgreement iGetAgreement;

    private IsendImetoNet isendImetoNet;
    private IVipPlanInterface iVipPlanList;
    private IVipIntentInterface iVipIntent;
    private IGetShortTermForecast iGetShortTermForecast;
    private IGetWeather24Hours iGetWeather24Hours;
    private IGetAQIForecast5 iGetAQIForecast5;
    private IGetWeatherWarning iGetWeatherWarning;
    private IGetLifeIndex iGetLifeIndex;
    private IGetWeatherCondition iGetWeatherCondition;
    private IGetWeatherForecast15Days iGetWeatherForecast15Days;
    private IGetLimitLineIndex iGetLimitLineIndex;
    private IGetAirQualityIndex iGetAirQualityIndex;
    private ISendIdeaToNet iSendIdeaToNet;
    private IGetApkUpdateUrl iGetApkUpdateUrl;
    private IGetCodeInterface iGetCodeInterface;
    private IGetPhoneLogin iGetPhoneLogin;

    /**
     * These three are package-private rather than private, so other classes in this package can
     * read or assign them directly.
     */
    IWxLogin iWxLogin;
    ILoginOut iLoginOut;
    ICheckLogin iCheckLogin;

    /**
     * The overloads differ only in listener type, so a bare null argument is ambiguous and does
     * not compile without a cast to one of the interfaces.
     */
    public HttpPersenter(ICheckVipInterface checkVip) {
        this.checkVip = checkVip;
    }

    public HttpPersenter(IVipIntentInterface iVipIntent) {
        this.iVipIntent = iVipIntent;
    }

    public HttpPersenter(IVipPlanInterface iVipPlanList) {
        this.iVipPlanList = iVipPlanList;
    }

    public HttpPersenter(IGetSoftSettingInterface iSoftSetting) {
        this.iSoftSetting = iSoftSetting;
    }

    public HttpPersenter(IGetPrivacyPolicy iGetPrivacyPolicy) {
        this.iGetPrivacyPolicy = iGetPrivacyPolicy;
    }

    public HttpPersenter(IGetAgreement iGetAgreement) {
        this.iGetAgreement = iGetAgreement;
    }

    public HttpPersenter(IsendImetoNet isendImetoNet) {
        this.isendImetoNet = isendImetoNet;
    }

    public HttpPersenter(IGetShortTermForecast iGetShortTermForecast) {
        this.iGetShortTermForecast = iGetShortTermForecast;
    }

    public HttpPersenter(IGetWeather24Hours iGetWeather24Hours) {
        this.iGetWeather24Hours = iGetWeather24Hours;
    }

    public HttpPersenter(IGetAQIForecast5 iGetAQIForecast5) {
        this.iGetAQIForecast5 = iGetAQIForecast5;
    }

    public HttpPersenter(IGetWeatherWarning iGetWeatherWarning) {
        this.iGetWeatherWarning = iGetWeatherWarning;
    }

    public HttpPersenter(IGetLifeIndex iGetLifeIndex) {
        this.iGetLifeIndex = iGetLifeIndex;
    }

    public HttpPersenter(IGetWeatherCondition iGetWeatherCondition) {
        this.iGetWeatherCondition = iGetWeatherCondition;
    }

    public HttpPersenter(IGetWeatherForecast15Days iGetWeatherForecast15Days) {
        this.iGetWeatherForecast15Days = iGetWeatherForecast15Days;
    }

    public HttpPersenter(IGetLimitLineIndex iGetLimitLineIndex) {
        this.iGetLimitLineIndex = iGetLimitLineIndex;
    }

    public HttpPersenter(IGetAirQualityIndex iGetAirQualityIndex) {
        this.iGetAirQualityIndex = iGetAirQualityIndex;
    }

    public HttpPersenter(ISendIdeaToNet iSendIdeaToNet) {
        this.iSendIdeaToNet = iSendIdeaToNet;
    }

    public HttpPersenter(IGetApkUpdateUrl iGetApkUpdateUrl) {
        this.iGetApkUpdateUrl = iGetApkUpdateUrl;
    }

    public HttpPersenter(IGetCodeInterface iGetCodeInterface) {
        this.iGetCodeInterface = iGetCodeInterface;
    }

    public HttpPersenter(IGetPhoneLogin iGetPhoneLogin) {
        this.iGetPhoneLogin = iGetPhoneLogin;
    }

    public HttpPersenter(ICheckLogin iCheckLogin) {
        this.iCheckLogin = iCheckLogin;
    }

    public HttpPersenter(ILoginOut iLoginOut) {
        this.iLoginOut = iLoginOut;
    }

    public HttpPersenter(IWxLogin iWxLogin) {
        this.iWxLogin = iWxLogin;
    }


    /**
     * Sends no parameters of its own; the IsVipModel from the model reaches checkVip unchanged.
     */
    public void CheckVip() {
        modelSendHttp.QueryIsVip(new ModelNetGetInterface<IsVipModel>() {

            @Override
            public void success(IsVipModel isVipModel) {
                checkVip.success(isVipModel);
            }

            @Override
            public void failed(Throwable e) {
                checkVip.failed(e);
            }

            // The IsVipModel that can come with an error code is discarded; the listener sees only
            // the code and message, and every other onNetCodeError in this class does the same
            // with its payload.
            @Override
            public void onNetCodeError(int codeValue, String msg, IsVipModel isVipModel) {
                checkVip.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * All eleven strings are passed to ModelSendHttp.getPayH5 in the same order without any
     * checks, and the VipIntentUrlModel it yields goes to iVipIntent.
     */
    public void getPayH5(String channel_id, String appId, String pkg, String ser, String phone, String GooglePalyurl, String payCode,
                         String cusId, String payPkg, String paySer, String platform_user_id) {
        modelSendHttp.getPayH5(channel_id, appId, pkg, ser, phone, GooglePalyurl, payCode,
                cusId, payPkg, paySer, platform_user_id, new ModelNetGetInterface<VipIntentUrlModel>() {
                    @Override
                    public void success(VipIntentUrlModel vipIntentUrlModel) {
                        iVipIntent.success(vipIntentUrlModel);
                    }

                    @Override
                    public void failed(Throwable e) {
                        iVipIntent.failed(e);
                    }

                    @Override
                    public void onNetCodeError(int codeValue, String msg, VipIntentUrlModel vipIntentUrlModel) {
                        iVipIntent.onNetCodeError(codeValue, msg);
                    }
                });
    }

    /**
     * The plan list reaches iVipPlanList as delivered, with no sorting or filtering here.
     */
    public void getVipPlan() {
        modelSendHttp.getVipPlanList(new ModelNetGetInterface<ArrayList<VipPlan>>() {
            @Override
            public void success(ArrayList<VipPlan> vipPlans) {
                iVipPlanList.success(vipPlans);
            }

            @Override
            public void failed(Throwable e) {
                iVipPlanList.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, ArrayList<VipPlan> vipPlans) {
                iVipPlanList.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * Despite its setter-like name this sends a request: imei, pkgName and verName go to
     * sendImeToNet unchanged and the outcome goes to isendImetoNet.
     */
    public void setIsendImetoNet(String imei, String pkgName, String verName) {
        modelSendHttp.sendImeToNet(imei, pkgName, verName, new ModelNetGetInterface<SendSuccessResult>() {
            @Override
            public void success(SendSuccessResult sendSuccessResult) {
                isendImetoNet.success(sendSuccessResult);
            }

            @Override
            public void failed(Throwable e) {
                isendImetoNet.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, SendSuccessResult sendSuccessResult) {
                isendImetoNet.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * Relays the SoftSetting result straight to iSoftSetting with no parsing in this class.
     */
    public void getSoftSetting() {
        modelSendHttp.getSoftSetting(new ModelNetGetInterface<SoftSetting>() {
            @Override
            public void success(SoftSetting softSetting) {
                iSoftSetting.success(softSetting);
            }

            @Override
            public void failed(Throwable e) {
                iSoftSetting.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, SoftSetting softSetting) {
                iSoftSetting.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * Relays the PrivacyPolicy bean to iGetPrivacyPolicy as received.
     */
    public void getPrivacypolicy() {
        modelSendHttp.getPrivacyPolicy(new ModelNetGetInterface<PrivacyPolicy>() {
            @Override
            public void success(PrivacyPolicy privacyPolicy) {
                iGetPrivacyPolicy.success(privacyPolicy);
            }

            @Override
            public void failed(Throwable e) {
                iGetPrivacyPolicy.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, PrivacyPolicy privacyPolicy) {
                iGetPrivacyPolicy.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * Relays the AgreeMent bean from ModelSendHttp.getAgreeMent to iGetAgreement as received.
     */
    public void getAgreement() {
        modelSendHttp.getAgreeMent(new ModelNetGetInterface<AgreeMent>() {
            @Override
            public void success(AgreeMent agreeMent) {
                iGetAgreement.success(agreeMent);
            }

            @Override
            public void failed(Throwable e) {
                iGetAgreement.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, AgreeMent agreeMent) {
                iGetAgreement.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * lat and lon are strings forwarded without validation; the reply arrives as raw JSON text
     * that success unwraps below.
     */
    public void getShortTermForecast(String lat, String lon) {
        modelSendHttp.getShortTermForecast(lat, lon, new ModelNetGetInterface<String>() {
            @Override
            public void success(String s) {
                JSONObject jsonObject;
                try {
                    // Logs the full body first and then the extracted data text, both before the
                    // bean is built, so the log shows what was received even when parsing fails.
                    LogUtil.d("打印结果：请求：" + s);
                    // new JSONObject throws JSONException when the body is not a JSON object; that
                    // lands in the catch and the listener gets failed instead of success.
                    jsonObject = new JSONObject(s);
                    // getString throws JSONException when there is no "data" key; when data holds
                    // a nested object it returns that object's JSON text, e.g. the body
                    // {"code":0,"data":{"t":1}} yields {"t":1}.
                    LogUtil.d("打印结果：请求：" + jsonObject.getString("data"));
                    ShortTermForecast forecast = GsonUtils.fromJson(jsonObject.getString("data"), ShortTermForecast.class);
                    // getString("data") is read again for the second argument, so the listener
                    // gets the bean together with the exact text it was parsed from.
                    iGetShortTermForecast.success(forecast, jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    iGetShortTermForecast.failed(e);
                }

            }

            @Override
            public void failed(Throwable e) {
                iGetShortTermForecast.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, String s) {
                // The raw body that can accompany an error code is not passed on.
                iGetShortTermForecast.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * Same handling as getShortTermForecast: unwrap "data", pass the bean and the text, and
     * hand a JSONException to failed.
     */
    public void getWeather24Hours(int cityCode) {
        // cityCode is forwarded unchanged; no range check happens here.
        modelSendHttp.getWeather24Hours(cityCode, new ModelNetGetInterface<String>() {
            @Override
            public void success(String s) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    Weather24Hours weather24Hours = GsonUtils.fromJson(jsonObject.getString("data"), Weather24Hours.class);
                    iGetWeather24Hours.success(weather24Hours, jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    iGetWeather24Hours.failed(e);
                }
            }

            @Override
            public void failed(Throwable e) {
                iGetWeather24Hours.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, String s) {
                iGetWeather24Hours.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * Same "data" unwrapping; a JSONException reaches failed.
     */
    public void getAQIForecast5(int cityCode) {
        modelSendHttp.getAQIForecast5(cityCode, new ModelNetGetInterface<String>() {
            @Override
            public void success(String s) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    AQIForecast5 forecast5 = GsonUtils.fromJson(jsonObject.getString("data"), AQIForecast5.class);
                    // Both arguments come from the same data value, so the bean and the text
                    // always describe the same response.
                    iGetAQIForecast5.success(forecast5, jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    iGetAQIForecast5.failed(e);
                }

            }

            @Override
            public void failed(Throwable e) {
                iGetAQIForecast5.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, String s) {
                iGetAQIForecast5.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * Same "data" unwrapping; a JSONException reaches failed.
     */
    public void getWeatherWarning(int cityCode) {

        modelSendHttp.getWeatherWarning(cityCode, new ModelNetGetInterface<String>() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The warning bean is whatever GsonUtils builds from the data text; this code
                    // does not special-case an empty warning.
                    WeatherWarning weatherWarning = GsonUtils.fromJson(jsonObject.getString("data"), WeatherWarning.class);
                    iGetWeatherWarning.success(weatherWarning, jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    iGetWeatherWarning.failed(e);
                }

            }

            @Override
            public void failed(Throwable e) {
                iGetWeatherWarning.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, String s) {
                iGetWeatherWarning.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * Unlike its neighbours, success passes the whole response body through without extracting
     * "data" or parsing, so IGetLifeIndex receives the outer wrapper too and there is no
     * JSONException path.
     */
    public void getLifeIndex(int cityCode) {

        modelSendHttp.getLifeIndex(cityCode, new ModelNetGetInterface<String>() {
            @Override
            public void success(String s) {
                iGetLifeIndex.success(s);
            }

            @Override
            public void failed(Throwable e) {
                iGetLifeIndex.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, String s) {
                iGetLifeIndex.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * Same "data" unwrapping; a JSONException reaches failed.
     */
    public void getWeatherCondition(int cityCode) {
        modelSendHttp.getWeatherCondition(cityCode, new ModelNetGetInterface<String>() {
            @Override
            public void success(String s) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    WeatherCondition weatherCondition = GsonUtils.fromJson(jsonObject.getString("data"), WeatherCondition.class);
                    iGetWeatherCondition.success(weatherCondition, jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    iGetWeatherCondition.failed(e);
                }
            }

            @Override
            public void failed(Throwable e) {
                iGetWeatherCondition.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, String s) {
                iGetWeatherCondition.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * Same "data" unwrapping; a JSONException reaches failed.
     */
    public void getWeatherForecast15Days(int cityCode) {
        modelSendHttp.getWeatherForecast15Days(cityCode, new ModelNetGetInterface<String>() {
            @Override
            public void success(String s) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    // Gson maps the whole data text onto WeatherForecast15Days; nothing here
                    // checks how many days came back.
                    WeatherForecast15Days weatherForecast15Days = GsonUtils.fromJson(jsonObject.getString("data"), WeatherForecast15Days.class);
                    iGetWeatherForecast15Days.success(weatherForecast15Days, jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    iGetWeatherForecast15Days.failed(e);
                }
            }

            @Override
            public void failed(Throwable e) {
                iGetWeatherForecast15Days.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, String s) {
                iGetWeatherForecast15Days.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * Same "data" unwrapping; a JSONException reaches failed.
     */
    public void getLimitLineIndex(int cityCode) {
        modelSendHttp.getLimitLineIndex(cityCode, new ModelNetGetInterface<String>() {
            @Override
            public void success(String s) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    // A missing "data" key throws before the bean is built, so the listener gets
                    // failed and never a half-filled LimitLineIndex.
                    LimitLineIndex bean=GsonUtils.fromJson(jsonObject.getString("data"), LimitLineIndex.class);
                    iGetLimitLineIndex.success(bean , jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    iGetLimitLineIndex.failed(e);
                }
            }

            @Override
            public void failed(Throwable e) {
                iGetLimitLineIndex.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, String s) {
                iGetLimitLineIndex.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * Same "data" unwrapping; a JSONException reaches failed.
     */
    public void getAirQualityIndex(int cityCode) {
        modelSendHttp.getAirQualityIndex(cityCode, new ModelNetGetInterface<String>() {
            @Override
            public void success(String s) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    // Same two-step read as the other city-code requests: the parsed
                    // AirQualityIndex and its data text go to the listener together.
                    AirQualityIndex index = GsonUtils.fromJson(jsonObject.getString("data"),AirQualityIndex.class);
                    iGetAirQualityIndex.success(index, jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    iGetAirQualityIndex.failed(e);
                }
            }

            @Override
            public void failed(Throwable e) {
                iGetAirQualityIndex.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, String s) {
                iGetAirQualityIndex.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * context is a String here, not an Android Context; it and contact are sent unchanged through
     * senIdeaToNet.
     */
    public void sendIdeaToNet(String context, String contact) {
        modelSendHttp.senIdeaToNet(context, contact, new ModelNetGetInterface<SendSuccessResult>() {
            @Override
            public void success(SendSuccessResult sendSuccessResult) {
                iSendIdeaToNet.success(sendSuccessResult);
            }

            @Override
            public void failed(Throwable e) {
                iSendIdeaToNet.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, SendSuccessResult sendSuccessResult) {
                iSendIdeaToNet.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * The ApkUpdateBean is passed through as is; nothing here compares versions or decides whether
     * to update.
     */
    public void getApkUpdateUrl() {
        modelSendHttp.getApkUpdate(new ModelNetGetInterface<ApkUpdateBean>() {
            @Override
            public void success(ApkUpdateBean apkUpdateBean) {
                iGetApkUpdateUrl.success(apkUpdateBean);
            }

            @Override
            public void failed(Throwable e) {
                iGetApkUpdateUrl.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, ApkUpdateBean apkUpdateBean) {
                iGetApkUpdateUrl.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * phoneNumber is not validated or trimmed here, so its format is the caller's responsibility.
     */
    public void getcode(String phoneNumber) {
        modelSendHttp.getcode(phoneNumber, new ModelNetGetInterface<SendSuccessResult>() {
            @Override
            public void success(SendSuccessResult sendSuccessResult) {
                iGetCodeInterface.success(sendSuccessResult);
            }

            @Override
            public void failed(Throwable e) {
                iGetCodeInterface.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, SendSuccessResult sendSuccessResult) {
                iGetCodeInterface.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * Sends phoneNumber and code through ModelSendHttp.phoneRegister; the PhoneLoginbean from
     * success reaches iGetPhoneLogin.
     */
    public void getphoneLogin(String phoneNumber, String code) {
        modelSendHttp.phoneRegister(phoneNumber, code, new ModelNetGetInterface<PhoneLoginbean>() {
            @Override
            public void success(PhoneLoginbean phoneLoginbean) {
                iGetPhoneLogin.success(phoneLoginbean);
            }

            @Override
            public void failed(Throwable e) {
                iGetPhoneLogin.failed(e);
            }

            @Override
            public void onNetCodeError(int errorCode, String errorMsg, PhoneLoginbean phoneLoginbean) {
                iGetPhoneLogin.onNetCodeError(errorCode, errorMsg);
            }
        });
    }

    /**
     * The token is read at call time, so one saved after this presenter was built is still used;
     * unlike LoginOut, a null or empty token is sent to ModelSendHttp.CheckLogin without any
     * check.
     */
    public void CheckLogin() {
        // The application instance from MyApplication.Companion serves as the Context for Storage,
        // so no Activity context is needed here.
        String jwt = Storage.getString(MyApplication.Companion.getMyApplication(), "jwt");
        modelSendHttp.CheckLogin(jwt, new ModelNetGetInterface<CheckLogin>() {
            @Override
            public void success(CheckLogin checkLogin) {
                iCheckLogin.success(checkLogin);
            }

            @Override
            public void failed(Throwable e) {
                iCheckLogin.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, CheckLogin checkLogin) {
                iCheckLogin.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * code is handed unchanged to ModelSendHttp.WxLogin; nothing is read from Storage in this
     * method.
     */
    public void WxLogin(String code) {
        modelSendHttp.WxLogin(code, new ModelNetGetInterface<WxLogin>() {
            @Override
            public void success(WxLogin wxLogin) {
                iWxLogin.success(wxLogin);
            }

            @Override
            public void failed(Throwable e) {
                iWxLogin.failed(e);
            }

            @Override
            public void onNetCodeError(int codeValue, String msg, WxLogin wxLogin) {
                iWxLogin.onNetCodeError(codeValue, msg);
            }
        });
    }

    /**
     * context is used only for the toast shown when no token is stored.
     */
    public void LoginOut(Context context) {
        String jwt = Storage.getString(MyApplication.Companion.getMyApplication(), "jwt");
        // TextUtils.isEmpty is true for null and for zero length, so a missing key and an empty
        // saved token both take the toast branch, where no request is made and iLoginOut gets no
        // callback at all.
        if (TextUtils.isEmpty(jwt)) {
            // The toast asks the user to log in and try again.
            ToastUtil.toast(context, "请登录后重试");
        } else {
            // Reached only with a non-empty token, and the same value read above is the one sent.
            modelSendHttp.LoginOut(jwt, new ModelNetGetInterface<SendSuccessResult>() {
                @Override
                public void success(SendSuccessResult successResult) {
                    iLoginOut.success(successResult);
                }

                @Override
                public void failed(Throwable e) {
                    iLoginOut.failed(e);
                }

                @Override
                public void onNetCodeError(int codeValue, String msg, SendSuccessResult successResult) {
                    iLoginOut.onNetCodeError(codeValue, msg);
                }
            });
        }
    }
}
