package com.braredor.weather.forecast.bean

/** How far a home page has scrolled. */
class ScrollDistanceListener(var y: Int)
