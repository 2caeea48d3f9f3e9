/*
 * Shows a HuangLiBean, passed in as an intent extra, as ten pages in a ViewPager, each with its
 * own tab. initData reads the bean and finishes the activity if it is missing. initLayout collects
 * the ten tab views, builds one fragment per tab from the bean's fields, and attaches
 * ContentPagerAdapter. initListener routes tab taps (through MyClick) and page swipes to setTab,
 * which repaints every tab so that only the current one is highlighted. The tab views, the
 * fragment list and the listener indexes share one index space, 0 to 9.
 */
package com.jk.calendar.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.jk.calendar.base.BaseActivity
import com.jk.calendar.fragment.XianDaiWenChongShaFragment
import com.jk.calendar.fragment.XianDaiWenOtherFragment
import com.jk.calendar.fragment.XianDaiWenPengZuFragment
import com.jk.calendar.fragment.XianDaiWenShenShaFragment
import com.jk.calendar.fragment.XianDaiWenWuXingragment
import com.jk.calendar.fragment.XianDaiWenYiJiFragment
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.bean.HuangLiBean

class XianDaiWenViewPagerActivity : BaseActivity() {
    /**
     * Set only in initData. initLayout dereferences it with !! for every fragment, so it must be
     * non-null before initLayout runs.
     */
    private var huangLiBean: HuangLiBean? = null
    /**
     * Tab backgrounds, indexed in step with tabTexts and tabFragments; setTab assumes both lists have
     * the same length.
     */
    private val tabLayouts = ArrayList<RelativeLayout>()
    private val tabTexts = ArrayList<TextView>()
    private val tabFragments = ArrayList<Fragment>()
    /**
     * Assigned in initLayout. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var contentAdapter: ContentPagerAdapter

    override fun setContentViewId(): Int {
        setTranslucentStatus(false)
        return R.layout.activity_xiandaiwen_viewpager
    }

    override fun initData() {
        // The key "huangLiBean" must match the extra name that the starting Intent uses.
        huangLiBean = intent.getParcelableExtra<HuangLiBean>("huangLiBean")
        if (huangLiBean == null) {
            // finish() only asks for the activity to close. This method still returns normally.
            finish()
        }
    }

    override fun initLayout() {
        setTcView()
        setBackBtn()
        setTitle("现代文")
        tabLayouts.add(findViewById(R.id.tab1Layout))
        tabLayouts.add(findViewById(R.id.tab2Layout))
        tabLayouts.add(findViewById(R.id.tab3Layout))
        tabLayouts.add(findViewById(R.id.tab4Layout))
        tabLayouts.add(findViewById(R.id.tab5Layout))
        tabLayouts.add(findViewById(R.id.tab6Layout))
        tabLayouts.add(findViewById(R.id.tab7Layout))
        tabLayouts.add(findViewById(R.id.tab8Layout))
        tabLayouts.add(findViewById(R.id.tab9Layout))
        tabLayouts.add(findViewById(R.id.tab10Layout))
        tabTexts.add(findViewById(R.id.tab1Text))
        tabTexts.add(findViewById(R.id.tab2Text))
        tabTexts.add(findViewById(R.id.tab3Text))
        tabTexts.add(findViewById(R.id.tab4Text))
        tabTexts.add(findViewById(R.id.tab5Text))
        tabTexts.add(findViewById(R.id.tab6Text))
        tabTexts.add(findViewById(R.id.tab7Text))
        tabTexts.add(findViewById(R.id.tab8Text))
        tabTexts.add(findViewById(R.id.tab9Text))
        tabTexts.add(findViewById(R.id.tab10Text))
        // Order matters: fragment i is the page for tab i, so this list must stay aligned with
        // tabLayouts, tabTexts and the MyClick indexes.
        tabFragments.add(XianDaiWenYiJiFragment.newInstance(huangLiBean!!.yi, huangLiBean!!.ji))
        tabFragments.add(XianDaiWenChongShaFragment.newInstance(huangLiBean!!.chongSha))
        tabFragments.add(XianDaiWenWuXingragment.newInstance(huangLiBean!!.wuXing))
        // The same fragment class serves two tabs, and the second argument (1 or 2) tells the two
        // instances apart. XianDaiWenOtherFragment does the same with 1 to 4.
        tabFragments.add(XianDaiWenShenShaFragment.newInstance(huangLiBean!!.jiShen2, 1))
        tabFragments.add(XianDaiWenShenShaFragment.newInstance(huangLiBean!!.xiongShen2, 2))
        tabFragments.add(XianDaiWenOtherFragment.newInstance(huangLiBean!!.taiShen, 1))
        tabFragments.add(XianDaiWenOtherFragment.newInstance(huangLiBean!!.zhiShen, 2))
        tabFragments.add(XianDaiWenPengZuFragment.newInstance(huangLiBean!!.pengZuBaiJi))
        tabFragments.add(XianDaiWenOtherFragment.newInstance(huangLiBean!!.jianChu, 3))
        // Every occurrence of "星宿" is removed from xingXiu first. For example, a value of "X星宿" is
        // passed on as "X".
        tabFragments.add(XianDaiWenOtherFragment.newInstance(huangLiBean!!.xingXiu.replace("星宿", ""), 4))
        contentAdapter = ContentPagerAdapter(supportFragmentManager)
        val vp = findViewById<ViewPager>(R.id.vp)
        vp.adapter = contentAdapter
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.tab1Layout).setOnClickListener(MyClick(0))
        findViewById<RelativeLayout>(R.id.tab2Layout).setOnClickListener(MyClick(1))
        findViewById<RelativeLayout>(R.id.tab3Layout).setOnClickListener(MyClick(2))
        findViewById<RelativeLayout>(R.id.tab4Layout).setOnClickListener(MyClick(3))
        findViewById<RelativeLayout>(R.id.tab5Layout).setOnClickListener(MyClick(4))
        findViewById<RelativeLayout>(R.id.tab6Layout).setOnClickListener(MyClick(5))
        findViewById<RelativeLayout>(R.id.tab7Layout).setOnClickListener(MyClick(6))
        findViewById<RelativeLayout>(R.id.tab8Layout).setOnClickListener(MyClick(7))
        findViewById<RelativeLayout>(R.id.tab9Layout).setOnClickListener(MyClick(8))
        findViewById<RelativeLayout>(R.id.tab10Layout).setOnClickListener(MyClick(9))
        val vp = findViewById<ViewPager>(R.id.vp)
        // Swipes reach setTab here through onPageSelected, so the highlight follows swipes as well
        // as taps.
        vp.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                setTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * position is the tab's 0-based index. MyClick(3) is attached to tab4Layout and selects the
     * fourth fragment.
     */
    inner class MyClick(private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            val vp = findViewById<ViewPager>(R.id.vp)
            vp.currentItem = position
            // Called directly as well as through onPageSelected, so the tab is repainted even when
            // the tapped page is already the current one.
            setTab(position)
        }
    }

    /**
     * Every tab is repainted on each call, so the previous highlight needs no tracking. With
     * position 2, tab3 gets the red rounded background and white text, and the other nine get a
     * white background and black text. A position outside 0 to 9 leaves no tab highlighted.
     */
    private fun setTab(position: Int) {
        for (i in 0 until tabLayouts.size) {
            if (i == position) {
                tabLayouts[i].setBackgroundResource(R.drawable.mainred_30dp_yuanjiao_sty)
                tabTexts[i].setTextColor(ContextCompat.getColor(mContext, com.qxq.R.color.white))
            } else {
                tabLayouts[i].setBackgroundResource(com.qxq.R.color.white)
                tabTexts[i].setTextColor(ContextCompat.getColor(mContext, R.color.black))
            }
        }
    }

    /**
     * Intentionally empty. Tab clicks go to the MyClick listeners, not here.
     */
    override fun onClick(view: View) {

    }

    /**
     * getItem returns the prebuilt instances from tabFragments instead of creating new ones.
     * getCount is the list size, which is ten after initLayout.
     */
    inner class ContentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return tabFragments[position]
        }

        override fun getCount(): Int {
            return tabFragments.size
        }
    }

}
