/*
 * Keeps two reminder times in Storage under keys built from "day" or "night". A tap opens a
 * 24-hour TimePickerDialog preset to the stored time. Each pick saves hour and minute, redraws
 * both labels and posts DAY_AND_NIGHT_REMIND_TIME_REFRESH with empty data. When nothing has been
 * stored, 07:00 and 18:30 are the defaults.
 */
package com.braredor.weather.forecast.activity

import android.app.TimePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.Storage

/**
 * Sets the day and the night weather reminder times (day_and_night_remind_day_hours / _minutes,
 * day_and_night_remind_night_hours / _minutes) and posts DAY_AND_NIGHT_REMIND_TIME_REFRESH.
 */
class DayAndNightWeatherRemind : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_day_and_night_remind)
        centerTxt.text = getString(R.string.day_and_night_remind)
        centerTxt.setTextColor(Color.WHITE)
        leftImg.setImageResource(R.drawable.actionbar_back_white)
        setTitleViewBackGroundColor(Color.rgb(10, 179, 249))
        leftImg.setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_remind_day_time).setOnClickListener { pick("day", 7, 0) }
        // The defaults passed here, 7:00 and 18:30, must match those in showTimes, or the picker
        // and the label disagree before the first save.
        findViewById<TextView>(R.id.tv_remind_night_time).setOnClickListener { pick("night", 18, 30) }
        showTimes()
    }

    private fun pick(part: String, defHour: Int, defMinute: Int) {
        // The part string builds the key, so "night" reads day_and_night_remind_night_hours and
        // day_and_night_remind_night_minutes; the last argument true makes the picker 24-hour.
        TimePickerDialog(this, { _, hour, minute -> setTime(part, hour, minute) },
            Storage.getInt(this, "day_and_night_remind_${part}_hours", defHour),
            Storage.getInt(this, "day_and_night_remind_${part}_minutes", defMinute), true).show()
    }

    /** Stores the time of the day ("day") or night ("night") reminder. */
    fun setTime(part: String, hour: Int, minute: Int) {
        Storage.saveInt(this, "day_and_night_remind_${part}_hours", hour)
        Storage.saveInt(this, "day_and_night_remind_${part}_minutes", minute)
        // Both values are saved before the redraw and the post, so anything handling the event
        // reads the new time.
        showTimes()
        EventBusUtils.post(EventMessage(EventbusCode.DAY_AND_NIGHT_REMIND_TIME_REFRESH, ""))
    }

    private fun showTimes() {
        // Each label is a format resource that takes the hour and the minute as arguments, with
        // the same defaults as pick.
        findViewById<TextView>(R.id.tv_remind_day_time).text = getString(R.string.remind_day_time,
            Storage.getInt(this, "day_and_night_remind_day_hours", 7), Storage.getInt(this, "day_and_night_remind_day_minutes", 0))
        findViewById<TextView>(R.id.tv_remind_night_time).text = getString(R.string.remind_night_time,
            Storage.getInt(this, "day_and_night_remind_night_hours", 18), Storage.getInt(this, "day_and_night_remind_night_minutes", 30))
    }
}
