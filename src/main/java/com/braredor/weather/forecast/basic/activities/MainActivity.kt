package com.braredor.weather.forecast.basic.activities

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.fragment.HomePageParentFragment

/**
 * The main screen: a tab bar over the weather tab (index 0) and the tools tab (index 1). An
 * EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED event selects the tab of its index; the code has no page
 * for 2 (mine) or 3 (calendar).
 */
class MainActivity : BaseActivity() {
    private lateinit var tabs: List<TextView>
    private val pages = arrayOfNulls<Fragment>(2)
    var currentTab = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        RemoveTopView()
        setRegisteredEventBus(true)
        tabs = listOf(findViewById(R.id.tv_main_tab_weather), findViewById(R.id.tv_main_tab_tools))
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        selectTab(0)
    }

    private fun newPage(index: Int): Fragment = if (index == 0) HomePageParentFragment() else Fragment()

    fun selectTab(index: Int) {
        if (index !in pages.indices || index == currentTab) return
        val transaction = supportFragmentManager.beginTransaction()
        pages.forEach { if (it != null) transaction.hide(it) }
        val page = pages[index]
        if (page == null) {
            pages[index] = newPage(index)
            transaction.add(R.id.fl_main_content, pages[index]!!)
        } else {
            transaction.show(page)
        }
        transaction.commitAllowingStateLoss()
        currentTab = index
        tabs.forEachIndexed { i, tab -> tab.setTextColor(if (i == index) Color.rgb(10, 179, 249) else Color.GRAY) }
    }

    override fun onReceiveEvent(event: EventMessage<*>) {
        if (event.code == EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED) {
            selectTab(event.data as Int)
        }
    }
}
