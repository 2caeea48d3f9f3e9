/*
 * Shows a weather dialog for the saved location city from a WorkManager background task. doWork
 * first asks isActivityAlive whether FloatActivity is the top or base activity of the newest task,
 * and only if not, and a nonzero city id is stored, starts DesktopWeatherDialogActivity with the
 * id and name.
 */
package com.braredor.weather.forecast.work

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.braredor.weather.forecast.activity.DesktopWeatherDialogActivity
import com.braredor.weather.forecast.util.Storage
import com.braredor.wechat.adbaselib.FloatActivity

class DesktopWeatherWork(context: Context, workerParams: WorkerParameters):Worker(context, workerParams) {

    private var mContext: Context = context

    override fun doWork(): Result {



        val activityName= FloatActivity::class.java.name
        if (!isActivityAlive(activityName)) {
            val cityid =  Storage.getInt(mContext,"locationCityid")
            val city = Storage.getString(mContext,"locationCityName")
            // A zero city id skips the dialog, yet the worker still reports success.
            if (cityid!=0){
                //拉取数据进行展示
                val intent=Intent()
                intent.setClass(mContext,DesktopWeatherDialogActivity::class.java)
                intent.putExtra("cityid",cityid)
                intent.putExtra("cityName",city)
                // NEW_TASK is required because the worker's context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext.startActivity(intent)
            }
        }
        return Result.success()
    }

    private fun isActivityAlive(activityName: String): Boolean {
        var hasFlag = false
        val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //得到当前APP的 activitys ...
        val llTask = am.getRunningTasks(1)
        for (ar in llTask) {
            if (ar.topActivity!!.className == activityName || ar.baseActivity?.className == activityName) {
                hasFlag = true
                break
            }
        }
        return hasFlag
    }
}
