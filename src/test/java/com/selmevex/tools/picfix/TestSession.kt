/*
 * A shared fixture for the Robolectric tests. reset clears the statics one test would otherwise
 * pass to the next. login, buy and post talk to StubServer over their own OkHttp client, apart
 * from the app's networking. login stores the token and user both in Config and in MMKV, so open
 * screens and later app starts see a session. Every call parses the JSON reply and keeps only its
 * data member.
 */
package com.selmevex.tools.picfix

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.model.db.AppDatabase
import androidx.core.content.FileProvider
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubserver.StubServer

/**
 * Test fixtures around the app's process state: the session a login leaves behind, and the
 * statics that outlive one Robolectric test.
 */
object TestSession {
    private val http = OkHttpClient()
    private val json = "application/json; charset=utf-8".toMediaType()

    /** Statics back to a fresh start. */
    fun reset() {
        // Runs first, so the version and session calls below and every later request have a
        // server.
        StubServer.start()
        StubServer.setLatestVersion("1.0.0") // the app's own version: no update on offer
        Config.CLIENT_TOKEN = ""
        Config.USER_ID = 0
        Config.USER_NAME = ""
        Config.mHandler = null
        Config.mLoginHandler = null
        Config.mMineHandler = null
        // Nulls AppDatabase's private INSTANCE by reflection, so the next test can't reach this
        // test's database instance.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // MMKV's instance keeps the previous test's SharedPreferences (and with them its session).
        MMKV::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps the first test's folders under its authority.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** A new phone user on the stand-in, logged in and stored the way PhoneLoginActivity stores it. */
    fun login(phone: String = "13" + (100000000 + (Math.random() * 899999999).toLong())): UserInfo {
        // The default phone is 13 followed by 100000000 plus up to 899999999, always nine digits,
        // so eleven digits in all. The code request's reply is ignored.
        call(Request.Builder().url(Config.SERVER_URL + "auth/phone/smscode").post("""{"phone":"$phone","phone_code":"+86"}""".toRequestBody(json)))
        // token is null, so the login carries no Authorization header. The code comes from
        // StubServer.smsCode for this phone.
        val token = post("auth/login/phone/code",
            """{"phone":"$phone","code":"${StubServer.smsCode(phone)}","phone_code":"+86","device_id":"test-device"}""", null)
        // Must be set before the user request below, which sends it as its Authorization header.
        Config.CLIENT_TOKEN = "${token["type"].asString} ${token["access_token"].asString}"
        val user = Gson().fromJson(call(Request.Builder().url(Config.SERVER_URL + "user").header("Authorization", Config.CLIENT_TOKEN)), UserInfo::class.java)
        Config.USER_ID = user.id
        Config.USER_NAME = user.nickname
        // Stored in MMKV as well, so the session survives Config being cleared.
        MMKV.defaultMMKV().encode("client_token", Config.CLIENT_TOKEN)
        MMKV.defaultMMKV().encode("user_info", user)
        return user
    }

    /** The user buys the plan for real: an order on the stand-in that the test pays itself. */
    fun buy(productId: Int = 102) = StubServer.markPaid(post("order/create", """{"product_id":$productId}""")["order_no"].asString)

    /** A server call in the user's name, e.g. to buy a plan: answers the envelope's data. */
    fun post(path: String, body: String, token: String? = Config.CLIENT_TOKEN): JsonObject =
        call(Request.Builder().url(Config.SERVER_URL + path).post(body.toRequestBody(json)).apply { token?.let { header("Authorization", it) } }).asJsonObject

    /**
     * Runs synchronously on the calling thread, and use closes the response. body!! throws when
     * there is no body, and a reply without data yields null.
     */
    private fun call(request: Request.Builder) = http.newCall(request.build()).execute().use {
        Gson().fromJson(it.body!!.string(), JsonObject::class.java)["data"]
    }
}
