/*
 * Collects feedback text and an optional phone number, then submits them through HttpPersenter,
 * which reports back through this activity's ISendIdeaToNet callbacks. A tap on feek_check runs
 * sendIdea. If the text is empty, sendIdea shows a toast and stops; otherwise it shows a loading
 * dialog and starts the request. The result arrives in success, failed or onNetCodeError.
 */
package com.braredor.weather.forecast.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.basic.bean.SendSuccessResult
import com.braredor.weather.forecast.basic.presenter.HttpPersenter
import com.braredor.weather.forecast.basic.presenter.ISendIdeaToNet
import com.braredor.weather.forecast.util.StatusBarUtil
import com.braredor.weather.forecast.util.ToastUtil
import com.braredor.weather.forecast.view.CustomTextView

class FeedActivity : BaseActivity(), View.OnClickListener, ISendIdeaToNet {
    val TAG = "FeedActivity"

    /**
     * These fields are filled in setView, and sendIdea uses !! on them, so sendIdea may only run
     * after setView.
     */
    var feedbackTv: EditText? = null
    var phoneTv: EditText? = null
    var feek_check: CustomTextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        setView()
        inti()
        StatusBarUtil.StatusBarLightMode(this);
    }

    fun setView() {
        feedbackTv = findViewById(R.id.feedback_tv)
        phoneTv = findViewById(R.id.phone_tv)
        feek_check = findViewById(R.id.feek_check)
        feek_check!!.setOnClickListener(this)
        leftImg.setOnClickListener(this)
        centerTxt.setText(resources.getString(R.string.idea_give))
        centerTxt.setTextColor(Color.WHITE)
        leftImg.setImageResource(R.drawable.actionbar_back_white);
        setTitleViewBackGroundColor(Color.rgb(10, 179, 249));
    }

    fun inti() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back arrow lands here because setView registers this activity as leftImg's click
            // listener.
            R.id.iv_basetitle_leftbackimg -> finish()
            R.id.feek_check -> sendIdea()

        }
    }

    /**
     * 提交反馈内容和联系电话
     */
    fun sendIdea() {
        val content: String = feedbackTv!!.text.toString()
        // TextUtils.isEmpty only rejects a zero-length string, so text made only of spaces passes
        // and is sent. The phone number gets no check and may be empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, resources.getString(R.string.Feedback_content_cannot_be_empty), 1000)
            return
        }
        val phoneNumber: String = phoneTv!!.text.toString()
        val submittingFeedback: String = resources.getString(R.string.Submitting_feedback)
        showLoadingDialog(submittingFeedback)
        // A new presenter is made for each submit, with this activity as the object that receives
        // its callbacks.
        val persenter = HttpPersenter(this)
        persenter.sendIdeaToNet(content, phoneNumber)
    }


    override fun failed(throwable: Throwable?) {
        dismissDialog()
        ToastUtil.show(this, resources.getString(R.string.Network_request_failed), 1000)
    }

    /**
     * Reached when the server replies with an error code; code and msg are not used, and only a
     * general toast is shown.
     */
    override fun onNetCodeError(code: Int, msg: String?) {
        dismissDialog()
        ToastUtil.show(this, resources.getString(R.string.request_code_error), 1000)
    }

    /**
     * The screen closes only on success. In both failure paths the loading dialog closes and the
     * screen stays open, so the typed text is kept.
     */
    override fun success(result: SendSuccessResult) {
        ToastUtil.show(this, resources.getString(R.string.Submitting_feedback_success), 1000)
        finish()
    }


}
