/*
 * Lists the stored cities from the greenDAO table in one ListView and the search results from
 * CityList in another, each backed by a list that its adapter holds by reference. Picks and
 * deletions reach the home pager only through event-bus posts, each carrying a bean or a cityid,
 * and most of them then close the screen. The search runs again on every edit of the text field,
 * and an empty search fills the results once at start.
 */
package com.braredor.weather.forecast.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.basic.adapter.CommonAdapter
import com.braredor.weather.forecast.basic.adapter.CommonViewHolder
import com.braredor.weather.forecast.basic.bean.WeatherCondition
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.bean.LocalLocationBean
import com.braredor.weather.forecast.util.CityList
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.Tools
import com.braredor.weather.forecast.view.diagram.LiveWeatherUtil

/**
 * The cities of the home pager: the stored ones (choose one to show it, or delete it) and the
 * cities of the city list, searched by name (choose one to add it).
 */
class AddCityActivity : BaseActivity() {
    /**
     * Both lists are the adapters' own backing lists. Refreshing means clear, then addAll, then
     * notifyDataSetChanged, never replacing the list object.
     */
    private val stored = ArrayList<LocalLocationBean>()
    private val found = ArrayList<LocalLocationBean>()
    private lateinit var storedAdapter: CommonAdapter<LocalLocationBean>
    private lateinit var foundAdapter: CommonAdapter<LocalLocationBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_city)
        centerTxt.text = getString(R.string.add_city)
        centerTxt.setTextColor(Color.WHITE)
        leftImg.setImageResource(R.drawable.actionbar_back_white)
        setTitleViewBackGroundColor(Color.rgb(10, 179, 249))
        leftImg.setOnClickListener { finish() }
        // The condition of the page the title was tapped on.
        (intent.getSerializableExtra("currentCondition") as? WeatherCondition.Condition)?.let {
            // Shows the tapped page's temperature and condition only when the extra is a
            // WeatherCondition.Condition; otherwise the text stays as the layout has it.
            findViewById<TextView>(R.id.tv_add_city_condition).text =
                Tools.instence.getTempValue(it.temp) + "° " + LiveWeatherUtil.getStringFromTxt(this, it.condition)
        }

        storedAdapter = object : CommonAdapter<LocalLocationBean>(this, R.layout.item_add_city, stored) {
            override fun fillItemData(holder: CommonViewHolder, position: Int, item: LocalLocationBean) {
                holder.contentView.findViewById<TextView>(R.id.tv_add_city_name).text = item.city + " " + item.district
                val delete = holder.contentView.findViewById<TextView>(R.id.tv_add_city_delete)
                delete.visibility = View.VISIBLE
                // Each rebind sets a new listener bound to the row's current item, so a recycled
                // row deletes the right city.
                delete.setOnClickListener { deleteCity(item) }
            }
        }
        foundAdapter = object : CommonAdapter<LocalLocationBean>(this, R.layout.item_add_city, found) {
            override fun fillItemData(holder: CommonViewHolder, position: Int, item: LocalLocationBean) {
                holder.contentView.findViewById<TextView>(R.id.tv_add_city_name).text = item.key + "  " + item.city
                // Both lists share item_add_city, so the delete view is hidden here explicitly.
                holder.contentView.findViewById<View>(R.id.tv_add_city_delete).visibility = View.GONE
            }
        }
        val storedList = findViewById<ListView>(R.id.lv_add_city_stored)
        storedList.adapter = storedAdapter
        storedList.setOnItemClickListener { _, _, position, _ ->
            EventBusUtils.post(EventMessage(EventbusCode.SEND_SELECTED_LOCATION_TO_MAIN_REFRESH, stored[position]))
            finish()
        }
        val foundList = findViewById<ListView>(R.id.lv_add_city_result)
        foundList.adapter = foundAdapter
        foundList.setOnItemClickListener { _, _, position, _ -> addCity(found[position]) }
        findViewById<EditText>(R.id.et_add_city_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The text is trimmed, so typing only spaces searches the same as an empty field.
            override fun afterTextChanged(s: Editable) = search(s.toString().trim())
        })
        // Stored cities load before the first search, which fills the results from CityList.search
        // with empty text.
        loadStored()
        search("")
    }

    /**
     * The !! throws unless MyApplication.initGreenDao has run.
     */
    private fun dao() = MyApplication.getDaoSession()!!.localLocationBeanDao

    private fun loadStored() {
        stored.clear()
        stored.addAll(dao().loadAll())
        storedAdapter.notifyDataSetChanged()
    }

    fun search(text: String) {
        found.clear()
        found.addAll(CityList.search(this, text))
        foundAdapter.notifyDataSetChanged()
    }

    /** Stores the city (once) and has the home pager add its page and show it. */
    private fun addCity(city: LocalLocationBean) {
        // Duplicates are judged by cityid against the in-memory stored list. A city already there
        // is not inserted again, but the event is still posted, so the home pager can switch to
        // it.
        if (stored.none { it.cityid == city.cityid }) {
            dao().insert(city)
        }
        EventBusUtils.post(EventMessage(EventbusCode.ADD_SEARCH_LOCATION_TODB, city.cityid))
        finish()
    }

    private fun deleteCity(city: LocalLocationBean) {
        // The table is reloaded after the delete, so the list matches the database, and only then
        // is the cityid posted for the pager to drop its page.
        dao().delete(city)
        loadStored()
        EventBusUtils.post(EventMessage(EventbusCode.DELETE_SEARCH_LOCATION_INDB, city.cityid))
    }
}
