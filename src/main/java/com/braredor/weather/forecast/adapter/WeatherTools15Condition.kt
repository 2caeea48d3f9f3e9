/*
 * Binds each forecast day's date and day condition into item_weather_tools_15. The chosen day gets
 * a blue background and white text, the others dark grey on transparent. Clicks go to the single
 * listener set from outside, and marking the chosen day is up to that listener.
 */
package com.braredor.weather.forecast.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days

/** The tools tab's row of days: date and condition, the selected day marked. */
class WeatherTools15Condition(private val context: Context, private val list: ArrayList<WeatherForecast15Days.Forecast>) :
    RecyclerView.Adapter<WeatherTools15Condition.Holder>() {
    /**
     * Until a listener is set, clicks do nothing.
     */
    private var listener: OnRecyclerItemClickListener? = null

    interface OnRecyclerItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickListener(listener: OnRecyclerItemClickListener) {
        this.listener = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.tv_tools15_date)
        val condition: TextView = view.findViewById(R.id.tv_tools15_condition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_weather_tools_15, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val day = list[position]
        // Drops the first five characters, so a "yyyy-MM-dd" value shows as "MM-dd"; a string
        // shorter than five throws.
        holder.date.text = day.predictDate.substring(5)
        holder.condition.text = day.conditionDay
        // Every bind sets the colours both ways, so recycled rows never keep the highlight.
        holder.itemView.setBackgroundColor(if (day.isSelected) Color.rgb(82, 161, 255) else Color.TRANSPARENT)
        val color = if (day.isSelected) Color.WHITE else Color.rgb(51, 51, 51)
        holder.date.setTextColor(color)
        holder.condition.setTextColor(color)
        // adapterPosition is read at click time, so it follows moves; it is -1 while the item is
        // being removed.
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.adapterPosition) }
    }

    override fun getItemCount() = list.size
}
