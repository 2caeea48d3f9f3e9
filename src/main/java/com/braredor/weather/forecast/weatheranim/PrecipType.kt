/*
 * Defines one constant per weather condition, and each constant fixes its own particle-emitter
 * settings and a pair of background colors that other code reads through the WeatherData
 * interface. A caller picks a constant, then asks it for the emission rate, initial speed,
 * particle image resource, emission angle, fade-out fraction and start/end colors. Every getter
 * returns a value that is fixed in that entry's own body, so the order in which the getters are
 * called does not matter. Entries share no state: each holds private copies of StartColor,
 * EndColor and Angle, even where the numbers repeat another entry's. All entries are built
 * together the first time PrecipType is touched, and that also runs every Color.rgb call in the
 * file.
 */
package com.braredor.weather.forecast.weatheranim

import android.graphics.Color

import com.braredor.weather.forecast.R

/**
 * A Kotlin enum cannot extend a class, so WeatherData is an interface. Each entry supplies a full
 * body of overrides instead of passing constructor arguments, so adding a constant means copying a
 * whole body and setting every getter. Declaration order sets ordinal() and the order of values(),
 * so inserting or moving an entry shifts the ordinal of every entry after it.
 */
enum class PrecipType : WeatherData {

    /**
     * 晴
     */
    CLEAR {
        // The entry returns itself, and the same pattern repeats in every entry. Calling
        // getPrecipType() on any PrecipType therefore yields that same constant, which lets code
        // that holds only a WeatherData get the enum value back.
        override fun getPrecipType(): PrecipType = CLEAR
        // This is half of SUNNY's rate, 50 against 100 per second. Over two seconds CLEAR spawns
        // about 100 particles where SUNNY spawns about 200.
        override fun getEmissionRate(): Float = 50F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 // 设置粒子初始运动的速度
        // CLEAR points at a plain image, while SUNNY and SunnyAndSunny use a different background
        // drawable. The three entries share the same color pair.
        override fun getDrawableId(): Int = R.drawable.white_drawable // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        // 1f is the highest fade-out value in this enum. Most rain, hail and ice entries use 0.9f
        // and FreezingRain uses 0.8f, so every entry lies between 0.8 and 1.
        override fun getFadeOutPercent(): Float = 1f
        // Color.rgb(41, 143, 255) packs to 0xFF298FFF. The 0xFF alpha sets the top bit, so the Int
        // is negative. That is normal for Android color ints and must not be read as an invalid or
        // missing value. The trailing hex comment repeats the three components, so keep it in step
        // when editing them.
        private val StartColor = Color.rgb(41, 143, 255) //#298fff
        private val EndColor = Color.rgb(2, 93, 193)   //#025dc1
        // The private fields come after the overrides that read them. This order is harmless
        // because each getter reads its field at call time, after the entry is fully built, and
        // nothing in this enum calls a getter during construction.
        private var Angle = 0 //方向

    },

    /**
     * 小雨
     */
    LightRain {
        override fun getPrecipType(): PrecipType = LightRain

        // LightRain and RAIN share a color pair, but RAIN doubles both settings. LightRain emits
        // 50 per second at speed 1000, and RAIN emits 100 per second at speed 2000.
        override fun getEmissionRate(): Float = 50F   // 设置粒子的生成速度，单位是每秒生成多少个粒子。

        override fun getSpeed(): Int = 1000 // 设置粒子初始运动的速度

        override fun getDrawableId(): Int {  // 此方法填充粒子需要渲染的图片
            // This is the only entry that takes its image from R.mipmap instead of R.drawable. The
            // caller still receives a plain Int resource ID, as with every other entry.
            return R.mipmap.bg_weather_rain_day
        }

        override fun getAngle(): Int {
            return Angle // 设置粒子发射的角度范围，0是右边
        }

        override fun getFadeOutPercent(): Float {
            // 0.9f is the fade-out value shared by most rain, shower, hail and ice entries, while
            // the snow, sky, dust and thunder-only entries use 1f.
            return 0.9f
        }

        override fun getStartColor(): Int {
            return StartColor
        }

        override fun getEndColor(): Int {
            return EndColor
        }

        // The same start and end colors appear again in RAIN, and DustWind reuses this EndColor.
        // Each entry holds its own copy, so changing the numbers here does not change those
        // entries.
        private val StartColor = Color.rgb(29, 151, 154) //1d979a
        private val EndColor = Color.rgb(10, 84, 84)   //0a5454
        private var Angle = 0 //方向

    },

