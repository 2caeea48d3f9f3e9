/*
 * Robolectric tests for the almanac pager and the day chooser. The first test passes a HuangLiBean
 * as the huangLiBean extra to XianDaiWenViewPagerActivity. It checks that the ten tabs and the
 * ViewPager follow each other both ways, that each page shows its bean field, and that the
 * activity finishes when the extra is missing. The second test hosts ChooseJiriFragment alone in a
 * plain FragmentActivity. It checks the headings, icons and grid sizes for type 1, that every grid
 * item is fully shown, that the arrow switches the second grid between 9 and 21 items, and the
 * heading for type 2.
 */
package com.jk.calendar

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.bean.HuangLiBean
import com.jk.calendar.activity.XianDaiWenViewPagerActivity
import com.jk.calendar.fragment.ChooseJiriFragment
import com.jk.calendar.utils.Constants
import com.braredor.weather.forecast.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J23 the almanac in modern text, J24 choosing an auspicious day. */
@RunWith(RobolectricTestRunner::class)
class CalendarModuleTest {

    /**
     * Every field holds different text, so a page that shows the wrong field fails its check.
     */
    private fun bean() = HuangLiBean().apply {
        yi = "嫁娶 出行"; ji = "动土 安葬"; chongSha = "冲鼠煞北"; wuXing = "大林木"; jiShen2 = "天德 月德"
        xiongShen2 = "月煞 月虚"; taiShen = "占门碓外东南"; zhiShen = "青龙"; pengZuBaiJi = "甲不开仓"
        jianChu = "建"; xingXiu = "角木蛟星宿"
    }

