/*
 * All three calls share one client and go through execute, differing only in how the body is read.
 */
package com.selmevex.tools.picfix.utils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Blocking HTTP calls for worker threads: the body of the answer, or null when it fails.
 */
object HttpUtil {
    private val client = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()

    fun get(url: String): String? = execute(Request.Builder().url(url).build()) { it.string() }

    fun postWithoutToken(url: String, json: String, contentType: String): String? =
        execute(Request.Builder().url(url).post(json.toRequestBody(contentType.toMediaTypeOrNull())).build()) { it.string() }

    fun getBytes(url: String): ByteArray? = execute(Request.Builder().url(url).build()) { it.bytes() }

    private fun <T> execute(request: Request, read: (ResponseBody) -> T): T? = try {
        // A non-2xx status gives null without logging; use closes the response after read has
        // consumed the body.
        client.newCall(request).execute().use { if (it.isSuccessful) it.body?.let(read) else null }
    } catch (e: IOException) {
        // Only IOException is caught; a call on the main thread throws
        // NetworkOnMainThreadException instead.
        JLog.e("http ${request.url}: $e")
        null
    }
}
