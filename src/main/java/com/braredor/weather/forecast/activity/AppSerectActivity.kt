/*
 * Shows either the privacy policy or the user agreement as plain text in one TextView, fetched
 * through HttpPersenter. onCreate picks the request from the intent and sets the title. The
 * presenter then calls back into one of the two success overloads, or into failed or
 * onNetCodeError, which show a toast. Both success paths go through setText, which puts the app
 * name into the text before display.
 */
package com.braredor.weather.forecast.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.basic.bean.AgreeMent
import com.braredor.weather.forecast.basic.bean.PrivacyPolicy
import com.braredor.weather.forecast.basic.presenter.HttpPersenter
import com.braredor.weather.forecast.basic.presenter.IGetAgreement
import com.braredor.weather.forecast.basic.presenter.IGetPrivacyPolicy
import com.braredor.weather.forecast.util.StatusBarUtil
import com.braredor.weather.forecast.util.ToastUtil
import com.braredor.weather.forecast.util.Tools

class AppSerectActivity : BaseActivity(), IGetAgreement, IGetPrivacyPolicy {
    /**
     * Request code for the privacy policy, 0. It matches the default of the "type" extra, so an
     * intent without that extra loads the policy.
     */
    var GETPRIVACYPOLICY = 0
        private set
    val GETAGREEMENT = 1
    var textView: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_txt_activity)

        textView = findViewById(R.id.tv_activity_txt_activty)

        // The "type" extra picks the request: 0 or absent loads the privacy policy and 1 loads the
        // user agreement. Any other value sends nothing and leaves the title unset.
        val type = intent.getIntExtra("type", 0)
        if (type == GETPRIVACYPOLICY) {
            // The cast picks the HttpPersenter constructor that takes the privacy-policy callback,
            // so the reply arrives in the PrivacyPolicy overload of success.
            HttpPersenter(this as IGetPrivacyPolicy).getPrivacypolicy()
            centerTxt.text = resources.getString(R.string.yinsizhengce)
        } else if (type == GETAGREEMENT) {
            HttpPersenter(this as IGetAgreement).getAgreement()
            centerTxt.text = resources.getString(R.string.yonghuxieyi)
        }

        StatusBarUtil.StatusBarLightMode(this)
        leftImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    /**
     * Shared by both callback interfaces: a transport failure from either request shows the same
     * network toast.
     */
    override fun failed(throwable: Throwable?) {
        ToastUtil.toast(this, resources.getString(R.string.network_connection_failed))
    }

    override fun onNetCodeError(code: Int, msg: String?) {
        ToastUtil.toast(this, msg)
    }

    override fun success(agreeMent: AgreeMent?) {
        if (agreeMent != null) {
            setText(agreeMent.agreement)
        } else {
            ToastUtil.toast(this, resources.getString(R.string.there_is_a_problem_with_the_server))
        }
    }

    override fun success(privacyPolicy: PrivacyPolicy?) {
        if (privacyPolicy != null) {
            setText(privacyPolicy.privacy_policy)
        } else {
            ToastUtil.toast(this, resources.getString(R.string.there_is_a_problem_with_the_server))
        }
    }

    /**
     * Replaces every literal {appname} placeholder with the app name. textView is assigned in
     * onCreate before either request is sent, so the !! holds for these callbacks.
     */
    private fun setText(txt: String) {
        textView!!.text = txt.replace("{appname}", Tools.getInstence().getAppName(this))
    }
}
