/*
 * Its single field is null until set, so a reader must check it first.
 */
package com.braredor.weather.forecast.bean

/** A row of the account list: its text. */
class TxtWithPhotoModel {
    var intro: String? = null
}