    /**
     * 阵雨
     */
    LightShowers {
        override fun getPrecipType(): PrecipType = LightShowers
        // LightShowers, LocalShower, Shower and StrongShower share one image and one color pair.
        // Only rate and speed rise: 50 at 1000, then 100 at 2000 for the middle two, then 150 at
        // 3000.
        override fun getEmissionRate(): Float = 50F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_zhenyu     // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(90, 153, 170)//5a99aa
        private val EndColor = Color.rgb(27, 73, 84)   //1b4954
        private var Angle = 0 //方向

    },

    /**
     * 中雨
     */
    ModerateRain {
        // ModerateRain and LightToModerateRain return identical values from every getter except
        // getPrecipType. Only the constant's identity tells them apart.
        override fun getPrecipType(): PrecipType = ModerateRain
        override fun getEmissionRate(): Float = 100F       // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        // Speed rises with intensity across the rain entries. It is 1000 for LightRain and
        // LightShowers, 1500 here, 2000 for RAIN, Shower and LocalShower, and 2500 for the heavy
        // pair. It then reaches 3000 for StrongShower, 3500 for ThunderShower, 4000 for the storm
        // pair and 4500 for the two heaviest entries.
        override fun getSpeed(): Int = 1500 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_zhongyu   // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        // Start and end colors differ a great deal on every channel here: 122 to 2 in red, 185 to
        // 58 in green and 208 to 62 in blue.
        private val StartColor = Color.rgb(122, 185, 208)//#7ab9d0
        private val EndColor = Color.rgb(2, 58, 62)   //#023a3e
        private var Angle = 0 //方向
    },

    /**
     * 小到中雨
     */
    LightToModerateRain {
        override fun getPrecipType(): PrecipType = LightToModerateRain

        override fun getEmissionRate(): Float = 100F   // 设置粒子的生成速度，单位是每秒生成多少个粒子。

        override fun getSpeed(): Int = 1500 // 设置粒子初始运动的速度

        override fun getDrawableId(): Int {  // 此方法填充粒子需要渲染的图片
            // This is the same image as ModerateRain's, but each entry names it separately.
            // Pointing one at a new resource leaves the other unchanged.
            return R.drawable.home_rain_bg_zhongyu

        }

        override fun getAngle(): Int {
            return Angle // 设置粒子发射的角度范围，0是右边
        }

        override fun getFadeOutPercent(): Float {
            return 0.9f
        }

        override fun getStartColor(): Int {
            return StartColor
        }

        override fun getEndColor(): Int {
            return EndColor
        }

        private val StartColor = Color.rgb(122, 185, 208) //7ab9d0
        private val EndColor = Color.rgb(2, 58, 62)   //023a3e
        private var Angle = 0 //方向

    },

    /**
     * 局部阵雨
     */
    LocalShower {
        override fun getPrecipType(): PrecipType = LocalShower
        override fun getEmissionRate(): Float = 100F  // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        // LocalShower and Shower match in every returned value. Compared with LightShowers, they
        // double the rate from 50 to 100 and the speed from 1000 to 2000.
        override fun getSpeed(): Int = 2000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_zhenyu      // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle   // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        // These numbers repeat the other shower entries' colors, but the field belongs to this
        // entry alone. Keeping the four shower entries equal means editing each of them.
        private val StartColor = Color.rgb(90, 153, 170) //5a99aa
        private val EndColor = Color.rgb(27, 73, 84)   //1b4954
        private var Angle = 0 //方向

    },

    /**
     * 阵雨
     */
    Shower {
        override fun getPrecipType(): PrecipType = Shower
        // Over three seconds, 100 per second spawns about 300 particles, twice what LightShowers
        // spawns in the same time.
        override fun getEmissionRate(): Float = 100F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 2000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_zhenyu     // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(90, 153, 170)//5a99aa
        private val EndColor = Color.rgb(27, 73, 84)   //1b4954
        private var Angle = 0 //方向
    },

