/*
 * Runs one page of the home pager. When its view is made, it loads the cached weather on the
 * shared pool if a city id is known, then posts refresh, which fires seven requests at once with
 * this fragment as every callback. The counter pending gates each round: a round starts only at
 * zero, and done() counts each answer or failure down. When all seven are back, done() ends the
 * pull refresh and, on the location page, rebuilds the resident notification. The location page
 * must wait for a sticky BDLocation that maps to a city id before it can ask for anything.
 */
package com.braredor.weather.forecast.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.braredor.weather.forecast.R;
import com.braredor.weather.forecast.basic.activities.MyApplication;
import com.braredor.weather.forecast.basic.bean.AQIForecast5;
import com.braredor.weather.forecast.basic.bean.AirQualityIndex;
import com.braredor.weather.forecast.basic.bean.Weather24Hours;
import com.braredor.weather.forecast.basic.bean.WeatherCondition;
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days;
import com.braredor.weather.forecast.basic.bean.WeatherWarning;
import com.braredor.weather.forecast.basic.fragment.BaseFragment;
import com.braredor.weather.forecast.basic.presenter.HttpPersenter;
import com.braredor.weather.forecast.basic.presenter.IGetAQIForecast5;
import com.braredor.weather.forecast.basic.presenter.IGetAirQualityIndex;
import com.braredor.weather.forecast.basic.presenter.IGetLifeIndex;
import com.braredor.weather.forecast.basic.presenter.IGetWeather24Hours;
import com.braredor.weather.forecast.basic.presenter.IGetWeatherCondition;
import com.braredor.weather.forecast.basic.presenter.IGetWeatherForecast15Days;
import com.braredor.weather.forecast.basic.presenter.IGetWeatherWarning;
import com.braredor.weather.forecast.basic.util.ThreadManager;
import com.braredor.weather.forecast.bean.EventMessage;
import com.braredor.weather.forecast.bean.EventbusCode;
import com.braredor.weather.forecast.bean.LocalLocationBean;
import com.braredor.weather.forecast.bean.ScrollDistanceListener;
import com.braredor.weather.forecast.util.CityList;
import com.braredor.weather.forecast.util.EventBusUtils;
import com.braredor.weather.forecast.util.NotificationUtil;
import com.braredor.weather.forecast.util.Storage;
import com.braredor.weather.forecast.util.Tools;
import com.braredor.weather.forecast.util.WeatherValueUtils;
import com.braredor.weather.forecast.view.Hour24ForecastView.Hour24ForecastView;
import com.braredor.weather.forecast.view.Hour24ForecastView.IndexHorizontalScrollView;
import com.braredor.weather.forecast.view.ZoomInScrollView;
import com.braredor.weather.forecast.view.diagram.LiveWeatherUtil;
import com.braredor.weather.forecast.weatheranim.WeatherView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The home page of one place: the location page (its city found from the location fix) or a
 * stored city. It shows the cached weather of its city id, then asks the weather server for the
 * condition, 24 hours, 15 days, AQI forecast, AQI, life index and warnings; each answer is cached
 * under "getX_" + city id, and the page shown posts its weather sticky for the other screens.
 */
