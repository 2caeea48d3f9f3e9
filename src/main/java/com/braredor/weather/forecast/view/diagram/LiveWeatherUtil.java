/*
 * Converts weather inputs into Android resources: Chinese condition and wind labels, English
 * compass abbreviations and integer condition codes become resolved text, string or drawable
 * resource ids, or a WeatherData constant. Text inputs go through exact-match String switches.
 * Integer codes go either through contiguous bands (the day and night icon lookups and
 * getWeatherName) or through exact cases (getWeatherPicId, its white twin and getWeatherIsRain).
 * The two getWeatherPic overloads only decide day or night, from the clock hour or from sunrise
 * and sunset, and then delegate to the banded icon lookups. Every method is static and no state is
 * kept, so calls can come in any order.
 */
package com.braredor.weather.forecast.view.diagram;

import android.content.Context;

import com.braredor.weather.forecast.R;
import com.braredor.weather.forecast.weatheranim.PrecipType;
import com.braredor.weather.forecast.weatheranim.WeatherData;
import com.nlf.calendar.Solar;
import com.qxq.utils.QxqUtils;

import java.util.Date;

/**
 * getStringFromTxt and getBGFromTxt list the same 44 condition labels in the same order, and
 * getWeatherName returns only string ids found among those 44. A label added to only one switch
 * would show its text but fall back to the CLEAR constant, or the reverse, so the two lists have
 * to change together.
 */
public class LiveWeatherUtil {

    /**
     * Picks the day or night icon for a banded condition code from the current hour alone, with no
     * location data; the overload below takes sunrise and sunset times instead.
     */
    public static final int getWeatherPic(int weather) {
        // A fresh Date is read on every call, so the same code can return a different icon on
        // calls made either side of 07:00 or 18:00.
        Solar solar  = Solar.fromDate(new Date());
        // Day is hours 7 to 17 inclusive. At 06:59 the hour is 6 and the night icon is used, at
        // 07:00 the day icon, at 17:59 still day, and at 18:00 night again. Minutes are ignored,
        // so each switch happens exactly on the hour.
        if (solar.getHour()>=7 && solar.getHour()<18) {
            //白天
            return getDayWeatherPic(weather);
        } else {
            // Covers hours 0 to 6 and 18 to 23, which all share the night lookup.
            return getNightWeatherPic(weather);
        }


    }

