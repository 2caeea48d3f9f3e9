/*
 * Every EventMessage a subclass receives passes through one subscriber here to the onReceiveEvent
 * hook. Registration starts in onViewCreated and ends in onDestroyView, so a subclass gets events
 * only while it has a view, and it must call super in both.
 */
package com.braredor.weather.forecast.basic.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.baidu.location.BDLocation
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.util.EventBusUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The base of the app's pages: the screen they are in, the event bus once their view is made
 * (when isRegisteredEventBus says so), and small helpers.
 */
open class BaseFragment : Fragment() {
    lateinit var baseActivity: BaseActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a BaseActivity, and reading baseActivity before
        // attach throws.
        baseActivity = context as BaseActivity
    }

    open fun isRegisteredEventBus(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class's own @Subscribe method lets any subclass register even if it declares no
        // subscriber.
        if (isRegisteredEventBus()) EventBusUtils.register(this)
    }

    override fun onDestroyView() {
        EventBusUtils.unregister(this)
        super.onDestroyView()
    }

    /**
     * Runs on the main thread; subclasses override onReceiveEvent rather than declaring their own
     * EventMessage subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMessage(event: EventMessage<*>) {
        onReceiveEvent(event)
    }

    open fun onReceiveEvent(event: EventMessage<*>) {
    }

    fun hideInput() {
        val manager = baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        baseActivity.currentFocus?.let { manager.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    fun setLeftImg(context: Context, textView: TextView, resId: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, resId), null, null, null)
    }

    /**
     * The +0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    fun Dp2Px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** A fix without a place: no city and no address. */
    fun isEmptyBdLocation(location: BDLocation?): Boolean =
        location == null || location.city.isNullOrEmpty() || location.addrStr.isNullOrEmpty()
}
