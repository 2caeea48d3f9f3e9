/*
 * Runs a WeChat sign-in screen gated by an agreement checkbox. isHaveRead starts true and is
 * flipped by taps on the agreement text or its icon; while it is false, the WeChat button shows a
 * toast instead of starting login. After WxLoginUtils.longWx, the authorization code comes back as
 * a WX_LOGIN_SUCCESS event on the event bus. onReceiveEvent passes that code to loadWeiXinLogin,
 * which sends it through HttpPersenter. On success, LoginSuccess stores the profile and VIP fields
 * in Storage, updates the Unicorn user info, posts LOGIN_SUCCESS and closes the screen 500 ms
 * later.
 */
package com.braredor.weather.forecast.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.basic.bean.WxLogin
import com.braredor.weather.forecast.basic.presenter.HttpPersenter
import com.braredor.weather.forecast.basic.presenter.IWxLogin
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.LogUtil
import com.braredor.weather.forecast.util.MyClickText
import com.braredor.weather.forecast.util.StatusBarUtil
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.util.ToastUtil
import com.braredor.weather.forecast.util.Tools
import com.braredor.weather.forecast.wxapi.WxLoginUtils
import com.qiyukf.unicorn.api.Unicorn
import com.umeng.analytics.MobclickAgent

import kotlin.text.Regex

import kotlinx.android.synthetic.main.activity_wxlogin.*

