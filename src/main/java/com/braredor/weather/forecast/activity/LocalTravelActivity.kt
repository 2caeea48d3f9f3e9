/*
 * Shows a local travel screen for the city passed in the intent. It builds a list of life-index
 * rows from an array resource, fills their titles and texts from two network requests, and can
 * share a PNG snapshot of the root layout. onCreate calls setView, then inti, then setData. inti
 * reads the extras and creates TypeArray and TypeAdapter, or it closes the screen. setData must
 * only run once both exist, since the request callbacks change TypeArray's beans in place and then
 * refresh TypeAdapter. getNowcastingData draws a rain chart from stored data, using addDate for
 * the chart's time labels.
 */
package com.braredor.weather.forecast.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.basic.adapter.CommonAdapter
import com.braredor.weather.forecast.basic.adapter.CommonViewHolder
import com.braredor.weather.forecast.basic.bean.LimitLineIndex
import com.braredor.weather.forecast.basic.presenter.HttpPersenter
import com.braredor.weather.forecast.basic.presenter.IGetLifeIndex
import com.braredor.weather.forecast.basic.presenter.IGetLimitLineIndex
import com.braredor.weather.forecast.bean.LocalTravelLifeIndexBean
import com.braredor.weather.forecast.util.FileUtil
import com.braredor.weather.forecast.util.StatusBarUtil
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.util.TimeUtil
import com.braredor.weather.forecast.util.ToastUtil
import com.braredor.weather.forecast.util.Tools
import com.braredor.weather.forecast.util.UIUtils
import com.braredor.weather.forecast.view.ListViewForScrollView
import com.braredor.weather.forecast.view.StudyBendLine
import com.qxq.utils.QxqUtils

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

/*
本地出行页面
 */
