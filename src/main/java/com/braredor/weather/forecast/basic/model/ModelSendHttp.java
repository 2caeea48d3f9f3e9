/*
 * Turns each backend and weather request into calls on a ModelNetGetInterface callback, as the
 * ModelSendInterface implementation. Every method gets a request stream from InitLoader,
 * subscribes to it, and routes the outcome to success with the payload, to onNetCodeError with the
 * server's code and message, or to failed with the Throwable. Account, payment, feedback, settings
 * and update calls use the Gson-converting Retrofit and treat a code of 200 as success. Weather
 * calls use the string Retrofit and hand back the raw JSON body text; all but getLifeIndex read
 * its code field, and all but getShortTermForecast sign the request with an MD5 of an endpoint
 * name, the location id, a seconds timestamp and KEY.
 */
package com.braredor.weather.forecast.basic.model;

import com.braredor.weather.forecast.Okhttp.RetrofitServiceManager;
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
import com.braredor.weather.forecast.basic.httpreqquest.InitLoader;
import com.braredor.weather.forecast.bean.ApkUpdateBean;
import com.braredor.weather.forecast.bean.SoftSetting;
import com.braredor.weather.forecast.util.LogUtil;
import com.braredor.wechat.adbaselib.utils.MD5;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelSendHttp implements ModelSendInterface {
    /**
     * Tag passed to LogUtil.d by the weather failure handlers; the Gson-based calls log nothing.
     */
    private static final String TAG="ModelSendHttp";
    // Weather requests are signed with MD5(endpoint + locationId + timestamp + KEY)
    private static final String KEY="YOUR_WEATHER_API_KEY";
    /**
     * Asks the backend for the VIP state. No user argument is passed here, so the request carries
     * only what InitLoader and RetrofitServiceManager put on it.
     */
    @Override
    public void QueryIsVip(final ModelNetGetInterface<IsVipModel> callback) {
        // A new subscription is made on each call. No scheduler is set here, so both consumers run
        // on whatever thread the stream from InitLoader emits on.
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                CheckVip().
                subscribe(new Consumer<CodeMessage<IsVipModel>>() {
                    @Override
                    public void accept(CodeMessage<IsVipModel> model) throws Exception {
                        // 200 is the only success code for the CodeMessage wrapper. Any other
                        // value, for example 401, goes to onNetCodeError together with the
                        // wrapper's data. If the response has no data field, Gson leaves that
                        // field null.
                        if (model.getCode()==200){
                            callback.success(model.getData());
                        }else{
                            callback.onNetCodeError(model.getCode(),model.getMsg(),model.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network, HTTP and conversion errors arrive here instead of at accept. RxJava
                    // also sends this consumer any exception thrown from the accept consumer
                    // above, including one thrown inside the callback. So failed can follow a
                    // success call that threw.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    callback.failed(throwable);
                    }
                });
    }

    /**
     * Forwards all eleven payment parameters to InitLoader.getPayH5 unchanged and in the same
     * order. Swapping two of the String arguments still compiles, so callers must keep this order.
     * On code 200 the VipIntentUrlModel from the wrapper is passed to success.
     */
    @Override
    public void getPayH5(String pid, String type, String device_id, String transaction_id, String money, String notify_url, String body, String title, String showurl, String resurl, String open_id, final ModelNetGetInterface<VipIntentUrlModel> vipIntent) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                getPayH5(pid,type, device_id,transaction_id,
                        money,notify_url,body,title,showurl,resurl,open_id).
                subscribe(new Consumer<CodeMessage<VipIntentUrlModel>>() {
                    @Override
                    public void accept(CodeMessage<VipIntentUrlModel> model) throws Exception {
                        if (model.getCode()==200){
                            vipIntent.success(model.getData());
                        }else{
                            vipIntent.onNetCodeError(model.getCode(),model.getMsg(),model.getData());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        vipIntent.failed(throwable);
                    }
                });
    }

    /**
     * Sends the code string unchanged to InitLoader.WxLogin. The WxLogin payload from data is
     * passed on under the same 200 rule.
     */
    @Override
    public void WxLogin(String code, final ModelNetGetInterface<WxLogin> ResultInterFace) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                WxLogin(code).
                subscribe(new Consumer<CodeMessage<WxLogin>>() {
                    @Override
                    public void accept(CodeMessage<WxLogin> model) throws Exception {
                        if (model.getCode()==200){
                            ResultInterFace.success(model.getData());
                        }else{
                            ResultInterFace.onNetCodeError(model.getCode(),model.getMsg(),model.getData());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ResultInterFace.failed(throwable);
                    }
                });
    }

    /**
     * The plans arrive already deserialized into an ArrayList of VipPlan. An empty list with code
     * 200 still goes to success, so callers must handle zero plans.
     */
    @Override
    public void getVipPlanList(final ModelNetGetInterface<ArrayList<VipPlan>> PlanList) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                getVipPlanList().
                subscribe(new Consumer<CodeMessage<ArrayList<VipPlan>>>() {
                    @Override
                    public void accept(CodeMessage<ArrayList<VipPlan>> model) throws Exception {
                        if (model.getCode()==200){
                            PlanList.success(model.getData());
                        }else{
                            PlanList.onNetCodeError(model.getCode(),model.getMsg(),model.getData());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PlanList.failed(throwable);
                    }
                });
    }

    /**
     * Here the response type is SendSuccessResult itself, not a CodeMessage wrapper. So success
     * and onNetCodeError both receive the whole object rather than an inner data field.
     */
    @Override
    public void sendImeToNet(String osid, String phoneid, String pid, final ModelNetGetInterface<SendSuccessResult> sendResult) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                sendImeToNet(osid,phoneid,pid).
                subscribe(new Consumer<SendSuccessResult>() {
                    @Override
                    public void accept(SendSuccessResult model) throws Exception {
                        if (model.getCode()==200){
                            sendResult.success(model);
                        }else{
                            sendResult.onNetCodeError(model.getCode(),model.getMsg(),model);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        sendResult.failed(throwable);
                    }
                });
    }

    /**
     * Fetches SoftSetting with the CodeMessage pattern. On a non-200 code the data object is still
     * handed over together with the code and message.
     */
    @Override
    public void getSoftSetting(final ModelNetGetInterface<SoftSetting> softSetting) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                getSoftSetting().subscribe(new Consumer<CodeMessage<SoftSetting>>() {
            @Override
            public void accept(CodeMessage<SoftSetting> model) throws Exception {
                if (model.getCode()==200){
                    softSetting.success(model.getData());
                }else{
                    softSetting.onNetCodeError(model.getCode(),model.getMsg(),model.getData());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                softSetting.failed(throwable);
            }
        });

    }

    /**
     * Same CodeMessage flow, returning the PrivacyPolicy payload on code 200.
     */
    @Override
    public void getPrivacyPolicy(final ModelNetGetInterface<PrivacyPolicy> privacyPolicy) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                getPrivacyPolicy().subscribe(new Consumer<CodeMessage<PrivacyPolicy>>() {
            @Override
            public void accept(CodeMessage<PrivacyPolicy> model) throws Exception {
                if (model.getCode()==200){
                    privacyPolicy.success(model.getData());
                }else{
                    privacyPolicy.onNetCodeError(model.getCode(),model.getMsg(),model.getData());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                privacyPolicy.failed(throwable);
            }
        });
    }

    /**
     * Same CodeMessage flow, returning the AgreeMent payload on code 200.
     */
    @Override
    public void getAgreeMent(final ModelNetGetInterface<AgreeMent> agreeMent) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                getAgreeMent().subscribe(new Consumer<CodeMessage<AgreeMent>>() {
            @Override
            public void accept(CodeMessage<AgreeMent> model) throws Exception {
                if (model.getCode()==200){
                    agreeMent.success(model.getData());
                }else{
                    agreeMent.onNetCodeError(model.getCode(),model.getMsg(),model.getData());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                agreeMent.failed(throwable);
            }
        });
    }

    /**
     * This call differs from the other weather calls in three ways. The caller supplies key and
     * locationId as Strings. No timestamp or MD5 signature is built here. Success is a code of 0
     * rather than 200.
     */
    @Override
    public void getShortTermForecast(String key,String locationId,final ModelNetGetInterface<String> ShortTermForecastModel) {
        // The string instance hands back the raw response body. The JSON is parsed here only to
        // read code and msg, and the callback always receives the original text.
        InitLoader.getWeatherStringInstance(RetrofitServiceManager.getWeatherRetrofitString()).
                getShortTermForecast(key,locationId).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String model) throws Exception {
                        try {
                            // Logs the whole body before parsing, so malformed responses are
                            // visible in the log too.
                            LogUtil.d("打印结果："+model);
                            JSONObject jsonObject=new JSONObject(model);
                            LogUtil.d("打印结果：code："+jsonObject.getInt("code"));
                            // Example: a body with "code":0 goes to success, while a body with
                            // "code":200 goes to onNetCodeError with 200, even though 200 is
                            // success for the signed weather calls.
                            if (jsonObject.getInt("code")==0){
                                ShortTermForecastModel.success(model);
                            }else{
                                // getString throws JSONException when msg is absent. In that case
                                // a non-zero code without a msg field lands in the catch and is
                                // reported as -1 instead of the real code.
                                ShortTermForecastModel.onNetCodeError(jsonObject.getInt("code"),jsonObject.getString("msg"),model);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // -1 marks a body that is not JSON or lacks an integer code field (or,
                            // on the error path, a msg field). The raw text is still passed so the
                            // caller can inspect it.
                            ShortTermForecastModel.onNetCodeError(-1,"json解析失败",model);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(TAG,"getShortTermForecast:failed:"+throwable.getMessage());
                        // Only transport or conversion errors reach this point; problems reported
                        // in the JSON body go through onNetCodeError above.
                        ShortTermForecastModel.failed(throwable);
                    }
                });
    }

    /**
     * Signs the 24-hour forecast request. The signature input is the literal forecast24hours, then
     * locationId and timestamp as decimal text with no separators, then KEY.
     */
    @Override
    public void getWeather24Hours(int locationId, final ModelNetGetInterface<String> Weather24HoursModel) {
        // Integer division turns milliseconds into whole seconds: for example 5,250 ms becomes 5.
        // The same variable is both sent and hashed, so the two always agree.
        long timestamp=System.currentTimeMillis()/1000;
        InitLoader.getWeatherStringInstance(RetrofitServiceManager.getWeatherRetrofitString()).
                getWeather24Hours(locationId,timestamp, MD5.getMD5("forecast24hours"+locationId+timestamp+KEY)).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String model) throws Exception {
                        try {
                            JSONObject jsonObject=new JSONObject(model);
                            // Every signed weather call treats 200 as success. org.json's getInt
                            // also accepts a numeric string such as "200", and throws
                            // JSONException when code is missing or not numeric.
                            if (jsonObject.getInt("code")==200){
                                Weather24HoursModel.success(model);
                            }else{
                                // As in getShortTermForecast, a missing msg field turns this
                                // branch into the -1 path in the catch below.
                                Weather24HoursModel.onNetCodeError(jsonObject.getInt("code"),jsonObject.getString("msg"),model);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reports a body that could not be read as -1 with a fixed
                            // parse-failure message, passing the raw text along.
                            Weather24HoursModel.onNetCodeError(-1,"json解析失败",model);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(TAG,"getWeather24Hours:failed:"+throwable.getMessage());
                        Weather24HoursModel.failed(throwable);
                    }
                });
    }

    /**
     * Same signed flow as getWeather24Hours. Only the signature prefix, aqiforecast5days, and the
     * InitLoader endpoint differ.
     */
    @Override
    public void getAQIForecast5(int locationId, final ModelNetGetInterface<String> AQIForecast5Model) {
        // Each call takes its own timestamp. Two calls for the same location in the same second
        // therefore send the same timestamp and the same signature.
        long timestamp=System.currentTimeMillis()/1000;
        InitLoader.getWeatherStringInstance(RetrofitServiceManager.getWeatherRetrofitString()).
                getAQIForecast5(locationId,timestamp, MD5.getMD5("aqiforecast5days"+locationId+timestamp+KEY)).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String model) throws Exception {
                        try {
                            JSONObject jsonObject=new JSONObject(model);
                            if (jsonObject.getInt("code")==200){
                                AQIForecast5Model.success(model);
                            }else{
                                AQIForecast5Model.onNetCodeError(jsonObject.getInt("code"),jsonObject.getString("msg"),model);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AQIForecast5Model.onNetCodeError(-1,"json解析失败",model);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(TAG,"getAQIForecast5:failed:"+throwable.getMessage());
                        AQIForecast5Model.failed(throwable);
                    }
                });
    }

    /**
     * Same signed flow, with the prefix alert for the warning endpoint.
     */
    @Override
    public void getWeatherWarning(int locationId, final ModelNetGetInterface<String> WeatherWarningModel) {
        // The timestamp is captured before the request is built, so the hashed value is exactly
        // the one that is sent.
        long timestamp=System.currentTimeMillis()/1000;
        InitLoader.getWeatherStringInstance(RetrofitServiceManager.getWeatherRetrofitString()).
                getWeatherWarning(locationId,timestamp,MD5.getMD5("alert"+locationId+timestamp+KEY)).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String model) throws Exception {
                        try {
                            JSONObject jsonObject=new JSONObject(model);
                            if (jsonObject.getInt("code")==200){
                                WeatherWarningModel.success(model);
                            }else{
                                WeatherWarningModel.onNetCodeError(jsonObject.getInt("code"),jsonObject.getString("msg"),model);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            WeatherWarningModel.onNetCodeError(-1,"json解析失败",model);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(TAG,"getWeatherWarning:failed:"+throwable.getMessage());
                        WeatherWarningModel.failed(throwable);
                    }
                });
    }

    /**
     * Unlike its siblings, this method does not parse the body. Every response that reaches accept
     * goes to success, even one whose code reports an error or that is not JSON. onNetCodeError is
     * never called here, so the callback must check the code itself.
     */
    @Override
    public void getLifeIndex(int locationId, final ModelNetGetInterface<String> LifeIndexModel) {
        long timestamp=System.currentTimeMillis()/1000;
        // Signed with the prefix index; the rest of the signature input follows the same order as
        // the other weather calls.
        InitLoader.getWeatherStringInstance(RetrofitServiceManager.getWeatherRetrofitString()).
                getLifeIndex(locationId,timestamp,MD5.getMD5("index"+locationId+timestamp+KEY)).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String model) throws Exception {
                                LifeIndexModel.success(model);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(TAG,"getLifeIndex:failed:"+throwable.getMessage());
                        LifeIndexModel.failed(throwable);
                    }
                });
    }

    /**
     * Same signed and parsed flow, with the prefix condition.
     */
    @Override
    public void getWeatherCondition(int locationId, final ModelNetGetInterface<String> WeatherConditionModel) {
        long timestamp=System.currentTimeMillis()/1000;
        InitLoader.getWeatherStringInstance(RetrofitServiceManager.getWeatherRetrofitString()).
                getWeatherCondition(locationId,timestamp,MD5.getMD5("condition"+locationId+timestamp+KEY)).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String model) throws Exception {
                        try {
                            JSONObject jsonObject=new JSONObject(model);
                            // Only code 200 goes to success; any other integer code, together with
                            // msg, goes to onNetCodeError.
                            if (jsonObject.getInt("code")==200){
                                WeatherConditionModel.success(model);
                            }else{
                                WeatherConditionModel.onNetCodeError(jsonObject.getInt("code"),jsonObject.getString("msg"),model);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            WeatherConditionModel.onNetCodeError(-1,"json解析失败",model);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(TAG,"getWeatherCondition:failed:"+throwable.getMessage());
                        WeatherConditionModel.failed(throwable);
                    }
                });
    }

    /**
     * Same signed and parsed flow, with the prefix forecast15days.
     */
    @Override
    public void getWeatherForecast15Days(int locationId, final ModelNetGetInterface<String> WeatherForecast15DaysModel) {
        long timestamp=System.currentTimeMillis()/1000;
        InitLoader.getWeatherStringInstance(RetrofitServiceManager.getWeatherRetrofitString()).
                getWeatherForecast15Days(locationId,timestamp,MD5.getMD5("forecast15days"+locationId+timestamp+KEY)).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String model) throws Exception {
                        try {
                            JSONObject jsonObject=new JSONObject(model);
                            // The whole 15-day body is handed over as text, so parsing the day
                            // entries is left to the callback.
                            if (jsonObject.getInt("code")==200){
                                WeatherForecast15DaysModel.success(model);
                            }else{
                                WeatherForecast15DaysModel.onNetCodeError(jsonObject.getInt("code"),jsonObject.getString("msg"),model);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            WeatherForecast15DaysModel.onNetCodeError(-1,"json解析失败",model);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(TAG,"getWeatherForecast15Days:failed:"+throwable.getMessage());
                        WeatherForecast15DaysModel.failed(throwable);
                    }
                });
    }

    /**
     * Same signed and parsed flow, with the prefix limit.
     */
    @Override
    public void getLimitLineIndex(int locationId, final ModelNetGetInterface<String> LimitLineIndexModel) {
        long timestamp=System.currentTimeMillis()/1000;
        InitLoader.getWeatherStringInstance(RetrofitServiceManager.getWeatherRetrofitString()).
                getLimitLineIndex(locationId,timestamp,MD5.getMD5("limit"+locationId+timestamp+KEY)).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String model) throws Exception {
                        try {
                            JSONObject jsonObject=new JSONObject(model);
                            if (jsonObject.getInt("code")==200){
                                LimitLineIndexModel.success(model);
                            }else{
                                LimitLineIndexModel.onNetCodeError(jsonObject.getInt("code"),jsonObject.getString("msg"),model);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LimitLineIndexModel.onNetCodeError(-1,"json解析失败",model);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(TAG,"getLimitLineIndex:failed:"+throwable.getMessage());
                        LimitLineIndexModel.failed(throwable);
                    }
                });
    }

    /**
     * Same signed and parsed flow, with the prefix aqi. It differs from getAQIForecast5 only in
     * the prefix and endpoint.
     */
    @Override
    public void getAirQualityIndex(int locationId, final ModelNetGetInterface<String> AirQualityIndexModel) {
        long timestamp=System.currentTimeMillis()/1000;
        InitLoader.getWeatherStringInstance(RetrofitServiceManager.getWeatherRetrofitString()).
                getAirQualityIndex(locationId,timestamp,MD5.getMD5("aqi"+locationId+timestamp+KEY)).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String model) throws Exception {
                        try {
                            JSONObject jsonObject=new JSONObject(model);
                            if (jsonObject.getInt("code")==200){
                                AirQualityIndexModel.success(model);
                            }else{
                                AirQualityIndexModel.onNetCodeError(jsonObject.getInt("code"),jsonObject.getString("msg"),model);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AirQualityIndexModel.onNetCodeError(-1,"json解析失败",model);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Like every weather failure handler, this logs the message before calling
                        // failed. throwable.getMessage can be null, which is then logged as the
                        // text null.
                        LogUtil.d(TAG,"getAirQualityIndex:failed:"+throwable.getMessage());
                        AirQualityIndexModel.failed(throwable);
                    }
                });
    }

    /**
     * Sends the feedback text and phone number as given. Like sendImeToNet, it passes the whole
     * SendSuccessResult to both branches.
     */
    @Override
    public void senIdeaToNet(String idea, String tel, final ModelNetGetInterface<SendSuccessResult> sendResult) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                senIdeaToNet(idea,tel).
                subscribe(new Consumer<SendSuccessResult>() {
                    @Override
                    public void accept(SendSuccessResult model) throws Exception {
                        if (model.getCode()==200){
                            sendResult.success(model);
                        }else{
                            sendResult.onNetCodeError(model.getCode(),model.getMsg(),model);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        sendResult.failed(throwable);
                    }
                });
    }

    /**
     * Reads update information through the CodeMessage wrapper. A 200 response without data still
     * calls success with null, so callers should check for null before reading ApkUpdateBean.
     */
    @Override
    public void getApkUpdate(final ModelNetGetInterface<ApkUpdateBean> apkModel) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                getApkUpdate().
                subscribe(new Consumer<CodeMessage<ApkUpdateBean>>() {
                    @Override
                    public void accept(CodeMessage<ApkUpdateBean> model) throws Exception {
                        if (model.getCode()==200){
                            apkModel.success(model.getData());
                        }else{
                            apkModel.onNetCodeError(model.getCode(),model.getMsg(),model.getData());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apkModel.failed(throwable);
                    }
                });
    }

    /**
     * Requests a code for the given phone through InitLoader.getCode. The SendSuccessResult is
     * passed whole to both branches, so its msg is available on success as well.
     */
    @Override
    public void getcode(String phone, final ModelNetGetInterface<SendSuccessResult> model) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                getCode(phone).
                subscribe(new Consumer<SendSuccessResult>() {
                    @Override
                    public void accept(SendSuccessResult result) throws Exception {
                        if (result.getCode()==200){
                            model.success(result);
                        }else{
                            model.onNetCodeError(result.getCode(),result.getMsg(),result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        model.failed(throwable);
                    }
                });
    }

    /**
     * Sends phone and code together to InitLoader.phoneRegister. On code 200 the PhoneLoginbean
     * from data is passed to success.
     */
    @Override
    public void phoneRegister(String phone, String code, final ModelNetGetInterface<PhoneLoginbean> model) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                phoneRegister(phone,code).
                subscribe(new Consumer<CodeMessage<PhoneLoginbean>>() {
                    @Override
                    public void accept(CodeMessage<PhoneLoginbean> result) throws Exception {
                        if (result.getCode()==200){
                            model.success(result.getData());
                        }else{
                            model.onNetCodeError(result.getCode(),result.getMsg(),result.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        model.failed(throwable);
                    }
                });
    }

    /**
     * Checks the token with the backend. A rejection arrives as onNetCodeError with the server's
     * code and msg, while a network failure arrives as failed, so callers can tell the two apart.
     */
    @Override
    public void CheckLogin(String token, final ModelNetGetInterface<CheckLogin> ResultInterFace) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                CheckLogin(token).
                subscribe(new Consumer<CodeMessage<CheckLogin>>() {
                    @Override
                    public void accept(CodeMessage<CheckLogin> model) throws Exception {
                        if (model.getCode()==200){
                            ResultInterFace.success(model.getData());
                        }else{
                            ResultInterFace.onNetCodeError(model.getCode(),model.getMsg(),model.getData());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ResultInterFace.failed(throwable);
                    }
                });
    }

    /**
     * Sends the token to the logout endpoint, and the SendSuccessResult is passed whole. Nothing
     * in this method clears local login state; that is left to the caller after success.
     */
    @Override
    public void LoginOut(String token, final ModelNetGetInterface<SendSuccessResult> ResultInterFace) {
        InitLoader.getInstance(RetrofitServiceManager.getGsonRetrofit()).
                LoginOut(token).
                subscribe(new Consumer<SendSuccessResult>() {
                    @Override
                    public void accept(SendSuccessResult result) throws Exception {
                        // As with the other SendSuccessResult calls, 200 is the only success code.
                        if (result.getCode()==200){
                            ResultInterFace.success(result);
                        }else{
                            ResultInterFace.onNetCodeError(result.getCode(),result.getMsg(),result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed logout request reaches only this callback, so the caller
                        // decides whether local state is kept or cleared.
                        ResultInterFace.failed(throwable);
                    }
                });
    }

}
