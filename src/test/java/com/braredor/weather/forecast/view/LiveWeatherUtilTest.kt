/*
 * Runs the same assertions on the day and night icon lookups by looping over references to both
 * functions. Codes 29 and 33 map to xm_weather_53 and codes 30 and 32 map to xm_weather_100, while
 * the day lookup maps code 28 to xm_weather_18.
 */
package com.braredor.weather.forecast.view

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.view.diagram.LiveWeatherUtil
import org.junit.Assert.assertEquals
import org.junit.Test

/** The condition icons: sand and dust (29 to 32) get the dust icons by day as by night. */
class LiveWeatherUtilTest {

    @Test
    fun sandAndDustGetTheDustIconsDayAndNight() {
        for (pic in listOf(LiveWeatherUtil::getDayWeatherPic, LiveWeatherUtil::getNightWeatherPic)) {
            assertEquals(R.drawable.xm_weather_53, pic(29))
            assertEquals(R.drawable.xm_weather_100, pic(30))
            assertEquals(R.drawable.xm_weather_100, pic(32))
            // Code 33, just past the range named in the class comment, gets the same icon as 29.
            assertEquals(R.drawable.xm_weather_53, pic(33))
        }
        // Only the day lookup is checked at 28, the code just below the dust codes.
        assertEquals(R.drawable.xm_weather_18, LiveWeatherUtil.getDayWeatherPic(28))
    }
}
