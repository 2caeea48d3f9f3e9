/*
 * Draws one dot per entry of the shared Boolean list, picking the selected or unselected drawable.
 * The owner must call the notify methods after changing the list.
 */
package com.braredor.weather.forecast.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.weather.forecast.R

/** The home pager's page dots: one a page, the selected one marked. */
class HomeSelectedIndexAdapter(private val context: Context?, private val selected: ArrayList<Boolean>) :
    RecyclerView.Adapter<HomeSelectedIndexAdapter.Holder>() {

    class Holder(val dot: ImageView) : RecyclerView.ViewHolder(dot)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val dot = ImageView(context)
        /**
         * 6 dp in pixels: at density 3.0 each dot is 18 px square, with 9 px on each side, so dots
         * sit 18 px apart.
         */
        val size = (6 * parent.resources.displayMetrics.density).toInt()
        val params = RecyclerView.LayoutParams(size, size)
        params.setMargins(size / 2, 0, size / 2, 0)
        dot.layoutParams = params
        return Holder(dot)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The drawable is set on every bind, so a recycled dot never keeps an old state.
        holder.dot.setImageResource(if (selected[position]) R.drawable.home_index_selected else R.drawable.home_index_unselected)
    }

    override fun getItemCount(): Int = selected.size
}