public class HomePageNewFragment2 extends BaseFragment implements IGetWeatherCondition, IGetWeather24Hours,
        IGetWeatherForecast15Days, IGetAQIForecast5, IGetAirQualityIndex, IGetLifeIndex, IGetWeatherWarning {
    /**
     * How long, 15 s, a round may run before dataTimeOut runs; done() removes it once all seven
     * requests are in.
     */
    private static final long DATA_TIMEOUT = 15000;
    /**
     * How long, 20 s, the location page waits for a fix that maps to a city; a matching fix
     * removes it.
     */
    private static final long LOCATION_TIMEOUT = 20000;

    /**
     * Set by the constructor and replaced by each sticky fix; the resident notification is built
     * with it.
     */
    private BDLocation currentbdLocation;
    private LocalLocationBean sqBean;
    private boolean isLocation;
    /**
     * The index this page has in the pager; a refresh event acts only on the page whose index
     * equals the event's data.
     */
    private int pageIndex;
    private LocationClient locationService;
    private boolean loadNativeData;

    private WeatherCondition currentCondition;
    private WeatherForecast15Days currentWeatherForecast15DaysModel;
    private AirQualityIndex currentairQualityIndex;
    private AQIForecast5 aqiForecast5;
    private Weather24Hours weather24Hours;
    private int scrollY;
    /**
     * Requests of the current round not yet answered: 7 when a round starts and counted down by
     * done(). While it is above 0, no new round can start.
     */
    private int pending;
    /**
     * The city id of the round in flight. Cache keys use it, so answers are saved under the city
     * that was asked for even if the stored location city changes meanwhile.
     */
    private int loadingCityId;
    /**
     * refresh and both timeouts run on the main thread through this handler, and onDestroyView
     * clears everything posted to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dataTimeOut = new DataTimeOutRunnable(this);
    private final Runnable locationTimeOut = new LocationTimeOutRunnable(this);

    public HomePageNewFragment2() {
    }

    public HomePageNewFragment2(BDLocation bdLocation, LocalLocationBean sqBean, boolean isLocation, int pageIndex) {
        this.currentbdLocation = bdLocation;
        this.sqBean = sqBean;
        this.isLocation = isLocation;
        this.pageIndex = pageIndex;
    }

    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homepage_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZoomInScrollView scrollView = view.findViewById(R.id.sv_homepage);
        scrollView.setOnRefreshListener(() -> {
            RefreshIntro();
            return null;
        });
        // Records the last offset for getScrollYlocation; only the page shown posts the scroll and
        // top-colour events.
        scrollView.setOnScrollListener(y -> {
            scrollY = y;
            if (getUserVisibleHint()) {
                EventBusUtils.post(new EventMessage<>(EventbusCode.SCROLL_DISTANCE_LISTENER, new ScrollDistanceListener(y)));
                EventBusUtils.post(new EventMessage<>(EventbusCode.SETTOPVIEWBGCOLOR, y > 500));
            }
            return null;
        });
        IndexHorizontalScrollView hour24Scroll = view.findViewById(R.id.hsv_homepage_24hours);
        hour24Scroll.setToday24HourView(view.findViewById(R.id.hour24_homepage));
        // An id of 0 means no city yet, so there is no cache to show. The cached load runs on the
        // pool while the refresh below is only posted, so which of them finishes first is not
        // fixed.
        if (getLocationCityid() != 0) {
            ThreadManager.getInstance().execute(new NativeDataRunnable(this));
        }
        RefreshIntro();
    }

    @Override
    public void onDestroyView() {
        // Drops a posted refresh and both timeouts so none runs without a view; super then leaves
        // the event bus.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /** The weather city id: the stored city's, or for the location page the located city's. */
    public int getLocationCityid() {
        // The location page reads the saved id, and falls back to the application context when the
        // page is detached.
        if (isLocation) {
            return Storage.getInt(getContext() != null ? getContext() : MyApplication.myApplication, "locationCityid");
        }
        return sqBean == null ? 0 : sqBean.getCityid();
    }

    /** Asks the server for all the weather of this page's city (on the main thread, once at a time). */
    public void RefreshIntro() {
        // Posting runs the work on the main thread at a later turn, whatever thread calls this.
        handler.post(this::refresh);
    }

    private void refresh() {
        // If there is no view, or a round is still in progress, the call is dropped, not queued,
        // so a refresh asked for mid-round never happens.
        if (getView() == null || pending > 0) {
            return;
        }
        int cityId = getLocationCityid();
        // No city yet: the location page rearms its timeout so only one is pending, while a stored
        // page with id 0 does nothing.
        if (cityId == 0) {
            if (isLocation) {
                handler.removeCallbacks(locationTimeOut);
                handler.postDelayed(locationTimeOut, LOCATION_TIMEOUT);
            }
            return;
        }
        // Must equal the number of requests fired below: with fewer, done() would end the round
        // early, and with more, it would never reach 0 from answers alone.
        pending = 7;
        loadingCityId = cityId;
        // Only the page shown shows the top refresh view, but done() hides it on every page.
        if (getUserVisibleHint()) {
            EventBusUtils.post(new EventMessage<>(EventbusCode.SHOW_INDEX_TOP_REFRESHVIEW, null));
        }
        handler.postDelayed(dataTimeOut, DATA_TIMEOUT);
        // This page answers each request: the casts pick the HttpPersenter constructor.
        new HttpPersenter((IGetWeatherCondition) this).getWeatherCondition(cityId);
        new HttpPersenter((IGetWeather24Hours) this).getWeather24Hours(cityId);
        new HttpPersenter((IGetWeatherForecast15Days) this).getWeatherForecast15Days(cityId);
        new HttpPersenter((IGetAQIForecast5) this).getAQIForecast5(cityId);
        new HttpPersenter((IGetAirQualityIndex) this).getAirQualityIndex(cityId);
        new HttpPersenter((IGetLifeIndex) this).getLifeIndex(cityId);
        new HttpPersenter((IGetWeatherWarning) this).getWeatherWarning(cityId);
    }

    @Override
    public void success(WeatherCondition bean, String data) {
        // Saved under the prefix plus the round's city id, for example getWeatherCondition_101 for
        // city 101, before the view is updated.
        save("getWeatherCondition_", data);
        setWeatherConditionView(bean);
        done();
    }

    @Override
    public void success(Weather24Hours bean, String data) {
        save("getWeather24Hours_", data);
        setWeather24HoursView(bean);
        done();
    }

    @Override
    public void success(WeatherForecast15Days bean, String data) {
        save("getWeatherForecast15Days_", data);
        setWeatherForecast15DaysView(bean);
        done();
    }

    @Override
    public void success(AQIForecast5 bean, String data) {
        save("getAQIForecast5_", data);
        setAQIForecast5View(bean);
        done();
    }

    @Override
    public void success(AirQualityIndex bean, String data) {
        save("getAirQualityIndex_", data);
        setAirQualityIndexView(bean);
        done();
    }

    /** The life index keeps the whole answer, as setLifeIndexView reads it. */
    @Override
    public void success(String body) {
        save("getLifeIndex_", body);
        setLifeIndexView(body);
        done();
    }

    @Override
    public void success(WeatherWarning bean, String data) {
        // This page saves no warnings; they are only shown.
        setWeatherWarningView(bean);
        done();
    }

    /** A failed answer leaves what the page shows (the cache) as it is. */
    @Override
    public void failed(Throwable e) {
        // Failures count down too, so one failed request cannot hold the round open.
        done();
    }

    @Override
    public void onNetCodeError(int code, String message) {
        done();
    }

    private void save(String key, String data) {
        if (getContext() != null) {
            Storage.saveString(getContext(), key + loadingCityId, data);
        }
    }

    private void done() {
        // Example: after six answers pending is 1 and this returns, and the seventh brings it to
        // 0. If no view is left, it stops there with the counter at 0, so the next refresh can
        // still start.
        if (--pending > 0 || getView() == null) {
            return;
        }
        // Removing the timeout first keeps it from running for a round that has already ended.
        handler.removeCallbacks(dataTimeOut);
        ((ZoomInScrollView) requireView().findViewById(R.id.sv_homepage)).endRefresh();
        EventBusUtils.post(new EventMessage<>(EventbusCode.HIDE_INDEX_TOP_REFRESHVIEW, ""));
        // The location page's weather refreshes the resident notification, as the settings toggle posts it.
        if (isLocation && Storage.getBoolean(requireContext(), "resident_notice_isopen", true)) {
            NotificationUtil.Companion.getInstence().setnotification(requireContext(), currentbdLocation, currentCondition,
                    currentWeatherForecast15DaysModel, aqiForecast5, weather24Hours);
        }
    }

    /** The page shown posts its weather for the screens that read it. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When a page becomes the one shown, it republishes its weather. postSticky ignores hidden
        // pages, and EventBus keeps only the last sticky event of each type.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            postSticky(currentCondition);
            postSticky(currentWeatherForecast15DaysModel);
            postSticky(aqiForecast5);
            postSticky(weather24Hours);
        }
    }

    private void postSticky(Object event) {
        // Hidden pages post nothing here, so they do not overwrite what the shown page posted;
        // null data is skipped.
        if (event != null && getUserVisibleHint()) {
            EventBusUtils.postSticky(event);
        }
    }

    public void setWeatherConditionView(WeatherCondition condition) {
        currentCondition = condition;
        postSticky(condition);
        showCard();
    }

    /** The card: temperature, condition, and wind direction, wind speed and air quality as the weather card options say. */
    private void showCard() {
        View view = getView();
        // Without the condition nothing is drawn, so an AQI that arrives first becomes visible
        // only when the condition's own showCard runs.
        if (view == null || currentCondition == null || currentCondition.getCondition() == null) {
            return;
        }
        Context context = requireContext();
        WeatherCondition.Condition condition = currentCondition.getCondition();
        text(R.id.tv_homepage_temp, Tools.Companion.getInstence().getTempValue(condition.getTemp()) + "°");
        text(R.id.tv_homepage_condition, LiveWeatherUtil.getStringFromTxt(context, condition.getCondition()));
        String wind = "";
        // Both switches default to on. With direction off and speed on, wind is " 3级" for level 3
        // and trims to "3级"; with both off, the text is empty.
        if (Storage.getBoolean(context, "wind_digress", true)) {
            wind = LiveWeatherUtil.getWindStrFromTxt(context, condition.getWindDir());
        }
        if (Storage.getBoolean(context, "wind_speed", true)) {
            wind = wind + " " + condition.getWindLevel() + "级";
        }
        text(R.id.tv_homepage_wind, wind.trim());
        text(R.id.tv_homepage_humidity, "湿度 " + condition.getHumidity() + "%");
        text(R.id.tv_homepage_tips, condition.getTips());
        // The AQI line shows only when its switch is on and an AQI answer has arrived.
        view.findViewById(R.id.tv_homepage_aqi).setVisibility(
                Storage.getBoolean(context, "air_quality", true) && currentairQualityIndex != null ? View.VISIBLE : View.GONE);
        ((WeatherView) view.findViewById(R.id.weather_homepage)).setWeatherData(LiveWeatherUtil.getBGFromTxt(condition.getCondition()));
    }

    /**
     * requireView throws when there is no view, so callers check getView first.
     */
    private void text(int id, String text) {
        ((TextView) requireView().findViewById(id)).setText(text);
    }

    public void setAirQualityIndexView(AirQualityIndex index) {
        // Stored before the view check, so a later showCard still knows that the AQI arrived.
        currentairQualityIndex = index;
        if (getView() == null || index.getAqi() == null) {
            return;
        }
        // For value 42 this reads "空气 ", then the level text for 42, then " 42".
        text(R.id.tv_homepage_aqi, "空气 " + WeatherValueUtils.getContent2(requireContext(), index.getAqi().getValue()) + " " + index.getAqi().getValue());
        // Redraws the card so that the AQI line's visibility follows the new data.
        showCard();
    }

    public void setWeather24HoursView(Weather24Hours hours) {
        weather24Hours = hours;
        postSticky(hours);
        // The list goes to the chart only while the view exists; the data is kept and posted
        // either way.
        if (getView() != null && hours.getHourly() != null) {
            ((Hour24ForecastView) requireView().findViewById(R.id.hour24_homepage)).setListForView(hours.getHourly());
        }
    }

    /** From today on (entry 0 is yesterday): date, condition and range a row. */
    public void setWeatherForecast15DaysView(WeatherForecast15Days days) {
        currentWeatherForecast15DaysModel = days;
        postSticky(days);
        if (getView() == null || days.getForecast() == null) {
            return;
        }
        LinearLayout list = requireView().findViewById(R.id.ll_homepage_15days);
        // Rows are rebuilt from scratch, so a repeat call after a unit change replaces them rather
        // than adding to them.
        list.removeAllViews();
        for (int i = 1; i < days.getForecast().size(); i++) {
            WeatherForecast15Days.Forecast day = days.getForecast().get(i);
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_homepage_day, list, false);
            // Example row: "MM-dd  condition  18° ～ 26°", with the night temperature first and the
            // day temperature second.
            row.setText(day.getPredictDate().substring(5) + "  " + day.getConditionDay() + "  "
                    + Tools.Companion.getInstence().getTempValue(day.getTempNight()) + "° ～ "
                    + Tools.Companion.getInstence().getTempValue(day.getTempDay()) + "°");
            list.addView(row);
        }
    }

    public void setAQIForecast5View(AQIForecast5 forecast) {
        aqiForecast5 = forecast;
        postSticky(forecast);
        if (getView() == null || forecast.getAqiForecast() == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // Entry 0 is yesterday, as in the 15-day forecast.
        for (int i = 1; i < forecast.getAqiForecast().size(); i++) {
            AQIForecast5.AqiForecast day = forecast.getAqiForecast().get(i);
            // One line per day, then the final trim drops the last newline.
            text.append(day.getDate().substring(5)).append("  ").append(WeatherValueUtils.getContent2(requireContext(), day.getValue())).append(" ").append(day.getValue()).append('\n');
        }
        text(R.id.tv_homepage_aqi_forecast, text.toString().trim());
    }

    /** The life indexes of the whole answer: "name：status" a line. */
    public void setLifeIndexView(String body) {
        if (getView() == null) {
            return;
        }
        try {
            // Any missing key or bad JSON throws, and the catch below clears the text.
            JSONObject liveIndex = new JSONObject(body).getJSONObject("data").getJSONObject("liveIndex");
            StringBuilder text = new StringBuilder();
            Iterator<String> days = liveIndex.keys();
            // Only the first day under liveIndex is shown, in the order JSONObject gives its keys;
            // an empty liveIndex leaves the text empty.
            if (days.hasNext()) {
                JSONArray indexes = liveIndex.getJSONArray(days.next());
                for (int i = 0; i < indexes.length(); i++) {
                    JSONObject index = indexes.getJSONObject(i);
                    text.append(index.getString("name")).append("：").append(index.getString("status")).append('\n');
                }
            }
            text(R.id.tv_homepage_life_index, text.toString().trim());
        } catch (Exception e) {
            text(R.id.tv_homepage_life_index, "");
        }
    }

    /** Shows the warnings and hands each one to the notification. */
    private void setWeatherWarningView(WeatherWarning warning) {
        if (getView() == null || warning.getAlert() == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (WeatherWarning.Alert alert : warning.getAlert()) {
            text.append(alert.getName()).append(alert.getLevel()).append("预警\n");
            // Every warning shown also goes to the notification with its infoid, each time an
            // answer arrives.
            NotificationUtil.Companion.getInstence().setWarnnotification(requireContext(), alert, alert.getInfoid());
        }
        TextView warn = requireView().findViewById(R.id.tv_homepage_warning);
        warn.setText(text.toString().trim());
        // An empty list hides the view; a null list returned above and left the old text in place.
        warn.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceiveEvent(EventMessage<?> event) {
        // Every page gets this event. Integer.equals matches only Integer data equal to this
        // page's index, so other pages and other data types are ignored.
        if (event.getCode() == EventbusCode.HOMEPAGE_CLICK_RESHRE_SHOW_WEATHER_CONDITION
                && Integer.valueOf(pageIndex).equals(event.getData())) {
            RefreshIntro();
        } else if (event.getCode() == EventbusCode.REFRESH_MAIN_WEATHER
                || event.getCode() == EventbusCode.REFRESH_MAIN_TEMP_TYPE_SELECTED) {
            // These events redraw from the data already held, without a request, so switch and
            // unit changes show at once.
            showCard();
            if (currentWeatherForecast15DaysModel != null) {
                setWeatherForecast15DaysView(currentWeatherForecast15DaysModel);
            }
        }
    }

    /** The location page finds its city from the fix, saves it, and loads its weather. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyEvent(BDLocation location) {
        // A sticky subscription also receives the last fix posted before it registered, when the
        // view is made; stored pages ignore it.
        if (!isLocation || getContext() == null) {
            return;
        }
        currentbdLocation = location;
        LocalLocationBean city = CityList.find(requireContext(), location);
        // A fix with no matching city changes nothing, and the location timeout stays armed.
        if (city == null) {
            return;
        }
        handler.removeCallbacks(locationTimeOut);
        // Compared before saving, because after saveInt the stored id would equal the new one.
        boolean changed = city.getCityid() != getLocationCityid();
        Storage.saveInt(requireContext(), "locationCityid", city.getCityid());
        Storage.saveString(requireContext(), "locationCityName", city.getDistrict());
        // Also mirrored in MyApplication's static fields.
        MyApplication.locationCityid = city.getCityid();
        MyApplication.locationCityName = city.getDistrict();
        // The same city with weather already shown sends nothing. A new city, or nothing shown
        // yet, asks for a round, which is dropped if one is in flight.
        if (changed || currentCondition == null) {
            RefreshIntro();
        }
    }

    public BDLocation getCurrentbdLocation() {
        return currentbdLocation;
    }

    public LocalLocationBean getSqBean() {
        return sqBean;
    }

    /** The stored city's name: its district, after its city when the two differ. */
    public String getSqBeanStringLocation() {
        if (sqBean == null) {
            return "";
        }
        // Example: city A with district A gives A, and city A with district B gives AB.
        // TextUtils.equals also treats two nulls as equal.
        return TextUtils.equals(sqBean.getCity(), sqBean.getDistrict()) ? sqBean.getDistrict() : sqBean.getCity() + sqBean.getDistrict();
    }

    public int getScrollYlocation() {
        // The last offset the scroll listener saw; it is 0 before any scroll.
        return scrollY;
    }

    public WeatherCondition getCurrentCondition() {
        return currentCondition;
    }

    public AirQualityIndex getCurrentairQualityIndex() {
        return currentairQualityIndex;
    }

    public WeatherForecast15Days getCurrentWeatherForecast15DaysModel() {
        return currentWeatherForecast15DaysModel;
    }

    public LocationClient getLocationService() {
        return locationService;
    }

    public void setLocationService(LocationClient locationService) {
        this.locationService = locationService;
    }

    public boolean isLoadNativeData() {
        return loadNativeData;
    }

    public void setLoadNativeData(boolean loadNativeData) {
        this.loadNativeData = loadNativeData;
    }
}
