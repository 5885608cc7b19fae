package com.vellalia.charging.net

import com.vellalia.charging.Backend
import com.vellalia.charging.bean.BaseBean
import com.vellalia.charging.charging.OPEN_ID
import com.vellalia.charging.common.ApiException
import com.vellalia.charging.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/** Repository's answer rule: codes 0, 1 and 3002 pass; any other throws ApiException, and 500 also toasts msg. */
@RunWith(RobolectricTestRunner::class)
class RepositoryCodesTest {
    @Before
    fun server() {
        Backend.base
    }

    // The rule sits in Repository's private preprocessData, which every call passes its answer through; the
    // stand-in server never answers 1 or 3002, so those are handed to it directly.
    private fun preprocess(data: BaseBean): Any? = try {
        Repository::class.java.declaredMethods.first { it.name == "preprocessData" }.apply { isAccessible = true }
            .invoke(Repository, data, null, Continuation<Any?>(EmptyCoroutineContext) {})
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }

    private fun bean(code: Int) = BaseBean().apply { this.code = code; msg = "msg $code" }

    private fun refused(call: suspend () -> Any) = runBlocking { runCatching { call() }.exceptionOrNull() as ApiException }

    @Test
    fun passingCodesAndErrors() {
        for (code in listOf(0, 1, 3002)) bean(code).let { assertSame(it, preprocess(it)) }
        // No advert for the page: code -1, an error the user is not shown.
        val advert = refused { Repository.showAdvert(null, mapOf("method" to "showAdvert", "search_openId" to OPEN_ID, "showPage" to "9")) }
        assertEquals(-1 to "暂无广告", advert.code to advert.msg)
        assertNull(ShadowToast.getLatestToast())
        // An unknown pile: code 500, a refusal the user reads.
        val pile = refused { Repository.getChargingPileData(null, mapOf("method" to "getChargingPileData", "search_openId" to OPEN_ID, "key" to "88888888888888")) }
        assertEquals(500 to "充电桩不存在", pile.code to pile.msg)
        waitFor { ShadowToast.getTextOfLatestToast() == "充电桩不存在" }
        // The service's own form request reaches the server and brings its answer back.
        assertEquals(-1, runBlocking { NetworkService.api.request(mapOf("method" to "none", "search_openId" to OPEN_ID)) }.code)
    }
}