    /**
     * Chooses day or night by comparing now with the given sunrise and sunset, both parsed with
     * the pattern yyyy-MM-dd HH:mm:ss, so each must carry a full date as well as a time. Times
     * from another day put now outside the window and give the night icon all day.
     */
    public static final int getWeatherPic(int weather,String sunRise,String sunSet) {
        // Milliseconds since the epoch; the comparison below only makes sense if date2TimeStamp
        // returns the same unit for the parsed strings.
        long currentTime = System.currentTimeMillis();
        long sunRiseTime = QxqUtils.date2TimeStamp(sunRise,"yyyy-MM-dd HH:mm:ss");
        long sunSetTime = QxqUtils.date2TimeStamp(sunSet,"yyyy-MM-dd HH:mm:ss");
        // Both ends are inclusive. Example: sunrise 06:10:00 and sunset 18:45:00 on today's date
        // with now at 12:00 gives the day icon; at 18:45:00 exactly it is still day, and one
        // millisecond later it is night.
        if (sunRiseTime<=currentTime && currentTime<=sunSetTime) {
            return getDayWeatherPic(weather);
        } else {
            // Reached before sunrise and after sunset. It is also reached whenever sunrise is
            // later than sunset, since then no moment passes both tests.
            return getNightWeatherPic(weather);
        }
    }
    /**
     * Resolves a Chinese condition label into the app's localized text through the Context's
     * resources, so it needs a live Context and returns text, not an id. The label must equal a
     * case exactly, character for character.
     */
    public static final String getStringFromTxt(Context context,String weather) {

        String txt = "";
        // A String switch hashes the label and then compares it with equals, so surrounding spaces
        // or a different character variant miss every case. A null label throws
        // NullPointerException before any case is tried.
        switch (weather) {
            case "晴":
                txt = context.getResources().getString(R.string.weather_type_qing);
                return txt;
            case "大部晴朗":
                txt = context.getResources().getString(R.string.weather_type_dabuqinglang);
                return txt;
            case "多云":
                txt = context.getResources().getString(R.string.weather_type_duoyun);
                return txt;
            case "少云":
                txt = context.getResources().getString(R.string.weather_type_shaoyun);
                return txt;
            case "阴":
                txt = context.getResources().getString(R.string.weather_type_yin);
                return txt;
            case "阵雨":
                txt = context.getResources().getString(R.string.weather_type_zhenyu);
                return txt;
            case "局部阵雨":
                txt = context.getResources().getString(R.string.weather_type_jubuzhenyu);
                return txt;
            case "小阵雨":
                txt = context.getResources().getString(R.string.weather_type_xiaozhenyu);
                return txt;
            case "强阵雨":
                txt = context.getResources().getString(R.string.weather_type_qiangzhenyu);
                return txt;
            case "阵雪":
                txt = context.getResources().getString(R.string.weather_type_zhenxue);
                return txt;
            case "小阵雪":
                txt = context.getResources().getString(R.string.weather_type_xiaozhenxue);
                return txt;
            case "雾":
                txt = context.getResources().getString(R.string.weather_type_wu);
                return txt;
            case "冻雾":
                txt = context.getResources().getString(R.string.weather_type_dongwu);
                return txt;
            case "沙尘暴":
                txt = context.getResources().getString(R.string.weather_type_shachenbao);
                return txt;
            case "浮尘":
                txt = context.getResources().getString(R.string.weather_type_fuchen);
                return txt;
            case "尘卷风":
                txt = context.getResources().getString(R.string.weather_type_chenjuanfeng);
                return txt;
            case "扬沙":
                txt = context.getResources().getString(R.string.weather_type_yangsha);
                return txt;
            case "强沙尘暴":
                txt = context.getResources().getString(R.string.weather_type_qiangshachenbao);
                return txt;
            case "霾":
                txt = context.getResources().getString(R.string.weather_type_mai);
                return txt;
            case "雷阵雨":
                txt = context.getResources().getString(R.string.weather_type_leizhenyu);
                return txt;
            case "雷电":
                txt = context.getResources().getString(R.string.weather_type_leidian);
                return txt;
            case "雷暴":
                txt = context.getResources().getString(R.string.weather_type_leibao);
                return txt;
            case "雷阵雨伴有冰雹":
                txt = context.getResources().getString(R.string.weather_type_leizhenyubanyoubingbao);
                return txt;
            case "冰雹":
                txt = context.getResources().getString(R.string.weather_type_bingbao);
                return txt;
            case "冰针":
                txt = context.getResources().getString(R.string.weather_type_bingzhen);
                return txt;
            case "冰粒":
                txt = context.getResources().getString(R.string.weather_type_bingli);
                return txt;
            case "雨夹雪":
                txt = context.getResources().getString(R.string.weather_type_yujiaxue);
                return txt;
            case "小雨":
                txt = context.getResources().getString(R.string.weather_type_xiaoyu);
                return txt;
            case "中雨":
                txt = context.getResources().getString(R.string.weather_type_zhongyu);
                return txt;
            case "大雨":
                txt = context.getResources().getString(R.string.weather_type_dayu);
                return txt;
            case "暴雨":
                txt = context.getResources().getString(R.string.weather_type_baoyu);
                return txt;
            case "大暴雨":
                txt = context.getResources().getString(R.string.weather_type_dabaoyu);
                return txt;
            case "特大暴雨":
                txt = context.getResources().getString(R.string.weather_type_tedabaoyu);
                return txt;
            case "小雪":
                txt = context.getResources().getString(R.string.weather_type_xiaoxue);
                return txt;
            case "中雪":
                txt = context.getResources().getString(R.string.weather_type_zhongxue);
                return txt;
            case "大雪":
                txt = context.getResources().getString(R.string.weather_type_daxue);
                return txt;
            case "暴雪":
                txt = context.getResources().getString(R.string.weather_type_baoxue);
                return txt;
            case "冻雨":
                txt = context.getResources().getString(R.string.weather_type_dongyu);
                return txt;
            case "雪":
                txt = context.getResources().getString(R.string.weather_type_xue);
                return txt;
            case "雨":
                txt = context.getResources().getString(R.string.weather_type_yu);
                return txt;
            case "小到中雨":
                txt = context.getResources().getString(R.string.weather_type_xiaodaozhongyu);
                return txt;
            case "中到大雨":
                txt = context.getResources().getString(R.string.weather_type_zhongdaodayu);
                return txt;
            case "大到暴雨":
                txt = context.getResources().getString(R.string.weather_type_dadaobaoyu);
                return txt;
            case "小到中雪":
                txt = context.getResources().getString(R.string.weather_type_xiaodaozhongxue);
                return txt;
            // Unknown or empty labels get the same text as 晴, so the caller cannot tell a missing
            // label from that condition.
            default:
                txt = context.getResources().getString(R.string.weather_type_qing);
                return txt;
        }
    }

