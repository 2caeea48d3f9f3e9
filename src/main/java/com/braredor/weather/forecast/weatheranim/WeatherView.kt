/*
 * A FrameLayout weather backdrop that layers a background image, six overlay ImageViews and a
 * particle stream from the confetti library. setWeatherData drives everything. It sets the
 * background, clears the overlays and ends the animators recorded in animList. It then pushes
 * precipitation type, emission rate, fade, angle and speed into the ConfettiManager and starts
 * per-weather ObjectAnimators on the overlays. The angle and speed setters recompute particle
 * velocities and the emission span, and onLayout recomputes that span too; positions come from the
 * screen width and a fixed 800dp height rather than this view's measured size.
 */
package com.braredor.weather.forecast.weatheranim

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.github.jinatonic.confetti.ConfettiManager
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.util.UIUtils

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/**
 * Construction decodes the shared bitmaps and inflates the layout, so the ImageView fields and the
 * confetti manager exist before any setter or setWeatherData call.
 */
class WeatherView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Sets the angle (in degrees).
     */
    var angle = 0
        set(value) {
            field = value
            // angleRadians must be updated before updateVelocities, which reads it for sin, cos
            // and tan; swapping these two lines would apply the previous angle.
            angleRadians = Math.toRadians(value.toDouble())
            updateVelocities()
        }
    /**
     * Kept in step with angle only through angle's setter; the private setter stops outside code
     * from changing one without the other.
     */
    var angleRadians = 0.0
        private set

    /**
     * Sets the emission rate.
     */
    var emissionRate: Float = 0f
        set(value) {
            field = value
            // Forwarded straight to the ConfettiManager, so a new rate takes effect without
            // restarting the animation.
            updateEmissionRate()
        }

    /**
     * Sets the particle speed.
     */
    var speed: Int = 0
        set(value) {
            field = value
            // The velocity magnitude is recomputed against the current angle; updateVelocities has
            // a worked example.
            updateVelocities()
        }

    /**
     * Stays uninitialised until setWeatherSensorListener runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var weatherSensor: WeatherViewSensorEventListener
    /**
     * Read on every call of the fade-out interpolator built in init, so a change applies at once:
     * with 1.0 the interpolator returns 1 - input, with 0.5 it returns 0 from input 0.5 onward.
     */
    var fadeOutPercent = 1.0f
    /**
     * The setter hands the new type to confettoInfo, the same instance passed to the
     * WeatherConfettoGenerator in init, so the generator sees each change.
     */
    var precipType2: PrecipType = PrecipType.CLEAR
        set(value) {
            field = value
            confettoInfo.setPrecipType(value)
        }
    /**
     * Declared after precipType2, but only that setter uses it, and only after construction, so
     * the declaration order causes no uninitialised access.
     */
    private val confettoInfo = ConfettoInfo(PrecipType.CLEAR)

    val weatherview_bg: ImageView
    // 标签图片
    val TagOne : ImageView
    val TagTwo : ImageView
    val TagThree : ImageView
    val TagFour : ImageView
    val TagFive : ImageView
    val TagSix : ImageView
    /**
     * Created with zero size and resized by setConfettiBoundsToSelf on every layout pass and every
     * angle or speed change.
     */
    val confettiSource: MutableRectSource
    /**
     * Built once in init; every later particle setting goes through this instance.
     */
    val confettiManager: ConfettiManager

    /**
     * These bitmaps are shared by every WeatherView; reading one before initializeBitmaps has run
     * throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var BingBao_BITMAP: Bitmap
        lateinit var BingBao2_BITMAP: Bitmap
        lateinit var ShaChenBao_BITMAP: Bitmap
        lateinit var YangSha_BITMAP: Bitmap
        lateinit var Snow_BITMAP: Bitmap
        lateinit var Snow2_BITMAP: Bitmap
        lateinit var Snow3_BITMAP: Bitmap
        lateinit var Rain_BITMAP: Bitmap
        lateinit var Cloud1_BITMAP: Bitmap
        lateinit var Cloud2_BITMAP: Bitmap
        lateinit var Cloud3_BITMAP: Bitmap
        lateinit var House_BITMAP: Bitmap
        lateinit var ShanYe_BITMAP: Bitmap
        lateinit var DongYu_BITMAP: Bitmap
        lateinit var BaoyuLeiDian_BITMAP: Bitmap
        lateinit var DABaoyuLeiDian1_BITMAP: Bitmap
        lateinit var DABaoyuLeiDian2_BITMAP: Bitmap
        lateinit var XiaoZhenXue_BITMAP: Bitmap
        lateinit var XiaoXue_BITMAP: Bitmap
        lateinit var BaoXue_BITMAP: Bitmap
        lateinit var SunYun1_BITMAP :Bitmap
        lateinit var SunYun2_BITMAP :Bitmap


        /**
         * Decodes each drawable with BitmapFactory into its field; because init calls this, each
         * new WeatherView decodes all of them again and replaces the shared references.
         */
        fun initializeBitmaps(context: Context) {
            BingBao_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.home_icon_bingbao)
            BingBao2_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.home_icon_bingbao2)
            ShaChenBao_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.home_icon_shanchenbao_point)
            Snow_BITMAP = BitmapFactory.decodeResource(context.resources, R.drawable.home_icon_snow)
            Snow2_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.home_icon_snow2)
            Snow3_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.home_icon_snow3)
            YangSha_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.home_icon_yangsha)
            Rain_BITMAP = BitmapFactory.decodeResource(context.resources, R.drawable.home_icon_rain)
            Cloud1_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.second_home_icon_cloud1)
            Cloud2_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.second_home_icon_cloud2)
            Cloud3_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.second_home_icon_cloud3)
            House_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.home_icon_wind_house)
            ShanYe_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.home_icon_wind_shanye)
            DongYu_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.second_home_icon_dongyu)
            BaoyuLeiDian_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.second_home_icon_baoyu_leidian)
            DABaoyuLeiDian1_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.second_home_icon_dabaoyu_leidian1)
            DABaoyuLeiDian2_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.second_home_icon_dabaoyu_leidian2)
            XiaoZhenXue_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.second_home_icon_snow_1)
            XiaoXue_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.second_home_icon_xiaoxue)
            BaoXue_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.second_home_icon_baoxue)
            SunYun1_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.second_home_icon_sun_yun1)
            SunYun2_BITMAP =
                BitmapFactory.decodeResource(context.resources, R.drawable.second_home_icon_sun_yun2)
        }
    }
    /**
     * Collects every animator that setTagImg and its helpers start, so ResetAnim can end them all
     * before the next weather is applied.
     */
    lateinit var animList: ArrayList<ValueAnimator>

    /**
     * Bitmaps are decoded first because setTagImg's sunny and cloudy branches read their widths to
     * compute positions.
     */
    init {
        initializeBitmaps(context)
        // 初始化气象动画背景View
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_weather_bg_anim_layout, null)
        // The layout was inflated with a null parent, so it receives FrameLayout's default
        // MATCH_PARENT layout params here.
        addView(view)
        weatherview_bg = view.findViewById(R.id.weatherview_bg)
        // 初始化标签图片
        TagOne = view.findViewById(R.id.iv_tag_img_one)
        TagTwo = view.findViewById(R.id.iv_tag_img_two)
        TagThree = view.findViewById(R.id.iv_tag_img_three)
        TagFour = view.findViewById(R.id.iv_tag_img_four)
        TagFive = view.findViewById(R.id.iv_tag_img_five)
        TagSix = view.findViewById(R.id.iv_tag_img_six)
        // Starts with zero size; onLayout and the angle and speed setters give it real bounds.
        confettiSource = MutableRectSource(0,0)
        // An emission duration of Long.MAX_VALUE keeps the stream running indefinitely, and this
        // view is passed to the manager as the parent for the particles.
        confettiManager = ConfettiManager(context, WeatherConfettoGenerator(confettoInfo), confettiSource, this)
            .setEmissionDuration(Long.MAX_VALUE)
            .enableFadeOut(object : Interpolator {
                override fun getInterpolation(input: Float): Float {
                    // Example: fadeOutPercent 0.8 and input 0.3 give 0.5; input 0.9 gives -0.1,
                    // which is clamped to 0.
                    return (fadeOutPercent - input).coerceIn(0.0f, 1.0f)
                }
            })
            .animate()
        // animList is a lateinit declared above. It must be assigned here, before
        // setWeatherData can call ResetAnim.
        animList = ArrayList()
    }

    /**
     * Emission bounds are recalculated after every layout pass, although they depend on screen
     * size, the fixed height and angle rather than this view's laid-out size.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        setConfettiBoundsToSelf()
    }


    // 根据传入参数，设置展示天气数据
    fun setWeatherData(weatherData: WeatherData){
        setWeatherData(weatherData,true)
    }
    /**
     * Order matters here: old animators end before new ones start, and angle, emissionRate and
     * speed are all assigned after resetWeather, so the manager holds the final values once the
     * restart has run.
     */
    fun setWeatherData(weatherData: WeatherData,setBackground: Boolean){

        // When setBackground is false, the current background image is kept.
        if (setBackground){
            weatherview_bg.setImageResource(weatherData.drawableId)
        }
        // 标签 - 刷新数据 - 清除上一次设置图片
        TagOne.setImageResource(0)
        TagTwo.setImageResource(0)
        TagThree.setImageResource(0)
        TagFour.setImageResource(0)
        TagFive.setImageResource(0)
        TagSix.setImageResource(0)
        // 终止动画
        ResetAnim()
        // clearAnimation drops view Animations; the ObjectAnimators were already ended by
        // ResetAnim just above.
        TagOne.clearAnimation()
        TagTwo.clearAnimation()
        TagThree.clearAnimation()
        TagFour.clearAnimation()
        TagFive.clearAnimation()
        TagSix.clearAnimation()

        // The DustWind branch moves TagOne's pivot; resetting it to the top-left corner keeps that
        // pivot from carrying into the rotations of other weather types.
        TagOne.setPivotX(0f)
        TagOne.setPivotY(0f)

        // Set before resetWeather so the generator already has the new type when emission
        // restarts.
        precipType2 = weatherData.precipType
        emissionRate = weatherData.emissionRate
        speed = weatherData.speed
        resetWeather()
        fadeOutPercent = weatherData.fadeOutPercent
        emissionRate = weatherData.emissionRate
        angle = weatherData.angle
        speed = weatherData.speed
        // 设置标签图片、动画
        setTagImg(weatherData)
    }

    // 设置标签图片、动画
    fun setTagImg(weatherData: WeatherData){
        // Each branch compares weatherData with one or more PrecipType constants; when none
        // matches, the overlays stay as setWeatherData cleared them.
        if (weatherData == PrecipType.ThunderShower){
            // 雷阵雨
            setImgLocation(0,getTrueWidth()*2/3,0,0,50,0,
                0f,30f,0f)
            // Only TagOne gets an image in this branch; TagTwo is positioned and rotated but stays
            // blank.
            TagOne.setImageResource(R.drawable.second_home_icon_leizhenyu_leidian)

            // 闪电动画
            val alpha = ObjectAnimator.ofFloat(TagOne, "alpha", 1.0f,1.0f,
                0.7f,0.3f,0.0f,1.0f,0.5f,0.0f,1.0f,
                0.0f,1.0f,0.0f,1.0f,0.0f,1.0f,0.0f,1.0f,0.0f)
            // The keyframes run from 1 down to 0 and REVERSE repeat plays them back, so the bolt
            // keeps flickering without snapping back to full opacity at each cycle boundary.
            setLeiDianAnim(alpha,4000)
        }else if (weatherData == PrecipType.Thunder){
            // 雷暴
            setImgLocation(10,0,0,getTrueHeight()/15,50,0,
                0f,30f,0f)
            TagOne.setImageResource(R.drawable.second_home_icon_baoyu_leidian)

            // 闪电动画
            val alpha = ObjectAnimator.ofFloat(TagOne, "alpha", 1.0f,1.0f,
                0.7f,0.3f,0.0f,1.0f,0.5f,0.0f,1.0f,
                0.0f,1.0f,0.0f,1.0f,0.0f,1.0f,0.0f,1.0f,0.0f)
            setLeiDianAnim(alpha,4000)
        }else if (weatherData == PrecipType.ThunderStorm){
            // Decoded only for its width, which right-aligns TagTwo: with screen width 1080 and a
            // 300px bitmap, TagTwo sits at x 760, 20px in from the right edge.
            val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.second_home_icon_dabaoyu_leidian2)

            // 标签一
            setImgLocation(getTrueWidth()/5,getTrueWidth() - bitmap.width - 20,0,getTrueHeight()/5, getTrueHeight()/14,0,
                0f,30f,0f)
            TagOne.setImageResource(R.drawable.second_home_icon_dabaoyu_leidian1)

            // 闪电动画
            val alpha = ObjectAnimator.ofFloat(TagOne, "alpha", 1.0f,1.0f,
                0.7f,0.3f,0.0f,1.0f,0.5f,0.0f,1.0f,
                0.0f,1.0f,0.0f,1.0f,0.0f,1.0f,0.0f,1.0f,0.0f)
            setLeiDianAnim(alpha,4000)

            // 标签二 - 第二个动画
            if (weatherData == PrecipType.ThunderStorm){
                TagTwo.setImageResource(R.drawable.second_home_icon_dabaoyu_leidian2)

                // 闪电动画
                val alphaTwo = ObjectAnimator.ofFloat(TagTwo, "alpha", 1.0f,1.0f,
                    0.6f,0.2f,0.0f,1.0f,0.5f,0.0f,1.0f,
                    0.0f,1.0f,0.0f,1.0f,0.0f,1.0f,0.0f)
                // A 3000 ms cycle against TagOne's 4000 ms lets the two flicker patterns drift
                // against each other.
                setLeiDianAnim(alphaTwo,3000)
            }
        }
        else if (weatherData == PrecipType.SUNNY || weatherData == PrecipType.SunnyAndSunny) {
            // 晴天、夜晚晴空
            // 标签一
            setImgLocation(getTrueWidth(),getTrueWidth() + SunYun2_BITMAP.width/2,0,getTrueHeight()/4,(getTrueHeight().toDouble() / 4.5).toInt(),getTrueHeight()/6,
                -10f,0f,10f)
            // Both images start off-screen to the right; the translations set just above equal the
            // animators' start values.
            TagOne.setImageResource(R.drawable.second_home_icon_sun_yun1)

            // 标签二
            TagTwo.setImageResource(R.drawable.second_home_icon_sun_yun2)

            // 正常动画
            val TagOneAnimationX = ObjectAnimator.ofFloat(
                TagOne, "translationX", getTrueWidth().toFloat(),-(SunYun1_BITMAP.width + SunYun2_BITMAP.width/2).toFloat()
            )
            // Example: width 1080, SunYun1 400px and SunYun2 300px give TagOne 1080 → -550 and
            // TagTwo 1230 → -300 over 60 s, so each passes fully off the left edge before
            // restarting.
            val TagTwoAnimationX = ObjectAnimator.ofFloat(
                TagTwo, "translationX", (getTrueWidth() + SunYun2_BITMAP.width/2).toFloat(),-(SunYun2_BITMAP.width).toFloat()
            )

            // No interpolator is set, so these animators use ValueAnimator's default
            // accelerate-decelerate curve.
            TagOneAnimationX.duration = 60000
            TagOneAnimationX.repeatCount = ObjectAnimator.INFINITE // 无限循环
            TagOneAnimationX.repeatMode = ObjectAnimator.RESTART // 循环模式，重新开始
            TagOneAnimationX.start()
            animList.add(TagOneAnimationX)
            TagTwoAnimationX.duration = 60000
            TagTwoAnimationX.repeatCount = ObjectAnimator.INFINITE // 无限循环
            TagTwoAnimationX.repeatMode = ObjectAnimator.RESTART // 循环模式，重新开始
            TagTwoAnimationX.start()
            animList.add(TagTwoAnimationX)
        }else if (weatherData == PrecipType.Cloudy || weatherData == PrecipType.ShaoYun) {
            // 多云、少云
            // 标签一
            setImgLocation(getTrueWidth(),getTrueWidth() + Cloud2_BITMAP.width/2,getTrueWidth()+Cloud3_BITMAP.width,getTrueHeight()/4,(getTrueHeight().toDouble() / 4.5).toInt(),(getTrueHeight().toDouble() / 5.2).toInt(),
                -10f,0f,10f)
            // ShaoYun shows two clouds; the third cloud on TagThree is added only for Cloudy
            // below.
            TagOne.setImageResource(R.drawable.second_home_icon_cloud1)

            // 标签二
            TagTwo.setImageResource(R.drawable.second_home_icon_cloud2)

            // 正常动画
            val TagOneAnimationX = ObjectAnimator.ofFloat(
                TagOne, "translationX", getTrueWidth().toFloat(),-(Cloud3_BITMAP.width*2).toFloat()
            )
            // Both end points are measured in Cloud3 widths: TagOne ends two widths left of zero
            // and TagTwo one and a half.
            val TagTwoAnimationX = ObjectAnimator.ofFloat(
                TagTwo, "translationX", (getTrueWidth() + Cloud2_BITMAP.width/2).toFloat(),-(Cloud3_BITMAP.width*3/2).toFloat()
            )

            TagOneAnimationX.duration = 60000
            TagOneAnimationX.repeatCount = ObjectAnimator.INFINITE // 无限循环
            TagOneAnimationX.repeatMode = ObjectAnimator.RESTART // 循环模式，重新开始
            TagOneAnimationX.start()
            animList.add(TagOneAnimationX)
            TagTwoAnimationX.duration = 60000
            TagTwoAnimationX.repeatCount = ObjectAnimator.INFINITE // 无限循环
            TagTwoAnimationX.repeatMode = ObjectAnimator.RESTART // 循环模式，重新开始
            TagTwoAnimationX.start()
            animList.add(TagTwoAnimationX)
            if (weatherData == PrecipType.Cloudy){
                TagThree.setImageResource(R.drawable.second_home_icon_cloud3)

                val TagThreeAnimationX = ObjectAnimator.ofFloat(
                    TagThree, "translationX", (getTrueWidth()+Cloud3_BITMAP.width).toFloat(),-Cloud3_BITMAP.width.toFloat()
                )

                TagThreeAnimationX.duration = 60000
                TagThreeAnimationX.repeatCount = ObjectAnimator.INFINITE // 无限循环
                TagThreeAnimationX.repeatMode = ObjectAnimator.RESTART // 循环模式，重新开始
                TagThreeAnimationX.start()
                animList.add(TagThreeAnimationX)
            }
        }
        else if (weatherData == PrecipType.Haze || weatherData == PrecipType.Fog || weatherData == PrecipType.FreezingFog) {
            // 雾霾、雾、冻雾
            // 标签一
            setImgLocation(getTrueWidth(),0,0,getTrueHeight()/5,0,0,
                -10f,0f,10f)
            TagOne.setImageResource(R.drawable.home_icon_wuduo)
            // Decoded again only for its width, which puts the end point twice that width left of
            // zero.
            val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.home_icon_wuduo)

            // 正常动画
            setYUnDuoAnim(TagOne,60000,getTrueWidth().toFloat(),-(bitmap.width*2).toFloat())
        }
        else if (weatherData == PrecipType.Overcast) {
            // yin1's width is the spacing unit: each of the five overlays starts half a width
            // further right than the one before.
            val yinBitmap = BitmapFactory.decodeResource(resources, R.drawable.second_home_icon_yin1)

            // 标签 - 按半个图片宽度依次错开
            setImgLocation(getTrueWidth(), getTrueWidth() + yinBitmap.width / 2, getTrueWidth() + yinBitmap.width / 2 * 2, 50, 50, 50,
                0f, 0f,10f)

            // width / 2 * k divides before multiplying, so a 401px bitmap gives steps of 200px;
            // TagSix is positioned but receives no image here.
            setImgLocationSecond(getTrueWidth() + yinBitmap.width / 2 * 3, getTrueWidth() + yinBitmap.width / 2 * 4, 0, 50, 50, (getTrueHeight().toDouble() / 4.5).toInt(),
                0f, 0f, 0f)

            // 终点X坐标
            val TrueWidth2 = getTrueWidth() + yinBitmap.width / 2 * 4 + yinBitmap.width *1.5 + 100

            TagOne.setImageResource(R.drawable.second_home_icon_yin1)
            TagTwo.setImageResource(R.drawable.second_home_icon_yin2)
            TagThree.setImageResource(R.drawable.second_home_icon_yin3)
            TagFour.setImageResource(R.drawable.second_home_icon_yin4)
            TagFive.setImageResource(R.drawable.second_home_icon_yin5)

            // 正常动画
            setYUnDuoAnim(TagOne,60000,getTrueWidth().toFloat(),-(TrueWidth2-getTrueWidth()).toFloat())
            // Each overlay ends at its start minus TrueWidth2, so all five travel the same
            // distance in 60 s and keep their stagger. For example, width 1080 and yin1 at 400px
            // give TrueWidth2 2580, TagOne 1080 → -1500 and TagTwo 1280 → -1300.
            setYUnDuoAnim(TagTwo,60000,(getTrueWidth() + yinBitmap.width / 2).toFloat(),-(TrueWidth2-getTrueWidth() - yinBitmap.width / 2).toFloat())
            setYUnDuoAnim(TagThree,60000,(getTrueWidth() + yinBitmap.width / 2 * 2).toFloat(),-(TrueWidth2-getTrueWidth() - yinBitmap.width / 2 * 2).toFloat())
            setYUnDuoAnim(TagFour,60000,(getTrueWidth() + yinBitmap.width / 2 * 3).toFloat(),-(TrueWidth2-getTrueWidth() - yinBitmap.width / 2 * 3).toFloat())
            setYUnDuoAnim(TagFive,60000,(getTrueWidth() + yinBitmap.width / 2 * 4).toFloat(),-(TrueWidth2-getTrueWidth() - yinBitmap.width / 2 * 4).toFloat())
        }
        else if (weatherData == PrecipType.DustWind) {
            // 风
            // 标签一 - 风筝
            TagOne.setImageResource(R.drawable.second_home_icon_fengzheng)
            TagTwo.setImageResource(R.drawable.second_home_icon_ganzi)
            TagThree.setImageResource(R.drawable.second_home_icon_shanye)

            // The pole and leaf bitmaps are decoded only for their sizes, which place both images
            // relative to the right edge.
            val ganzeBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.second_home_icon_ganzi)
            val yeBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.second_home_icon_shanye)

            // The leaf's y subtracts half its height, centring it vertically on the line at H/4 +
            // 70, where H is the fixed height.
            setImgLocation(0,getTrueWidth()-yeBitmap.width/2 - ganzeBitmap.width/2 - 30,getTrueWidth() - yeBitmap.width -30 -15,getTrueHeight()/8,getTrueHeight()/4+40, getTrueHeight()/4-yeBitmap.height/2+70,
                0f,0f,0f)

            // 山叶顺时针方向旋转动画
            val TagThreeAnimationIA = ObjectAnimator.ofFloat(TagThree, "rotation", 0f, 720f) // 从0度旋转到720度
            // 720° every 5 s with a linear interpolator is a steady 144° per second, and because
            // 720° is whole turns, restarting at 0 shows no jump.
            TagThreeAnimationIA.duration = 5000 // 设置动画持续时间
            TagThreeAnimationIA.interpolator = LinearInterpolator() // 线性插值器，使旋转均匀
            TagThreeAnimationIA.repeatCount = ObjectAnimator.INFINITE // 无限循环
            TagThreeAnimationIA.repeatMode = ObjectAnimator.RESTART
            TagThreeAnimationIA.start()
            animList.add(TagThreeAnimationIA)

            // 风筝
            TagOne.pivotX = 0f
            // The kite rotates about a point on its left edge half the fixed height below its top,
            // so it sweeps an arc around that point rather than turning about its centre.
            TagOne.pivotY = (getTrueHeight()/2).toFloat()
            // 风筝微动动画
            val TagOneAnimationA = ObjectAnimator.ofFloat(
                TagOne, "rotation", 0f,3f,0f)
            // The rotation runs 0° → 3° → 0° over 5 s, so each cycle ends where it began and
            // RESTART shows no jump.
            TagOneAnimationA.setDuration(5000)
            TagOneAnimationA.interpolator = LinearInterpolator()
            TagOneAnimationA.repeatCount = ObjectAnimator.INFINITE // 无限循环
            TagOneAnimationA.repeatMode = ObjectAnimator.RESTART
            TagOneAnimationA.start()
            animList.add(TagOneAnimationA)
        }
    }


    // 终止所有动画
    fun ResetAnim(){
        // 清空 - 停止所有动画
        for (animator in animList) {
            // Listeners are removed before end() so ending does not fire their end callbacks.
            animator.removeAllListeners()
            animator.end()
        }
        // Emptying the list keeps the next reset from ending the same animators again.
        animList.clear()

        // 重置 - 坐标位置
        setImgLocation(0,0,0,0,0,0,
            0f,0f,0f)
        // 重置 - 透明度
        TagOne.alpha = 1f
        // Ended flicker animators can leave alpha anywhere from 0 to 1, so alpha is reset to keep
        // the next images visible; only TagOne to TagThree are reset here, and TagFour to TagSix
        // keep their translation until set again.
        TagTwo.alpha = 1f
        TagThree.alpha = 1f
        // 消除图片
        TagOne.setImageResource(0)
        TagTwo.setImageResource(0)
        TagThree.setImageResource(0)
    }

    // 动画 - 含雷电
    private fun setLeiDianAnim(Anim : ObjectAnimator, time: Long){
        // Shared by all lightning branches: the caller supplies alpha keyframes and a cycle
        // length, and this adds acceleration, endless reverse repeat and registration in animList.
        Anim.duration = time
        Anim.interpolator = AccelerateInterpolator()
        Anim.repeatCount = ObjectAnimator.INFINITE
        Anim.repeatMode = ObjectAnimator.REVERSE
        Anim.start()
        animList.add(Anim)
    }

    // 标签位置设置
    fun setImgLocation(TagOneX : Int,TagTwoX : Int,TagThreeX : Int,
                                      TagOneY : Int,TagTwoY : Int,TagThreeY : Int,
                                      TagOneRotation : Float,TagTwoRotation : Float,TagThreeRotation : Float
    ){
        // 标签一
        setImgMargin(TagOne,TagOneX,TagOneY,TagOneRotation)

        // 标签二
        setImgMargin(TagTwo,TagTwoX,TagTwoY,TagTwoRotation)

        // 标签三
        setImgMargin(TagThree,TagThreeX,TagThreeY,TagThreeRotation)
    }
    /**
     * Works like setImgLocation but for TagFour to TagSix, which only the Overcast branch
     * positions.
     */
    fun setImgLocationSecond(TagFourX : Int,TagFiveX : Int,TagSixX : Int,
                             TagFourY : Int,TagFiveY : Int,TagSixY : Int,
                             TagFourRotation : Float,TagFiveRotation : Float,TagSixRotation : Float
    ){
        // 标签四
        setImgMargin(TagFour,TagFourX,TagFourY,TagFourRotation)
        // 标签五
        setImgMargin(TagFive,TagFiveX,TagFiveY,TagFiveRotation)
        // 标签六
        setImgMargin(TagSix,TagSixX,TagSixY,TagSixRotation)
    }
    /**
     * Sets translation and rotation on top of the view's layout position rather than layout
     * margins, so no relayout is requested.
     */
    fun setImgMargin(mImageView: ImageView, tagX: Int, tagY: Int, rotationAngle: Float){
        mImageView.setTranslationX(tagX.toFloat())
        mImageView.setTranslationY(tagY.toFloat())
        mImageView.rotation = rotationAngle
    }

    // 标签 - 设置图片正常动画
    private fun setYUnDuoAnim(mImageView: ImageView,time: Long,LocationXA : Float,LocationXB : Float){
        // Registered in animList like every other animator so that ResetAnim can end it.
        val mImageViewAnimationX = ObjectAnimator.ofFloat(
            mImageView, "translationX", LocationXA,LocationXB
        )
        mImageViewAnimationX.duration = time
        mImageViewAnimationX.repeatCount = ObjectAnimator.INFINITE // 无限循环
        mImageViewAnimationX.repeatMode = ObjectAnimator.RESTART // 循环模式，重新开始
        mImageViewAnimationX.start()
        animList.add(mImageViewAnimationX)
    }

    // 重置天气
    fun resetWeather() {
            // Calls animate() again, the same call that started the manager in init;
            // setWeatherData calls this after updating precipitation type, rate and speed.
            confettiManager.animate()
    }

    private fun setConfettiBoundsToSelf() {
        // The span widens by the sideways drift over the fixed height, with tan clamped to ±5 so
        // angles near ±90° stay finite: 45° gives offsetX = H and -45° gives -H.
        val offsetX = tan(angleRadians).coerceIn(-5.0, 5.0) * getTrueHeight()
        confettiManager.setBound(Rect(0, 0, getTrueWidth(), getTrueHeight()))
        // A positive offsetX stretches the left end to -offsetX and keeps the right end at the
        // width; a negative one keeps the left end at 0 and stretches the right end to width +
        // |offsetX|; angle 0 gives exactly 0 to width.
        confettiSource.setBounds(
            (-offsetX).toInt().coerceAtMost(0), 0,
            (getTrueWidth() - offsetX).toInt().coerceAtLeast(getTrueWidth()), 0
        )
    }

    // 获取真实的屏幕宽度
    private fun getTrueWidth(): Int{
        // Every position and bound uses this screen width, not this view's measured width.
        return UIUtils.getScreenWidth(getContext())
    }

    // 固定高度 800dp
    private fun getTrueHeight():Int{
        // A fixed height independent of the view's actual height; the emission bounds and several
        // overlay positions scale with it.
        return UIUtils.dp2px(getContext(), 800)
    }

    private fun updateEmissionRate() {
        confettiManager.setEmissionRate(emissionRate)
    }

    /**
     * Angle 0 sends particles straight down. For example, angle 30 and speed 100 give velX 50 and
     * velY about 86.6, with 5% deviations of 2.5 and about 4.33, and an initial rotation of -30.
     */
    private fun updateVelocities() {
        val velX = sin(angleRadians).toFloat() * speed
        val velY = cos(angleRadians).toFloat() * speed
        confettiManager.setVelocityY(velY, velY * 0.05f)
            .setVelocityX(velX, velX * 0.05f)
            .setInitialRotation(-angle)
        // Bounds depend on angleRadians, so they are recomputed whenever velocities change.
        setConfettiBoundsToSelf()
    }

    // 设置传感器监听
    fun setWeatherSensorListener(weatherSensor: WeatherViewSensorEventListener) {
        // Only stores the reference in the lateinit field.
        this.weatherSensor = weatherSensor
    }

}
