/*
 * Adds both tab fragments hidden with commitNow, then switches tabs by hiding all and showing one.
 * currentTab guards against redundant switches and against indices with no page. The screen
 * registers on the event bus so other screens can switch the tab, and it uses its own tab bar in
 * place of BaseActivity's title.
 */
package com.braredor.weather.forecast.basic.activities

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.fragment.HomePageParentFragment
import com.braredor.weather.forecast.fragment.ToolsFragment
import com.braredor.weather.forecast.popup.CustomAdPopupwindow

/**
 * The main screen: a tab bar over the weather tab (index 0) and the tools tab (index 1). An
 * EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED event selects the tab of its index; the code has no page
 * for 2 (mine) or 3 (calendar). With the soft settings' custom_ad_state on, the custom ad pops up
 * over it once as it opens.
 */
class MainActivity : BaseActivity() {
    /**
     * The order of this list matches pages, so a tab's index is its page's index.
     */
    private lateinit var tabs: List<TextView>
    // Both tabs are made at start, so the tools tab hears the weather that the weather tab posts.
    private val pages = arrayOf<Fragment>(HomePageParentFragment(), ToolsFragment())
    /**
     * Starts at -1 so the first selectTab(0) is not skipped as the current tab.
     */
    var currentTab = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        RemoveTopView()
        setRegisteredEventBus(true)
        tabs = listOf(findViewById(R.id.tv_main_tab_weather), findViewById(R.id.tv_main_tab_tools))
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        val transaction = supportFragmentManager.beginTransaction()
        pages.forEach { transaction.add(R.id.fl_main_content, it).hide(it) }
        // commitNow adds the fragments at once, so the selectTab right after finds them added.
        transaction.commitNow()
        selectTab(0)
        // The soft settings' custom ad shows once over the main screen as it opens.
        if (MyApplication.softSetting?.custom_ad_state == true) {
            val content = findViewById<View>(android.R.id.content)
            // post waits until the content view is attached, because showAtLocation needs a window
            // token.
            content.post { CustomAdPopupwindow(this, content).showAtLocation(content, Gravity.CENTER, 0, 0) }
        }
    }

    fun selectTab(index: Int) {
        // An index outside 0..1, such as 2 or 3, or the tab already shown, changes nothing.
        if (index !in pages.indices || index == currentTab) return
        val transaction = supportFragmentManager.beginTransaction()
        pages.forEach { transaction.hide(it) }
        // commitAllowingStateLoss lets an event switch tabs after onSaveInstanceState without
        // throwing.
        transaction.show(pages[index]).commitAllowingStateLoss()
        currentTab = index
        tabs.forEachIndexed { i, tab -> tab.setTextColor(if (i == index) Color.rgb(10, 179, 249) else Color.GRAY) }
    }

    override fun onReceiveEvent(event: EventMessage<*>) {
        if (event.code == EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED) {
            // The data must be an Int, since the cast throws on any other type.
            selectTab(event.data as Int)
        }
    }
}