    private fun page(activity: XianDaiWenViewPagerActivity, index: Int): View {
        val vp = activity.findViewById<ViewPager>(R.id.vp)
        // The wait below ends only once the fragment returned here has a view, which happens only
        // for a fragment the pager has attached.
        val fragment = (vp.adapter as XianDaiWenViewPagerActivity.ContentPagerAdapter).getItem(index)
        waitUntil("page $index") { fragment.view != null }
        return fragment.requireView()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private val tabLayouts = listOf(R.id.tab1Layout, R.id.tab2Layout, R.id.tab3Layout, R.id.tab4Layout, R.id.tab5Layout,
        R.id.tab6Layout, R.id.tab7Layout, R.id.tab8Layout, R.id.tab9Layout, R.id.tab10Layout)
    private val tabTexts = listOf(R.id.tab1Text, R.id.tab2Text, R.id.tab3Text, R.id.tab4Text, R.id.tab5Text,
        R.id.tab6Text, R.id.tab7Text, R.id.tab8Text, R.id.tab9Text, R.id.tab10Text)

    private fun assertOnlyHighlighted(activity: XianDaiWenViewPagerActivity, index: Int) {
        for (i in tabLayouts.indices) {
            // Only the highlighted tab has a GradientDrawable background and white text; every
            // other tab must have neither and black text.
            assertEquals(i == index, activity.findViewById<RelativeLayout>(tabLayouts[i]).background is GradientDrawable)
            assertEquals(if (i == index) Color.WHITE else Color.BLACK, activity.findViewById<TextView>(tabTexts[i]).currentTextColor)
        }
    }

    @Test
    fun almanacPagesTabsAndSwipe_withoutBeanCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), XianDaiWenViewPagerActivity::class.java).putExtra("huangLiBean", bean())
        val activity = Robolectric.buildActivity(XianDaiWenViewPagerActivity::class.java, intent).setup().get()
        val first = page(activity, 0)
        assertOnlyHighlighted(activity, 0)
        assertEquals("嫁娶 出行", text(first, R.id.tv_xiandaiwen_content))
        assertEquals("动土 安葬", text(first, R.id.tv_xiandaiwen_content2))

        // Tabs are numbered from 1 and pages from 0, so pressing the fifth tab must move the pager
        // to item 4.
        activity.findViewById<View>(R.id.tab5Layout).performClick()
        val vp = activity.findViewById<ViewPager>(R.id.vp)
        assertEquals(4, vp.currentItem)
        val evil = page(activity, 4)
        assertEquals("月煞 月虚", text(evil, R.id.tv_xiandaiwen_content))
        // The explanation on this page is the fixed text for inauspicious spirits, not anything
        // taken from the bean.
        assertEquals(Constants.SHENSHA_XIONGSHEN, text(evil, R.id.tv_xiandaiwen_explain))
        assertOnlyHighlighted(activity, 4)

        // Setting the page directly stands in for a swipe, and the highlight must follow the
        // pager, not only tab presses.
        vp.currentItem = 9
        assertOnlyHighlighted(activity, 9)
        // The bean holds 角木蛟星宿 and the page shows 角木蛟, so the page drops the last two characters.
        assertEquals("角木蛟", text(page(activity, 9), R.id.tv_xiandaiwen_content))

        // Without the huangLiBean extra, the activity finishes itself during setup.
        val closed = Robolectric.buildActivity(XianDaiWenViewPagerActivity::class.java).setup().get()
        assertTrue(closed.isFinishing)
    }

    private fun choose(type: Int): View {
        // A bare FragmentActivity hosts the fragment, so nothing else fills the screen or touches
        // the fragment.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ChooseJiriFragment.newInstance(type)
        // commitNow runs the transaction at once, so the fragment's view exists before requireView
        // is called.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    @Test
    fun auspiciousHeadingsGridsAndTheArrow_inauspiciousHeadings() {
        val view = choose(1)
        val headings = listOf(R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5).map { view.findViewById<TextView>(it) }
        assertEquals(listOf("宜-热门", "宜-生活", "宜-工商", "宜-建筑", "宜-祭祀"), headings.map { it.text.toString() })
        assertEquals(R.mipmap.icon_choose_jiri1_1, shadowOf(headings[0].compoundDrawables[0]).createdFromResId)
        assertEquals(R.mipmap.icon_choose_jiri5_1, shadowOf(headings[4].compoundDrawables[0]).createdFromResId)
        val counts = listOf(R.id.list1, R.id.list2, R.id.list3, R.id.list4, R.id.list5).map { view.findViewById<RecyclerView>(it).adapter!!.itemCount }
        // Item counts of the five grids for type 1, before the arrow is pressed.
        assertEquals(listOf(9, 9, 6, 11, 6), counts)

        // every matter of every grid shows, none clipped
        fun shown(id: Int): Int {
            // Idles the main looper so pending layout runs before children are measured against
            // the list's height.
            shadowOf(Looper.getMainLooper()).idle()
            val list = view.findViewById<RecyclerView>(id)
            // Counts children whose bottom lies inside the list, so a total equal to the item
            // count means every item was laid out and none was cut off.
            return (0 until list.childCount).count { list.getChildAt(it).bottom <= list.height }
        }
        assertEquals(counts, listOf(R.id.list1, R.id.list2, R.id.list3, R.id.list4, R.id.list5).map { shown(it) })
        val list2 = view.findViewById<RecyclerView>(R.id.list2)
        val arrow = view.findViewById<ImageView>(R.id.xialaBtn)
        // The first press grows the second grid from 9 to 21 items and turns the arrow up; the
        // second press returns it to 9 and turns the arrow down.
        arrow.performClick()
        assertEquals(21, list2.adapter!!.itemCount)
        assertEquals(21, shown(R.id.list2))
        assertEquals(R.mipmap.choose_jiri_shangjiantou, shadowOf(arrow.drawable).createdFromResId)
        arrow.performClick()
        assertEquals(9, list2.adapter!!.itemCount)
        assertEquals(R.mipmap.choose_jiri_xiajiantou, shadowOf(arrow.drawable).createdFromResId)

        // Type 2 builds a fresh host and fragment, whose first heading and icon are the
        // inauspicious ones.
        val bad = choose(2).findViewById<TextView>(R.id.text1)
        assertEquals("忌-热门", bad.text.toString())
        assertEquals(R.mipmap.icon_choose_jiri1_2, shadowOf(bad.compoundDrawables[0]).createdFromResId)
        assertFalse(bad.text.startsWith("宜"))
    }
}
