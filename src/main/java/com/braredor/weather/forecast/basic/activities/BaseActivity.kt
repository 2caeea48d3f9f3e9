package com.braredor.weather.forecast.basic.activities

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.util.EventBusUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The base of the app's screens: setContentView puts the layout below a title bar (back image,
 * centre title, right text or image, bottom line), and it offers the loading dialog, the event bus
 * and the small helpers that the screens share.
 */
open class BaseActivity : AppCompatActivity() {
    lateinit var leftImg: ImageView
    lateinit var centerTxt: TextView
    lateinit var rightTxt: TextView
    lateinit var rightImg: ImageView
    lateinit var statusBottomLines: View
    private lateinit var titleView: View
    private var loadingDialog: ProgressDialog? = null
    private var registeredEventBus = false
    private var lastClickTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(R.layout.activity_base)
        titleView = findViewById(R.id.rl_basetitle)
        leftImg = findViewById(R.id.iv_basetitle_leftbackimg)
        centerTxt = findViewById(R.id.tv_basetitle_center)
        rightTxt = findViewById(R.id.tv_basetitle_right)
        rightImg = findViewById(R.id.iv_basetitle_rightimg)
        statusBottomLines = findViewById(R.id.v_basetitle_line)
        LayoutInflater.from(this).inflate(layoutResID, findViewById<FrameLayout>(R.id.fl_base_content), true)
    }

    fun setTitleViewBackGroundColor(color: Int) {
        titleView.setBackgroundColor(color)
    }

    /** Hides the title bar, for screens that draw their own top. */
    fun RemoveTopView() {
        titleView.visibility = View.GONE
        statusBottomLines.visibility = View.GONE
    }

    fun showLoadingDialog(message: String?) {
        if (isFinishing) return
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(this)
            loadingDialog!!.setCancelable(false)
        }
        loadingDialog!!.setMessage(message)
        loadingDialog!!.show()
    }

    fun dismissDialog() {
        loadingDialog?.dismiss()
    }

    /** Registers this screen on the event bus; its events then reach onReceiveEvent. */
    fun setRegisteredEventBus(register: Boolean) {
        registeredEventBus = register
        if (register) EventBusUtils.register(this) else EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMessage(event: EventMessage<*>) {
        onReceiveEvent(event)
    }

    open fun onReceiveEvent(event: EventMessage<*>) {
    }

    /** True for a second tap within half a second of the one before it. */
    fun isFastDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClickTime < 500
        lastClickTime = now
        return fast
    }

    fun setLeftImg(context: Context, textView: TextView, resId: Int) {
        val drawable = ContextCompat.getDrawable(context, resId)
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setRightImg(context: Context, textView: TextView, resId: Int) {
        val drawable = ContextCompat.getDrawable(context, resId)
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    fun getStatusBarHeight(): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    override fun onDestroy() {
        dismissDialog()
        if (registeredEventBus) EventBusUtils.unregister(this)
        super.onDestroy()
    }
}
