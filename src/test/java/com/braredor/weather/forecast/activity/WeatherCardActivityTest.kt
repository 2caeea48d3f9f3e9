/*
 * Checks one weather card option on WeatherCardActivity. A tap flips the stored wind_speed flag,
 * swaps the option's left icon, hides the matching preview image and posts one
 * REFRESH_MAIN_WEATHER. A second tap right after it changes nothing. The test registers on
 * EventBus after setup, so posted holds only what the taps cause.
 */
package com.braredor.weather.forecast.activity

import android.view.View
import android.widget.TextView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.Storage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J16: the weather card options. */
@RunWith(RobolectricTestRunner::class)
class WeatherCardActivityTest {
    private val posted = ArrayList<Int>()

    @Subscribe
    fun onEvent(event: EventMessage<*>) {
        posted.add(event.code)
    }

    @Test
    fun tapFlipsFlagIconAndPreviewAndPostsRefresh_fastSecondTapDropped() {
        val activity = Robolectric.buildActivity(WeatherCardActivity::class.java).setup().get()
        EventBus.getDefault().register(this)
        val option = activity.findViewById<TextView>(R.id.tv_wind_speed)
        // compoundDrawables[0] is the left drawable, which carries the selected or unselected
        // mark.
        val iconBefore = shadowOf(option.compoundDrawables[0]).createdFromResId
        assertEquals(R.drawable.weather_card_selected, iconBefore)

        option.performClick()
        // The default true in the read means false can only come from a stored value.
        assertFalse(Storage.getBoolean(activity, "wind_speed", true))
        assertEquals(R.drawable.weather_card_unselected, shadowOf(option.compoundDrawables[0]).createdFromResId)
        // Turning off wind speed hides the preview image iv_weather_card_3.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_weather_card_3).visibility)
        assertEquals(listOf(EventbusCode.REFRESH_MAIN_WEATHER), posted)

        option.performClick() // within half a second: dropped
        assertFalse(Storage.getBoolean(activity, "wind_speed", true))
        // The dropped tap neither flips the flag back nor posts a second refresh, so the list
        // still holds one code.
        assertEquals(1, posted.size)
        EventBus.getDefault().unregister(this)
    }
}
