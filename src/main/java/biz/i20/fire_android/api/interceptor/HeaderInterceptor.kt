/*
 * OkHttp interceptor that adds an X-API-REQUEST-ID header to every outgoing request, with a new
 * generated value each time, and passes the response through unchanged.
 */
package biz.i20.fire_android.api.interceptor

import biz.i20.fire_android.ui.RandomStringGenerator
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    private val requestIdGenerator = RandomStringGenerator()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().apply {
            addHeader("X-API-REQUEST-ID", requestIdGenerator.generate())
        }.build()
        val response = chain.proceed(request)

        return response
    }
}
