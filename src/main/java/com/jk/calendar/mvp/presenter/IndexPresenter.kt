/*
 * Forwards each request to a single IndexModel, passing the stored context and the view, so the
 * model reports results to the view directly. The HttpRequestCallBackListener methods implemented
 * here do nothing, and none of the methods shown hands this presenter to the model.
 */
package com.jk.calendar.mvp.presenter

import android.content.Context
import com.jk.calendar.mvp.model.IndexModel
import com.braredor.weather.forecast.basic.mvp.model.HttpRequestCallBackListener
import com.braredor.weather.forecast.basic.mvp.view.IIndexView
import org.joda.time.LocalDate
import java.util.Date

class IndexPresenter(context: Context,private val mIndexView: IIndexView) :HttpRequestCallBackListener{
    val mContext = context
    private var indexModel: IndexModel = IndexModel()

    fun getJiaBanTiaoXiu() {
        indexModel.getJiaBanTiaoXiu(mContext, mIndexView)
    }

    /**
     * 获取黄历信息
     */

    fun getHuangLiData(chooseDate: Date, localdate: LocalDate) {
        indexModel.getHuangLiData(mContext, chooseDate, localdate, mIndexView)
    }

    fun getJieRiData(){
        indexModel.getJieRi(mContext, mIndexView)
    }

    override fun onComplete(type: Int, json: String?) {

    }

    override fun onFail(error: String?) {

    }
}