    /**
     * Maps the same 44 labels as getStringFromTxt onto WeatherData constants from PrecipType. The
     * constant itself is returned, so no Context is needed.
     */
    public static final WeatherData getBGFromTxt(String weather) {

        WeatherData txt = PrecipType.CLEAR;
        // As in getStringFromTxt, a null label throws NullPointerException here.
        switch (weather) {
            case "晴":
                txt = PrecipType.SUNNY;
                return txt;
            case "大部晴朗":
                txt = PrecipType.SunnyAndSunny;
                return txt;
            case "多云":
                txt = PrecipType.Cloudy;
                return txt;
            case "少云":
                txt = PrecipType.ShaoYun;
                return txt;
            case "阴":
                txt = PrecipType.Overcast;
                return txt;
            case "阵雨":
                txt = PrecipType.Shower;
                return txt;
            case "局部阵雨":
                txt = PrecipType.LocalShower;
                return txt;
            case "小阵雨":
                txt = PrecipType.LightShowers;
                return txt;
            case "强阵雨":
                txt = PrecipType.StrongShower;
                return txt;
            case "阵雪":
                txt = PrecipType.SnowShower;
                return txt;
            case "小阵雪":
                txt = PrecipType.Flurry;
                return txt;
            case "雾":
                txt = PrecipType.Fog;
                return txt;
            case "冻雾":
                txt = PrecipType.FreezingFog;
                return txt;
            case "沙尘暴":
                txt = PrecipType.SandStorm;
                return txt;
            case "浮尘":
                txt = PrecipType.FloatingDust;
                return txt;
            case "尘卷风":
                txt = PrecipType.DustWind;
                return txt;
            case "扬沙":
                txt = PrecipType.BlowingSand;
                return txt;
            case "强沙尘暴":
                txt = PrecipType.StrongSandstorm;
                return txt;
            case "霾":
                txt = PrecipType.Haze;
                return txt;
            case "雷阵雨":
                txt = PrecipType.ThunderShower;
                return txt;
            case "雷电":
                txt = PrecipType.Thunder;
                return txt;
            case "雷暴":
                txt = PrecipType.ThunderStorm;
                return txt;
            case "雷阵雨伴有冰雹":
                txt = PrecipType.ThunderstormWithHail;
                return txt;
            case "冰雹":
                txt = PrecipType.Hail;
                return txt;
            case "冰针":
                txt = PrecipType.IceNeedle;
                return txt;
            case "冰粒":
                txt = PrecipType.IceParticles;
                return txt;
            case "雨夹雪":
                txt = PrecipType.Sleet;
                return txt;
            case "小雨":
                txt = PrecipType.LightRain;
                return txt;
            case "中雨":
                txt = PrecipType.ModerateRain;
                return txt;
            case "大雨":
                txt = PrecipType.HeavyRain;
                return txt;
            case "暴雨":
                txt = PrecipType.RainStorm;
                return txt;
            case "大暴雨":
                txt = PrecipType.BigHeavyRain;
                return txt;
            case "特大暴雨":
                txt = PrecipType.TorrentialRain;
                return txt;
            case "小雪":
                txt = PrecipType.LightSnow;
                return txt;
            case "中雪":
                txt = PrecipType.ModerateSnow;
                return txt;
            case "大雪":
                txt = PrecipType.HeavySnow;
                return txt;
            case "暴雪":
                txt = PrecipType.Blizzard;
                return txt;
            case "冻雨":
                txt = PrecipType.FreezingRain;
                return txt;
            case "雪":
                txt = PrecipType.SNOW;
                return txt;
            case "雨":
                txt = PrecipType.RAIN;
                return txt;
            case "小到中雨":
                txt = PrecipType.LightToModerateRain;
                return txt;
            case "中到大雨":
                txt = PrecipType.MediumToHeavyRain;
                return txt;
            case "大到暴雨":
                txt = PrecipType.BigEnoughToCauseAStorm;
                return txt;
            case "小到中雪":
                txt = PrecipType.SmallToModerateSnow;
                return txt;
            // The fallback is CLEAR, not the SUNNY given for 晴. So, unlike the text lookup, an
            // unknown label here yields a constant that no listed label produces.
            default:
                txt = PrecipType.CLEAR;
                return txt;
        }
    }

