/*
 * Passes an almanac day between components as a Parcelable: all eleven strings travel as one array
 * and are read back by position.
 */
package com.braredor.weather.forecast.bean

import android.os.Parcel
import android.os.Parcelable

/** A day of the almanac: what is auspicious and inauspicious, and its spirits and signs. */
class HuangLiBean() : Parcelable {
    var yi = ""
    var ji = ""
    var chongSha = ""
    var wuXing = ""
    var jiShen2 = ""
    var xiongShen2 = ""
    var taiShen = ""
    var zhiShen = ""
    var pengZuBaiJi = ""
    var jianChu = ""
    var xingXiu = ""

    /**
     * This order is the parcel order: the reading constructor takes index 0 as yi through index 10
     * as xingXiu, so adding or moving a field means changing both places.
     */
    private fun fields() = arrayOf(yi, ji, chongSha, wuXing, jiShen2, xiongShen2, taiShen, zhiShen, pengZuBaiJi, jianChu, xingXiu)

    constructor(parcel: Parcel) : this() {
        // The !! throws if the parcel holds a null array where the strings should be.
        val values = parcel.createStringArray()!!
        yi = values[0]; ji = values[1]; chongSha = values[2]; wuXing = values[3]; jiShen2 = values[4]
        xiongShen2 = values[5]; taiShen = values[6]; zhiShen = values[7]; pengZuBaiJi = values[8]
        jianChu = values[9]; xingXiu = values[10]
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeStringArray(fields())

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HuangLiBean> {
        override fun createFromParcel(parcel: Parcel) = HuangLiBean(parcel)
        override fun newArray(size: Int) = arrayOfNulls<HuangLiBean>(size)
    }
}
