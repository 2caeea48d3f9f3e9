/*
 * A compound view for one hourly forecast column, made by inflating item_weather_hour24 into this
 * LinearLayout and keeping references to its child views. init wires the children and hides or
 * shows the wind fields from stored flags, then callers push hour text, weather text, icon, wind
 * and UV values through the setters. Temperature values go to the embedded TemperatureViewHour.
 * getTempX and getTempY expose that view's position as whole pixels.
 */
package com.braredor.weather.forecast.view.Hour24;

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

    private TemperatureViewHour ttvTemp;

    private View rootView;

    private ImageView ivWeather;
    private TextView tvWeather;
    private TextView tvWindOri;
    private TextView tvWindLevel;

    private ImageView mZiWaixianTagImg;
    private TextView mZiwaixianIntro;
    private TextView mHours;

    public WeatherItemViewHour(Context context) {
        this(context, null);
    }


    public WeatherItemViewHour(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public WeatherItemViewHour(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // With no parent passed, the layout params of the XML root are dropped, which is why
        // explicit MATCH_PARENT by WRAP_CONTENT params are set on rootView before addView.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_weather_hour24, null);

        // findViewById returns null when an id is absent from the layout, so each setter below
        // checks its field and quietly does nothing in that case.
        ttvTemp = rootView.findViewById(R.id.ttv_day);
        ivWeather = rootView.findViewById(R.id.iv_weather);
        tvWeather = rootView.findViewById(R.id.tv_weather);
        tvWindOri = rootView.findViewById(R.id.tv_wind_ori);
        tvWindLevel = rootView.findViewById(R.id.tv_wind_level);
        mHours = rootView.findViewById(R.id.tv_hours);
        mZiwaixianIntro = rootView.findViewById(R.id.tv_ziwaixian_intro);
        mZiWaixianTagImg = rootView.findViewById(R.id.iv_ziwaixian_tag_img);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);
        addView(rootView);
        // Storage is read with true as the last argument, and the wind direction stays visible
        // unless the "wind_digress" flag reads false; "wind_speed" controls the wind level the
        // same way.
        if(Storage.getBoolean(context,"wind_digress",true)){
            tvWindOri.setVisibility(VISIBLE);
        }else{
            tvWindOri.setVisibility(GONE);
        }
        if(Storage.getBoolean(context,"wind_speed",true)){
            tvWindLevel.setVisibility(VISIBLE);
        }else{
            tvWindLevel.setVisibility(GONE);
        }
    }

    public void setHours(String str) {
        if (null != mHours) {
            mHours.setText(str);
        }
    }

    /**
     * Gives the temperature view's x relative to its own parent, truncated to int, or 0 if the
     * view was not found.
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

    /**
     * 紫外线情况
     */
    public void setIntroZiwaixian(String strIntro) {

        // Both helpers parse the string separately, so a null or non-numeric value throws
        // NumberFormatException from Integer.valueOf.
        if (mZiwaixianIntro != null) {
            mZiwaixianIntro.setText(getuviTxt(strIntro));
        }
        if (mZiWaixianTagImg != null) {
            mZiWaixianTagImg.setImageResource(getuviResource(strIntro));
        }

    }

    /**
     * Maps the parsed index into five bands: up to 2, 3 to 5, 6 to 7, 8 to 10, and above 10. For
     * example, "7" gives the third label and "11" reaches the final else. Negative values fall
     * into the first band.
     */
    private String getuviTxt(String strIntro) {
        int uvi = Integer.valueOf(strIntro);
        if (uvi <= 2) {
            return "优";
        } else if (uvi >= 3 && uvi <= 5) {
            return "轻度";
        } else if (uvi >= 6 && uvi <= 7) {
            return "中等";
        } else if (uvi >= 8 && uvi <= 10) {
            return "高";
        } else {
            return "极高";
        }
    }

    /**
     * Uses the same thresholds as getuviTxt, so the icon and label stay matched only if both
     * methods change together.
     */
    private int getuviResource(String strIntro) {

        int uvi = Integer.valueOf(strIntro);
        if (uvi <= 2) {
            return R.drawable.homepage_second_yubao_excellent_air;
        } else if (uvi >= 3 && uvi <= 5) {
            return R.drawable.homepage_second_yubao_good_air;
        } else if (uvi >= 6 && uvi <= 7) {
            return R.drawable.homepage_second_yubao_light_air;
        } else if (uvi >= 8 && uvi <= 10) {
            return R.drawable.homepage_second_yubao_middle_air;
        } else {
            return R.drawable.homepage_second_yubao_high_air;
        }
    }

    public void setWeather(String weather) {
        if (null != tvWeather) {
            tvWeather.setText(weather);
        }
    }

    public void setWindOri(String windOri) {
        if (null != tvWindOri) {
            tvWindOri.setText(windOri);
        }
    }

    public void setWindLevel(String level) {
        if (null != tvWindLevel) {
            // Appends the suffix character to whatever string is passed, so a null level shows as
            // "null" followed by the suffix.
            tvWindLevel.setText(level + "级");
        }
    }

    public void setDayTemp(int temp) {
        if (null != ttvTemp) {
            ttvTemp.setTemperatureDay(temp);
        }

    }

    public void setNightTemp(int temp) {
        if (null != ttvTemp) {
            ttvTemp.setTemperatureNight(temp);
        }

    }

    public void setImg(int id) {
        if (null != ivWeather) {
            ivWeather.setImageResource(id);
        }
    }

    public void setMaxTemp(int maxTemp) {
        if (null != ttvTemp) {
            ttvTemp.setMaxTemp(maxTemp);
        }

    }

    public void setMinTemp(int minTemp) {
        if (null != ttvTemp) {
            ttvTemp.setMinTemp(minTemp);
        }
    }

}
