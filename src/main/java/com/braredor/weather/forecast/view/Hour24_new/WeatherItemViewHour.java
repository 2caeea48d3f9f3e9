/*
 * Builds one hourly column by inflating the item_weather_hour24_new layout into itself. It keeps
 * references to the weather text, icon, wind texts, hour label and temperature view, and exposes
 * setters that write into them. The wind direction and wind level texts are shown or hidden once,
 * at construction, from two stored boolean settings that default to true. getTempX and getTempY
 * report where the temperature view sits, so a parent can place a line over it.
 */
package com.braredor.weather.forecast.view.Hour24_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.weather.forecast.R;
import com.braredor.weather.forecast.util.Storage;

public class WeatherItemViewHour extends LinearLayout {

    private TextView tvWeather;
    private ImageView ivWeather;
    private TextView tvWindOri;
    private TextView tvWindLevel;
    private TemperatureViewHour ttvTemp;
    private View rootView;
    private TextView mHours;
    private View ivLines;

    public WeatherItemViewHour(Context context) {
        this(context, null);
    }

    public WeatherItemViewHour(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * defStyleAttr is not forwarded. All constructors end in the two-argument one, which runs
     * init.
     */
    public WeatherItemViewHour(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with a null root drops the layout's own root layout params, so MATCH_PARENT
        // width and WRAP_CONTENT height are set explicitly before the view is added.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_weather_hour24_new, null);

        ttvTemp = (TemperatureViewHour) rootView.findViewById(R.id.ttv_day);
        ivWeather = (ImageView) rootView.findViewById(R.id.iv_weather);
        tvWeather = (TextView) rootView.findViewById(R.id.tv_weather);
        tvWindOri = (TextView) rootView.findViewById(R.id.tv_wind_ori);
        tvWindLevel = (TextView) rootView.findViewById(R.id.tv_wind_level);
        ivLines = rootView.findViewById(R.id.tv_hours_lines);
        mHours = (TextView) rootView.findViewById(R.id.tv_hours);
        rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(rootView);

        // The settings are read only here, so changing them later affects items created
        // afterwards, not existing ones.
        if (Storage.getBoolean(context, "wind_digress", true)) {//显示风向
            tvWindOri.setVisibility(View.VISIBLE);
        } else tvWindOri.setVisibility(View.GONE);

        if (Storage.getBoolean(context, "wind_speed", true)) {//显示风速
            tvWindLevel.setVisibility(View.VISIBLE);
        } else tvWindLevel.setVisibility(View.GONE);
    }

    /**
     * Each setter does nothing if its view id was not found in the inflated layout.
     */
    public void setHours(String str) {
        if (mHours != null) {
            mHours.setText(str);
        }
    }

    /**
     * Position of the temperature view relative to its parent, as View.getX including translation,
     * truncated to int. Returns 0 when the view was not found.
     */
    public int getTempX() {
        if (ttvTemp != null) {
            return (int) ttvTemp.getX();
        }
        return 0;
    }

    public int getTempY() {
        if (ttvTemp != null) {
            return (int) ttvTemp.getY();
        }
        return 0;
    }

    public void setWeather(String str) {
        if (tvWeather != null) {
            tvWeather.setText(str);
        }
    }

    public void setWindOri(String str) {
        if (tvWindOri != null) {
            tvWindOri.setText(str);
        }
    }

    public void setWindLevel(String str) {
        if (tvWindLevel != null) {
            // Appends the unit suffix 级 to the level, so "3" is shown as "3级".
            tvWindLevel.setText(str + "级");
        }
    }

    public void setDayTemp(int temp) {
        if (ttvTemp != null) {
            ttvTemp.setTemperatureDay(temp);
        }
    }

    public void setNightTemp(int temp) {
        if (ttvTemp != null) {
            ttvTemp.setTemperatureNight(temp);
        }
    }

    public void setImg(int id) {
        if (ivWeather != null) {
            ivWeather.setImageResource(id);
        }
    }

    public void setMaxTemp(int maxTemp) {
        if (ttvTemp != null) {
            ttvTemp.setMaxTemp(maxTemp);
        }
    }

    public void setMinTemp(int minTemp) {
        if (ttvTemp != null) {
            ttvTemp.setMinTemp(minTemp);
        }
    }
}
