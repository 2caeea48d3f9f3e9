/*
 * Shows one weather warning built from the string extras content, level, name and pub_time.
 * onCreate sets the layout, title bar and back button, then fills the views from the launching
 * intent. onNewIntent runs the same fill for any later non-null intent that reaches this instance,
 * so it can show a newer warning without being recreated. Tapping the back image closes the
 * screen.
 */
package com.braredor.weather.forecast.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.util.LogUtil
import com.braredor.weather.forecast.util.StatusBarUtil
import com.braredor.weather.forecast.util.WeatherWarn.WeatherWarnUtil

class WeatherWarnActivity : BaseActivity(),View.OnClickListener {
    internal var WeatherType = arrayOf("暴雨", "高温", "火险", "雷电", "雷雨大风", "森林火险", "台风")
    internal var Weatherlevel = arrayOf("蓝色", "黄色", "橙色", "红色")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather_warn)
        StatusBarUtil.StatusBarLightMode(this)
        setView()

        val intent = intent
        setData(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setData takes a non-null Intent, so a null intent from the system is skipped and the
        // current views stay as they are.
        if (intent != null){
            setData(intent)
        }
    }


    private fun setView() {
        leftImg.setOnClickListener(this)
        centerTxt.setText("预警信息")
    }

    /**
     * Each view is written only when its extra is present. A missing extra leaves whatever an
     * earlier intent put there.
     */
    private fun setData(intent: Intent) {
        LogUtil.d("走进预警界面："+intent.getStringExtra("content"))
        val content = intent.getStringExtra("content");//预警详细信息
        val level = intent.getStringExtra("level");//预警等级
        val name = intent.getStringExtra("name");
        val pub_time = intent.getStringExtra("pub_time");//	发布时间

        // The icon is set only when both content and level are present; name is passed along even
        // when it is null.
        if (content != null && level != null){
            val bitmap = WeatherWarnUtil.getInstence().getWeatherWarnDetailType(this, level, name);
            findViewById<ImageView>(R.id.iv_weather_warn_type_img).setImageBitmap(bitmap)
        }
        if (level!=null && name!=null){
            // The title joins name, level and a fixed suffix; for example, name "暴雨" and level
            // "蓝色" give "暴雨蓝色预警".
            findViewById<TextView>(R.id.tv_weather_warn_type_name).text = name + level +"预警"
        }
        if (pub_time!=null){
            // The time is followed by four spaces and then "发布".
            findViewById<TextView>(R.id.tv_weather_warn_updatetime).text = pub_time + "    " + "发布"
        }
        if (content!=null){
            findViewById<TextView>(R.id.tv_weather_warn_intro).text = content
        }
    }


    override fun onClick(v: View?) {
        val id = v?.id
        // When v is null, id is null and matches no branch, so nothing happens.
        if (id == R.id.iv_basetitle_leftbackimg) {
            finish()
        }
    }

}
