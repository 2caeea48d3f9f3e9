/*
 * A plain holder for one hour of forecast data: temperature, weather id and text, wind direction
 * and level, hour, and UV value. It has only getters and setters, with no validation or derived
 * values.
 */
package com.braredor.weather.forecast.view.Hour24;

/**
 * 逐小时天气model
 *
 */
public class WeatherModelHour {

    private int Temp;        // 气温
    /**
     * Presumably a drawable id for WeatherItemViewHour.setImg. The class does not enforce that
     * use.
     */
    private int dayWeatherId; // 天气ID
    private String dayWeather; // 天气
    private String windOrientation; // 风向
    private String windLevel;    // 风力等级
    private int Hours;        // 小时
    /**
     * Stored as text. WeatherItemViewHour.setIntroZiwaixian parses its argument as an integer, so
     * a value passed there must be integer text.
     */
    private String uvi;
    public int getTemp() {
        return Temp;
    }

    public void setTemp(int temp) {
        Temp = temp;
    }

    public int getDayWeatherId() {
        return dayWeatherId;
    }

    public void setDayWeatherId(int dayWeatherId) {
        this.dayWeatherId = dayWeatherId;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }

    public String getWindOrientation() {
        return windOrientation;
    }

    public void setWindOrientation(String windOrientation) {
        this.windOrientation = windOrientation;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    public int getHours() {
        return Hours;
    }

    public void setHours(int hours) {
        Hours = hours;
    }

    public String getUvi() {
        return uvi;
    }

    public void setUvi(String uvi) {
        this.uvi = uvi;
    }
}
