/*
 * Steps one feedback screen through three submissions while counting the entries stored on the
 * server. An empty box is refused on the screen with no request sent. Blank text gets an error
 * code back and leaves the screen open with its dialog closed. Real text with a phone number is
 * stored as one entry and closes the screen with a success toast.
 */
package com.braredor.weather.forecast.activity

import android.widget.EditText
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J11: feedback. */
@RunWith(RobolectricTestRunner::class)
class FeedActivityTest {

    @Test
    fun emptyIsRefused_sentIsStoredAndCloses_errorCodeKeepsScreen() {
        val server = TestServer.server
        // The count is taken first because the server's feedback list is shared by every test in
        // the JVM.
        val before = server.feedback().size
        val activity = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        val submit = activity.findViewById<android.view.View>(R.id.feek_check)

        submit.performClick()
        assertEquals(activity.getString(R.string.Feedback_content_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        // The refusal toast is checked straight after the click, so it is synchronous; the fixed
        // sleep then gives any stray request time to arrive before confirming that nothing was
        // stored.
        Thread.sleep(200)
        assertEquals(before, server.feedback().size)

        // blank text passes the screen's check; the server refuses it with an error code
        activity.findViewById<EditText>(R.id.feedback_tv).setText("   ")
        submit.performClick()
        waitUntil("the error toast") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.request_code_error) }
        assertFalse(activity.isFinishing)
        // the loading dialog closes, so the text can be corrected
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        activity.findViewById<EditText>(R.id.feedback_tv).setText("希望增加空气质量提醒")
        activity.findViewById<EditText>(R.id.phone_tv).setText("13800000000")
        submit.performClick()
        waitUntil("the screen to close") { activity.isFinishing }
        assertEquals(activity.getString(R.string.Submitting_feedback_success), ShadowToast.getTextOfLatestToast())
        // A stored entry holds the content at index 0 and the phone at index 1. The size check
        // afterwards allows exactly one new entry, so a double submission fails.
        val stored = server.feedback().last()
        assertEquals("希望增加空气质量提醒", stored[0])
        assertEquals("13800000000", stored[1])
        assertTrue(server.feedback().size == before + 1)
    }
}
