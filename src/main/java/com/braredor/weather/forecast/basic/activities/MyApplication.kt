/*
 * Sets the static application reference first, then restores the saved location city and opens the
 * database. It registers the screen-off receiver and enqueues the periodic desktop weather work
 * under a unique name. The companion's statics are read app-wide, so code that uses them must run
 * after onCreate. softSetting stays null until WelcomeActivity sets it.
 */
package com.braredor.weather.forecast.basic.activities

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.braredor.weather.forecast.boradcast.LockScreenBoradcast
import com.braredor.weather.forecast.work.DesktopWeatherWork
import java.util.concurrent.TimeUnit
import android.os.Handler
import android.os.Looper
import anet.channel.util.Utils
import com.braredor.weather.forecast.bean.SoftSetting
import com.braredor.weather.forecast.greendao.DaoMaster
import com.braredor.weather.forecast.greendao.DaoSession
import com.braredor.weather.forecast.util.Storage

/**
 * The application: holds the app-wide state that the screens read (the soft settings fetched at
 * start, the saved location city, the database) and the main-thread handler; at start it
 * registers the screen-off receiver of the lock screen and schedules the desktop weather work.
 */
class MyApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // Set before everything else, because RetrofitServiceManager and ApiService reach the
        // context only through this field.
        myApplication = this
        Utils.context = this
        // With nothing saved, the id and the name come back as Storage's defaults.
        locationCityid = Storage.getInt(this, "locationCityid")
        locationCityName = Storage.getString(this, "locationCityName")
        // Runs before any screen, so getDaoSession() is non-null for the screens and their !!
        // holds.
        initGreenDao(this)
        // Android delivers screen-off only to a receiver registered at run time.
        registerReceiver(LockScreenBoradcast(), IntentFilter(Intent.ACTION_SCREEN_OFF))
        // KEEP leaves existing work with this name scheduled, so each app start does not restart
        // the timer; 15 minutes is WorkManager's shortest periodic interval.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(DESKTOP_WEATHER_WORK, ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(DesktopWeatherWork::class.java, 15, TimeUnit.MINUTES).build())
    }

    /**
     * Hands WorkManager a default configuration when it initialises on demand through
     * Configuration.Provider.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        const val DESKTOP_WEATHER_WORK = "desktop_weather"

        @JvmField
        var myApplication: MyApplication? = null

        @JvmStatic
        fun getMyApplication(): MyApplication? = myApplication

        @JvmField
        val mHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun getMHandler(): Handler = mHandler

        /** Set by WelcomeActivity before the main screen opens. */
        @JvmField
        var softSetting: SoftSetting? = null

        /** The city of the location page, saved by it. */
        @JvmField
        var locationCityid = 0

        @JvmField
        var locationCityName = ""

        /** The session of the app's database of added cities; initGreenDao opens it. */
        @JvmField
        var daoSession: DaoSession? = null

        @JvmStatic
        fun getDaoSession(): DaoSession? = daoSession

        @JvmStatic
        fun initGreenDao(context: Context) {
            // greenDAO's DevOpenHelper drops and recreates all tables on a schema upgrade, so the
            // stored cities are lost then.
            val helper = DaoMaster.DevOpenHelper(context.applicationContext, "weather.db")
            // writableDb opens "weather.db", creating it on the first run; one session serves the
            // whole app.
            daoSession = DaoMaster(helper.writableDb).newSession()
        }
    }
}
