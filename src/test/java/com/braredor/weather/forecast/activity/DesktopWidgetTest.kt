/*
 * Taps the third of the six widget style buttons and checks three effects: the stored style index,
 * every button's label and alpha, and the broadcast telling widgets to change. It then checks that
 * the title bar's right text starts the tutorial screen.
 */
package com.braredor.weather.forecast.activity

import android.content.Intent
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.view.CustomTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J17: the desktop widget style and its tutorial. */
@RunWith(RobolectricTestRunner::class)
class DesktopWidgetTest {

    @Test
    fun thirdStyleIsStoredMarkedAndBroadcast_rightTextOpensTutorial() {
        val activity = Robolectric.buildActivity(DesktopWidget::class.java).setup().get()
        activity.findViewById<CustomTextView>(R.id.ctv_use_type_3).performClick()

        // Indices are zero based: the third button stores 2, and the broadcast carries the same 2.
        assertEquals(2, Storage.getInt(activity, "selected_desktop_widght_type"))
        val ids = listOf(R.id.ctv_use_type_1, R.id.ctv_use_type_2, R.id.ctv_use_type_3,
            R.id.ctv_use_type_4, R.id.ctv_use_type_5, R.id.ctv_use_type_6)
        // Exactly one button, index 2, reads "使用中" at half alpha; every other reads "免费使用" fully
        // opaque, so choosing one resets the rest.
        ids.forEachIndexed { i, id ->
            val button = activity.findViewById<CustomTextView>(id)
            assertEquals(if (i == 2) "使用中" else "免费使用", button.text.toString())
            assertEquals(if (i == 2) 0.5f else 1f, button.alpha)
        }
        // last() takes the newest broadcast recorded on the application shadow, and the default -1
        // tells a missing type extra apart from a real one.
        val broadcast: Intent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
        assertEquals("self_build_wight_changetype", broadcast.action)
        assertEquals(2, broadcast.getIntExtra("type", -1))

        activity.rightTxt.performClick()
        assertEquals(DesktopWidghtStepActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
