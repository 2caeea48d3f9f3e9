/*
 * Gives activity_login's views as properties of any Activity. Each read calls findViewById again,
 * with no caching, so the properties only work after that layout is set on the activity.
 */
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.braredor.weather.forecast.R

// The views of activity_login, as the Kotlin Android Extensions gave them.
val Activity.iv_back_btn: ImageView get() = findViewById(R.id.iv_back_btn)
val Activity.tv_get_code: TextView get() = findViewById(R.id.tv_get_code)
val Activity.ctv_login_immdeitly: View get() = findViewById(R.id.ctv_login_immdeitly)
/**
 * This is looked up by its id as it stands.
 */
val Activity.iv_serect_tag: ImageView get() = findViewById(R.id.iv_serect_tag)
val Activity.tv_serect_txt: TextView get() = findViewById(R.id.tv_serect_txt)
/**
 * The phone and code fields are read directly, so their text is whatever is typed at that moment.
 */
val Activity.et_input_phone: EditText get() = findViewById(R.id.et_input_phone)
val Activity.et_input_code: EditText get() = findViewById(R.id.et_input_code)