    /**
     * Resolves one of ten Chinese wind labels, the eight compass directions plus 微风 and 旋转风, into
     * localized text through the Context. A label with any extra characters matches no case.
     */
    public static final String getWindStrFromTxt(Context context,String weather) {

        String strId = "";
        // A null label throws NullPointerException from the String switch.
        switch (weather) {
            case "北风":
                strId = context.getResources().getString(R.string.wind_name_beifeng);
                return strId;
            case "东北风":
                strId = context.getResources().getString(R.string.wind_name_dongbeifeng);
                return strId;
            case "东风":
                strId = context.getResources().getString(R.string.wind_name_dongfeng);
                return strId;
            case "东南风":
                strId = context.getResources().getString(R.string.wind_name_dongnanfeng);
                return strId;
            case "南风":
                strId = context.getResources().getString(R.string.wind_name_nanfeng);
                return strId;
            case "西南风":
                strId = context.getResources().getString(R.string.wind_name_xinanfeng);
                return strId;
            case "西风":
                strId = context.getResources().getString(R.string.wind_name_xifeng);
                return strId;
            case "西北风":
                strId = context.getResources().getString(R.string.wind_name_xibeifeng);
                return strId;
            case "微风":
                strId = context.getResources().getString(R.string.wind_name_weifeng);
                return strId;
            case "旋转风":
                strId = context.getResources().getString(R.string.wind_name_xuanzhuanfeng);
                return strId;
            // Unknown labels get the 北风 text, the same as a real north wind, so an unrecognised
            // direction shows as north.
            default:
                strId = context.getResources().getString(R.string.wind_name_beifeng);
                return strId;
        }
    }
    /**
     * Returns the same output strings as getWindStrFromTxt, keyed by English compass
     * abbreviations. The 16 compass points fold onto 8 directions. The two neighbours of each
     * diagonal join it: NNE, NE and ENE all give the "东北风" string. N, E, S and W map only to
     * themselves. Matching is case-sensitive, so "calm" or "ne" fall to the default.
     */
    public static final String getWindStrFromEng(Context context,String weather) {

        String strId = "";
        switch (weather) {
            case "N":
                strId = context.getResources().getString(R.string.wind_name_beifeng);
                return strId;
            case "NNE":
                strId = context.getResources().getString(R.string.wind_name_dongbeifeng);
                return strId;
            case "NE":
                strId = context.getResources().getString(R.string.wind_name_dongbeifeng);
                return strId;
            case "ENE":
                strId = context.getResources().getString(R.string.wind_name_dongbeifeng);
                return strId;
            case "E":
                strId = context.getResources().getString(R.string.wind_name_dongfeng);
                return strId;
            case "ESE":
                strId = context.getResources().getString(R.string.wind_name_dongnanfeng);
                return strId;
            case "SE":
                strId = context.getResources().getString(R.string.wind_name_dongnanfeng);
                return strId;
            case "SSE":
                strId = context.getResources().getString(R.string.wind_name_dongnanfeng);
                return strId;
            case "S":
                strId = context.getResources().getString(R.string.wind_name_nanfeng);
                return strId;
            case "SSW":
                strId = context.getResources().getString(R.string.wind_name_xinanfeng);
                return strId;
            case "SW":
                strId = context.getResources().getString(R.string.wind_name_xinanfeng);
                return strId;
            case "WSW":
                strId = context.getResources().getString(R.string.wind_name_xinanfeng);
                return strId;
            case "W":
                strId = context.getResources().getString(R.string.wind_name_xifeng);
                return strId;
            case "WNW":
                strId = context.getResources().getString(R.string.wind_name_xibeifeng);
                return strId;
            case "NW":
                strId = context.getResources().getString(R.string.wind_name_xibeifeng);
                return strId;
            case "NNW":
                strId = context.getResources().getString(R.string.wind_name_xibeifeng);
                return strId;
            // Calm and Whirlwind give the same two strings as 微风 and 旋转风 in getWindStrFromTxt, so
            // this method's outputs are exactly the ten strings that method can return.
            case "Calm":
                strId = context.getResources().getString(R.string.wind_name_weifeng);
                return strId;
            case "Whirlwind":
                strId = context.getResources().getString(R.string.wind_name_xuanzhuanfeng);
                return strId;

            // Any other abbreviation, an empty string included, gets the north-wind text, the same
            // fallback getWindStrFromTxt uses; a null argument throws NullPointerException
            // instead.
            default:
                strId = context.getResources().getString(R.string.wind_name_beifeng);
                return strId;
        }
    }
    //按天气编码区间返回白天图标
    public static final int getDayWeatherPic(int weather) {
        // Banded lookup. Each branch covers the half-open range (previous bound, bound], so each
        // lower-bound test repeats what the earlier branches already ruled out. Negative codes
        // land in the first band, and codes above 94 take the same icon as that band. Sand and
        // dust, 29 to 32, take the dust icons: 29 gets xm_weather_53 and (29, 32] xm_weather_100.
        // Keep the bands aligned with getNightWeatherPic. It differs only at the first band,
        // (7, 12], (79, 82] and above 94.
        if (weather <= 7) {
            // Every branch tests both of its bounds, and the bands run without gaps from 7 to 94,
            // so each int matches exactly one branch whatever the branch order. A new band has to
            // be cut out of an existing one; an overlapping band would let whichever branch comes
            // first take the shared codes.
            return R.drawable.xm_weather_0_0;
        } else if (weather > 7 && weather <= 12) {
            // Example: code 10 fails weather <= 7, then passes 10 > 7 and 10 <= 12, giving
            // xm_weather_1_0; the same code at night gives xm_weather_1_1.
            return R.drawable.xm_weather_1_0;
        } else if (weather > 12 && weather <= 14) {
            return R.drawable.xm_weather_2;
        } else if (weather > 14 && weather <= 23) {
            // Codes 15 to 23 share xm_weather_4 with 37 to 43 and 86 to 90, so the icon alone does
            // not tell these bands apart.
            return R.drawable.xm_weather_4;
        } else if (weather > 23 && weather <= 24) {
            return R.drawable.xm_weather_14;
        } else if (weather > 24 && weather <= 25) {
            return R.drawable.xm_weather_15;
        } else if (weather > 25 && weather <= 28) {
            return R.drawable.xm_weather_18;
        } else if (weather > 28 && weather <= 29) {
            return R.drawable.xm_weather_53;
        } else if (weather > 29 && weather <= 32) {
            return R.drawable.xm_weather_100;
        } else if (weather > 32 && weather <= 33) {
            return R.drawable.xm_weather_53;
        } else if (weather > 33 && weather <= 35) {
            return R.drawable.xm_weather_29;
        } else if (weather > 35 && weather <= 36) {
            // Code 36 gets xm_weather_2, the icon of 13, 14 and 85.
            return R.drawable.xm_weather_2;
        } else if (weather > 36 && weather <= 43) {
            return R.drawable.xm_weather_4;
        } else if (weather > 43 && weather <= 48) {
            // Example: code 45 passes the 43 and 48 bounds and gets xm_weather_5, the icon 83 and
            // 84 also get. getWeatherPicId maps the same 45 to xm_weather_29 instead, since that
            // method reads single codes.
            return R.drawable.xm_weather_5;
        } else if (weather > 48 && weather <= 50) {
            return R.drawable.xm_weather_6;
        } else if (weather > 50 && weather <= 52) {
            return R.drawable.xm_weather_7;
        } else if (weather > 52 && weather <= 53) {
            return R.drawable.xm_weather_8;
        } else if (weather > 53 && weather <= 54) {
            return R.drawable.xm_weather_9;
        } else if (weather > 54 && weather <= 57) {
            return R.drawable.xm_weather_10;
        } else if (weather > 57 && weather <= 59) {
            return R.drawable.xm_weather_14;
        } else if (weather > 59 && weather <= 61) {
            return R.drawable.xm_weather_15;
        } else if (weather > 61 && weather <= 62) {
            return R.drawable.xm_weather_16;
        } else if (weather > 62 && weather <= 63) {
            return R.drawable.xm_weather_17;
        } else if (weather > 63 && weather <= 65) {
            return R.drawable.xm_weather_6;
        } else if (weather > 65 && weather <= 66) {
            return R.drawable.xm_weather_7;
        } else if (weather > 66 && weather <= 67) {
            return R.drawable.xm_weather_8;
        } else if (weather > 67 && weather <= 68) {
            return R.drawable.xm_weather_9;
        } else if (weather > 68 && weather <= 70) {
            return R.drawable.xm_weather_10;
        } else if (weather > 70 && weather <= 73) {
            return R.drawable.xm_weather_14;
        } else if (weather > 73 && weather <= 75) {
            return R.drawable.xm_weather_15;
        } else if (weather > 75 && weather <= 76) {
            return R.drawable.xm_weather_18;
        } else if (weather > 76 && weather <= 77) {
            return R.drawable.xm_weather_15;
        } else if (weather > 77 && weather <= 78) {
            return R.drawable.xm_weather_8;
        } else if (weather > 78 && weather <= 79) {
            return R.drawable.xm_weather_29;
        } else if (weather > 79 && weather <= 82) {
            // Codes 80 to 82 reuse the icon of codes 8 to 12, and like them switch to the _1
            // variant at night.
            return R.drawable.xm_weather_1_0;
        } else if (weather > 82 && weather <= 84) {
            return R.drawable.xm_weather_5;
        } else if (weather > 84 && weather <= 85) {
            return R.drawable.xm_weather_2;
        } else if (weather > 85 && weather <= 86) {
            // This band and the next return the same drawable, so joining them into (85, 90] would
            // give identical results.
            return R.drawable.xm_weather_4;
        } else if (weather > 86 && weather <= 90) {
            return R.drawable.xm_weather_4;
        } else if (weather > 90 && weather <= 91) {
            return R.drawable.xm_weather_8;
        } else if (weather > 91 && weather <= 92) {
            return R.drawable.xm_weather_9;
        } else if (weather > 92 && weather <= 93) {
            return R.drawable.xm_weather_10;
        } else if (weather > 93 && weather <= 94) {
            return R.drawable.xm_weather_15;
        }
         else {
             return R.drawable.xm_weather_0_0;
        }
    }

