/*
 * Draws a wide 24-hour forecast chart on one canvas: hour labels along the bottom, merged wind
 * boxes, one UV box per hour, a smooth temperature curve with fills coloured by weather condition,
 * and a movable tip that marks the hour under the scroll position. setListForView supplies the
 * hourly list and its temperature bounds, setScrollOffset supplies the scroll position and picks
 * the current item, and both call invalidate. onDraw draws the per-hour rows, then builds and
 * draws the curve in setBasses, which fills LocationList, and finally calls DrawTips, which reads
 * LocationList to put the marker on the curve. Layout comes from companion sizes, and every
 * drawing step rewrites the shared paints and the scratch rectangles targetBox and targetRect.
 */
package com.braredor.weather.forecast.view.Hour24ForecastView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.bean.Weather24Hours
import com.braredor.weather.forecast.util.LogUtil
import com.braredor.weather.forecast.util.Tools
import com.braredor.weather.forecast.view.LineChart.DisplayUtil

import java.util.Collections

/**
 * The size is fixed in code rather than taken from layout parameters, and x positions are
 * MARGIN_LEFT_ITEM plus multiples of ITEM_WIDTH, so hour i spans x 10+100i to 110+100i.
 */
class Hour24ForecastView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val TAG = "Hour24ForecastView"
    /**
     * Scratch rectangles reused by every drawing step; each step sets all four sides before it
     * draws, so no value carries over from one step to the next.
     */
    private val targetBox = Rect()
    private val targetRect = RectF()
    private val mTimePaint = Paint()
    private val mBitPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mWindPaint = Paint()
    /**
     * Shared by the wind boxes, the UV boxes and the tip box; each of them sets its own color and
     * alpha before drawing, because the step before leaves its values behind.
     */
    private val BoxPaint = Paint()
    private val UVIPaint = Paint()
    private val mPaint = Paint()
    private val mXuXianPaint = Paint()
    private val mRainFillPaint = Paint()
    private val mCloudyFillPaint = Paint()
    private val mDefaultFillPaint = Paint()
    private val mWeatherTxtPaint = TextPaint()
    private val mCurrentLines = Paint()
    private val mPointPaint = Paint()
    private val mTipsTextPaint = Paint()
    /**
     * Hourly data set by setListForView; onDraw skips drawing while it is null or empty, and the
     * helpers below use list!! on the assumption that onDraw has already checked it.
     */
    private var list: ArrayList<Weather24Hours.HourLy>? = null
    /**
     * Temperature bounds of list, cached by setListForView for getYDistance.
     */
    private var MaxTemp = 0
    private var minTemp = 0
    /**
     * First index of the wind run that onDrawWind currently has open.
     */
    var oldIndex = 0
    private var mWidth = 0
    private var mHeight = 0
    /**
     * Vertical band of the temperature curve and its fills, set once in init.
     */
    var BesselBottom = 0
    var BesselTop = 0
    init {
        // Loads the shared wind icons before any draw can ask getWindBitmap for them.
        initializeBitmaps(getContext())
        // 10 + 0 + 25 * 100 = 2510 px wide: one ITEM_WIDTH column per hour plus the left margin.
        mWidth = MARGIN_LEFT_ITEM + MARGIN_RIGHT_ITEM + ITEM_SIZE * ITEM_WIDTH
        mHeight = 600
        // The curve's bottom sits above the UV row: 600 - 60 - 12 - 60 - 15 - 50 - 10 = 393.
        BesselBottom =
            mHeight - ITEM_TIME_HIGHT - ITEM_TIME_MARGIN_TOP - windyBoxHeight - windyMarginTop - UVIBoxHeight - UVIMarginTop
        // Leaves room for the tip box above the highest curve point: 10 + 60 + 10 = 80.
        BesselTop = TipsBoxMargin + TipsBoxHeight + AllMarginTop
        // Every fill gradient runs vertically from BesselTop to BesselBottom, so its start colour
        // sits at the top of the curve band and its end colour at the bottom; the tile mode only
        // affects pixels outside 80..393.
        val mRainGradient = LinearGradient(0f,
            BesselTop.toFloat(),
            0f,
            BesselBottom.toFloat(),
            StartRainColor,
            EndRainColor,
            Shader.TileMode.MIRROR)
        val mCloudyGradient = LinearGradient(0f,
            BesselTop.toFloat(),
            0f,
            BesselBottom.toFloat(),
            StartcloudyColor,
            EndcloudyColor,
            Shader.TileMode.MIRROR)
        val mDefaultGradient = LinearGradient(0f,
            BesselTop.toFloat(),
            0f,
            BesselBottom.toFloat(),
            StartDefaultColor,
            EndDefaultColor,
            Shader.TileMode.MIRROR)
        mRainFillPaint.isAntiAlias = true
        mRainFillPaint.style = Paint.Style.FILL
        mRainFillPaint.shader = mRainGradient
        mRainFillPaint.strokeWidth = 3f
        mRainFillPaint.textSize = 20f
        mCloudyFillPaint.isAntiAlias = true
        mCloudyFillPaint.style = Paint.Style.FILL
        mCloudyFillPaint.shader = mCloudyGradient
        mCloudyFillPaint.strokeWidth = 3f
        mCloudyFillPaint.textSize = 20f
        mDefaultFillPaint.isAntiAlias = true
        mDefaultFillPaint.style = Paint.Style.FILL
        mDefaultFillPaint.shader = mDefaultGradient
        mDefaultFillPaint.strokeWidth = 3f
        mDefaultFillPaint.textSize = 20f
// 初始化画笔
        mPaint.isAntiAlias = true
        // Stroke paint for the temperature curve itself.
        mPaint.strokeWidth = LinesWidth
        mPaint.style = Paint.Style.STROKE
        mPaint.textSize = 20f
        mPaint.color = Color.parseColor("#3AB990")
        // Starting look for the wind boxes; onDrawWindBox sets these values again because other
        // steps change BoxPaint.
        BoxPaint.textSize = 1f
        BoxPaint.color = Color.rgb(220, 220, 220)
        BoxPaint.alpha = windyBoxAlpha
        BoxPaint.isAntiAlias = true
        mTimePaint.textSize = DisplayUtil.sp2px(context, 11f)
        mTimePaint.color = Color.rgb(65, 65, 65)
        mTimePaint.isAntiAlias = true
        mTimePaint.textAlign = Paint.Align.CENTER
        mTimePaint.isFakeBoldText = false
        mWindPaint.textSize = DisplayUtil.sp2px(context, 11f)
        mWindPaint.color = Color.rgb(65, 65, 65)
        mWindPaint.isAntiAlias = true
        mWindPaint.isFakeBoldText = false
        mBitPaint.isFilterBitmap = true
        mBitPaint.isDither = true
        UVIPaint.textSize = DisplayUtil.sp2px(context, 12f)
        UVIPaint.color = Color.WHITE
        UVIPaint.isAntiAlias = true
        UVIPaint.isFakeBoldText = true
        UVIPaint.textAlign = Paint.Align.CENTER
        mXuXianPaint.style = Paint.Style.STROKE
        mXuXianPaint.isAntiAlias = true
        mXuXianPaint.strokeWidth = 1f
        val mXuXianGradient = LinearGradient(0f,
            BesselTop.toFloat(),
            0f,
            BesselBottom.toFloat(),
            StartXuXxianColor,
            EndXuXianColor,
            Shader.TileMode.REPEAT)
        // Dashes of 10 px drawn and 10 px skipped, shaded over the same vertical range; used for
        // the separators between weather runs.
        mXuXianPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        mXuXianPaint.shader = mXuXianGradient
        mWeatherTxtPaint.textSize = DisplayUtil.sp2px(context, 11f) // 设置字体大小
        mWeatherTxtPaint.color = Color.rgb(65, 65, 65) // 设置字体颜色
        mWeatherTxtPaint.isAntiAlias = true // 抗锯齿
        mWeatherTxtPaint.textAlign = Paint.Align.CENTER // 文本对齐方式（默认为左对齐）
        mWeatherTxtPaint.isFakeBoldText = false // 不加粗
        mCurrentLines.style = Paint.Style.STROKE
        mCurrentLines.isAntiAlias = true
        mCurrentLines.strokeWidth = 1f
        // Gradient for the vertical line that runs from the marker dot down to BesselBottom.
        val mCurrentLinesGradient = LinearGradient(0f,
            BesselTop.toFloat(),
            0f,
            BesselBottom.toFloat(),
            StartCurrentLinesColor,
            EndCurrentLinesColor,
            Shader.TileMode.REPEAT)
        mCurrentLines.shader = mCurrentLinesGradient
        mPointPaint.color = Color.parseColor("#53B67C")
        mPointPaint.isAntiAlias = true
        mTipsTextPaint.textSize = DisplayUtil.sp2px(context, 13f) // 设置字体大小
        mTipsTextPaint.color = Color.WHITE // 设置字体颜色
        mTipsTextPaint.isAntiAlias = true // 抗锯齿
        mTipsTextPaint.textAlign = Paint.Align.CENTER // 文本对齐方式（默认为左对齐）
        mTipsTextPaint.isFakeBoldText = false // 不加粗
    }

    /**
     * The measure specs are ignored: the view reports mWidth x mHeight, 2510 x 600, whatever the
     * parent offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * The order matters: the per-hour rows come first, then setBasses, which both draws the curve
     * and rebuilds LocationList, then DrawTips, which needs that fresh LocationList to place the
     * marker on the curve.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val allTimeStart = System.currentTimeMillis()
        LogUtil.d("绘制时间：开始绘制" + allTimeStart)
        if (list != null) {
            if (list!!.size > 0) {
                val size = list!!.size
                // Each row method is called once per index, in ascending order; onDrawWind keeps
                // run state between calls, so skipping or reordering indexes would merge or drop
                // wind boxes.
                for (i in 0 until size) {
                    onDrawTime(list!![i], i, canvas)
                    onDrawWind(list!![i], i, canvas)
                    onDrawZiWaiXian(list!![i], i, canvas)
                }
                setBasses(canvas)
                DrawTips(canvas)
            }
        }
        LogUtil.d("绘制时间：结束绘制    " + (System.currentTimeMillis() - allTimeStart).toString() + "ms")
    }

    /**
     * Index of the hour under the scroll position, set by setScrollOffset; it picks which UV box
     * is highlighted and which text the tip shows.
     */
    private var currentItemIndex = 0
    /**
     * Scroll values passed in by setScrollOffset; every scroll-derived x position divides by
     * maxScrollOffset.
     */
    private var maxScrollOffset = 0
    private var scrollOffset = 0
    /**
     * Draws the marker dot on the curve at the scroll position, a line from the dot down to
     * BesselBottom, and a rounded tip box 10 px above the dot that holds the current hour's text.
     */
    private fun DrawTips(canvas: Canvas) {
        LogUtil.d("滑动距离：maxScrollOffset：$maxScrollOffset")
        LogUtil.d("滑动距离：scrollOffset：$scrollOffset")
        LogUtil.d("滑动距离：getPointScrollBarX:" + getPointScrollBarX())
        LogUtil.d("滑动距离：getLeftTipsScrollBarX:" + getLeftTipsScrollBarX())
        CurrentPointCenterX = getPointScrollBarX()
        CurrentTipsLeftX = getLeftTipsScrollBarX()
        // The dot's height is interpolated on the sorted LocationList that setBasses has just
        // built.
        val pointY = getCurrentYLocation(CurrentPointCenterX)
        canvas.drawCircle(CurrentPointCenterX,
            pointY,
            PointWidth / 2f,
            mPointPaint)
        // The line starts at the bottom of the dot, PointWidth / 2 = 5 px below its centre.
        canvas.drawLine(CurrentPointCenterX, pointY + (PointWidth / 2f), CurrentPointCenterX, BesselBottom.toFloat(), mCurrentLines)
        BoxPaint.color = Color.parseColor("#0CAFF7")
        BoxPaint.alpha = 255
        val currentItemText = getCurrentItemText(currentItemIndex)
        // The box width fits the text plus 10 px of padding on each side.
        val TipsWidth = mTipsTextPaint.measureText(currentItemText) + TipsBoxXMargin * 2
        targetRect.left = CurrentTipsLeftX
        targetRect.bottom = pointY - TipsBoxMargin
        targetRect.top = targetRect.bottom - TipsBoxHeight
        targetRect.right = targetRect.left + TipsWidth
        val fontMetrics = mTipsTextPaint.fontMetricsInt
        // The baseline is placed so that the text's top and bottom font metrics sit the same
        // distance from the middle of the box, which centres the text vertically.
        val mTipstargetbaseline =
            ((targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2).toFloat()
        canvas.drawRoundRect(targetRect, 10f, 10f, BoxPaint)
        // Set on every draw: the text starts at the box's left padding, so the CENTER alignment
        // from init would misplace it.
        mTipsTextPaint.textAlign = Paint.Align.LEFT
        // The builder is reused across draws, so it is cleared before each append.
        CurrentWeatherToString.setLength(0)
        CurrentWeatherToString.append(currentItemText)
        canvas.drawText(CurrentWeatherToString.toString(),
            targetRect.left + TipsBoxXMargin,
            mTipstargetbaseline,
            mTipsTextPaint)
    }

    /**
     * Last positions computed by DrawTips.
     */
    var CurrentPointCenterX = 0f
    var CurrentTipsLeftX = 0f
    /**
     * Moves the tip box's left edge linearly, from 10 at scrollOffset 0 to 2510 - TipsWidth at
     * maxScrollOffset, so at the end the box finishes flush with the chart's right side. The width
     * used here is measured on the last hour's text, not on the current hour's text.
     */
    private fun getLeftTipsScrollBarX(): Float {
        val currentItemText = getCurrentItemText(list!!.size - 1)
        val TipsWidth = mTipsTextPaint.measureText(currentItemText) + TipsBoxXMargin * 2
        return MARGIN_LEFT_ITEM + scrollOffset * (ITEM_SIZE * ITEM_WIDTH - TipsWidth) / maxScrollOffset
    }

    /**
     * Builds the tip text from the characters at indexes 8 and 9 of date followed by 日, the hour
     * followed by 时, two spaces, the temperature formatted by Tools, a degree sign and the
     * condition. An index at or past the list size gives an empty string.
     */
    private fun getCurrentItemText(i: Int): String {
        var s="";
        if (list!!.size > i) {
            val weatherhour = list!![i]
            s = weatherhour.date.substring(8, 10) + "日" + weatherhour.hour + "时" + "  " + Tools.getInstence().getTempValue(
                weatherhour.temp) + "°" + weatherhour.condition
        }
        return s
    }

    /**
     * Interpolates linearly between the two neighbouring LocationList points whose x range
     * contains the given x, so LocationList must already be sorted by x. Example: points (110,
     * 150) and (160, 200) with x = 130 give 150 + 20 * 50 / 50 = 170. If no segment contains x,
     * the result stays BesselTop.
     */
    private fun getCurrentYLocation(mCurrentPointCenterX: Float): Float {
        var mCurrentlocalY = BesselTop.toFloat()
        for (i in 0 until LocationList.size) {
            if (i < LocationList.size - 1) {
                val X1 = LocationList[i].xLocation
                val X2 = LocationList[i + 1].xLocation
                if (mCurrentPointCenterX >= X1 && mCurrentPointCenterX <= X2) {
                    val Y1 = LocationList[i].ylocation
                    val Y2 = LocationList[i + 1].ylocation
                    val LValue = mCurrentPointCenterX - X1
                    val YValue = Y2 - Y1
                    val WidthV = X2 - X1
                    mCurrentlocalY = Y1 + (LValue * YValue) / WidthV
                    break
                }
            }
        }
        return mCurrentlocalY
    }

    //绘制贝塞尔曲线
    private val LocationList: ArrayList<XyLocation> = ArrayList()
    var path = Path()
    var CurrentWeatherToString = StringBuilder()
    /**
     * Builds the temperature curve as one Path with one cubic segment per hour after the first.
     * Hour 0 sits at the left margin, x = 10, the interior hours at their column centres, and the
     * last hour at the right edge; for 25 hours that gives 10, 160, 260, ..., 2360, then 2510.
     */
    private fun setBasses(canvas: Canvas) {
        // LocationList, the curve approximated as x,y points, is rebuilt from scratch on every
        // draw; DrawTips and onDrawFillContent read it afterwards.
        LocationList.clear()
        path.reset()
        // (393 + 80) / 2 = 236 in integer division, so temperatures map into 80..236, the upper
        // half of the band.
        val mMidLineCount = (BesselBottom + BesselTop) / 2
        path.moveTo(MARGIN_LEFT_ITEM.toFloat(),
            getYDistance(list!![0].temp, BesselTop, mMidLineCount))
        val size = list!!.size
        for (i in 0 until size) {
            val item_offsetX: Float
            if (0 == i) {
                item_offsetX = MARGIN_LEFT_ITEM.toFloat()
            } else if (i > 0) {
                if (i < list!!.size - 1) {
                    item_offsetX = MARGIN_LEFT_ITEM + ITEM_WIDTH * (i + 0.5f)
                } else {
                    item_offsetX = MARGIN_LEFT_ITEM + ITEM_WIDTH * (i + 1f)
                }
            } else {
                item_offsetX = MARGIN_LEFT_ITEM + ITEM_WIDTH * (i + 1f)
            }
            val item_offsetY = getYDistance(list!![i].temp, BesselTop, mMidLineCount)
            // Previous point: hour i - 1, at x 10 if that is hour 0 and at its column centre
            // otherwise; it is the current point itself when i is 0.
            var qian_offsetX = item_offsetX
            var qian_offsetY = item_offsetY
            if (i > 0) {
                qian_offsetX = if (1 == i) {
                    MARGIN_LEFT_ITEM.toFloat()
                } else {
                    MARGIN_LEFT_ITEM + ITEM_WIDTH * (i - 1f + 0.5f)
                }
                qian_offsetY = getYDistance(list!![i - 1].temp, BesselTop, mMidLineCount)
            }
            // Point two hours back, which falls back to the previous point when i is below 2.
            var qianqian_offsetX = qian_offsetX
            var qianqian_offsetY = qian_offsetY
            if (i > 1) {
                qianqian_offsetX = if (2 == i) {
                    MARGIN_LEFT_ITEM.toFloat()
                } else {
                    MARGIN_LEFT_ITEM + ITEM_WIDTH * (i - 2f + 0.5f)
                }
                qianqian_offsetY = getYDistance(list!![i - 2].temp, BesselTop, mMidLineCount)
            }
            // The next point uses the next hour's column centre; on the last hour it falls back to
            // the current point.
            var hou_offsetX: Float
            var hou_offsetY: Float
            if (i < list!!.size - 1) {
                hou_offsetX = MARGIN_LEFT_ITEM + (i + 1.5f) * ITEM_WIDTH
                hou_offsetY = getYDistance(list!![i + 1].temp, BesselTop, mMidLineCount)
            } else {
                hou_offsetX = item_offsetX
                hou_offsetY = item_offsetY
            }
            if (i == 0) {
                path.moveTo(item_offsetX, item_offsetY)
            } else {
                // The control points work like a Catmull-Rom tangent scaled by RATIO: each one is
                // offset along the line joining the neighbours on either side. When a neighbour is
                // missing, the current point stands in for it, which flattens the tangent at the
                // ends.
                val controx_one = qian_offsetX + (item_offsetX - qianqian_offsetX) * RATIO
                // Example for i = 2 with RATIO 0.16: qianqian x 10, qian x 160, current x 260 and
                // next x 360 give control x values of 160 + 250 * 0.16 = 200 and 260 - 200 * 0.16
                // = 228.
                val contro_one = qian_offsetY + (item_offsetY - qianqian_offsetY) * RATIO
                val controx_two = item_offsetX - (hou_offsetX - qian_offsetX) * RATIO
                val contro_two = item_offsetY - (hou_offsetY - qian_offsetY) * RATIO
                path.cubicTo(controx_one,
                    contro_one,
                    controx_two,
                    contro_two,
                    item_offsetX,
                    item_offsetY)
                // The control points are stored too, so LocationList follows each segment as a
                // polyline through its control polygon, not as exact samples of the curve.
                addTolist(controx_one, contro_one)
                addTolist(controx_two, contro_two)
                addTolist(item_offsetX, item_offsetY)
            }
        }
        //相邻两点跨越item边界时，在边界处插入线性插值点
        if (LocationList.size > 1) {
            // The range is fixed when the loop starts, so points appended inside it are not
            // revisited. A pair whose x values lie in adjacent columns gets an extra point on
            // their shared column edge, interpolated on the line between them; onDrawFillContent
            // needs a point exactly on each edge. Example: x 200 and 228 (190 and 218 without the
            // margin) lie in columns 1 and 2, so with y 150 and 164 the point (210, 155) is added.
            // Pairs two or more columns apart get no point.
            for (i in 0 until LocationList.size - 2) {
                val X1 = LocationList[i].xLocation - MARGIN_LEFT_ITEM
                val X2 = LocationList[i + 1].xLocation - MARGIN_LEFT_ITEM
                val Y1 = LocationList[i].ylocation
                val Y2 = LocationList[i + 1].ylocation
                if ((X2 / ITEM_WIDTH).toInt() == (X1 / ITEM_WIDTH).toInt() + 1) {
                    val mLocalLevelPointX = (X2 / ITEM_WIDTH).toInt() * ITEM_WIDTH
                    val LValue = mLocalLevelPointX - X1
                    val YValue = Y2 - Y1
                    val WidthV = X2 - X1
                    val mLocalLevelPointY = Y1 + (LValue * YValue) / WidthV
                    addTolist(mLocalLevelPointX + MARGIN_LEFT_ITEM.toFloat(), mLocalLevelPointY)
                }
            }
        }
        // Hour 0 only moved the path and added no point, so its point is added here, before
        // sorting.
        addTolist(MARGIN_LEFT_ITEM.toFloat(), getYDistance(list!![0].temp, BesselTop, mMidLineCount))
        //对arraylist进行排序
        Collections.sort(LocationList, LocationComparator())
        // The fills are drawn first and the curve stroke goes on top of them.
        for (i in 0 until list!!.size) {
            onDrawFillView(list!![i], i, canvas)
        }
        canvas.drawPath(path, mPaint)
    }

    /**
     * Orders points by x, ascending; Collections.sort is stable, so points with equal x keep their
     * insertion order.
     */
    private class LocationComparator : Comparator<XyLocation> {
        override fun compare(lhs: XyLocation, rhs: XyLocation): Int {
            return if (lhs.xLocation == rhs.xLocation) {
                0
            } else if (lhs.xLocation > rhs.xLocation) {
                1
            } else {
                -1
            }
        }
    }

    private fun addTolist(x: Float, y: Float) {
        val location = XyLocation()
        location.xLocation = x
        location.ylocation = y
        LocationList.add(location)
    }

    /**
     * Maps a temperature onto the upper half of the chart: minTemp lands on the mid line and
     * MaxTemp on top. With top 80, mid 236 and a range of 20..30, a temperature of 25 gives 236 -
     * 156 * 5 / 10 = 158. Equal MaxTemp and minTemp put every temperature halfway, at 158.
     */
    private fun getYDistance(temp: Int, top: Int, mMidLineCount: Int): Float {
        val mCurrentValuesHeight = (mMidLineCount - top).toFloat()
        val mMaxValuesHeight = (MaxTemp - minTemp).toFloat()
        return if (0f == mMaxValuesHeight) {
            mMidLineCount - mCurrentValuesHeight / 2
        } else mMidLineCount - mCurrentValuesHeight * (temp - minTemp) / mMaxValuesHeight
    }

    /**
     * Run state for onDrawFillView: the condition text and the first index of the current stretch
     * of equal conditions.
     */
    var oldWeatherIndex = 0
    var OldWeatherString = ""
    var WeatherToString = StringBuilder()
    var pathFill = Path()
    /**
     * Points of LocationList that fall inside the current fill run, rebuilt on each call.
     */
    var needcubicTo = ArrayList<XyLocation>()
    /**
     * Groups consecutive hours with an equal condition into runs and draws each run once, when it
     * ends. A change at an interior index closes the run before it. At the last index the open run
     * is closed including that hour, or, if the condition changes there, the previous run and a
     * one-hour run are both drawn. Example: A, A, B, B, B draws 0..1 as A at index 2 and 2..4 as B
     * at index 4. With a single hour, index 0 takes the first branch and nothing is filled.
     */
    private fun onDrawFillView(model: Weather24Hours.HourLy, index: Int, canvas: Canvas) {
        if (index == 0) {
            OldWeatherString = model.condition
            oldWeatherIndex = index
        } else if (index > 0 && index < list!!.size - 1) {
            if (model.condition != OldWeatherString) {
                onDrawFillContent(list!![index - 1], oldWeatherIndex, index - 1, canvas)
                OldWeatherString = model.condition
                oldWeatherIndex = index
            }
        } else {
            if (model.condition != OldWeatherString) {
                onDrawFillContent(list!![index - 1], oldWeatherIndex, index - 1, canvas)
                onDrawFillContent(model, index, index, canvas)
            } else {
                onDrawFillContent(model, oldWeatherIndex, index, canvas)
            }
        }
    }

    /**
     * Fills the area under the curve for hours index..i, draws a dashed separator at the run's
     * right edge and centres the condition text in the 40 px band above BesselBottom; run 2..4
     * covers x 210 to 510.
     */
    private fun onDrawFillContent(model: Weather24Hours.HourLy, index: Int, i: Int, canvas: Canvas) {
        targetBox.left = MARGIN_LEFT_ITEM + index * ITEM_WIDTH
        targetBox.bottom = BesselBottom
        targetBox.top = (BesselBottom - WeatherTextHeight).toInt()
        targetBox.right = targetBox.left + ITEM_WIDTH * (i - index + 1)
        pathFill.reset()
        needcubicTo.clear()
        var targetY = 0f
        for (j in 0 until LocationList.size) {
            // Separator height is the y of the LocationList point that lies exactly on the right
            // edge, as inserted by setBasses; it stays 0 if no point matches.
            if (LocationList[j].xLocation.toInt() == targetBox.right) {
                targetY = LocationList[j].ylocation
            }
            // Points are compared after truncation to Int, and both edges are inclusive, so
            // neighbouring runs share their edge points.
            if (LocationList[j].xLocation.toInt() >= targetBox.left && LocationList[j].xLocation.toInt() <= targetBox.right) {
                val locationPiont = XyLocation()
                locationPiont.xLocation = LocationList[j].xLocation
                locationPiont.ylocation = LocationList[j].ylocation
                needcubicTo.add(locationPiont)
            }
        }
        // With two or fewer points no fill is drawn, but the separator and the text still are.
        if (needcubicTo.size > 2) {
            pathFill.reset()
            // The fill starts on the baseline below the first point; the first cubic reaches that
            // point with its controls on it, which gives a vertical left edge.
            pathFill.moveTo(needcubicTo[0].xLocation, BesselBottom.toFloat())
            for (j in 0 until needcubicTo.size) {
                //当前点的坐标
                val item_offsetX = needcubicTo[j].xLocation
                val item_offsetY = needcubicTo[j].ylocation
                //前一点的坐标
                var qian_offsetX = item_offsetX
                var qian_offsetY = item_offsetY
                if (j > 0) {
                    qian_offsetX = needcubicTo[j - 1].xLocation
                    qian_offsetY = needcubicTo[j - 1].ylocation
                }
                //后一点的坐标
                var hou_offsetX = item_offsetX
                var hou_offsetY = item_offsetY
                if (j < needcubicTo.size - 1) {
                    hou_offsetX = needcubicTo[j + 1].xLocation
                    hou_offsetY = needcubicTo[j + 1].ylocation
                }
                if (j == 0) {
                    pathFill.cubicTo(item_offsetX,
                        item_offsetY,
                        item_offsetX + 1,
                        item_offsetY,
                        item_offsetX,
                        item_offsetY)
                } else {
                    // Each later step ends at the next point, with the previous and current points
                    // as controls; for the last point, next equals current.
                    pathFill.cubicTo(qian_offsetX,
                        qian_offsetY,
                        item_offsetX,
                        item_offsetY,
                        hou_offsetX,
                        hou_offsetY)
                }
            }
            // Drops straight down to BesselBottom at the last point's x; a filled path is closed
            // implicitly back along the bottom.
            pathFill.cubicTo(needcubicTo[needcubicTo.size - 1].xLocation,
                BesselBottom.toFloat(),
                needcubicTo[needcubicTo.size - 1].xLocation,
                BesselBottom.toFloat(),
                needcubicTo[needcubicTo.size - 1].xLocation,
                BesselBottom.toFloat())
            canvas.drawPath(pathFill, getFillPaint(model.condition))
        }
        // The final run gets no separator, because its right edge is the end of the chart.
        if (i != list!!.size - 1) {
            canvas.drawLine(targetBox.right.toFloat(),
                targetY,
                targetBox.right.toFloat(),
                BesselBottom.toFloat(),
                mXuXianPaint)
        }
        WeatherToString.setLength(0)
        // The metrics come from mWindPaint, which has the same 11sp size as mWeatherTxtPaint.
        val fontMetrics = mWindPaint.fontMetricsInt
        val baseline =
            ((targetBox.bottom + targetBox.top - fontMetrics.bottom - fontMetrics.top) / 2)
        mWeatherTxtPaint.textAlign = Paint.Align.CENTER
        WeatherToString.append(model.condition)
        canvas.drawText(WeatherToString.toString(),
            targetBox.centerX().toFloat(),
            baseline.toFloat(),
            mWeatherTxtPaint)
    }

    var ZiWaiXianToString = StringBuilder()
    /**
     * Draws the UV box for one hour, in the row between the curve and the wind row. At height 600
     * the bottom is 600 - 60 - 12 - 60 - 15 = 453 and the top is 403. Hour 0 spans x 15 to 110 and
     * hour 1 spans 115 to 210, which leaves 5 px gaps. Only currentItemIndex is drawn opaque with
     * its UV value; the others are drawn faint, at alpha 50, with no text.
     */
    private fun onDrawZiWaiXian(model: Weather24Hours.HourLy, i: Int, canvas: Canvas) {
        targetBox.left = MARGIN_LEFT_ITEM + ITEM_WIDTH * i + BoxXMargin / 2
        // The rows below the curve use the view's laid-out height, while the curve uses mHeight;
        // the two agree when the view receives the 600 px it measures.
        targetBox.bottom = height - ITEM_TIME_HIGHT - ITEM_TIME_MARGIN_TOP -
                windyBoxHeight - windyMarginTop
        targetBox.top = targetBox.bottom - UVIBoxHeight
        targetBox.right = targetBox.left + ITEM_WIDTH - BoxXMargin / 2
        val color = getuviColor(model.uvi.toInt())
        targetRect.left = targetBox.left.toFloat()
        targetRect.top = targetBox.top.toFloat()
        targetRect.bottom = targetBox.bottom.toFloat()
        targetRect.right = targetBox.right.toFloat()
        BoxPaint.color = color
        if (currentItemIndex == i) {
            BoxPaint.alpha = 255
            canvas.drawRoundRect(targetRect, 5f, 5f, BoxPaint)
            val fontMetrics = UVIPaint.fontMetricsInt
            val baselineTemp =
                ((targetBox.bottom + targetBox.top - fontMetrics.bottom - fontMetrics.top) / 2)
            ZiWaiXianToString.setLength(0)
            ZiWaiXianToString.append(model.uvi)
            canvas.drawText(ZiWaiXianToString.toString(),
                targetBox.centerX().toFloat(),
                baselineTemp.toFloat(),
                UVIPaint)
        } else {
            BoxPaint.alpha = WRIBoxAlpha
            canvas.drawRoundRect(targetRect, 10f, 10f, BoxPaint)
        }
    }

    var OldwindDir = ""
    var Oldwindlevel = -1
    var WindToString = StringBuilder()
    /**
     * Uses the same run grouping as onDrawFillView, keyed on the pair of wind direction and level,
     * so a change in either one starts a new box.
     */
    private fun onDrawWind(model: Weather24Hours.HourLy, index: Int, canvas: Canvas) {
        if (index == 0) {
            OldwindDir = model.windDir
            Oldwindlevel = model.windlevel
            oldIndex = index
        } else if (index > 0 && index < list!!.size - 1) {
            if (model.windDir == OldwindDir && model.windlevel == Oldwindlevel) {

            } else {
                onDrawWindBox(list!![index - 1], oldIndex, index - 1, canvas)
                OldwindDir = model.windDir
                Oldwindlevel = model.windlevel
                oldIndex = index
            }
        } else {
            if (model.windDir == OldwindDir && model.windlevel == Oldwindlevel) {
                onDrawWindBox(model, oldIndex, index, canvas)
            } else {
                onDrawWindBox(list!![index - 1], oldIndex, index - 1, canvas)
                onDrawWindBox(model, index, index, canvas)
            }
        }
    }

    /**
     * Draws one wind box over hours index..i, in the row just above the time labels: the bottom is
     * at height - 72 and the top 60 px higher. Run 0..2 spans x 15 to 310.
     */
    private fun onDrawWindBox(model: Weather24Hours.HourLy, index: Int, i: Int, canvas: Canvas) {
        BoxPaint.color = Color.rgb(220, 220, 220)
        BoxPaint.alpha = windyBoxAlpha
        targetBox.left = MARGIN_LEFT_ITEM + index * ITEM_WIDTH + BoxXMargin / 2
        targetBox.bottom = height - ITEM_TIME_HIGHT - ITEM_TIME_MARGIN_TOP
        targetBox.top = targetBox.bottom - windyBoxHeight
        targetBox.right = targetBox.left + ITEM_WIDTH * (i - index + 1) - BoxXMargin / 2
        val fontMetrics = mWindPaint.fontMetricsInt
        WindToString.setLength(0)
        val baseline =
            ((targetBox.bottom + targetBox.top - fontMetrics.bottom - fontMetrics.top) / 2)
        targetRect.left = targetBox.left.toFloat()
        targetRect.top = targetBox.top.toFloat()
        targetRect.bottom = targetBox.bottom.toFloat()
        targetRect.right = targetBox.right.toFloat()
        canvas.drawRoundRect(targetRect, 10f, 10f, BoxPaint)
        // Runs longer than one hour show the direction icon left of centre and the level text
        // starting at the centre; a single hour shows only the centred level text.
        if (i - index > 0) {
            WindToString.append("  " + model.windlevel + "级")
            val WindBitmap = getWindBitmap(model.windDir)
            mWindPaint.textAlign = Paint.Align.LEFT
            // Centres the icon vertically in the 60 px box.
            val mWindBitmapMarginTop = (windyBoxHeight - WindBitmap.height) / 2
            canvas.drawBitmap(WindBitmap,
                targetRect.centerX() - 20,
                targetRect.top.toFloat() + mWindBitmapMarginTop, mBitPaint)
            canvas.drawText(WindToString.toString(),
                targetBox.centerX().toFloat(),
                baseline.toFloat(),
                mWindPaint)
        } else {
            mWindPaint.textAlign = Paint.Align.CENTER
            WindToString.append(model.windlevel.toString() + "级")
            canvas.drawText(WindToString.toString(),
                targetBox.centerX().toFloat(),
                baseline.toFloat(),
                mWindPaint)
        }
    }

    var HourToString = StringBuilder()
    /**
     * Labels each even index with its zero-padded hour, so hour 7 shows as 07:00, and leaves odd
     * indexes blank; each label is centred in the bottom 60 px of the view.
     */
    private fun onDrawTime(model: Weather24Hours.HourLy, index: Int, canvas: Canvas) {
        targetBox.left = MARGIN_LEFT_ITEM + ITEM_WIDTH * index
        targetBox.top = height - ITEM_TIME_HIGHT
        targetBox.bottom = targetBox.top + ITEM_TIME_HIGHT
        targetBox.right = targetBox.left + ITEM_WIDTH
        val fontMetrics = mTimePaint.fontMetricsInt
        val baseline =
            ((targetBox.bottom + targetBox.top - fontMetrics.bottom - fontMetrics.top) / 2)
        HourToString.setLength(0)
        if (index % 2 != 0) {
            HourToString.append("")
        } else {
            if (model.hour < 10) {
                HourToString.append("0" + model.hour + ":00")
            } else {
                HourToString.append(model.hour.toString() + ":00")
            }
        }
        canvas.drawText(HourToString.toString(),
            targetBox.centerX().toFloat(),
            baseline.toFloat(),
            mTimePaint)
    }

    /**
     * Collections.min throws NoSuchElementException on an empty list, so the 0 fallback applies
     * only to a null list.
     */
    private fun getMinTemp(list: List<Weather24Hours.HourLy>?): Int {
        var minTempItem: Weather24Hours.HourLy? = null
        if (list != null) {
            minTempItem = Collections.min(list, TempComparator())
        }
        return minTempItem?.temp ?: 0
    }

    /**
     * Same as getMinTemp, with Collections.max.
     */
    private fun getMaxTemp(list: List<Weather24Hours.HourLy>?): Int {
        var maxTempItem: Weather24Hours.HourLy? = null
        if (list != null) {
            maxTempItem = Collections.max(list, TempComparator())
        }
        return maxTempItem?.temp ?: 0
    }

    /**
     * Orders hours by temp, ascending, for the min and max lookups.
     */
    private class TempComparator : Comparator<Weather24Hours.HourLy> {
        override fun compare(
            lhs: Weather24Hours.HourLy, rhs: Weather24Hours.HourLy
        ): Int {
            return if (lhs.temp == rhs.temp) {
                0
            } else if (lhs.temp > rhs.temp) {
                1
            } else {
                -1
            }
        }
    }

    /**
     * Picks a colour from the band of the integer UV value: up to 2, 3 to 5, 6 to 7, 8 to 10, and
     * above 10; negative values fall into the first band.
     */
    private fun getuviColor(uvi: Int): Int {
        if (uvi <= 2) {
            return Color.parseColor("#6BE5F1")
        } else if (uvi in 3..5) {
            return Color.parseColor("#FDDAA2")
        } else if (uvi in 6..7) {
            return Color.parseColor("#FE9339")
        } else if (uvi in 8..10) {
            return Color.parseColor("#FF3384")
        } else {
            return Color.parseColor("#AF6AEC")
        }
    }

    /**
     * Maps 16-point compass codes to eight direction icons: each cardinal code has its own icon,
     * and the two codes on each side of a diagonal share that diagonal's icon. Calm, Whirlwind and
     * any unknown code get ZiRanBitmap. initializeBitmaps must have loaded the icons first.
     */
    fun getWindBitmap(txt: String): Bitmap {
        return when (txt) {
            "N" -> {
                BeiFengBitmap
            }
            "NNE" -> {
                DongBeiBitmap
            }
            "NE" -> {
                DongBeiBitmap
            }
            "ENE" -> {
                DongBeiBitmap
            }
            "E" -> {
                DongFengBitmap
            }
            "ESE" -> {
                DongNanBitmap
            }
            "SE" -> {
                DongNanBitmap
            }
            "SSE" -> {
                DongNanBitmap
            }
            "S" -> {
                NanFengBitmap
            }
            "SSW" -> {
                XiNanBitmap
            }
            "SW" -> {
                XiNanBitmap
            }
            "WSW" -> {
                XiNanBitmap
            }
            "W" -> {
                XiFengBitmap
            }
            "WNW" -> {
                XiBeiBitmap
            }
            "NW" -> {
                XiBeiBitmap
            }
            "NNW" -> {
                XiBeiBitmap
            }
            "Calm" -> {
                ZiRanBitmap
            }
            "Whirlwind" -> {
                ZiRanBitmap
            }
            else -> {
                ZiRanBitmap
            }
        }
    }

    /**
     * Maps condition text to one of the three gradient fills by exact string match; any text not
     * listed gets mDefaultFillPaint.
     */
    fun getFillPaint(txt: String): Paint {
        return when (txt) {
            "晴" -> {
                mDefaultFillPaint
            }
            "阴" -> {
                mCloudyFillPaint
            }
            "大部晴朗" -> {
                mDefaultFillPaint
            }
            "多云" -> {
                mCloudyFillPaint
            }
            "少云" -> {
                mCloudyFillPaint
            }
            "雾" -> {
                mCloudyFillPaint
            }
            "雷阵雨伴有冰雹" -> {
                mRainFillPaint
            }
            "雨" -> {
                mRainFillPaint
            }
            "大雨" -> {
                mRainFillPaint
            }
            "小雨" -> {
                mRainFillPaint
            }
            "中雨" -> {
                mRainFillPaint
            }
            "中到大雨" -> {
                mRainFillPaint
            }
            "雷阵雨" -> {
                mRainFillPaint
            }
            "雷电" -> {
                mRainFillPaint
            }
            "雪" -> {
                mRainFillPaint
            }
            "大雪" -> {
                mRainFillPaint
            }
            "中雪" -> {
                mRainFillPaint
            }
            "小雪" -> {
                mRainFillPaint
            }
            "冰雹" -> {
                mRainFillPaint
            }
            "冰粒" -> {
                mRainFillPaint
            }
            "冰针" -> {
                mRainFillPaint
            }
            "霾" -> {
                mCloudyFillPaint
            }
            "雨夹雪" -> {
                mRainFillPaint
            }
            "雷暴" -> {
                mRainFillPaint
            }
            "浮尘" -> {
                mCloudyFillPaint
            }
            "扬沙" -> {
                mCloudyFillPaint
            }
            "尘卷风" -> {
                mCloudyFillPaint
            }
            "阵雨" -> {
                mRainFillPaint
            }
            "强阵雨" -> {
                mRainFillPaint
            }
            "小阵雨" -> {
                mRainFillPaint
            }
            "阵雪" -> {
                mRainFillPaint
            }
            "小阵雪" -> {
                mRainFillPaint
            }
            "大暴雨" -> {
                mRainFillPaint
            }
            "暴雨" -> {
                mRainFillPaint
            }
            "冻雨" -> {
                mRainFillPaint
            }
            "冻雾" -> {
                mCloudyFillPaint
            }
            "小到中雨" -> {
                mRainFillPaint
            }
            "大到暴雨" -> {
                mRainFillPaint
            }
            "特大暴雨" -> {
                mRainFillPaint
            }
            "小到中雪" -> {
                mRainFillPaint
            }
            "暴雪" -> {
                mRainFillPaint
            }
            "局部阵雨" -> {
                mRainFillPaint
            }
            "强沙尘暴" -> {
                mRainFillPaint
            }
            "沙尘暴" -> {
                mRainFillPaint
            }
            else -> mDefaultFillPaint
        }
    }

    /**
     * Temperature bounds are computed once here, because getYDistance reads them on every draw.
     */
    fun setListForView(list: ArrayList<Weather24Hours.HourLy>) {
        // The view keeps this list object itself and reads it on every draw.
        this.list = list
        minTemp = getMinTemp(list)
        MaxTemp = getMaxTemp(list)
        LogUtil.d("气温最高值：" + MaxTemp + "   气温最低值：" + minTemp)
        for (i in list.indices) {
            LogUtil.d("当前小时：" + list[i].hour + "   当前气温：" + list[i].temp)
        }
        invalidate()
    }

    /**
     * Also derives currentItemIndex: getCurrentScrollBarX minus the margin, divided by ITEM_WIDTH,
     * reduces to 25 * offset / maxScrollOffset, truncated. Example: offset 300 of 1200 gives 625 /
     * 100 = 6.
     */
    fun setScrollOffset(offset: Int, maxScrollOffset: Int) {
        this.maxScrollOffset = maxScrollOffset
        scrollOffset = offset
        currentItemIndex = ((getCurrentScrollBarX() - MARGIN_LEFT_ITEM) / ITEM_WIDTH).toInt()
        //滑动到末尾时限制为最后一个item
        if (currentItemIndex >= ITEM_SIZE - 1) {
            // At offset equal to maxScrollOffset the value would be 25, one past the last of
            // ITEM_SIZE hours.
            currentItemIndex = ITEM_SIZE - 1
        }
        invalidate()
    }

    /**
     * By operator precedence this is 10 + 2500f * scrollOffset / maxScrollOffset, which runs from
     * 10 to 2510 over the scroll range.
     */
    private fun getCurrentScrollBarX(): Float {
        return MARGIN_LEFT_ITEM + ITEM_SIZE * ITEM_WIDTH
            .toFloat() * scrollOffset / maxScrollOffset
    }

    /**
     * The dot's centre moves from 10 + 5 = 15 at offset 0 to 10 + 2490 + 5 = 2505 at the end,
     * which keeps the 10 px dot inside the 2510 px chart.
     */
    private fun getPointScrollBarX(): Float {
        return MARGIN_LEFT_ITEM + (ITEM_SIZE * ITEM_WIDTH - PointWidth) * scrollOffset / maxScrollOffset + PointWidth / 2
    }

    /**
     * Layout sizes in px and shared resources. They are mutable but are read as constants, and
     * init derives mWidth, BesselTop and BesselBottom from them once. Because they live in the
     * companion, all instances share the bitmaps, and every construction loads them again.
     */
    companion object {
        private var ITEM_SIZE = 25
        private var ITEM_WIDTH = 100
        private var MARGIN_LEFT_ITEM = 10
        private const val MARGIN_RIGHT_ITEM = 0
        private var BoxXMargin = 10
        private var ITEM_TIME_HIGHT = 60
        private var ITEM_TIME_MARGIN_TOP = 12
        private var windyBoxAlpha = 100
        private var windyBoxHeight = 60
        private var windyMarginTop = 15
        private var UVIBoxHeight = 50
        private var UVIMarginTop = 10
        private var WRIBoxAlpha = 50
        private var AllMarginTop = 10
        lateinit var NanFengBitmap: Bitmap
        lateinit var DongFengBitmap: Bitmap
        lateinit var BeiFengBitmap: Bitmap
        lateinit var XiFengBitmap: Bitmap
        lateinit var DongNanBitmap: Bitmap
        lateinit var DongBeiBitmap: Bitmap
        lateinit var XiNanBitmap: Bitmap
        lateinit var XiBeiBitmap: Bitmap
        lateinit var ZiRanBitmap: Bitmap
        private var LinesWidth = 3f
        private var WeatherTextHeight = 40f
        private val StartRainColor = Color.parseColor("#CCF2E5")
        private val EndRainColor = Color.parseColor("#fefefe")
        private val StartcloudyColor = Color.parseColor("#f0f0f0")
        private val EndcloudyColor = Color.parseColor("#ffffff")
        private val StartDefaultColor = Color.parseColor("#fefefe")
        private val EndDefaultColor = Color.parseColor("#ffffff")
        private val StartXuXxianColor = Color.parseColor("#3AB990")
        private val EndXuXianColor = Color.parseColor("#fefefe")
        private val StartCurrentLinesColor = Color.parseColor("#53B67C")
        private val EndCurrentLinesColor = Color.parseColor("#fefefe")
        private var TipsBoxMargin = 10 //提示框与当前点的间距
        private var TipsBoxHeight = 60
        private var TipsBoxXMargin = 10
        private var PointWidth = 10f
        //贝塞尔控制点系数
        private const val RATIO = 0.16f

        /**
         * Decodes the nine wind icons from resources into the companion fields; getWindBitmap
         * needs them set before any drawing.
         */
        fun initializeBitmaps(context: Context) {
            NanFengBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.weather_wind_icon_nan)
            DongFengBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.weather_wind_icon_dong)
            BeiFengBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.weather_wind_icon_bei)
            XiFengBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.weather_wind_icon_xi)
            DongNanBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.weather_wind_icon_dongnan)
            DongBeiBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.weather_wind_icon_dongbei)
            XiNanBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.weather_wind_icon_xinan)
            XiBeiBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.weather_wind_icon_xibei)
            ZiRanBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.weather_wind_icon_ziran)
        }
    }


}
