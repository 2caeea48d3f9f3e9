/*
 * Lets the user pick one of six desktop widget styles, saves the choice and announces it by
 * broadcast. Each button ctv_use_type_1 to ctv_use_type_6 stands for an index from 0 to 5. When
 * one is tapped, onClick saves its index in Storage, setSelectedType reads it back to restyle
 * every button, and sendBroad sends the index out. The stored index is the only shared state and
 * is never held in a field, so the buttons always show what was saved. The title bar's right text
 * opens DesktopWidghtStepActivity.
 */
package com.braredor.weather.forecast.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.view.CustomTextView

class DesktopWidget : BaseActivity(), View.OnClickListener {

    /**
     * Both helpers look up views in the layout, so setContentView has to run before them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_desktopwidght_list)
        intiView()
        inti()
    }

    /**
     * Sets up the title bar views that BaseActivity provides, and makes this activity the click
     * listener for all six style buttons, so their taps arrive in onClick below.
     */
    private fun intiView() {
        leftImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        centerTxt.text = "桌面小组件"
        leftImg.setImageResource(R.drawable.actionbar_back_white)
        setTitleViewBackGroundColor(Color.rgb(10, 179, 249))
        rightTxt.text = "使用教程"
        rightTxt.visibility = View.VISIBLE
        leftImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        rightTxt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the tutorial on top of this screen, and backing out of it returns here.
                val intent = Intent(this@DesktopWidget, DesktopWidghtStepActivity::class.java)
                startActivity(intent)
            }
        })
        centerTxt.setTextColor(Color.WHITE)
        rightTxt.setTextColor(Color.WHITE)

        // All six buttons share one listener, and onClick tells them apart by view id.
        findViewById<CustomTextView>(R.id.ctv_use_type_1).setOnClickListener(this)
        findViewById<CustomTextView>(R.id.ctv_use_type_2).setOnClickListener(this)
        findViewById<CustomTextView>(R.id.ctv_use_type_3).setOnClickListener(this)
        findViewById<CustomTextView>(R.id.ctv_use_type_4).setOnClickListener(this)
        findViewById<CustomTextView>(R.id.ctv_use_type_5).setOnClickListener(this)
        findViewById<CustomTextView>(R.id.ctv_use_type_6).setOnClickListener(this)
    }

    private fun inti() {
        setSelectedType()
    }

    /**
     * Only the button whose index equals the stored value is shown as in use, with half opacity
     * and the "使用中" label. Every other button goes back to full opacity and the "免费使用" label. For
     * example, a stored 3 dims ctv_use_type_4 and restores the other five. A stored value outside
     * 0..5 leaves all six at full opacity.
     */
    private fun setSelectedType() {
        // This key must match the one onClick writes, or the highlight will not follow the user's
        // choice.
        val type = Storage.getInt(this, "selected_desktop_widght_type")
        if (type == 0) {
            findViewById<CustomTextView>(R.id.ctv_use_type_1).alpha = 0.5f
            findViewById<CustomTextView>(R.id.ctv_use_type_1).text = "使用中"
        } else {
            findViewById<CustomTextView>(R.id.ctv_use_type_1).alpha = 1f
            findViewById<CustomTextView>(R.id.ctv_use_type_1).text = "免费使用"
        }

        if (type == 1) {
            findViewById<CustomTextView>(R.id.ctv_use_type_2).alpha = 0.5f
            findViewById<CustomTextView>(R.id.ctv_use_type_2).text = "使用中"
        } else {
            findViewById<CustomTextView>(R.id.ctv_use_type_2).alpha = 1f
            findViewById<CustomTextView>(R.id.ctv_use_type_2).text = "免费使用"
        }

        if (type == 2) {
            findViewById<CustomTextView>(R.id.ctv_use_type_3).alpha = 0.5f
            findViewById<CustomTextView>(R.id.ctv_use_type_3).text = "使用中"
        } else {
            findViewById<CustomTextView>(R.id.ctv_use_type_3).alpha = 1f
            findViewById<CustomTextView>(R.id.ctv_use_type_3).text = "免费使用"
        }

        if (type == 3) {
            findViewById<CustomTextView>(R.id.ctv_use_type_4).alpha = 0.5f
            findViewById<CustomTextView>(R.id.ctv_use_type_4).text = "使用中"
        } else {
            findViewById<CustomTextView>(R.id.ctv_use_type_4).alpha = 1f
            findViewById<CustomTextView>(R.id.ctv_use_type_4).text = "免费使用"
        }

        if (type == 4) {
            findViewById<CustomTextView>(R.id.ctv_use_type_5).alpha = 0.5f
            findViewById<CustomTextView>(R.id.ctv_use_type_5).text = "使用中"
        } else {
            findViewById<CustomTextView>(R.id.ctv_use_type_5).alpha = 1f
            findViewById<CustomTextView>(R.id.ctv_use_type_5).text = "免费使用"
        }

        if (type == 5) {
            findViewById<CustomTextView>(R.id.ctv_use_type_6).alpha = 0.5f
            findViewById<CustomTextView>(R.id.ctv_use_type_6).text = "使用中"
        } else {
            findViewById<CustomTextView>(R.id.ctv_use_type_6).alpha = 1f
            findViewById<CustomTextView>(R.id.ctv_use_type_6).text = "免费使用"
        }
    }

    /**
     * Each branch saves first, so that setSelectedType reads the new index, and only then
     * broadcasts. Tapping the button already in use still saves, redraws and broadcasts again. A
     * null view or an unknown id matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ctv_use_type_1 -> {
                Storage.saveInt(this, "selected_desktop_widght_type", 0)
                setSelectedType()
                sendBroad(0)
            }
            R.id.ctv_use_type_2 -> {
                Storage.saveInt(this, "selected_desktop_widght_type", 1)
                setSelectedType()
                sendBroad(1)
            }
            R.id.ctv_use_type_3 -> {
                Storage.saveInt(this, "selected_desktop_widght_type", 2)
                setSelectedType()
                sendBroad(2)
            }
            R.id.ctv_use_type_4 -> {
                Storage.saveInt(this, "selected_desktop_widght_type", 3)
                setSelectedType()
                sendBroad(3)
            }
            R.id.ctv_use_type_5 -> {
                Storage.saveInt(this, "selected_desktop_widght_type", 4)
                setSelectedType()
                sendBroad(4)
            }
            R.id.ctv_use_type_6 -> {
                Storage.saveInt(this, "selected_desktop_widght_type", 5)
                setSelectedType()
                sendBroad(5)
            }
        }
    }

    /**
     * Any receiver registered for this action string gets the intent and must read the index, 0 to
     * 5, from the "type" extra.
     */
    private fun sendBroad(type: Int) {
        val intent = Intent()
        intent.action = "self_build_wight_changetype"
        intent.putExtra("type", type)
        sendBroadcast(intent)
    }
}
