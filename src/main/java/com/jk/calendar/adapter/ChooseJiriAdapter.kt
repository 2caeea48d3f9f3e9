/*
 * Shows a list of strings as text cells for one kind of matter. update replaces the contents and
 * redraws everything.
 */
package com.jk.calendar.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.weather.forecast.R

/** The grid of auspicious (type 1, 宜) or inauspicious (忌) matters. */
class ChooseJiriAdapter(private val context: Context?, private val type: Int) :
    RecyclerView.Adapter<ChooseJiriAdapter.Holder>() {
    private val list = ArrayList<String>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not show.
     */
    fun update(items: List<String>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = LayoutInflater.from(context).inflate(R.layout.item_choose_jiri, parent, false) as TextView
        // The colour depends only on type: 1 is red and any other value is dark grey.
        text.setTextColor(if (type == 1) Color.rgb(198, 40, 40) else Color.rgb(51, 51, 51))
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = list[position]
    }

    override fun getItemCount(): Int = list.size
}