    /**
     * 小雨
     */
    RAIN {
        override fun getPrecipType(): PrecipType = RAIN

        override fun getEmissionRate(): Float = 100F    // 设置粒子的生成速度，单位是每秒生成多少个粒子。

        override fun getSpeed(): Int = 2000 // 设置粒子初始运动的速度

        override fun getDrawableId(): Int {  // 此方法填充粒子需要渲染的图片
            // This image is used by RAIN alone. Although the KDoc repeats LightRain's, the two
            // entries differ in image, rate and speed.
            return R.drawable.home_rain_bg_xiaoyu

        }

        override fun getAngle(): Int {
            return Angle // 设置粒子发射的角度范围，0是右边
        }

        override fun getFadeOutPercent(): Float {
            return 0.9f
        }

        override fun getStartColor(): Int {
            return StartColor
        }

        override fun getEndColor(): Int {
            return EndColor
        }

        private val StartColor = Color.rgb(29, 151, 154) //1d979a
        private val EndColor = Color.rgb(10, 84, 84)   //0a5454
        private var Angle = 0 //方向
    },

    /**
     * 中到大雨
     */
    MediumToHeavyRain {
        override fun getPrecipType(): PrecipType = MediumToHeavyRain
        // MediumToHeavyRain and HeavyRain match in every value except getPrecipType. They use the
        // same image, rate, speed, fade and color pair.
        override fun getEmissionRate(): Float = 150F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 2500 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_dayu    // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        // The start and end colors sit close together, with channels moving by 3, 7 and 22 units
        // from start to end.
        private val StartColor = Color.rgb(0, 41, 101)//#002965
        private val EndColor = Color.rgb(3, 34, 79)   //#03224f
        private var Angle = 0 //方向
    },

    /**
     * 大雨
     */
    HeavyRain {
        override fun getPrecipType(): PrecipType = HeavyRain
        // 150 per second is three times LightRain's 50. Over four seconds this entry spawns about
        // 600 particles against about 200.
        override fun getEmissionRate(): Float = 150F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 2500 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_dayu    // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(0, 41, 101)//#002965
        private val EndColor = Color.rgb(3, 34, 79)   //#03224f
        private var Angle = 0 //方向
    },

    /**
     * 强阵雨
     */
    StrongShower {
        override fun getPrecipType(): PrecipType = StrongShower
        override fun getEmissionRate(): Float = 150F  // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        // At 3000, StrongShower is the fastest shower entry. It sits between the heavy-rain pair's
        // 2500 and the storm pair's 4000.
        override fun getSpeed(): Int = 3000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_zhenyu     // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(90, 153, 170)//5a99aa
        private val EndColor = Color.rgb(27, 73, 84)   //1b4954
        private var Angle = 0 //方向
    },

    /**
     * 暴雨
     */
    BigEnoughToCauseAStorm {
        override fun getPrecipType(): PrecipType = BigEnoughToCauseAStorm
        // BigEnoughToCauseAStorm and RainStorm match in every value except getPrecipType. Thunder
        // reuses their image and colors but changes rate, speed and fade.
        override fun getEmissionRate(): Float = 200F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 4000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_baoyu    // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(16, 62, 88)//#103e58
        private val EndColor = Color.rgb(14, 53, 75)   //#0e354b
        private var Angle = 0 //方向
    },

    /**
     * 风暴
     */
    RainStorm {
        override fun getPrecipType(): PrecipType = RainStorm
        // At 200 per second, this entry spawns four times as many particles as LightRain's 50.
        override fun getEmissionRate(): Float = 200F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 4000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_baoyu    // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(16, 62, 88)//#103e58
        private val EndColor = Color.rgb(14, 53, 75)   //#0e354b
        private var Angle = 0 //方向
    },

    /**
     * 大暴雨
     */
    BigHeavyRain {
        override fun getPrecipType(): PrecipType = BigHeavyRain
        // BigHeavyRain and TorrentialRain share image, speed, fade and colors, and differ only in
        // rate, 250 against 300 per second. ThunderStorm reuses the same image and colors.
        override fun getEmissionRate(): Float = 250F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 4500 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_dabaoyu    // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(50, 50, 50)//#323232
        private val EndColor = Color.rgb(33, 33, 35)   //#212123
        private var Angle = 0 //方向
    },

