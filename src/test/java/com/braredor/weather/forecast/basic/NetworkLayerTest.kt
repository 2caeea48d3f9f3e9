/*
 * Sends weather condition requests through HttpPersenter to the stub server and records which
 * callback fires, as one string per request. It covers a good answer, an unknown city answered
 * with an error code, and an unreadable body reported as code -1. The garbled switch lives on the
 * shared server, so it is always reset afterwards.
 */
package com.braredor.weather.forecast.basic

import com.braredor.weather.forecast.TestServer
import com.braredor.weather.forecast.basic.bean.WeatherCondition
import com.braredor.weather.forecast.basic.presenter.HttpPersenter
import com.braredor.weather.forecast.basic.presenter.IGetWeatherCondition
import com.braredor.weather.forecast.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the network layer: signed weather requests, error codes and unreadable bodies. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    private val results = ArrayList<String>()

    /**
     * Clears the results, then sends one request. single() throws on zero or several results, so a
     * request that fires more than one callback fails the test too.
     */
    private fun requestCondition(cityId: Int): String {
        results.clear()
        HttpPersenter(object : IGetWeatherCondition {
            override fun success(listStr: WeatherCondition?, city: String?) {
                results.add("success " + listStr!!.city!!.name + " " + listStr.condition!!.temp)
            }

            override fun failed(e: Throwable?) {
                results.add("failed")
            }

            override fun onNetCodeError(code: Int, message: String?) {
                results.add("code $code")
            }
        }).getWeatherCondition(cityId)
        waitUntil("an answer") { results.isNotEmpty() }
        return results.single()
    }

    @Test
    fun signedRequestSucceeds_unknownCityReachesOnNetCodeError_unreadableBodyIsMinusOne() {
        val server = TestServer.server
        // City 2 answers with 北京市 at 4; city 999999 reaches onNetCodeError with 404 rather than
        // failed.
        assertEquals("success 北京市 4", requestCondition(2))
        assertEquals("code 404", requestCondition(999999))
        // With garbled bodies the parse failure comes back as onNetCodeError -1, not failed. The
        // finally block restores readable bodies for later tests on the shared server.
        server.setGarbled(true)
        try {
            assertEquals("code -1", requestCondition(2))
        } finally {
            server.setGarbled(false)
        }
    }
}
