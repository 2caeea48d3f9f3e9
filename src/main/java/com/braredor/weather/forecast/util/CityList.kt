package com.braredor.weather.forecast.util

import android.content.Context
import com.baidu.location.BDLocation
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.bean.LocalLocationBean
import org.json.JSONArray

/**
 * The cities that have weather, from res/raw/cities.json (the weather server uses the same ids).
 */
object CityList {

    /** Every city, as a LocalLocationBean not yet stored. */
    @JvmStatic
    fun all(context: Context): List<LocalLocationBean> {
        val json = context.resources.openRawResource(R.raw.cities).bufferedReader().use { it.readText() }
        val array = JSONArray(json)
        return (0 until array.length()).map {
            val city = array.getJSONObject(it)
            LocalLocationBean(null, city.getInt("cityid"), city.getString("city"), city.getString("district"),
                city.getString("district"), city.getString("province") + city.getString("city") + city.getString("district"))
        }
    }

    /** The cities whose province, city or district contains the text (the tag holds all three). */
    @JvmStatic
    fun search(context: Context, text: String): List<LocalLocationBean> = all(context).filter { it.tag.contains(text) }

    /** The city of a location fix: its district, else its city; null when neither has weather. */
    @JvmStatic
    fun find(context: Context, location: BDLocation): LocalLocationBean? {
        val cities = all(context)
        return cities.firstOrNull { it.city == location.city && it.district == location.district }
            ?: cities.firstOrNull { it.city == location.city && it.district == it.city }
    }
}
