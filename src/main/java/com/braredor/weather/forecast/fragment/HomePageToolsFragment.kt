package com.braredor.weather.forecast.fragment

import com.braredor.weather.forecast.basic.fragment.BaseFragment

/** The base of the home pager. */
open class HomePageToolsFragment : BaseFragment()
