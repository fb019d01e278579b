/*
 * Rewrites request URLs when a User-Agent header is present and otherwise passes requests through
 * unchanged; proceedWithBaseUrl copies the request, replaces the prefix text in its URL with the
 * given base, and proceeds down the chain.
 */
package app.http.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 请求头中包含User-Agent时切换BaseUrl
 */
class BaseUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        // The text can match anywhere in the dumped headers, in a header name or in a value.
        if (request.headers.toString().contains("User-Agent")) {
            return proceedWithBaseUrl(
                chain,
                request,
                "https://api.service.example/app/v1/"
            )
        }

        return chain.proceed(request)
    }

    /**
     * 用新的BaseUrl替换请求地址后继续请求
     */
    private fun proceedWithBaseUrl(chain: Interceptor.Chain, request: Request, newBaseUrl: String): Response {
        val builder = request.newBuilder()

        // URL
        val newFullUrl = request.url
            .toString()
            .replace("https://api.service.example/app/v1/", newBaseUrl)

        //build newRequest
        val newRequest = builder.url(newFullUrl).build()
        return chain.proceed(newRequest)
    }
}