    //按天气编码区间返回夜间图标
    public static final int getNightWeatherPic(int weather) {
        // Night twin of getDayWeatherPic, with the same bands and icons except in a few places. It
        // uses xm_weather_0_1 and xm_weather_1_1 where the day uses the _0 variants. Sand and
        // dust are split as by day: 29 gets xm_weather_53 and (29, 32] gets xm_weather_100.
        if (weather <= 7) {
            return R.drawable.xm_weather_0_1;
        } else if (weather > 7 && weather <= 12) {
            return R.drawable.xm_weather_1_1;
        } else if (weather > 12 && weather <= 14) {
            return R.drawable.xm_weather_2;
        } else if (weather > 14 && weather <= 23) {
            return R.drawable.xm_weather_4;
        } else if (weather > 23 && weather <= 24) {
            return R.drawable.xm_weather_14;
        } else if (weather > 24 && weather <= 25) {
            return R.drawable.xm_weather_15;
        } else if (weather > 25 && weather <= 28) {
            return R.drawable.xm_weather_18;
        } else if (weather > 28 && weather <= 29) {
            return R.drawable.xm_weather_53;
        } else if (weather > 29 && weather <= 32) {
            // Example: code 31 passes the bands up to 29, lands in (29, 32] and returns
            // xm_weather_100 by night as by day, because in this table only the _0 drawables have
            // _1 night counterparts.
            return R.drawable.xm_weather_100;
        } else if (weather > 32 && weather <= 33) {
            return R.drawable.xm_weather_53;
        } else if (weather > 33 && weather <= 35) {
            return R.drawable.xm_weather_29;
        } else if (weather > 35 && weather <= 36) {
            return R.drawable.xm_weather_2;
        } else if (weather > 36 && weather <= 43) {
            return R.drawable.xm_weather_4;
        } else if (weather > 43 && weather <= 48) {
            return R.drawable.xm_weather_5;
        } else if (weather > 48 && weather <= 50) {
            return R.drawable.xm_weather_6;
        } else if (weather > 50 && weather <= 52) {
            return R.drawable.xm_weather_7;
        } else if (weather > 52 && weather <= 53) {
            return R.drawable.xm_weather_8;
        } else if (weather > 53 && weather <= 54) {
            return R.drawable.xm_weather_9;
        } else if (weather > 54 && weather <= 57) {
            return R.drawable.xm_weather_10;
        } else if (weather > 57 && weather <= 59) {
            return R.drawable.xm_weather_14;
        } else if (weather > 59 && weather <= 61) {
            return R.drawable.xm_weather_15;
        } else if (weather > 61 && weather <= 62) {
            return R.drawable.xm_weather_16;
        } else if (weather > 62 && weather <= 63) {
            return R.drawable.xm_weather_17;
        } else if (weather > 63 && weather <= 65) {
            return R.drawable.xm_weather_6;
        } else if (weather > 65 && weather <= 66) {
            return R.drawable.xm_weather_7;
        } else if (weather > 66 && weather <= 67) {
            return R.drawable.xm_weather_8;
        } else if (weather > 67 && weather <= 68) {
            return R.drawable.xm_weather_9;
        } else if (weather > 68 && weather <= 70) {
            return R.drawable.xm_weather_10;
        } else if (weather > 70 && weather <= 73) {
            return R.drawable.xm_weather_14;
        } else if (weather > 73 && weather <= 75) {
            return R.drawable.xm_weather_15;
        } else if (weather > 75 && weather <= 76) {
            return R.drawable.xm_weather_18;
        } else if (weather > 76 && weather <= 77) {
            return R.drawable.xm_weather_15;
        } else if (weather > 77 && weather <= 78) {
            return R.drawable.xm_weather_8;
        } else if (weather > 78 && weather <= 79) {
            return R.drawable.xm_weather_29;
        } else if (weather > 79 && weather <= 82) {
            // Codes 80 to 82 take xm_weather_1_1, the same night icon as 8 to 12. An icon change
            // to one of these bands should be mirrored in the other, here and in getDayWeatherPic.
            return R.drawable.xm_weather_1_1;
        } else if (weather > 82 && weather <= 84) {
            return R.drawable.xm_weather_5;
        } else if (weather > 84 && weather <= 85) {
            return R.drawable.xm_weather_2;
        } else if (weather > 85 && weather <= 86) {
            return R.drawable.xm_weather_4;
        } else if (weather > 86 && weather <= 90) {
            return R.drawable.xm_weather_4;
        } else if (weather > 90 && weather <= 91) {
            return R.drawable.xm_weather_8;
        } else if (weather > 91 && weather <= 92) {
            return R.drawable.xm_weather_9;
        } else if (weather > 92 && weather <= 93) {
            return R.drawable.xm_weather_10;
        } else if (weather > 93 && weather <= 94) {
            return R.drawable.xm_weather_15;
        } else {
            // Codes above 94, up to Integer.MAX_VALUE, end here with the same night icon as the
            // lowest band.
            return R.drawable.xm_weather_0_1;
        }
    }




