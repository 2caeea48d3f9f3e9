package com.jk.calendar.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The base of the calendar module's pages: the layout of setContentView, then initData,
 * initLayout and initListener once the view is made.
 */
abstract class BaseFragment : Fragment(), View.OnClickListener {
    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(setContentView(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initLayout(view)
        initListener(view)
    }

    abstract fun setContentView(): Int

    abstract fun initData()

    abstract fun initLayout(view: View)

    abstract fun initListener(view: View)
}
