/*
 * Turns the Api interface into ready-to-use Observables: each public method forwards its arguments
 * to the matching Api method and passes the result through observe. App-server calls mostly return
 * a CodeMessage with typed data, and a few return a bare SendSuccessResult. Weather calls return
 * the raw answer text for the caller to parse. Eight weather methods share one Api call that
 * differs only by its path segment, and each loader holds one proxy built from the Retrofit it is
 * given.
 */
package com.braredor.weather.forecast.basic.httpreqquest;

import com.braredor.weather.forecast.basic.bean.AgreeMent;
import com.braredor.weather.forecast.basic.bean.CheckLogin;
import com.braredor.weather.forecast.basic.bean.CodeMessage;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The requests of the app's server and of the weather server. Each runs on an IO thread and
 * answers on the main thread.
 */
public class InitLoader {
    /**
     * The Retrofit proxy for Api, which every public method delegates to.
     */
    private final Api api;

    /**
     * Both factories end here, so the Retrofit passed in alone decides the base URL and the
     * converter, and the caller must pass the one that matches the API.
     */
    private InitLoader(Retrofit retrofit) {
        api = retrofit.create(Api.class);
    }

    /** The app's own API, parsed by Gson. */
    public static InitLoader getInstance(Retrofit retrofit) {
        // Builds a new loader on every call; nothing is cached.
        return new InitLoader(retrofit);
    }

    /** The weather API, answers as text. */
    public static InitLoader getWeatherStringInstance(Retrofit retrofit) {
        return new InitLoader(retrofit);
    }

    private static <T> Observable<T> observe(Observable<T> observable) {
        // Nothing is sent until subscription. Each subscription starts its own request, and the
        // result or any error arrives on the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CodeMessage<IsVipModel>> CheckVip() {
        return observe(api.checkVip());
    }

    public Observable<CodeMessage<VipIntentUrlModel>> getPayH5(String pid, String type, String deviceId, String transactionId,
                                                               String money, String notifyUrl, String body, String title,
                                                               String showUrl, String resUrl, String openId) {
        // The arguments go to the form fields by position, so two swapped Strings still compile
        // but send the wrong fields.
        return observe(api.getPayH5(pid, type, deviceId, transactionId, money, notifyUrl, body, title, showUrl, resUrl, openId));
    }

    /**
     * Sends the sign-in code as the form field code.
     */
    public Observable<CodeMessage<WxLogin>> WxLogin(String code) {
        return observe(api.wxLogin(code));
    }

    public Observable<CodeMessage<ArrayList<VipPlan>>> getVipPlanList() {
        return observe(api.getVipPlanList());
    }

    /**
     * Answered as a bare SendSuccessResult, not a CodeMessage, like the feedback, SMS code and
     * logout calls.
     */
    public Observable<SendSuccessResult> sendImeToNet(String osid, String phoneid, String pid) {
        return observe(api.sendImeToNet(osid, phoneid, pid));
    }

    public Observable<CodeMessage<SoftSetting>> getSoftSetting() {
        return observe(api.getSoftSetting());
    }

    public Observable<CodeMessage<PrivacyPolicy>> getPrivacyPolicy() {
        return observe(api.getPrivacyPolicy());
    }

    public Observable<CodeMessage<AgreeMent>> getAgreeMent() {
        return observe(api.getAgreeMent());
    }

    public Observable<SendSuccessResult> senIdeaToNet(String idea, String tel) {
        return observe(api.senIdeaToNet(idea, tel));
    }

    public Observable<CodeMessage<ApkUpdateBean>> getApkUpdate() {
        return observe(api.getApkUpdate());
    }

    /**
     * The phone number is sent as the form field mobile.
     */
    public Observable<SendSuccessResult> getCode(String phone) {
        return observe(api.getCode(phone));
    }

    public Observable<CodeMessage<PhoneLoginbean>> phoneRegister(String phone, String code) {
        return observe(api.phoneRegister(phone, code));
    }

    /**
     * The login token goes as a form field; logout sends it the same way.
     */
    public Observable<CodeMessage<CheckLogin>> CheckLogin(String token) {
        return observe(api.checkLogin(token));
    }

    public Observable<SendSuccessResult> LoginOut(String token) {
        return observe(api.loginOut(token));
    }

    /**
     * Uses a key instead of the timestamp and sign of the other weather calls.
     */
    public Observable<String> getShortTermForecast(String key, String locationId) {
        return observe(api.getShortTermForecast(key, locationId));
    }

