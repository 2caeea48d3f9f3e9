package com.braredor.weather.forecast.util

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.braredor.weather.forecast.activity.AppSerectActivity

/** A link in the given colour that opens AppSerectActivity with its type (0 privacy policy, 1 user agreement). */
class MyClickText(private val context: Context, private val type: Int, private val color: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        context.startActivity(Intent(context, AppSerectActivity::class.java).putExtra("type", type))
    }
}