    /**
     * 特大暴雨
     */
    TorrentialRain {
        override fun getPrecipType(): PrecipType = TorrentialRain
        // 300 per second is the highest rate in the enum. Haze, Thunder and ThunderStorm share it,
        // which means about 1500 particles over five seconds.
        override fun getEmissionRate(): Float = 300F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 4500 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_dabaoyu    // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(50, 50, 50)//#323232
        private val EndColor = Color.rgb(33, 33, 35)   //#212123
        private var Angle = 0 //方向
    },

    /**
     * 冻雨
     */
    FreezingRain {
        override fun getPrecipType(): PrecipType = FreezingRain
        // At 120 per second, FreezingRain emits more than any snow or ice entry. Its speed of 1000
        // matches the light rain entries.
        override fun getEmissionRate(): Float = 120F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_dongyu  // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        // 0.8f is the lowest fade-out value in the enum, and only this entry uses it.
        override fun getFadeOutPercent(): Float = 0.8f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        // FreezingRain and Sleet share this color pair, but the two copies are independent, so
        // keeping them equal means editing both.
        private val StartColor = Color.rgb(93, 163, 254)//5da3fe
        private val EndColor = Color.rgb(1, 76, 175)   //014caf
        private var Angle = 0 //方向
    },

    /**
     * 雷阵雨
     */
    ThunderShower {
        override fun getPrecipType(): PrecipType = ThunderShower
        // ThunderShower emits 250 per second like BigHeavyRain. Unlike the other rain entries, it
        // fades at 1f instead of 0.9f.
        override fun getEmissionRate(): Float = 250F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 3500 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_leizhenyu    // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        // No other entry uses this color pair or this image.
        private val StartColor = Color.rgb(37, 45, 107)//#252d6b
        private val EndColor = Color.rgb(30, 37, 90)   //#1e255a
        private var Angle = 0 //方向
    },

    /**
     * 雨夹雪
     */
    Sleet {
        override fun getPrecipType(): PrecipType = Sleet
        override fun getEmissionRate(): Float = 20F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        // At 250, Sleet is slower than every rain entry and falls in the snow range. Its rate of
        // 20 per second matches SnowShower, ModerateSnow, SNOW and SmallToModerateSnow.
        override fun getSpeed(): Int = 250 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_snow_bg_yujiaxue  // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(93, 163, 254)//5da3fe
        private val EndColor = Color.rgb(1, 76, 175)   //014caf
        private var Angle = 0 //方向
    },

    /**
     * 小阵雪
     */
    Flurry {
        override fun getPrecipType(): PrecipType = Flurry
        // Flurry, LightSnow and IceParticles share the lowest rate, 10 per second, which means
        // about 30 particles over three seconds.
        override fun getEmissionRate(): Float = 10F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        // DustWind also uses 200. Only FloatingDust and BlowingSand, at 90, are slower.
        override fun getSpeed(): Int = 200 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_snow_bg_zhenxue    // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        // Flurry and SnowShower share image and colors. SnowShower doubles the rate to 20 and
        // raises the speed from 200 to 450.
        private val StartColor = Color.rgb(106, 127, 227)//6a7fe3
        private val EndColor = Color.rgb(45, 62, 143)   //2d3e8f
        private var Angle = 0 //方向
    },

    /**
     * 小雪
     */
    LightSnow {
        override fun getPrecipType(): PrecipType = LightSnow
        override fun getEmissionRate(): Float = 10F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 250 // 设置粒子初始运动的速度
        // LightSnow and SNOW share this image and color pair. SNOW has the higher rate, 20 against
        // 10, and the higher speed, 450 against 250.
        override fun getDrawableId(): Int = R.drawable.home_snow_bg_xiaoxue    // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(58, 112, 192)//3a70c0
        private val EndColor = Color.rgb(36, 75, 141)   //244b8d
        private var Angle = 0 //方向
    },

