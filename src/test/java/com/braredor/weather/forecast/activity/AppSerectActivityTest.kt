/*
 * Opens AppSerectActivity once with type 0 and once with type 1 and checks that each shows its own
 * title. Each also shows a body fetched after creation with {appname} replaced by the app's name.
 * Because the body arrives asynchronously, open starts the stub server first, and each body is
 * awaited until it is non-empty before the assertions.
 */
package com.braredor.weather.forecast.activity

import android.content.Intent
import android.widget.TextView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.TestServer
import com.braredor.weather.forecast.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J12: type 0 is the privacy policy, type 1 the user agreement, each with {appname} filled in. */
@RunWith(RobolectricTestRunner::class)
class AppSerectActivityTest {

    private fun open(type: Int): AppSerectActivity {
        TestServer.server
        // The type extra is read by the screen from its starting intent; it selects both the title
        // and which text is fetched.
        val intent = Intent(RuntimeEnvironment.getApplication(), AppSerectActivity::class.java).putExtra("type", type)
        return Robolectric.buildActivity(AppSerectActivity::class.java, intent).setup().get()
    }

    @Test
    fun eachTypeShowsItsOwnTitleAndText() {
        val appName = RuntimeEnvironment.getApplication().getString(R.string.app_name)
        val privacy = open(0)
        assertEquals(privacy.getString(R.string.yinsizhengce), privacy.centerTxt.text.toString())
        val privacyText = privacy.findViewById<TextView>(R.id.tv_activity_txt_activty)
        // The body is empty until it is loaded, so non-empty marks its arrival. It must then start
        // with the app name and hold no {appname} left over.
        waitUntil("the privacy text") { privacyText.text.isNotEmpty() }
        assertTrue(privacyText.text.startsWith(appName + "非常重视您的隐私"))
        assertFalse(privacyText.text.contains("{appname}"))

        val agreement = open(1)
        assertEquals(agreement.getString(R.string.yonghuxieyi), agreement.centerTxt.text.toString())
        val agreementText = agreement.findViewById<TextView>(R.id.tv_activity_txt_activty)
        waitUntil("the agreement text") { agreementText.text.isNotEmpty() }
        // For the agreement only the prefix is checked; absence of the placeholder is asserted for
        // the privacy text alone.
        assertTrue(agreementText.text.startsWith("欢迎使用$appName"))
    }
}
