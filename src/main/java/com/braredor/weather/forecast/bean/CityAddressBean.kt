package com.braredor.weather.forecast.bean

/** The address of the place shown on the home page. */
class CityAddressBean(var address: String)