    /**
     * 阵雪
     */
    SnowShower {
        override fun getPrecipType(): PrecipType = SnowShower
        override fun getEmissionRate(): Float = 20F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 450 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_snow_bg_zhenxue    // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(106, 127, 227)//6a7fe3
        private val EndColor = Color.rgb(45, 62, 143)   //2d3e8f
        private var Angle = 0 //方向
    },

    /**
     * 中雪
     */
    ModerateSnow {
        override fun getPrecipType(): PrecipType = ModerateSnow
        // ModerateSnow and SmallToModerateSnow match in every value except getPrecipType.
        override fun getEmissionRate(): Float = 20F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 450 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_snow_bg_zhongxue   // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(111, 140, 192)//6f8cc0
        // This EndColor equals the one used by LightSnow and SNOW, so only the start color
        // separates these entries' gradients.
        private val EndColor = Color.rgb(36, 75, 141)   //244b8d
        private var Angle = 0 //方向
    },

    /**
     * 雪
     */
    SNOW {
        override fun getPrecipType(): PrecipType = SNOW
        override fun getEmissionRate(): Float = 20F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 450 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_snow_bg_xiaoxue  // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(58, 112, 192)//3a70c0
        private val EndColor = Color.rgb(36, 75, 141)   //244b8d
        private var Angle = 0 //方向
    },

    /**
     * 小到中雪
     */
    SmallToModerateSnow {
        override fun getPrecipType(): PrecipType = SmallToModerateSnow
        override fun getEmissionRate(): Float = 20F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 450 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_snow_bg_zhongxue   // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(111, 140, 192)//6f8cc0
        private val EndColor = Color.rgb(36, 75, 141)   //244b8d
        private var Angle = 0 //方向
    },

    /**
     * 大雪
     */
    HeavySnow {
        override fun getPrecipType(): PrecipType = HeavySnow
        // Snow intensity rises through rate and speed. LightSnow uses 10 at 250, the middle snow
        // entries use 20 at 450, HeavySnow uses 25 at 600 and Blizzard uses 30 at 750.
        override fun getEmissionRate(): Float = 25F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 600 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_snow_bg_daxue // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(16, 167, 253)//10a7fd
        private val EndColor = Color.rgb(29, 66, 166)   //1d42a6
        private var Angle = 0 //方向
    },

    /**
     * 暴雪
     */
    Blizzard {
        override fun getPrecipType(): PrecipType = Blizzard
        override fun getEmissionRate(): Float = 30F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 750 // 设置粒子初始运动的速度
        // Blizzard is the only entry that uses this image, and it is also the only one with this
        // color pair.
        override fun getDrawableId(): Int = R.drawable.home_snow_bg_baoxue // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(109, 138, 174)//#6d8aae
        private val EndColor = Color.rgb(50, 84, 125)   //#32547d
        private var Angle = 0 //方向
    },

    /**
     * 雷雨并伴有冰雹
     */
    ThunderstormWithHail {
        override fun getPrecipType(): PrecipType = ThunderstormWithHail
        // ThunderstormWithHail, Hail, IceNeedle and IceParticles share the same image, color pair
        // and 0.9f fade. ThunderstormWithHail and Hail also match on rate and speed, at 18 per
        // second and 1000.
        override fun getEmissionRate(): Float = 18F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_bingbao_bg   // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(80, 99, 149)//506395
        private val EndColor = Color.rgb(31, 46, 86)   //1f2e56
        private var Angle = 0 //方向
    },

    /**
     * 雹
     */
    Hail {
        override fun getPrecipType(): PrecipType = Hail
        override fun getEmissionRate(): Float = 18F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_bingbao_bg   // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(80, 99, 149)//506395
        private val EndColor = Color.rgb(31, 46, 86)   //1f2e56
        private var Angle = 0 //方向
    },

    /**
     * 冰针
     */
    IceNeedle {
        override fun getPrecipType(): PrecipType = IceNeedle
        override fun getEmissionRate(): Float = 40F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        // IceNeedle breaks from the other ice entries with 40 per second at 3000. IceParticles
        // drops to 10 per second at 1000.
        override fun getSpeed(): Int = 3000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_bingbao_bg   // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(80, 99, 149)//506395
        private val EndColor = Color.rgb(31, 46, 86)   //1f2e56
        private var Angle = 0 //方向
    },

