/*
 * Holder for the update answer that InitLoader.getApkUpdate delivers inside a CodeMessage.
 */
package com.braredor.weather.forecast.bean

/** The server's newest build: its version code, whether it is a forced update, and its APK. */
class ApkUpdateBean {
    var code = 0
    var is_update = false
    var apk_url = ""
}
