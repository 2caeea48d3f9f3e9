/*
 * Exercises phone code login, WeChat login, and the account info screen with logout, through real
 * activities talking to the stub server. Around every test, the instance subscribes to the default
 * EventBus and records each event code, so completion is detected by LOGIN_SUCCESS or
 * LOGINOUT_SUCCESS appearing. Results are checked through Storage keys such as jwt, nickname and
 * clientId, and tokens are checked with the server's tokenValid. serverLogin gets a token through
 * presenters alone, with no screen, for the logout path.
 */
package com.braredor.weather.forecast.account

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.TestServer
import com.braredor.weather.forecast.activity.LoginActivity
import com.braredor.weather.forecast.activity.MemberCenterInfoActivity
import com.braredor.weather.forecast.activity.WxLoginActivity
import com.braredor.weather.forecast.basic.bean.PhoneLoginbean
import com.braredor.weather.forecast.basic.bean.SendSuccessResult
import com.braredor.weather.forecast.basic.presenter.HttpPersenter
import com.braredor.weather.forecast.basic.presenter.IGetCodeInterface
import com.braredor.weather.forecast.basic.presenter.IGetPhoneLogin
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.MyClickText
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.util.Tools
import com.braredor.weather.forecast.waitUntil
import com.qiyukf.unicorn.api.Unicorn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J13 phone login, J14 WeChat login, J15 account info and logout, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * JUnit makes a new instance for each test, so the recorded codes never leak between tests.
     */
    private val posted = ArrayList<Int>()

    /**
     * With no thread mode given, EventBus calls this on whichever thread posted the event.
     */
    @Subscribe
    fun onEvent(event: EventMessage<*>) {
        posted.add(event.code)
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /**
     * Polls instead of asserting once, because the toast may come from a network callback after
     * the click has returned.
     */
    private fun toastIs(text: String) = waitUntil("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    /** Both titles of the agreement line are links; the agreement's opens AppSerectActivity with type 1. */
    private fun agreementLinks(activity: Activity, line: TextView) {
        // The cast fails if the line holds plain text. Sorting by span start puts the links in
        // reading order, and the assertion fixes that order as the privacy policy then the user
        // agreement, so links[1] is the agreement.
        val text = line.text as Spanned
        val links = text.getSpans(0, text.length, MyClickText::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《隐私政策》", "《用户协议》"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        links[1].onClick(line)
        // The default -1 tells a missing extra apart from a real type 0.
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra("type", -1))
    }

    /**
     * Advances only the looper clock, with no real waiting, so delayed posts such as the close
     * after login run.
     */
    private fun afterDelay(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun phoneLogin() {
        val server = TestServer.server
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = activity.findViewById<EditText>(R.id.et_input_phone)
        val code = activity.findViewById<EditText>(R.id.et_input_code)
        val getCode = activity.findViewById<TextView>(R.id.tv_get_code)
        val login = activity.findViewById<View>(R.id.ctv_login_immdeitly)
        agreementLinks(activity, activity.findViewById(R.id.tv_serect_txt))

        // Order matters: a login before agreeing must be refused with the agreement toast. Tapping
        // the tick afterwards is what stores haveReadAllAgreement.
        login.performClick()
        toastIs(activity.getString(R.string._please_have_read_user_agreement))
        activity.findViewById<View>(R.id.iv_serect_tag).performClick()
        assertTrue(Storage.getBoolean(activity, "haveReadAllAgreement"))

        // "12345" has five digits and is refused before any request is sent; codeSentTo staying
        // null proves the server never received it.
        phone.setText("12345")
        getCode.performClick()
        toastIs(activity.getString(R.string.please_enter_phone_right))
        assertNull(server.codeSentTo("12345"))

        phone.setText("13800138000")
        getCode.performClick()
        waitUntil("the countdown") { getCode.text.startsWith(activity.getString(R.string.Reacquire) + "(") }
        val sent = server.codeSentTo("13800138000")!!

        // Chooses a code that surely differs from the real one: 111111 if the server sent 000000,
        // otherwise 000000. A wrong code must leave the stored jwt empty.
        code.setText(if (sent == "000000") "111111" else "000000")
        login.performClick()
        toastIs("验证码错误")
        assertTrue(Storage.getString(activity, "jwt").isEmpty())

        code.setText(sent)
        login.performClick()
        waitUntil("the login") { posted.contains(EventbusCode.LOGIN_SUCCESS) }
        // The expected nickname ends with 8000, the last four digits of 13800138000, and the
        // account starts with an empty avatar and VIP 0. The default -1 shows that VIP was
        // actually stored.
        assertEquals("用户8000", Storage.getString(activity, "nickname"))
        // toInt throws if the stored clientId is not numeric, so this both checks the format and
        // checks that the value is above 10000.
        assertTrue(Storage.getString(activity, "clientId").toInt() > 10000)
        assertTrue(server.tokenValid(Storage.getString(activity, "jwt")))
        assertEquals("", Storage.getString(activity, "avatar"))
        assertEquals(0, Storage.getInt(activity, "VIP", -1))
        // Finishing is asserted only after 500 ms of looper time, so the screen closes on a delay
        // rather than inside the callback.
        afterDelay(500)
        assertTrue(activity.isFinishing)

        // A fresh LoginActivity shows the tick already selected, which is read back from the
        // stored agreement flag; createdFromResId names the drawable resource that was set.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(R.drawable.login_type_selected,
            shadowOf(again.findViewById<ImageView>(R.id.iv_serect_tag).drawable).createdFromResId)
    }

    @Test
    fun weChatLogin() {
        val server = TestServer.server
        val activity = Robolectric.buildActivity(WxLoginActivity::class.java).setup().get()
        val mark = activity.findViewById<ImageView>(R.id.img_login_isselected)
        agreementLinks(activity, activity.findViewById(R.id.tv_login_haveread))
        // Tapping the agreement line itself does not tick the mark, so the following WeChat tap is
        // refused, and 100 ms later there is still no jwt.
        activity.findViewById<View>(R.id.tv_login_haveread).performClick()
        assertEquals(R.drawable.homepage_word_list_unselected, shadowOf(mark.drawable).createdFromResId)
        activity.findViewById<View>(R.id.cv_login_wechat).performClick()
        toastIs("请阅读并同意《用户协议》及《隐私政策》")
        afterDelay(100)
        assertTrue(Storage.getString(activity, "jwt").isEmpty())

        mark.performClick()
        assertEquals(R.drawable.homepage_word_list_selected, shadowOf(mark.drawable).createdFromResId)
        activity.findViewById<View>(R.id.cv_login_wechat).performClick()
        waitUntil("the login") { posted.contains(EventbusCode.LOGIN_SUCCESS) }
        assertTrue(server.tokenValid(Storage.getString(activity, "jwt")))
        assertTrue(Storage.getString(activity, "nickname").startsWith("微信用户"))
        // The fallback "x" makes sure the empty value comes from storage and not from the default.
        assertEquals("", Storage.getString(activity, "expired_at", "x"))
        assertEquals("0", Storage.getString(activity, "forever"))
        // The Unicorn user info must contain the stored nickname, so that info was set from this
        // login.
        assertTrue(Unicorn.getUserInfo().data.contains(Storage.getString(activity, "nickname")))
        afterDelay(500)
        assertTrue(activity.isFinishing)
    }

    /**
     * Logs in without UI: it requests a code, waits until the server has recorded one for this
     * phone, then logs in with it. The error callbacks are empty, so any failure shows up only as
     * a waitUntil timeout.
     */
    private fun serverLogin(phone: String): String {
        var jwt: String? = null
        HttpPersenter(object : IGetCodeInterface {
            override fun success(listStr: SendSuccessResult?) {}
            override fun failed(e: Throwable?) {}
            override fun onNetCodeError(code: Int, message: String?) {}
        }).getcode(phone)
        waitUntil("the code") { TestServer.server.codeSentTo(phone) != null }
        HttpPersenter(object : IGetPhoneLogin {
            // jwt is captured by the callback, and the !! throws inside the callback if the bean
            // is null.
            override fun success(bean: PhoneLoginbean?) { jwt = bean!!.jwt }
            override fun failed(e: Throwable?) {}
            override fun onNetCodeError(code: Int, message: String?) {}
        }).getphoneLogin(phone, TestServer.server.codeSentTo(phone))
        waitUntil("the token") { jwt != null }
        return jwt!!
    }

    @Test
    fun accountInfoCopyAndLogout() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The rows are asserted right after setup, so their values must come from these stored
        // entries written beforehand.
        Storage.saveString(app, "nickname", "小明")
        Storage.saveString(app, "clientId", "10007")
        val activity = Robolectric.buildActivity(MemberCenterInfoActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.lv_info_list)
        // populateItems has the ListView create its child rows without a real layout pass;
        // getChildAt returns null without it.
        shadowOf(list).populateItems()
        fun row(i: Int, id: Int) = list.getChildAt(i).findViewById<TextView>(id)
        assertEquals(3, list.childCount)
        assertEquals("昵称", row(0, R.id.tv_left_txt).text.toString())
        assertEquals("小明", row(0, R.id.tv_right_txt).text.toString())
        assertEquals("10007", row(1, R.id.tv_right_txt).text.toString())
        assertEquals(Tools.getInstence().getDeviceId(), row(2, R.id.tv_right_txt).text.toString())
        // Row 0 (nickname) hides its copy control, while row 2 copies the device id to the
        // clipboard.
        assertEquals(View.GONE, row(0, R.id.ctv_right_copy_text).visibility)
        row(2, R.id.ctv_right_copy_text).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(Tools.getInstence().getDeviceId(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        val logout = activity.findViewById<View>(R.id.login_out_button)
        // Without a jwt, logout is refused with a toast and the screen stays open.
        logout.performClick()
        toastIs("请登录后重试")
        assertFalse(activity.isFinishing)

        // With a real token, logout reaches the server, which invalidates the token, and the local
        // jwt and nickname end up empty.
        val jwt = serverLogin("13900139000")
        Storage.saveString(app, "jwt", jwt)
        logout.performClick()
        waitUntil("the logout") { activity.isFinishing }
        assertFalse(TestServer.server.tokenValid(jwt))
        assertEquals("", Storage.getString(app, "jwt", "x"))
        assertEquals("", Storage.getString(app, "nickname", "x"))
        assertTrue(posted.contains(EventbusCode.LOGINOUT_SUCCESS))
    }
}