class LocalTravelActivity : BaseActivity(), View.OnClickListener {
    /**
     * Defaults to 0 when the extra is absent, and inti treats 0 as no city.
     */
    var cityid = 0 //上个页面传过来的城市id
    var topAdress = "" //上个页面传过来的城市名称
    /**
     * Row positions are fixed: position 3 shows the limit line, and positions 0, 1, 2 and 4 take
     * the life-index results. setData writes positions 0 to 4, so the resource array needs at
     * least five entries.
     */
    lateinit var TypeArray : ArrayList<LocalTravelLifeIndexBean>//生活指数条目内容集合
    /**
     * Wraps the same list as TypeArray, so any change to a bean appears after notifyDataSetChanged
     * without replacing the data.
     */
    lateinit var TypeAdapter : CommonAdapter<LocalTravelLifeIndexBean>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_trave)
        setView()
        inti()
        // Without a city inti has closed the screen, and there is nothing to load.
        if (!isFinishing) setData()
    }

    /**
     * Both title buttons use this activity as their click listener, and onClick tells them apart
     * by view id.
     */
    private fun setView(){
        //设置标题
        centerTxt.text = "本地出行"
        //设置返回按钮
        leftImg.setOnClickListener(this)
        //设置分享按钮
        rightImg.setImageResource(R.drawable.local_trave_detail_share)
        rightImg.visibility = View.VISIBLE
        rightImg.setOnClickListener(this)
        //设置沉浸状态栏颜色以及字体颜色
        StatusBarUtil.StatusBarLightMode(this)
    }

    /*
    初始化数据
     */
    private fun inti(){
        cityid = intent.getIntExtra("cityid",0)
        // A missing name reads as empty. A cityid of 0 or an empty name shows a toast and closes
        // the page instead.
        topAdress = intent.getStringExtra("topAdress") ?: ""
        if(cityid != 0&& !TextUtils.isEmpty(topAdress)){
            //设置地址
            findViewById<TextView>(R.id.tv_current_location_txt).text = topAdress
            //设置内容
            //1.动态添加条目内容集合
            TypeArray = ArrayList()
            // Each entry is read with getResourceId, which gives 0 for an entry that is not a
            // resource reference.
            val TypeArr = resources.obtainTypedArray(R.array.local_reavel_list)  //资源文件中数组进行循环添加到动态数组
            val size = TypeArr.length()
            for (i in 0 until size) {
                val bean = LocalTravelLifeIndexBean()
                // Only the image is set here; each bean keeps its default title and content until
                // setData fills them.
                bean.imgId = TypeArr.getResourceId(i,0)
                TypeArray.add(bean)
            }
            // The TypedArray is recycled only after the last getResourceId call, because it cannot
            // be read after recycling.
            TypeArr.recycle()
            //2.绑定适配器
            TypeAdapter = object : CommonAdapter<LocalTravelLifeIndexBean>(this, R.layout.item_local_travel_list, TypeArray) {
                // Binds one bean to its row: the content text, the title text and the icon
                // resource.
                override fun fillItemData(viewHolder: CommonViewHolder, position: Int, item: LocalTravelLifeIndexBean) {
                    val IndexImg = viewHolder.getContentView().findViewById<ImageView>(R.id.iv_life_index_tagimg)
                    val IndexName = viewHolder.getContentView().findViewById<TextView>(R.id.tv_life_index_name)
                    val IndexContent = viewHolder.getContentView().findViewById<TextView>(R.id.tv_life_index_intro)
                    IndexContent.text = item.content
                    IndexName.text = item.title
                    IndexImg.setImageResource(item.imgId)
                }
            }
            val view = findViewById<ListViewForScrollView>(R.id.lvfsv_local_trave_list)
            // The adapter is attached only after TypeArray holds every row, so the first draw
            // shows all icons.
            view.adapter = TypeAdapter
        }else{
            ToastUtil.toast(this,"城市地址获取失败")
            finish()
        }
    }

    private fun setData(){
        // Slot 3 shows "不限行" until the limit request answers. Its failure callbacks do nothing, so
        // this text stays if that request fails.
        TypeArray[3].title = "限行指数："
        TypeArray[3].content = "不限行"
        //指数更新
        HttpPersenter(object : IGetLifeIndex {
            override fun success(jsonStr: String) {
                val json = JSONObject(jsonStr)
                //状态值
                if (json.getInt("code") == 200) {
                    // The parsed object is written back to text so that the first key inside
                    // liveIndex can be found by searching that text.
                    val jsonObj = JSONObject(jsonStr).toString()
                    //关键词：<"liveIndex":{" ，向后延伸10个字符就是liveIndex的key
                    val start = jsonObj.indexOf("\"liveIndex\":{\"",0,false)+14
                    val key = jsonObj.substring(start,start+10)
                    // 指数集合的json内容
                    val dataJson = json.getJSONObject("data")
                    // Each element of this array must have code, desc, name and status, because
                    // getInt and getString throw when a field is missing.
                    val liveIndex = dataJson.getJSONObject("liveIndex").getJSONArray(key)
                    for (i in 0..liveIndex.length()-1){
                        val code =  liveIndex.getJSONObject(i).getInt("code")
                        val desc =  liveIndex.getJSONObject(i).getString("desc")
                        val name =  liveIndex.getJSONObject(i).getString("name")
                        val status =  liveIndex.getJSONObject(i).getString("status")
                        // Only codes 21, 20, 5 and 17 are shown, in rows 0, 1, 2 and 4. Other
                        // codes are skipped, and a later entry with the same code overwrites an
                        // earlier one. A name "A" with status "B" gives the title "A：B".
                        if(code == 21){
                            TypeArray[0].title = "$name："+status
                            TypeArray[0].content = desc
                        }
                        if(code == 20){
                            TypeArray[1].title = "$name："+status
                            TypeArray[1].content = desc
                        }
                        if(code == 5){
                            TypeArray[2].title = "$name："+status
                            TypeArray[2].content = desc
                        }
                        if(code == 17){
                            TypeArray[4].title = "$name："+status
                            TypeArray[4].content = desc
                        }
                        // The refresh runs once for each entry, after that entry has been applied.
                        TypeAdapter.notifyDataSetChanged()
                    }
                } else {
                    ToastUtil.toast(this@LocalTravelActivity, "出行数据获取失败")
                }
            }
            override fun failed(e: Throwable?) {
                ToastUtil.toast(this@LocalTravelActivity, "出行数据获取失败")
            }

            // Shows the server's message when it has text, and the generic failure toast
            // otherwise.
            override fun onNetCodeError(netCode: Int, netMessage: String?) {
                if (TextUtils.isEmpty(netMessage)) {
                    ToastUtil.toast(this@LocalTravelActivity, "出行数据获取失败")
                } else {
                    ToastUtil.toast(this@LocalTravelActivity, netMessage)

                }
            }
        }).getLifeIndex(cityid)

        //获取限行
        HttpPersenter(object : IGetLimitLineIndex {
            // Each limit entry adds one line of the form "date：限行尾号 prompt", and lines after the
            // first are joined with a newline. Two entries give "d1：限行尾号 p1\nd2：限行尾号 p2". A null
            // or empty list gives "不限行". A null index leaves slot 3 unchanged, but the list is
            // still refreshed.
            override fun success(index: LimitLineIndex?, json: String) {
                //设置限行指数
                if (index != null) {
                    var IndexLimitLine = ""
                    if(index.limit != null&&index.limit!!.size != 0){
                        for (i in 0..index.limit!!.size-1){
                            if(i == 0){
                                IndexLimitLine = index.limit!![i].date+"：限行尾号 "+index.limit!![i].prompt
                            }else {
                                IndexLimitLine = IndexLimitLine+"\n"+index.limit!![i].date+"：限行尾号 "+index.limit!![i].prompt
                            }
                        }
                        TypeArray[3].content = IndexLimitLine
                    }else{
                        TypeArray[3].content = "不限行"
                    }
                }
                TypeAdapter.notifyDataSetChanged()
            }

            override fun failed(error: Throwable?) {

            }
            override fun onNetCodeError(code: Int, msg: String?) {
            }
        }).getLimitLineIndex(cityid)
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when(v?.id){
            R.id.iv_basetitle_leftbackimg->finish()
            R.id.iv_basetitle_rightimg->{
                showLoadingDialog("正在获取分享内容")
                // The bitmap capture and file write run on the UI thread, where the views are laid
                // out and drawn, posted so that the loading dialog shows first; the dialog is
                // closed on both outcomes.
                window.decorView.post{
                    val llRoot = findViewById<LinearLayout>(R.id.ll_root_parent)
                    val file = viewSaveToImage(llRoot)
                    // This code is already on the UI thread, so runOnUiThread runs the block at
                    // once.
                    runOnUiThread {
                        if (file != null) {
                            // The image is shared only when viewSaveToImage returned a file; a
                            // null result shows the share-failure toast.
                            Tools.getInstence().shareImg(this, file)

                        } else ToastUtil.toast(this, "分享失败")

                        dismissDialog()
                    }}
            }
        }
    }


    /**
     * Chooses between an empty chart and one built from stored data, based on when the data for
     * the intent's nowcastingTag was saved.
     */
    private fun getNowcastingData(){
        //当日降雨预报
        val nowcastingTag = intent.getStringExtra("nowcastingTag")
        val lastTime = Storage.getLong(applicationContext, "nowcastingDataSavaTimestamp_" + nowcastingTag)
        // The limit is 600,000 ms. Data saved 11 minutes ago (660,000 ms) is too old and gives the
        // empty chart.
        if (System.currentTimeMillis() - lastTime > 10 * 60 * 1000) { // 10分钟过期
            val series = ArrayList<Float>()
            val time = ArrayList<String>()
            val currentTime = QxqUtils.getTime("yyyy-MM-dd HH:mm")
            // 120 points, all zero, draw a flat line.
            for (i in 0..119) {
                series.add(0f)
            }
            // Labels run every 30 minutes for two hours. A current time of 08:10 gives 08:10,
            // 08:40, 09:10, 09:40 and 10:10.
            time.add(addDate(currentTime, 0))
            time.add(addDate(currentTime, 30))
            time.add(addDate(currentTime, 60))
            time.add(addDate(currentTime, 90))
            time.add(addDate(currentTime, 120))
            val line = StudyBendLine(this)
            // The chart is one seventh of the screen height and has a 10 dp margin on every side.
            val layoutParams = FrameLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getScreenHeight(applicationContext)/7
            )
            val dp10 = QxqUtils.dip2px(applicationContext, 10f)
            layoutParams.setMargins(dp10, dp10, dp10, dp10)
            line.layoutParams = layoutParams
            line.updateTime(series, time)
            findViewById<FrameLayout>(R.id.nowcastingChatLayout).addView(line)
            val message = findViewById<TextView>(R.id.nowcastingMessage)
            message.text = getString(R.string.no_rain_belt_nearby)
        } else {
            val dataJson = Storage.getString(
                applicationContext,
                "nowcastingDataJson_$nowcastingTag"
            )
            // An empty stored string hides the chart card. A code other than 200 leaves the card
            // visible with no chart added.
            if (dataJson.isNotEmpty()) {
                val dataMap = JSONObject(dataJson)
                if (dataMap.getInt("code") == 200) {
                    val data = dataMap.getJSONObject("data")
                    val msg = data.getString("msg")
                    // An empty msg keeps whatever text the message view already has.
                    if (msg.isNotEmpty()) {
                        // 设置降雨信息
                        val message = findViewById<TextView>(R.id.nowcastingMessage)
                        message.text = msg
                    }
                    val startTime = data.getString("startTime")
                    val endTime = data.getString("endTime")
                    val series = data.getJSONArray("series")
                    // The stored values are drawn as they are, and the labels start from the
                    // data's startTime instead of the current time.
                    if (series != null && series.length() > 0) {
                        val float_series: ArrayList<Float> = ArrayList()
                        val time: ArrayList<String> = ArrayList()
                        for (i in 0 until series.length()) {
                            float_series.add(series.getDouble(i).toFloat())
                        }
                        time.add(addDate(startTime, 0))
                        time.add(addDate(startTime, 30))
                        time.add(addDate(startTime, 60))
                        time.add(addDate(startTime, 90))
                        time.add(addDate(startTime, 120))
                        val line = StudyBendLine(this)
                        val layoutParams = FrameLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            UIUtils.getScreenHeight(applicationContext)/7
                        )
                        val dp10 = QxqUtils.dip2px(applicationContext, 10f)
                        layoutParams.setMargins(dp10, dp10, dp10, dp10)
                        line.layoutParams = layoutParams
                        line.updateTime(float_series, time)
                        findViewById<FrameLayout>(R.id.nowcastingChatLayout).addView(line)
                    } else {
                        val cardView = findViewById<CardView>(R.id.nowcastingChat)
                        cardView.visibility = View.GONE
                    }
                }
            } else {
                val cardView = findViewById<CardView>(R.id.nowcastingChat)
                cardView.visibility = View.GONE
            }
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm", adds the minutes through Calendar and returns only "HH:mm".
     * Because of this, 23:50 plus 30 gives "00:20" and the date change is hidden. Text that cannot
     * be parsed gives "".
     */
    fun addDate(time: String, minute: Int): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val sdf2 = SimpleDateFormat("HH:mm")
        var date: Date? = null
        try {
            date = sdf.parse(time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (date == null) {
            return ""
        }
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(date)
        calendar.add(Calendar.MINUTE, minute)
        return sdf2.format(calendar.time)
    }
    //view转bitmap
    fun viewSaveToImage(view: View): File? {
        Log.e("ssh", "a")
        // The capture runs before the try, so only the cache clearing and the file write lead to
        // the null return when they fail.
        val cachebmp: Bitmap = loadBitmapFromView(view)
        try {
            // The cache is cleared before the new file is written, so the clearing cannot remove
            // this snapshot.
            FileUtil.ClearAllCache(this)
            val destDir = File(FileUtil.getCacheImgPath())
            // The name is TimeUtil's time string followed by "share.png", so each share writes to
            // a new name.
            val file = File(
                destDir,
                TimeUtil.getStringDateFile() + "share.png"
            )
            // The stream is closed on every outcome, a failed write included.
            FileOutputStream(file).use { fos ->
                cachebmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
            return file
        } catch (e: Exception) {
            e.printStackTrace()
            view.destroyDrawingCache()
            return null
        }
    }
    //Bitmap
    private fun loadBitmapFromView(v: View): Bitmap {
        // The view's current size is used. A view that has not been laid out has width or height
        // 0, and createBitmap throws an IllegalArgumentException for that.
        val w = v.width
        val h = v.height
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h)
        // The view draws itself over the white fill, so transparent areas come out white in the
        // PNG.
        v.draw(c)
        return bmp
    }

}
