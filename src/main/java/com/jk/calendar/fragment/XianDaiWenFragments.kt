/*
 * Builds almanac pages that share one layout: make stores title, content and an optional
 * explanation as arguments, and each subclass's newInstance picks the title and explanation for
 * its page. When the view is made, initLayout fills five text views from those arguments and hides
 * each one whose argument is missing.
 */
package com.jk.calendar.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.braredor.weather.forecast.R
import com.jk.calendar.base.BaseFragment
import com.jk.calendar.utils.Constants

/**
 * A page of the almanac in modern text: a heading with the day's data, and the explanation that
 * goes with it. Arguments: "title", "content", and for the 宜 / 忌 page "title2", "content2";
 * "explain".
 */
open class XianDaiWenFragment : BaseFragment() {

    override fun setContentView() = R.layout.fragment_xiandaiwen

    override fun initData() {
    }

    override fun initLayout(view: View) {
        // requireArguments throws if no arguments are set, so the pages must be created through
        // make or newInstance.
        val args = requireArguments()
        show(view, R.id.tv_xiandaiwen_title, args.getString("title"))
        show(view, R.id.tv_xiandaiwen_content, args.getString("content"))
        show(view, R.id.tv_xiandaiwen_title2, args.getString("title2"))
        show(view, R.id.tv_xiandaiwen_content2, args.getString("content2"))
        show(view, R.id.tv_xiandaiwen_explain, args.getString("explain"))
    }

    /**
     * A null text hides the view, so the second heading and explanation vanish on pages that do
     * not set them.
     */
    private fun show(view: View, id: Int, text: String?) {
        val textView = view.findViewById<TextView>(id)
        textView.text = text
        textView.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    override fun initListener(view: View) {
    }

    override fun onClick(v: View) {
    }

    companion object {
        /**
         * content is stored even when null, which hides the content view; explain is stored only
         * when given.
         */
        fun <T : XianDaiWenFragment> make(fragment: T, title: String, content: String?, explain: String?): T {
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            if (explain != null) args.putString("explain", explain)
            fragment.arguments = args
            return fragment
        }
    }
}

/** 宜 and 忌. */
class XianDaiWenYiJiFragment : XianDaiWenFragment() {
    companion object {
        /**
         * title2 and content2 go into the same Bundle that make has already attached.
         */
        fun newInstance(yi: String?, ji: String?): XianDaiWenYiJiFragment {
            val fragment = make(XianDaiWenYiJiFragment(), "宜", yi, null)
            fragment.requireArguments().putString("title2", "忌")
            fragment.requireArguments().putString("content2", ji)
            return fragment
        }
    }
}

/** 冲煞. */
class XianDaiWenChongShaFragment : XianDaiWenFragment() {
    companion object {
        fun newInstance(chongSha: String?) = make(XianDaiWenChongShaFragment(), "冲煞", chongSha, null)
    }
}

/** 五行. */
class XianDaiWenWuXingragment : XianDaiWenFragment() {
    companion object {
        fun newInstance(wuXing: String?) = make(XianDaiWenWuXingragment(), "五行", wuXing, null)
    }
}

/** The good spirits (1) or the evil spirits (2). */
class XianDaiWenShenShaFragment : XianDaiWenFragment() {
    companion object {
        /**
         * Any type other than 1 gives the evil-spirits page.
         */
        fun newInstance(data: String?, type: Int) = if (type == 1) {
            make(XianDaiWenShenShaFragment(), "吉神宜趋", data, Constants.SHENSHA_JISHEN)
        } else {
            make(XianDaiWenShenShaFragment(), "凶神宜忌", data, Constants.SHENSHA_XIONGSHEN)
        }
    }
}

/** The fetal god (1), the day's god (2), the twelve officers (3) or the lunar mansion (4). */
class XianDaiWenOtherFragment : XianDaiWenFragment() {
    companion object {
        /**
         * Any type other than 1, 2 or 3 gives the lunar-mansion page.
         */
        fun newInstance(data: String?, type: Int) = when (type) {
            1 -> make(XianDaiWenOtherFragment(), "胎神占方", data, Constants.TAISHEN)
            2 -> make(XianDaiWenOtherFragment(), "值神", data, Constants.ZHISHEN)
            3 -> make(XianDaiWenOtherFragment(), "建除十二神", data, Constants.JIANCHU)
            else -> make(XianDaiWenOtherFragment(), "二十八星宿", data, Constants.XINGXIU)
        }
    }
}

/** 彭祖百忌. */
class XianDaiWenPengZuFragment : XianDaiWenFragment() {
    companion object {
        /**
         * This page pairs the text with the PENGZU explanation.
         */
        fun newInstance(pengZu: String?) = make(XianDaiWenPengZuFragment(), "彭祖百忌", pengZu, Constants.PENGZU)
    }
}