    /**
     * 冰粒
     */
    IceParticles {
        override fun getPrecipType(): PrecipType = IceParticles
        override fun getEmissionRate(): Float = 10F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_bingbao_bg   // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 0.9f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(80, 99, 149)//506395
        private val EndColor = Color.rgb(31, 46, 86)   //1f2e56
        private var Angle = 0 //方向
    },

    /**
     * 晴
     */
    SUNNY {
        override fun getPrecipType(): PrecipType = SUNNY

        // SUNNY and SunnyAndSunny match in every value except getPrecipType. CLEAR shares their
        // colors but emits only 50 per second and uses a different image.
        override fun getEmissionRate(): Float = 100F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 //设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_sun_bg // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(41, 143, 255) //#298fff
        private val EndColor = Color.rgb(2, 93, 193)   //#025dc1
        private var Angle = 0 //方向
    },


    /**
     * 晴间多云
     */
    SunnyAndSunny {
        override fun getPrecipType(): PrecipType = SunnyAndSunny
        override fun getEmissionRate(): Float = 100F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 //设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_sun_bg// 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(41, 143, 255) //#298fff
        private val EndColor = Color.rgb(2, 93, 193)   //#025dc1
        private var Angle = 0 //方向
    },

    /**
     * 多云
     */
    Cloudy {
        override fun getPrecipType(): PrecipType = Cloudy
        // Cloudy and ShaoYun match in every value except getPrecipType.
        override fun getEmissionRate(): Float = 100F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_duoyun_bg // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(32, 107, 166)//#206ba6
        private val EndColor = Color.rgb(0, 71, 124)   //#00477c
        private var Angle = 0 //方向
    },

    /**
     * 少云
     */
    ShaoYun {
        override fun getPrecipType(): PrecipType = ShaoYun
        override fun getEmissionRate(): Float = 100F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_duoyun_bg // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(32, 107, 166)//#206ba6
        private val EndColor = Color.rgb(0, 71, 124)   //#00477c
        private var Angle = 0 //方向
    },

    /**
     * 阴
     */
    Overcast {
        override fun getPrecipType(): PrecipType = Overcast
        override fun getEmissionRate(): Float = 100F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 // 设置粒子初始运动的速度
        // Overcast is the only entry that uses this image and this color pair.
        override fun getDrawableId(): Int = R.drawable.home_yintian_bg// 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(197, 161, 123)//#c5a17b
        private val EndColor = Color.rgb(103, 84, 64)   //#675440
        private var Angle = 0 //方向
    },

    /**
     * 雾
     */
    Fog {
        override fun getPrecipType(): PrecipType = Fog
        // Fog and FreezingFog match in every value except getPrecipType. Haze reuses their
        // EndColor with its own start color and image.
        override fun getEmissionRate(): Float = 100F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_wu_bg  // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(139, 158, 175)//#8b9eaf
        private val EndColor = Color.rgb(44, 77, 99)   //#2c4d63
        private var Angle = 0 //方向
    },

    /**
     * 冻雾
     */
    FreezingFog {
        override fun getPrecipType(): PrecipType = FreezingFog
        override fun getEmissionRate(): Float = 100F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_wu_bg  // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(139, 158, 175)//#8b9eaf
        private val EndColor = Color.rgb(44, 77, 99)   //#2c4d63
        private var Angle = 0 //方向
    },

    /**
     * 沙尘暴
     */
    SandStorm {
        override fun getPrecipType(): PrecipType = SandStorm
        // SandStorm and StrongSandstorm share image and colors. The strong entry emits 200 per
        // second at speed 1000, against 30 at 500 here.
        override fun getEmissionRate(): Float = 30F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 500 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_shachenbao_bg  // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(248, 175, 90)//#f8af5a
        private val EndColor = Color.rgb(153, 93, 25)   //#995d19
        // Here Angle is a val set to 74, as it is in StrongSandstorm, FloatingDust and
        // BlowingSand. These four are the only entries whose angle is not 0.
        private val Angle = 74 //方向
    },