    public Observable<String> getWeather24Hours(int locationId, long timestamp, String sign) {
        // Each weather method only picks the path segment: this one requests
        // weather/forecast24hours with locationId, timestamp and sign as query parameters.
        return observe(api.getWeather("forecast24hours", locationId, timestamp, sign));
    }

    public Observable<String> getAQIForecast5(int locationId, long timestamp, String sign) {
        return observe(api.getWeather("aqiforecast5days", locationId, timestamp, sign));
    }

    public Observable<String> getWeatherWarning(int locationId, long timestamp, String sign) {
        return observe(api.getWeather("alert", locationId, timestamp, sign));
    }

    public Observable<String> getLifeIndex(int locationId, long timestamp, String sign) {
        // The life index answer stays raw text; the home page reads data.liveIndex from it.
        return observe(api.getWeather("index", locationId, timestamp, sign));
    }

    public Observable<String> getWeatherCondition(int locationId, long timestamp, String sign) {
        return observe(api.getWeather("condition", locationId, timestamp, sign));
    }

    public Observable<String> getWeatherForecast15Days(int locationId, long timestamp, String sign) {
        return observe(api.getWeather("forecast15days", locationId, timestamp, sign));
    }

    public Observable<String> getLimitLineIndex(int locationId, long timestamp, String sign) {
        return observe(api.getWeather("limit", locationId, timestamp, sign));
    }

    public Observable<String> getAirQualityIndex(int locationId, long timestamp, String sign) {
        return observe(api.getWeather("aqi", locationId, timestamp, sign));
    }

    /**
     * Retrofit builds the requests from these annotations and resolves each relative path against
     * the base URL of the Retrofit given to the loader.
     */
    interface Api {
        @GET("api/vip/check")
        Observable<CodeMessage<IsVipModel>> checkVip();

        @FormUrlEncoded
        @POST("api/pay/h5")
        Observable<CodeMessage<VipIntentUrlModel>> getPayH5(@Field("pid") String pid, @Field("type") String type,
                                                            @Field("device_id") String deviceId, @Field("transaction_id") String transactionId,
                                                            @Field("money") String money, @Field("notify_url") String notifyUrl,
                                                            @Field("body") String body, @Field("title") String title,
                                                            @Field("showurl") String showUrl, @Field("resurl") String resUrl,
                                                            @Field("open_id") String openId);

        @FormUrlEncoded
        @POST("api/login/wechat")
        Observable<CodeMessage<WxLogin>> wxLogin(@Field("code") String code);

        @GET("api/vip/plans")
        Observable<CodeMessage<ArrayList<VipPlan>>> getVipPlanList();

        @FormUrlEncoded
        @POST("api/device")
        Observable<SendSuccessResult> sendImeToNet(@Field("osid") String osid, @Field("phoneid") String phoneid, @Field("pid") String pid);

        @GET("api/soft/setting")
        Observable<CodeMessage<SoftSetting>> getSoftSetting();

        @GET("api/privacy")
        Observable<CodeMessage<PrivacyPolicy>> getPrivacyPolicy();

        @GET("api/agreement")
        Observable<CodeMessage<AgreeMent>> getAgreeMent();

        @FormUrlEncoded
        @POST("api/feedback")
        Observable<SendSuccessResult> senIdeaToNet(@Field("idea") String idea, @Field("tel") String tel);

        @GET("api/apk/update")
        Observable<CodeMessage<ApkUpdateBean>> getApkUpdate();

        @FormUrlEncoded
        @POST("api/sms/code")
        Observable<SendSuccessResult> getCode(@Field("mobile") String mobile);

        @FormUrlEncoded
        @POST("api/login/phone")
        Observable<CodeMessage<PhoneLoginbean>> phoneRegister(@Field("mobile") String mobile, @Field("code") String code);

        @FormUrlEncoded
        @POST("api/login/check")
        Observable<CodeMessage<CheckLogin>> checkLogin(@Field("token") String token);

        @FormUrlEncoded
        @POST("api/logout")
        Observable<SendSuccessResult> loginOut(@Field("token") String token);

        @GET("weather/shortforecast")
        Observable<String> getShortTermForecast(@Query("key") String key, @Query("locationId") String locationId);

        @GET("weather/{endpoint}")
        Observable<String> getWeather(@Path("endpoint") String endpoint, @Query("locationId") int locationId,
                                      @Query("timestamp") long timestamp, @Query("sign") String sign);
    }
}
