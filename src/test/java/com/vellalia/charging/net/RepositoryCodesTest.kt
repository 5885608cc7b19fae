package com.vellalia.charging.net

import com.vellalia.charging.bean.BaseBean
import com.vellalia.charging.common.ApiException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
    // The rule sits in Repository's private preprocessData, which every call passes its answer through; the
    // stand-in server answers only 0 or -1, so the other codes are handed to it directly.
    private fun preprocess(data: BaseBean): Any? = try {
        Repository::class.java.declaredMethods.first { it.name == "preprocessData" }.apply { isAccessible = true }
            .invoke(Repository, data, null, Continuation<Any?>(EmptyCoroutineContext) {})
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }

    private fun bean(code: Int) = BaseBean().apply { this.code = code; msg = "msg $code" }

    @Test
    fun passingCodesAndErrors() {
        for (code in listOf(0, 1, 3002)) bean(code).let { assertSame(it, preprocess(it)) }
        for (code in listOf(-1, 2, 500)) {
            val e = runCatching { preprocess(bean(code)) }.exceptionOrNull() as ApiException
            assertEquals(code to "msg $code", e.code to e.msg)
            if (code == 500) assertEquals("msg 500", ShadowToast.getTextOfLatestToast()) else assertNull(ShadowToast.getLatestToast())
        }
    }
}