    /**
     * 强沙尘暴
     */
    StrongSandstorm {
        override fun getPrecipType(): PrecipType = StrongSandstorm
        override fun getEmissionRate(): Float = 200F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 1000 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_shachenbao_bg  // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(248, 175, 90)//#f8af5a
        private val EndColor = Color.rgb(153, 93, 25)   //#995d19
        private val Angle = 74//方向
    },

    /**
     * 浮尘
     */
    FloatingDust {
        override fun getPrecipType(): PrecipType = FloatingDust
        override fun getEmissionRate(): Float = 50F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        // 90 is the lowest speed in the enum, and only BlowingSand shares it. At 50 per second,
        // FloatingDust still spawns as many particles as CLEAR.
        override fun getSpeed(): Int = 90 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_yangchen_bg  // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(172, 158, 130)//#ac9e82
        private val EndColor = Color.rgb(98, 90, 73)   //#625a49
        private val Angle =  74//方向
    },

    /**
     * 扬沙
     */
    BlowingSand {
        override fun getPrecipType(): PrecipType = BlowingSand
        override fun getEmissionRate(): Float = 100F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 90 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_yangsha_bg  // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(230, 191, 92)//#e6bf5c
        // This EndColor repeats the sandstorm entries' end color, while the start color belongs to
        // BlowingSand alone.
        private val EndColor = Color.rgb(153, 93, 25)   //#995d19
        private val Angle = 74 //方向
    },

    /**
     * 尘卷风
     */
    DustWind {
        override fun getPrecipType(): PrecipType = DustWind
        // DustWind pairs a high rate of 200 per second with a low speed of 200. Unlike the sand
        // and dust entries, it keeps an angle of 0.
        override fun getEmissionRate(): Float = 200F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 200 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_chenjuanfeng_bg  // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(35, 178, 166)//#23b2a6
        private val EndColor = Color.rgb(10, 84, 84)   //#0a5454
        private var Angle = 0 //方向

    },

    /**
     * 霾
     */
    Haze {
        override fun getPrecipType(): PrecipType = Haze
        // Haze, Thunder and ThunderStorm all emit 300 per second at speed 300 with a fade of 1f.
        // They differ only in image and colors.
        override fun getEmissionRate(): Float = 300F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 300 // 设置粒子初始运动的速度
        override fun getDrawableId(): Int = R.drawable.home_mai_bg   // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(117, 136, 152)//#758898
        private val EndColor = Color.rgb(44, 77, 99)   //#2c4d63
        private var Angle = 0 //方向
    },

    /**
     * 雷电
     */
    Thunder {
        override fun getPrecipType(): PrecipType = Thunder
        override fun getEmissionRate(): Float = 300F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 300 // 设置粒子初始运动的速度
        // Thunder reuses the image and colors of BigEnoughToCauseAStorm and RainStorm. It moves at
        // 300 instead of 4000 and fades at 1f instead of 0.9f.
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_baoyu  // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(16, 62, 88)//#103e58
        private val EndColor = Color.rgb(14, 53, 75)   //#0e354b
        private var Angle = 0 //方向
    },

    /**
     * 雷暴
     */
    ThunderStorm {
        override fun getPrecipType(): PrecipType = ThunderStorm
        override fun getEmissionRate(): Float = 300F // 设置粒子的生成速度，单位是每秒生成多少个粒子。
        override fun getSpeed(): Int = 300 // 设置粒子初始运动的速度
        // ThunderStorm reuses the image and colors of BigHeavyRain and TorrentialRain. It runs at
        // the same 300 rate and 300 speed as Thunder.
        override fun getDrawableId(): Int = R.drawable.home_rain_bg_dabaoyu  // 此方法填充粒子需要渲染的图片
        override fun getAngle(): Int = Angle  // 设置粒子发射的角度范围，0是右边
        override fun getFadeOutPercent(): Float = 1f
        override fun getStartColor(): Int = StartColor
        override fun getEndColor(): Int = EndColor
        private val StartColor = Color.rgb(50, 50, 50)//#323232
        private val EndColor = Color.rgb(33, 33, 35)   //#212123
        private var Angle = 0 //方向
    };

    /**
     * Declaring getPrecipType abstract in PrecipType makes the compiler reject any entry that
     * lacks its own override. Every entry above returns itself.
     */
    abstract override fun getPrecipType(): PrecipType
}
