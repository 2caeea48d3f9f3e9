/*
 * Shared helpers for the Robolectric tests. They provide a stub server started once per JVM, a
 * wait loop that pumps the main looper while network work runs elsewhere, a reset of
 * FileProvider's static cache, and a fetch of a city's four weather beans that are then posted
 * sticky. Every helper that issues requests reads TestServer.server first. Every wait for an
 * answer goes through waitUntil, because a plain sleep would not run the main looper.
 */
package com.braredor.weather.forecast

import android.os.Looper
import com.braredor.weather.forecast.basic.bean.AQIForecast5
import com.braredor.weather.forecast.basic.bean.Weather24Hours
import com.braredor.weather.forecast.basic.bean.WeatherCondition
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days
import com.braredor.weather.forecast.basic.presenter.HttpPersenter
import com.braredor.weather.forecast.basic.presenter.IGetAQIForecast5
import com.braredor.weather.forecast.basic.presenter.IGetWeather24Hours
import com.braredor.weather.forecast.basic.presenter.IGetWeatherCondition
import com.braredor.weather.forecast.basic.presenter.IGetWeatherForecast15Days
import com.braredor.weather.forecast.basic.presenter.IPreToViewBaseInterface
import com.braredor.weather.forecast.util.EventBusUtils
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.io.File
import java.net.URI
import java.time.Duration

/** The server stand-in, started once at the address of the app's setting. */
object TestServer {
    /**
     * Kotlin's lazy is synchronized by default, so the server starts once however many test
     * classes read it. Its port is taken from the app's own server_base_url string so that the
     * app's requests reach it, and its data is read from stubs/server/data relative to the working
     * directory.
     */
    val server: StubServer by lazy {
        val url = RuntimeEnvironment.getApplication().getString(R.string.server_base_url)
        StubServer(File("stubs/server/data")).start(URI(url).port)
    }
}

/**
 * Runs the main looper until the condition holds (the network answers on other threads); the
 * looper's clock follows the time waited.
 */
fun waitUntil(what: String = "condition", timeoutMs: Long = 10000, condition: () -> Boolean) {
    // With the default 10000 ms, the deadline is 10,000,000,000 ns past now. Each round advances
    // the looper clock by 10 ms, checks, then sleeps 10 ms of real time, so there are at most
    // about 1000 rounds. The condition is checked after idling, so even an already true condition
    // costs one idle, and fail ends the loop by throwing.
    val end = System.nanoTime() + timeoutMs * 1_000_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        if (System.nanoTime() > end) fail("timed out waiting for $what")
        Thread.sleep(10)
    }
}

/** FileProvider keeps the roots of the first app data folder it saw; each test has its own. */
fun forgetFileProviderRoots() {
    // Reaches the private static sCache map by reflection; getDeclaredField throws
    // NoSuchFieldException if the library has no field of that name. Call it before building any
    // screen that asks FileProvider for a URI.
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
    cache.isAccessible = true
    (cache.get(null) as MutableMap<*, *>).clear()
}

/** Fetches a city's weather from the server stand-in and posts it sticky, as the home page does. */
fun postStickyWeather(cityId: Int) {
    TestServer.server
    // The four requests run independently, so waiting on a count of 4 does not depend on their
    // order. Sticky posting starts only after all four have arrived, in arrival order, so
    // subscribers registered later find the full set.
    val beans = ArrayList<Any>()
    val presenters = listOf(
        HttpPersenter(object : IGetWeatherCondition, Failing {
            override fun success(listStr: WeatherCondition, city: String?) { beans.add(listStr) }
        }),
        HttpPersenter(object : IGetWeatherForecast15Days, Failing {
            override fun success(listStr: WeatherForecast15Days, city: String?) { beans.add(listStr) }
        }),
        HttpPersenter(object : IGetAQIForecast5, Failing {
            override fun success(aqiForecast5: AQIForecast5, aqiForecast5Str: String?) { beans.add(aqiForecast5) }
        }),
        HttpPersenter(object : IGetWeather24Hours, Failing {
            override fun success(listStr: Weather24Hours, city: String?) { beans.add(listStr) }
        }))
    presenters[0].getWeatherCondition(cityId)
    presenters[1].getWeatherForecast15Days(cityId)
    presenters[2].getAQIForecast5(cityId)
    presenters[3].getWeather24Hours(cityId)
    waitUntil("the weather of $cityId") { beans.size == 4 }
    beans.forEach { EventBusUtils.postSticky(it) }
}

/**
 * Mixed into each anonymous callback so that a failure or an error code ends the test with its
 * message instead of leaving waitUntil to time out.
 */
private interface Failing : IPreToViewBaseInterface {
    override fun failed(e: Throwable?) = fail("request failed: $e")
    override fun onNetCodeError(code: Int, message: String?) = fail("error code $code $message")
}
