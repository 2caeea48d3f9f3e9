/*
 * Maps an AQI value to the resources that display it: a text color, a label with or without the
 * number, and a badge drawable. All four functions share the same bands plus an unknown case for
 * negatives, and NotificationUtil's protected helpers repeat those bounds. A band change must
 * therefore be made in every copy to keep color, label and badge in step. Only getContent2 and
 * getBg carry @JvmStatic, so Java code reaches getTxtColor and getContent through
 * WeatherValueUtils.Companion.
 */
package com.braredor.weather.forecast.util

import android.content.Context

import com.braredor.weather.forecast.R

class WeatherValueUtils{
   companion object{
       /**
        * Bands, upper bound inclusive: 0–50, 51–100, 101–150, 151–200, 201–300, 301–500, then
        * above. Negative values use the "unknown" color.
        */
       fun getTxtColor(context: Context, value: Long): Int {
           return if (value < 0) {
               context.resources.getColor(R.color.air_quality_unknown)
           } else if (value >= 0 && value <= 50) {
               context.resources.getColor(R.color.air_quality_excellent)
           } else if (value > 50 && value <= 100) {
               context.resources.getColor(R.color.air_quality_good)
           } else if (value > 100 && value <= 150) {
               context.resources.getColor(R.color.air_quality_light)
           } else if (value > 150 && value <= 200) {
               context.resources.getColor(R.color.air_quality_middle)
           } else if (value > 200 && value <= 300) {
               context.resources.getColor(R.color.air_quality_high)
           } else if (value > 300 && value <= 500) {
               context.resources.getColor(R.color.air_quality_serious)
           } else {
               context.resources.getColor(R.color.air_quality_poisonous)
           }
       }
       /**
        * Returns the label, two spaces and the raw value; 120 gives the light label followed by "
        * 120", and a negative value keeps its sign in the text.
        */
       fun getContent(context: Context, value: Long): String? {
           return if (value < 0) {
               context.resources.getString(R.string.air_quality_weizhi) + "  " + value
           } else if (value >= 0 && value <= 50) {
               context.resources.getString(R.string.air_quality_you) + "  " + value
           } else if (value > 50 && value <= 100) {
               context.resources.getString(R.string.air_quality_liang) + "  " + value
           } else if (value > 100 && value <= 150) {
               context.resources.getString(R.string.air_quality_qingdu) + "  " + value
           } else if (value > 150 && value <= 200) {
               context.resources.getString(R.string.air_quality_centerdu) + "  " + value
           } else if (value > 200 && value <= 300) {
               context.resources.getString(R.string.air_quality_zhongdu) + "  " + value
           } else if (value > 300 && value <= 500) {
               context.resources.getString(R.string.air_quality_yanzhong) + "  " + value
           } else {
               context.resources.getString(R.string.air_quality_youdu) + "  " + value
           }
       }
        /**
         * Uses the same bands as getContent but returns the label without the number; 120 gives
         * only the light label.
         */
        @JvmStatic
       fun getContent2(context: Context, value: Long): String {
           return if (value < 0) {
               context.resources.getString(R.string.air_quality_weizhi)
           } else if (value >= 0 && value <= 50) {
               context.resources.getString(R.string.air_quality_you)
           } else if (value > 50 && value <= 100) {
               context.resources.getString(R.string.air_quality_liang)
           } else if (value > 100 && value <= 150) {
               context.resources.getString(R.string.air_quality_qingdu)
           } else if (value > 150 && value <= 200) {
               context.resources.getString(R.string.air_quality_centerdu)
           } else if (value > 200 && value <= 300) {
               context.resources.getString(R.string.air_quality_zhongdu)
           } else if (value > 300 && value <= 500) {
               context.resources.getString(R.string.air_quality_yanzhong)
           } else {
               context.resources.getString(R.string.air_quality_youdu)
           }
       }
       /**
        * Returns a resource id, not a loaded drawable; 300 maps to high, 301 to serious, and 0 to
        * excellent.
        */
       @JvmStatic
       fun getBg(context: Context, value: Long): Int {
           return if (value < 0) {
               R.drawable.air_quality_unknow
           } else if (value >= 0 && value <= 50) {
               R.drawable.air_quality_excellent
           } else if (value > 50 && value <= 100) {
               R.drawable.air_quality_good
           } else if (value > 100 && value <= 150) {
               R.drawable.air_quality_light
           } else if (value > 150 && value <= 200) {
               R.drawable.air_quality_middle
           } else if (value > 200 && value <= 300) {
               R.drawable.air_quality_high
           } else if (value > 300 && value <= 500) {
               R.drawable.air_quality_serious
           } else {
               R.drawable.air_quality_poisonous
           }
       }

    }

    }
