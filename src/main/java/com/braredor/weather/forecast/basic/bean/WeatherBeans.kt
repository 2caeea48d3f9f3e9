/*
 * Models the weather server's answers: each answer class pairs the City it is for with one
 * payload, either a single object or a list. Payload objects and lists are nullable and stay null
 * when an answer lacks them, so readers check them first, while text and number fields start empty
 * or zero. Only the nested classes marked Serializable can be put whole into an Intent or Bundle.
 */
package com.braredor.weather.forecast.basic.bean

/** The place that a weather answer is for. */
class City {
    var cityId = 0
    var counname = ""
    var name = ""
    var pname = ""
    var secondaryname = ""
    var timezone = ""
}

/** The weather now. */
class WeatherCondition {
    var city: City? = null
    var condition: Condition? = null

    /**
     * Apart from conditionId, every value is kept as the server's text, and the home page adds the
     * units itself: humidity "65" shows as "湿度 65%".
     */
    class Condition : java.io.Serializable {
        var condition = ""
        var conditionId = 0
        var humidity = ""
        var icon = ""
        var pressure = ""
        var realFeel = ""
        var sunRise = ""
        var sunSet = ""
        var temp = ""
        var tips = ""
        var updatetime = ""
        var uvi = ""
        var vis = ""
        var windDegrees = ""
        var windDir = ""
        var windLevel = ""
        var windSpeed = ""
    }
}

/** The next 24 hours, hour by hour. */
class Weather24Hours {
    var city: City? = null
    var hourly: ArrayList<HourLy>? = null

    class HourLy : java.io.Serializable {
        var condition = ""
        var conditionId = 0
        var date = ""
        var hour = 0
        var humidity = ""
        var iconDay = ""
        var iconNight = ""
        var pressure = ""
        var realFeel = ""
        /**
         * An Int here, while Condition keeps its temp as text.
         */
        var temp = 0
        var uvi = ""
        var windDegrees = ""
        var windDir = ""
        var windSpeed = ""
        var windlevel = 0
    }
}

/** Yesterday and the next 15 days. */
class WeatherForecast15Days {
    var city: City? = null
    /**
     * Entry 0 is yesterday, and the home page builds its rows from index 1, so 16 entries give 15
     * rows.
     */
    var forecast: ArrayList<Forecast>? = null

    class Forecast : java.io.Serializable {
        var conditionDay = ""
        var conditionIdDay = 0
        var conditionIdNight = ""
        var conditionNight = ""
        var humidity = ""
        var moonphase = ""
        var moonrise = ""
        var moonset = ""
        var pop = ""
        /**
         * The home page drops the first five characters, so a value in yyyy-MM-dd form shows as
         * MM-dd; a shorter value would throw.
         */
        var predictDate = ""
        var qpf = ""
        var sunrise = ""
        var sunset = ""
        var tempDay = 0
        var tempNight = 0
        var updatetime = ""
        var uvi = ""
        var windDegreesDay = ""
        var windDegreesNight = ""
        var windDirDay = ""
        var windDirNight = ""
        var windLevelDay = ""
        var windLevelNight = ""
        var windSpeedDay = ""
        var windSpeedNight = ""

        /** The calendar's day number and selection, set by the screens that show the day. */
        var dateNumber = ""
        var isSelected = false
    }
}

/** The air quality index of the next days. */
class AQIForecast5 {
    var city: City? = null
    /**
     * As in the 15-day forecast, entry 0 is yesterday and the home page skips it.
     */
    var aqiForecast: ArrayList<AqiForecast>? = null

    class AqiForecast : java.io.Serializable {
        var date = ""
        var publishTime = ""
        /**
         * The index as a number; the home page shows it after the level text that
         * WeatherValueUtils.getContent2 derives from it.
         */
        var value = 0L
    }
}

/** The air quality now. */
class AirQualityIndex {
    var city: City? = null
    var aqi: Aqi? = null

    class Aqi {
        var cityName = ""
        var co = ""
        var no2 = ""
        var o3 = ""
        var pm10 = ""
        var pm25 = ""
        var pubtime = ""
        var rank = ""
        var so2 = ""
        var value = 0L
    }
}

/** The driving restrictions of the next days. */
class LimitLineIndex {
    var city: City? = null
    var limit: ArrayList<Limit>? = null

    class Limit {
        var date = ""
        var prompt = ""
    }
}

/** The weather warnings in force. */
class WeatherWarning {
    var city: City? = null
    /**
     * The home page shows one line per alert, and an empty list hides the text.
     */
    var alert: ArrayList<Alert>? = null

    class Alert {
        var content = ""
        /**
         * Passed with the alert to the warning notification as its id.
         */
        var infoid = 0
        var level = ""
        var name = ""
        var pub_time = ""
        var title = ""
        var type = ""
    }
}

/** The rain of the next two hours. */
class ShortTermForecast {
    var sfc: Sfc? = null

    class Sfc {
        var banner = ""
        var notice = ""
        var rain = 0
        var sfCondition = 0
        var timestep = 0
        var percent: ArrayList<Percent>? = null
    }

    class Percent {
        var dbz = 0
        var desc = ""
        var icon = 0
        var percent = 0.0
    }
}
