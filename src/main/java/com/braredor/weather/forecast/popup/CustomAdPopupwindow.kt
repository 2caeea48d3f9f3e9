/*
 * Shows a full-screen ad popup whose whole setup happens in the constructor, so the caller only
 * has to show it. Both the close icon and the enter text make the view passed in visible again
 * before dismissing. The enter text also opens CustomAdActivity.
 */
package com.braredor.weather.forecast.popup

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.activity.CustomAdActivity

//自定义广告弹窗
class CustomAdPopupwindow(mContext: Context, view: View) : PopupWindow() {
    var mContext: Context? = mContext
    var mText: TextView? = null

    init {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_custom_ad, null)
        this.contentView = contentView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.isTouchable = true
         isFocusable=true
        // A non-null background drawable is set together with isOutsideTouchable so that touches
        // outside the content can dismiss the popup.
        setBackgroundDrawable(BitmapDrawable())
        this.isOutsideTouchable = true
        mText = contentView.findViewById(R.id.tv_enter)
        val img: ImageView = contentView.findViewById(R.id.iv_closed)
        img.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The view passed in is restored on both exit paths, so it reappears whether the
                // user closes the ad or enters it.
                view.visibility = View.VISIBLE
                dismiss()
            }
        })
        mText!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view.visibility = View.VISIBLE
                val intent = Intent(mContext, CustomAdActivity::class.java)
                mContext.startActivity(intent)
                dismiss()
            }
        })

    }

}
