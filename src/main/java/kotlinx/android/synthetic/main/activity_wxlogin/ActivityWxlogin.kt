/*
 * Gives activity_wxlogin's views as Activity properties, each looked up by id on every read.
 */
package kotlinx.android.synthetic.main.activity_wxlogin

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.braredor.weather.forecast.R

// The views of activity_wxlogin, as the Kotlin Android Extensions gave them.
val Activity.tv_app_name: TextView get() = findViewById(R.id.tv_app_name)
val Activity.tv_login_haveread: TextView get() = findViewById(R.id.tv_login_haveread)
val Activity.img_login_isselected: ImageView get() = findViewById(R.id.img_login_isselected)
/**
 * The view is given as a plain View, so only its View members can be used.
 */
val Activity.cv_login_wechat: View get() = findViewById(R.id.cv_login_wechat)
