/*
 * Runs a phone-number login screen: the user asks for a verification code, ticks the agreement box
 * and then logs in with the phone number and code. setView wires the click handlers, builds the
 * agreement sentence with two clickable titles and restores the tick from Storage. onClick checks
 * the input and then hands off to loadCode or loadLogin, each of which makes an HttpPersenter
 * request and reports back through callbacks. The countdown field is shared by the code button's
 * guard in onClick and by bindRunnable, which runs it down on the app-wide handler. When login
 * succeeds, LoginSuccess saves the account fields, posts LOGIN_SUCCESS and closes the screen half
 * a second later.
 */
package com.braredor.weather.forecast.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.basic.bean.PhoneLoginbean
import com.braredor.weather.forecast.basic.bean.SendSuccessResult
import com.braredor.weather.forecast.basic.presenter.HttpPersenter
import com.braredor.weather.forecast.basic.presenter.IGetCodeInterface
import com.braredor.weather.forecast.basic.presenter.IGetPhoneLogin
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.MyClickText
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.util.ToastUtil
import com.braredor.weather.forecast.util.Tools
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity(), View.OnClickListener {


    // Copy in memory of the "haveReadAllAgreement" flag in Storage; only the login button checks
    // it, and the tick handler always rewrites it from Storage.
    var haveAgree = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setView()
    }

    private fun setView() {
        RemoveTopView()

        iv_back_btn.setOnClickListener(this)
        tv_get_code.setOnClickListener(this)
        ctv_login_immdeitly.setOnClickListener(this)
        iv_serect_tag.setOnClickListener(this)




        // The app name replaces the literal "{appname}" placeholder, with matching case, so the
        // sentence names this app; the !! throws if MyApplication.myApplication has not been set.
        var tipMainStr = getResources().getString(R.string.have_read_user_agreement)
        tipMainStr = tipMainStr.replace(
            "{appname}",
            Tools.instence.getAppName(MyApplication.myApplication!!), false
        )
        val ss = SpannableString(tipMainStr)
        // The type number tells MyClickText which of the two links was tapped; each title is
        // wrapped in 《》 and must match the resource text exactly, or no span is set for it.
        setTxtSpan(ss, 0, "《" + getString(R.string.yinsizhengce) + "》")
        setTxtSpan(ss, 1, "《" + getString(R.string.yonghuxieyi) + "》")
        tv_serect_txt.text = ss
        // Without LinkMovementMethod the clickable spans receive no taps; a highlight colour of 0
        // removes the tint shown when a link is pressed.
        tv_serect_txt.movementMethod = LinkMovementMethod.getInstance();
        tv_serect_txt.highlightColor = 0

        // Defaults to false, so the box starts unticked on first launch and after that keeps its
        // last saved state.
        haveAgree = Storage.getBoolean(this, "haveReadAllAgreement", false)
        if (haveAgree) {
            iv_serect_tag.setImageResource(R.drawable.login_type_selected)
        } else {
            iv_serect_tag.setImageResource(R.drawable.login_type_unselected)
        }
        iv_serect_tag.setOnClickListener(this)
    }

    // Makes every occurrence of rePlaceTxt in str a clickable link of the given type
    private fun setTxtSpan(str: SpannableString, type: Int, rePlaceTxt: String) {
        // The link text is used as a regular-expression pattern. If it never occurs, split returns
        // a single piece and the loop below adds no span.
        val strs = Regex(rePlaceTxt).split(str.toString())
        var start = strs[0]
        // Each pass sets a span at start.length, then grows start by the link and the next piece,
        // so its length is the offset of the following occurrence. For "a《X》b《X》c", the pieces are
        // "a", "b", "c" and the spans cover 1..4 and 5..8; a text that ends with the link keeps its
        // empty last piece, so that link gets its span too.
        for (i in 0 until strs.size - 1) {
            str.setSpan(
                MyClickText(
                    this@LoginActivity,
                    type,
                    Color.rgb(64, 121, 200)
                ), start.length, start.length + rePlaceTxt.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start += rePlaceTxt + strs[i + 1]
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_get_code -> {
                // countdown is 60 only when no countdown is running; any lower value means a code
                // was just sent, so the tap is ignored.
                if (countdown < 60) {
                    return
                }
                var phoneStr = et_input_phone.text.toString().trim()
                // Only the first character and the length are checked: any 11 characters that
                // start with "1" are accepted.
                if (!phoneStr.startsWith("1") || phoneStr.length != 11) {
                    ToastUtil.toast(this, getString(R.string.please_enter_phone_right))
                    return
                }
                loadCode(phoneStr)
            }
            R.id.ctv_login_immdeitly -> {
                // The agreement check comes first, so an unticked box blocks login before the
                // phone number or code is even read.
                if (!haveAgree) {
                    ToastUtil.toast(this, getString(R.string._please_have_read_user_agreement))
                    return
                }
                var phoneStr = et_input_phone.text.toString().trim()
                var codeStr = et_input_code.text.toString().trim()
                if (!phoneStr.startsWith("1") || phoneStr.length != 11) {
                    ToastUtil.toast(this, getString(R.string.please_enter_phone_right))
                    return
                }
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtil.toast(this, getString(R.string.Verification_code_cannot_be_empty))
                    return
                }
                loadLogin(phoneStr, codeStr)
            }
            R.id.iv_back_btn -> {
                finish()
            }
            R.id.iv_serect_tag -> {
                // The toggle stores the negated flag and reads it back, so haveAgree and the
                // stored value cannot drift apart.
                Storage.saveBoolean(this, "haveReadAllAgreement", !haveAgree)
                haveAgree = Storage.getBoolean(this, "haveReadAllAgreement", false)
                if (haveAgree) {
                    iv_serect_tag.setImageResource(R.drawable.login_type_selected)
                } else {
                    iv_serect_tag.setImageResource(R.drawable.login_type_unselected)
                }
            }
        }
    }

    // 60 means idle and lower values are the seconds left before a resend. bindRunnable decrements
    // it and resets it, and onClick reads it.
    internal var countdown = 60

    // Counts down the resend button once per second until it can be used again
    private val bindRunnable: Runnable = object : Runnable {
        override fun run() {
            // Ticks run from 60 down to 1, one per second, before the label returns to plain text
            // and countdown is reset to 60, which lets tv_get_code send again.
            if (countdown == 0) {
                countdown = 60
                tv_get_code.text = resources.getString(R.string.Reacquire)
            } else {
                tv_get_code.text =
                    resources.getString(R.string.Reacquire) + "(" + countdown + ")"
                countdown--
                MyApplication.mHandler.postDelayed(this, 1000)
            }
        }
    }

    // The countdown runs on the app-wide handler, so it stops with the screen.
    override fun onDestroy() {
        MyApplication.mHandler.removeCallbacks(bindRunnable)
        super.onDestroy()
    }

    private fun loadCode(phone: String) {
        // The loading dialog stays up until one of the three callbacks below dismisses it; each of
        // them does so.
        showLoadingDialog(getString(R.string.Send_verification_code))

        HttpPersenter(object : IGetCodeInterface {
            override fun success(t: SendSuccessResult?) {
                // The countdown starts only after the code was sent successfully; failures leave
                // countdown at 60 so the user can retry at once.
                MyApplication.mHandler.postDelayed(bindRunnable, 100)
                dismissDialog()
            }

            override fun onNetCodeError(code: Int, msg: String?) {
                // A message from the server is shown when one is present; a null or empty message
                // falls back to the generic send-failure text.
                ToastUtil.toast(
                    this@LoginActivity, if (TextUtils.isEmpty(msg)) {
                        getString(R.string.fail_in_send)
                    } else {
                        msg
                    }
                )
                dismissDialog()
            }

            override fun failed(throwable: Throwable?) {
                ToastUtil.toast(
                    this@LoginActivity,
                    getString(R.string.Failed_to_send_Please_check_the_network_status_and_try_again)
                )
                dismissDialog()
            }
        }).getcode(phone)
    }

    private fun loadLogin(phone: String, code: String) {
        showLoadingDialog(getString(R.string.Logging_in) +"......")
        HttpPersenter(object : IGetPhoneLogin {
            override fun success(t: PhoneLoginbean?) {
                // The !! throws if a success callback arrives with a null bean; the dialog is
                // dismissed only after the saving is done.
                LoginSuccess(t!!)
                dismissDialog()
            }

            override fun onNetCodeError(code: Int, msg: String?) {
                ToastUtil.toast(
                    this@LoginActivity,
                    if (TextUtils.isEmpty(msg)) {
                        getString(R.string.fail_in_send)
                    } else {
                        msg
                    }
                )

                dismissDialog()
            }

            override fun failed(throwable: Throwable?) {
                ToastUtil.toast(
                    this@LoginActivity,
                    getString(R.string.Failed_to_send_Please_check_the_network_status_and_try_again)
                )
                dismissDialog()
            }
        }).getphoneLogin(phone, code)
    }


    private fun LoginSuccess(bean: PhoneLoginbean) {
        // Every field goes into Storage under a fixed key, so any screen that reads these keys
        // sees the new account at once.
        Storage.saveString(MyApplication.myApplication, "nickname", bean.nickname)
        Storage.saveString(MyApplication.myApplication, "clientId", bean.id.toString()+"")
        Storage.saveString(MyApplication.myApplication, "jwt", bean.jwt.toString()+"")
        Storage.saveString(MyApplication.myApplication, "avatar", bean.avatar.toString()+"")
        // When vip is absent, the level is written as 0 and the name as empty, which overwrites
        // VIP data left by an earlier account.
        if (bean.vip != null) {
            Storage.saveInt(MyApplication.myApplication, "VIP", bean.vip!!.viptype)
            Storage.saveString(MyApplication.myApplication, "VIP_vipname", bean.vip!!.vipname)
        } else {
            Storage.saveInt(MyApplication.myApplication, "VIP", 0)
            Storage.saveString(MyApplication.myApplication, "VIP_vipname", "")
        }

        // The event is posted before the screen closes; the 500 ms delay on the app handler keeps
        // the screen visible briefly after success.
        EventBusUtils.post(EventMessage(EventbusCode.LOGIN_SUCCESS,""))
        MyApplication.mHandler.postDelayed(object : Runnable {
            override fun run() {
                finish()
            }
        }, 500)
    }
}
