/*
 * A plain data holder for one hour of forecast: temperature, weather icon index and text, wind
 * direction, wind level and hour. Each field has a getter and a setter, with no checks or
 * conversion.
 */
package com.braredor.weather.forecast.view.Hour24_new;

public class WeatherModelHour {
    private int Temp;//温度
    private int dayWeatherId;//天气图标索引
    private String dayWeather;//天气
    private String windOrientation;//风向
    private String windLevel;//风力等级
    private int Hours;// 小时

    public int getTemp() {
        return Temp;
    }

    /**
     * Temp is an int, so a fractional temperature has to be rounded before it is stored.
     */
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

    /**
     * Stores the value as given, with no range check to 0–23.
     */
    public void setHours(int hours) {
        this.Hours = hours;
    }

}
