package com.braredor.weather.forecast.util

import android.content.Context
import android.location.LocationManager

object Util {
    /** Whether the phone's location service (GPS or network) is on. */
    @JvmStatic
    fun isLocServiceEnable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
