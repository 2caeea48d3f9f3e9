package com.jk.calendar.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.braredor.weather.forecast.R

/**
 * The base of the calendar module's screens: the layout of setContentViewId, then initData,
 * initLayout and initListener (not when initData closed the screen). The layout may hold the
 * title bar layout_jk_title.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        setContentView(setContentViewId())
        initData()
        if (isFinishing) return
        initLayout()
        initListener()
    }

    abstract fun setContentViewId(): Int

    abstract fun initData()

    abstract fun initLayout()

    abstract fun initListener()

    /** Lets the screen draw below a translucent status bar, or not. */
    fun setTranslucentStatus(on: Boolean) {
        if (on) window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /** Pads the title bar by the status bar's height. */
    fun setTcView() {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
        val title = findViewById<View>(R.id.rl_jk_title)
        title.setPadding(title.paddingLeft, height, title.paddingRight, title.paddingBottom)
    }

    /** The title bar's back button closes the screen. */
    fun setBackBtn() {
        findViewById<View>(R.id.iv_jk_back).setOnClickListener { finish() }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_jk_title).text = title
    }
}
