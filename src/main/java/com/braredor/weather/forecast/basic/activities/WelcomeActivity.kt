/*
 * Asks HttpPersenter for the soft settings and waits for one of its three callbacks. Each of them
 * ends in openMain, a failure with a default SoftSetting, so the app always goes on to the main
 * screen. openMain stores the setting and inits the Unicorn customer service with its key. Only
 * then does it open MainActivity, which reads the setting.
 */
package com.braredor.weather.forecast.basic.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.presenter.HttpPersenter
import com.braredor.weather.forecast.basic.presenter.IGetSoftSettingInterface
import com.braredor.weather.forecast.bean.SoftSetting
import com.braredor.weather.forecast.util.GlideImageLoader
import com.qiyukf.unicorn.api.Unicorn

/**
 * The launcher: fetches the soft settings into MyApplication.softSetting (a plain SoftSetting when
 * the request fails), hands the customer service its key and image loader, then opens the main
 * screen.
 */
class WelcomeActivity : AppCompatActivity(), IGetSoftSettingInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        // Nothing else happens here: the screen waits for success, failed or onNetCodeError.
        HttpPersenter(this).getSoftSetting()
    }

    override fun success(listStr: SoftSetting?) {
        // A null answer falls back to a default SoftSetting, so MyApplication.softSetting is
        // always non-null once the main screen opens.
        openMain(listStr ?: SoftSetting())
    }

    override fun failed(e: Throwable?) {
        openMain(SoftSetting())
    }

    override fun onNetCodeError(code: Int, message: String?) {
        openMain(SoftSetting())
    }

    private fun openMain(setting: SoftSetting) {
        MyApplication.softSetting = setting
        // Uses the setting's qiyukf_key, which is the default SoftSetting's value after a failure.
        Unicorn.init(this, setting.qiyukf_key, GlideImageLoader(this))
        // softSetting is stored before this start because MainActivity reads it in onCreate;
        // finish keeps the launcher off the back stack.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