    /**
     * Tests membership in a fixed set of single codes, not bands: 3 to 10, 13 to 17, 19, 33 and 34
     * give true. Every one of those codes also has its own case in getWeatherPicId and
     * getWeatherPicId_White.
     */
    public static final boolean getWeatherIsRain(int weather) {
        switch (weather) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:

            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 19:
            case 33:
            case 34:
                return true;
            default:
                // Everything else is false: 0 and below, 1, 2, 11, 12, 18, 20 to 32, and 35
                // upward.
                return false;
        }
    }

    //按天气编码区间返回天气名称
    public static final int getWeatherName(int weather) {
        // Returns a string resource id, not text, so the caller resolves it with getString. Its
        // bands are finer than the icon bands: code 6 gets weather_type_dabuqinglang while its
        // icon is shared with 0 to 5, and code 12 gets weather_type_shaoyun though
        // getDayWeatherPic puts 8 to 12 under one icon. Some names recur, such as weather_type_yin
        // for 13 and 14, 36 and 85. Every id returned is among the 44 that getStringFromTxt
        // resolves, and codes above 94, zero and negatives give weather_type_qing.
        if (weather <= 5) {
            //晴
            return R.string.weather_type_qing;
        } else if (weather > 5 && weather <= 7) {
            //大部晴朗
            return R.string.weather_type_dabuqinglang;
        } else if (weather > 7 && weather <= 11) {
            //多云
            return R.string.weather_type_duoyun;
        } else if (weather > 11 && weather <= 12) {
            //少云
            return R.string.weather_type_shaoyun;
        }else if (weather > 12 && weather <= 14) {
            //阴
            return R.string.weather_type_yin;
        } else if (weather > 14 && weather <= 19) {
            //阵雨
            return R.string.weather_type_zhenyu;
        } else if (weather > 19 && weather <= 21) {
            //局部阵雨
            return R.string.weather_type_jubuzhenyu;
        } else if (weather > 21 && weather <= 22) {
            //小阵雨
            return R.string.weather_type_xiaozhenyu;
        } else if (weather > 22 && weather <= 23) {
            //强阵雨
            return R.string.weather_type_qiangzhenyu;
        }  else if (weather > 23 && weather <= 24) {
            //阵雪
            return R.string.weather_type_zhenxue;
        } else if (weather > 24 && weather <= 25) {
            //小阵雪
            return R.string.weather_type_xiaozhenxue;
        }  else if (weather > 25 && weather <= 27) {
            //雾
            return R.string.weather_type_wu;
        } else if (weather > 27 && weather <= 28) {
            //冻雾
            return R.string.weather_type_dongwu;
        }  else if (weather > 28 && weather <= 29) {
            //沙尘暴
            return R.string.weather_type_shachenbao;
        }  else if (weather > 29 && weather <= 30) {
            //浮尘
            return R.string.weather_type_fuchen;
        } else if (weather > 30 && weather <= 31) {
            //尘卷风
            return R.string.weather_type_chenjuanfeng;
        } else if (weather > 31 && weather <= 32) {
            //扬沙
            return R.string.weather_type_yangsha;
        }  else if (weather > 32 && weather <= 33) {
            //强沙尘暴
            return R.string.weather_type_qiangshachenbao;
        } else if (weather > 33 && weather <= 35) {
            //霾
            return R.string.weather_type_mai;
        }  else if (weather > 35 && weather <= 36) {
            //阴
            return R.string.weather_type_yin;
        }  else if (weather > 36 && weather <= 41) {
            //雷阵雨
            return R.string.weather_type_leizhenyu;
        }  else if (weather > 41 && weather <= 42) {
            //雷电
            return R.string.weather_type_leidian;
        }  else if (weather > 42 && weather <= 43) {
            //雷暴
            return R.string.weather_type_leibao;
        }  else if (weather > 43 && weather <= 45) {
            //雷阵雨伴有冰雹
            return R.string.weather_type_leizhenyubanyoubingbao;
        }  else if (weather > 45 && weather <= 46) {
            //冰雹
            return R.string.weather_type_bingbao;
        }  else if (weather > 46 && weather <= 47) {
            //冰针
            return R.string.weather_type_bingzhen;
        }   else if (weather > 47 && weather <= 48) {
            //冰粒
            return R.string.weather_type_bingli;
        }else if (weather > 48 && weather <= 50) {
            //雨夹雪
            return R.string.weather_type_yujiaxue;
        } else if (weather > 50 && weather <= 52) {
            //小雨
            return R.string.weather_type_xiaoyu;
        } else if (weather > 52 && weather <= 53) {
            //中雨
            return R.string.weather_type_zhongyu;
        } else if (weather > 53 && weather <= 54) {
            //大雨
            return R.string.weather_type_dayu;
        } else if (weather > 54 && weather <= 55) {
            //暴雨
            return R.string.weather_type_baoyu;
        } else if (weather > 55 && weather <= 56) {
            //大暴雨
            return R.string.weather_type_dabaoyu;
        } else if (weather > 56 && weather <= 57) {
            //特大暴雨
            return R.string.weather_type_tedabaoyu;
        } else if (weather > 57 && weather <= 59) {
            //小雪
            return R.string.weather_type_xiaoxue;
        } else if (weather > 59 && weather <= 61) {
            //中雪
            return R.string.weather_type_zhongxue;
        } else if (weather > 61 && weather <= 62) {
            //大雪
            return R.string.weather_type_daxue;
        } else if (weather > 62 && weather <= 63) {
            //暴雪
            return R.string.weather_type_baoxue;
        } else if (weather > 63 && weather <= 65) {
            //冻雨
            return R.string.weather_type_dongyu;
        } else if (weather > 65 && weather <= 66) {
            //小雨
            return R.string.weather_type_xiaoyu;
        } else if (weather > 66 && weather <= 67) {
            //中雨
            return R.string.weather_type_zhongyu;
        } else if (weather > 67 && weather <= 68) {
            //大雨
            return R.string.weather_type_dayu;
        } else if (weather > 68 && weather <= 70) {
            //大暴雨
            return R.string.weather_type_dabaoyu;
        } else if (weather > 70 && weather <= 73) {
            //小雪
            return R.string.weather_type_xiaoxue;
        } else if (weather > 73 && weather <= 76) {
            //大雪
            return R.string.weather_type_daxue;
        } else if (weather > 76 && weather <= 77) {
            //雪
            return R.string.weather_type_xue;
        } else if (weather > 77 && weather <= 78) {
            //雨
            return R.string.weather_type_yu;
        } else if (weather > 78 && weather <= 79) {
            //霾
            return R.string.weather_type_mai;
        } else if (weather > 79 && weather <= 82) {
            //多云
            return R.string.weather_type_duoyun;
        } else if (weather > 82 && weather <= 84) {
            //雾
            return R.string.weather_type_wu;
        } else if (weather > 84 && weather <= 85) {
            //阴
            return R.string.weather_type_yin;
        } else if (weather > 85 && weather <= 86) {
            //阵雨
            return R.string.weather_type_zhenyu;
        } else if (weather > 86 && weather <= 90) {
            //雷阵雨
            return R.string.weather_type_leizhenyu;
        } else if (weather > 90 && weather <= 91) {
            //小到中雨
            return R.string.weather_type_xiaodaozhongyu;
        } else if (weather > 91 && weather <= 92) {
            //中到大雨
            return R.string.weather_type_zhongdaodayu;
        } else if (weather > 92 && weather <= 93) {
            //大到暴雨
            return R.string.weather_type_dadaobaoyu;
        } else if (weather > 93 && weather <= 94) {
            //小到中雪
            return R.string.weather_type_xiaodaozhongxue;
        }  else {
            //晴
            return R.string.weather_type_qing;
        }
    }











    /*按天气编码返回图标*/
    public static final int getWeatherPicId(int weather) {
        // Looks up single codes rather than bands, and has no day or night variant. So code 45
        // gives xm_weather_29 here though getDayWeatherPic gives xm_weather_5 for it, and codes
        // left out of the switch get xm_weather_0_0.
        switch (weather) {
            case 1:
                return R.drawable.xm_weather_1_0;
            case 2:
                return R.drawable.xm_weather_2;

            // 3 and 4 share one drawable here; getWeatherPicId_White gives them separate ones.
            case 3:
            case 4:
                return R.drawable.xm_weather_4;

            case 5:
                return R.drawable.xm_weather_5;
            case 6:
                return R.drawable.xm_weather_6;
            case 7:
                return R.drawable.xm_weather_7;
            case 8:
                return R.drawable.xm_weather_8;
            case 9:
                return R.drawable.xm_weather_9;
            case 10:
                return R.drawable.xm_weather_10;

            // The same pairing applies to 13 and 14, and code 34 returns this drawable too.
            case 13:
            case 14:
                return R.drawable.xm_weather_14;
            case 15:
                return R.drawable.xm_weather_15;
            case 16:
                return R.drawable.xm_weather_16;
            case 17:
                return R.drawable.xm_weather_17;
            case 18:
                return R.drawable.xm_weather_18;
            case 19:
                // 19 reuses the drawable of code 6.
                return R.drawable.xm_weather_6;
            case 20:
                return R.drawable.xm_weather_53;

            // Codes 21 to 28 have no case and fall to the default.
            case 29:
                return R.drawable.xm_weather_100;
            case 30:
                // 30 and 31 return xm_weather_0_1 and xm_weather_1_1, the drawables
                // getNightWeatherPic uses for its lowest band and for codes 8 to 12.
                return R.drawable.xm_weather_0_1;
            case 31:
                return R.drawable.xm_weather_1_1;
            // 32 shares xm_weather_18 with code 18, 33 shares xm_weather_4 with 3 and 4, 35 shares
            // xm_weather_100 with 29, and 36 shares xm_weather_53 with 20.
            case 32:
                return R.drawable.xm_weather_18;
            case 33:
                return R.drawable.xm_weather_4;
            case 34:
                return R.drawable.xm_weather_14;
            case 35:
                return R.drawable.xm_weather_100;
            case 36:
                return R.drawable.xm_weather_53;
            // 44 is the only case here that returns a drawable from the weather_ names rather than
            // the xm_weather_ set.
            case 44:
                return R.drawable.weather_44;
            case 45:
            case 46:
                // 45 and 46 share one drawable.
                return R.drawable.xm_weather_29;

            // The default covers 0 and below, 11, 12, 21 to 28, 37 to 43 and 47 upward.
            default:
                return R.drawable.xm_weather_0_0;
        }
    }





    /*按天气编码返回白色图标*/
    public static final int getWeatherPicId_White(int weather) {
        // Covers the same 29 codes as getWeatherPicId but gives each its own weather_N_white
        // drawable, so no two codes share one.
        switch (weather) {
            case 1:
                return R.drawable.weather_1_white;
            case 2:
                return R.drawable.weather_2_white;

            case 3:
                return R.drawable.weather_3_white;
            case 4:
                return R.drawable.weather_4_white;

            case 5:
                return R.drawable.weather_5_white;
            case 6:
                return R.drawable.weather_6_white;

            case 7:
                return R.drawable.weather_7_white;
            case 8:
                return R.drawable.weather_8_white;
            case 9:
                return R.drawable.weather_9_white;
            case 10:
                return R.drawable.weather_10_white;
            case 13:
                return R.drawable.weather_13_white;
            case 14:
                return R.drawable.weather_14_white;
            case 15:
                return R.drawable.weather_15_white;

            case 16:
                return R.drawable.weather_16_white;
            case 17:
                return R.drawable.weather_17_white;
            case 18:
                return R.drawable.weather_18_white;
            case 19:
                return R.drawable.weather_19_white;
            case 20:
                return R.drawable.weather_20_white;

            case 29:
                return R.drawable.weather_29_white;
            case 30:
                return R.drawable.weather_30_white;
            case 31:
                return R.drawable.weather_31_white;
            case 32:
                return R.drawable.weather_32_white;
            case 33:
                return R.drawable.weather_33_white;
            case 34:
                return R.drawable.weather_34_white;
            case 35:
                return R.drawable.weather_35_white;
            case 36:
                return R.drawable.weather_36_white;

            case 44:
                return R.drawable.weather_44_white;
            case 45:
                return R.drawable.weather_45_white;
            case 46:
                return R.drawable.weather_46_white;

            // Every other code, 0 included, gets weather_0_white; the gaps match getWeatherPicId:
            // 11, 12, 21 to 28, 37 to 43, 47 upward and negatives.
            default:
                return R.drawable.weather_0_white;
        }
    }
}