class WxLoginActivity : BaseActivity(), View.OnClickListener {
    val TAG = "LoginActivity"
    internal var isHaveRead = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxlogin)
        // Registration here is what lets onReceiveEvent receive the WX_LOGIN_SUCCESS code, so it
        // has to happen before any login is started.
        setRegisteredEventBus(true)
        inti()
    }

    fun inti() {
        tv_app_name.setText(Tools.getInstence().getAppName(this))
        // The {appname} placeholder is replaced before any span is placed, because span offsets
        // are measured on the final string.
        val str = resources.getString(R.string.login_haveread).replace("{appname}", Tools.getInstence().getAppName(MyApplication.getMyApplication()!!))
        val spanable_str = SpannableString(str)
        // The values 0 and 1 are handed to MyClickText together with each title, so each link gets
        // its own type.
        setTxtSpan(spanable_str, 0, "《隐私政策》")
        setTxtSpan(spanable_str, 1, "《用户协议》")
        tv_login_haveread.setText(spanable_str)
        // Without LinkMovementMethod, taps on the spans would not reach their click handlers.
        tv_login_haveread.setMovementMethod(LinkMovementMethod.getInstance())
        // A transparent highlight hides the press colour on the link spans.
        tv_login_haveread.setHighlightColor(Color.TRANSPARENT)
        // isHaveRead and the icon are both reset to ticked here, so the flag and the image start
        // out in agreement.
        isHaveRead = true
        img_login_isselected.setImageResource(R.drawable.homepage_word_list_selected)

        cv_login_wechat.setOnClickListener(this)
        tv_login_haveread.setOnClickListener(this)
        img_login_isselected.setOnClickListener(this)
        leftImg.setOnClickListener(this)
        centerTxt.setText("")
        statusBottomLines.setVisibility(View.GONE)
        StatusBarUtil.StatusBarLightMode(this)
    }


    // Puts a clickable span over each occurrence of rePlaceTxt that has text after it. text
    // collects everything before the current occurrence, so its length is the span start. For
    // example, "读《隐私政策》和《用户协议》" split on 《隐私政策》 gives ["读", "和《用户协议》"], so the span covers 1..7.
    // rePlaceTxt is used as a regex; the 《》 titles contain no special characters.
    private fun setTxtSpan(str: SpannableString, type: Int, rePlaceTxt: String) {
        val split = str.toString().split(Regex(rePlaceTxt)).dropLastWhile { it.isEmpty() }.toTypedArray()
        var text: String = split[0]
        // The loop runs split.size - 1 times. If the title does not occur, split has one element
        // and no span is set.
        for (i in 0 until split.size - 1) {
            str.setSpan(MyClickText(this, type, Color.parseColor("#0CB0F6")), text.length, text.length + rePlaceTxt.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // text moves past this occurrence and the piece that follows it, so its length becomes
            // the start of the next occurrence. In the example there is one pass, after which text
            // holds the whole string.
            text += rePlaceTxt + split[i + 1]
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_basetitle_leftbackimg -> {//返回
                finish()
            }
            // Both this branch and the icon branch flip the same flag and redraw the icon, so the
            // flag and the image stay in step.
            R.id.tv_login_haveread->{
                //阅读
                isHaveRead = !isHaveRead
                if (isHaveRead) {
                    img_login_isselected.setImageResource(R.drawable.homepage_word_list_selected)
                } else {
                    img_login_isselected.setImageResource(R.drawable.homepage_word_list_unselected)
                }
            }
            R.id.img_login_isselected->{
                //阅读
                isHaveRead = !isHaveRead
                if (isHaveRead) {
                    img_login_isselected.setImageResource(R.drawable.homepage_word_list_selected)
                } else {
                    img_login_isselected.setImageResource(R.drawable.homepage_word_list_unselected)
                }
            }
            R.id.cv_login_wechat -> {
                //微信登录
                if (!isHaveRead) {
                    ToastUtil.toast(this, "请阅读并同意《用户协议》及《隐私政策》")
                    return
                }
                MobclickAgent.onEvent(this, "event_logon")
                // No result comes back here; the code arrives later through onReceiveEvent.
                WxLoginUtils.longWx()
            }
        }
    }

    override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
        if (event.getCode() == EventbusCode.WX_LOGIN_SUCCESS) {
            // The event data must be the String code; data of any other type makes this cast
            // throw.
            val code = event.getData() as String
            LogUtil.d("onEvent-->$code")
            loadWeiXinLogin(code)
        }
    }

    private fun loadWeiXinLogin(code: String) {
        // The loading dialog opened here is dismissed in each of the three callbacks below.
        showLoadingDialog("登录中......")
        val weixinlogin = HttpPersenter(object : IWxLogin{
            override fun success(bean: WxLogin) {
                // LoginSuccess runs before the dialog is dismissed; it shows a toast and schedules
                // finish.
                LoginSuccess(bean)
                dismissDialog()
            }

            override fun failed(throwable: Throwable) {
                ToastUtil.toast(this@WxLoginActivity, "提交失败，请检查网络状态后重试.")
                dismissDialog()
            }

            // On a server-side error code, the message from the server is shown as it is.
            override fun onNetCodeError(code: Int, msg: String) {
                ToastUtil.toast(this@WxLoginActivity, msg)
                dismissDialog()
            }

        })
        weixinlogin.WxLogin(code)
    }

    // Concatenating with "" turns id, jwt and avatar into text before they are saved.
    private fun LoginSuccess(bean: WxLogin) {
        //昵称
        Storage.saveString(MyApplication.getMyApplication(), "nickname", bean.nickname)
        //客户端ID
        Storage.saveString(MyApplication.getMyApplication(), "clientId", "" + bean.id)
        //jwt
        Storage.saveString(MyApplication.getMyApplication(), "jwt", "" + bean.jwt)
        //头像
        Storage.saveString(MyApplication.getMyApplication(), "avatar", "" + bean.avatar)
        // When there is no vip object, the VIP keys are written as 0 or empty, so values stored by
        // an earlier account do not stay behind.
        if (bean.vip != null) {
            //VIP
            Storage.saveInt(MyApplication.getMyApplication(), "VIP", bean.vip!!.viptype)
            //VIP_vipname
            Storage.saveString(MyApplication.getMyApplication(), "VIP_vipname", bean.vip!!.vipname)
            //到期时间
            Storage.saveString(MyApplication.getMyApplication(), "expired_at", bean.vip!!.expired_at)
            //是否永久会员
            Storage.saveString(MyApplication.getMyApplication(), "forever", "" + bean.vip!!.forever)
            //通知七鱼云服
            Unicorn.setUserInfo(Tools.getInstence().getYSFUserInfo(bean.vip!!.viptype, bean.nickname, bean.vip!!.now_date))
        } else {
            //VIP
            Storage.saveInt(MyApplication.getMyApplication(), "VIP", 0)
            //VIP_vipname
            Storage.saveString(MyApplication.getMyApplication(), "VIP_vipname", "")
            //到期时间
            Storage.saveString(MyApplication.getMyApplication(), "expired_at", "")
            //是否永久会员
            Storage.saveString(MyApplication.getMyApplication(), "forever", "")
            //通知七鱼云服
            Unicorn.setUserInfo(Tools.getInstence().getYSFUserInfo(0,"",""))
        }
        ToastUtil.toast(this, "登录成功")
        // Other subscribers learn of the login through LOGIN_SUCCESS, which carries empty data.
        EventBusUtils.post(EventMessage(EventbusCode.LOGIN_SUCCESS, ""))
        // finish runs 500 ms later on the application handler, not at once.
        MyApplication.getMHandler().postDelayed({
            finish()
        }, 500)
    }
}
