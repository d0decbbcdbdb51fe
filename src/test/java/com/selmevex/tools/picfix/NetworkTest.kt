/*
 * Drives each DataManager request against StubServer under Robolectric and checks what its
 * callback receives. setUp clears process state through TestSession, builds a plain Activity for
 * the calls that take one, and puts a main-looper handler on Config.mHandler. That handler records
 * every message whose what is 65536 as a code and message pair in errors. answer turns the
 * callback style into a return value by running the main looper until the callback fires or five
 * seconds pass, so each test reads top to bottom. Tests that need a session call TestSession.login
 * first, and the error test relies on errors starting empty.
 */
package com.selmevex.tools.picfix

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.selmevex.tools.picfix.bean.EnhanceParam
import com.selmevex.tools.picfix.bean.Feedback
import com.selmevex.tools.picfix.callback.UploadCallback
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.LogReportManager
import com.selmevex.tools.picfix.controller.OSSManager
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.time.Duration

/** Each DataManager call against the server stand-in, and the envelope's error paths. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var activity: Activity
    /**
     * Filled only by the handler set in setUp. JUnit builds a new test instance for each method,
     * so every test starts with an empty list.
     */
    private val errors = ArrayList<Pair<Int, String?>>()

    @Before
    fun setUp() {
        // Must come before the handler is installed, because reset sets Config.mHandler back to
        // null.
        TestSession.reset()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Returning true marks every message handled. Only what == 65536 is recorded, with the
        // code and message read from the message's data bundle.
        Config.mHandler = Handler(Looper.getMainLooper()) {
            if (it.what == 65536) errors.add(it.data.getInt("code") to it.data.getString("message"))
            true
        }
    }

    /** Runs the call and the main looper until the callback answers; NONE when it never does. */
    private fun <T> answer(call: ((T) -> Unit) -> Unit): Any? {
        // NONE is a private sentinel. It lets a callback that answers null be told apart from one
        // that never answers.
        var result: Any? = NONE
        // The callback may fire synchronously here, and then the loop below is skipped.
        call { result = it }
        val end = System.currentTimeMillis() + 5000
        // The deadline is 5000 ms of wall time. Each round advances the paused main looper by 50
        // ms so that posted and delayed messages run, then sleeps 10 ms to give background request
        // threads time.
        while (result === NONE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // Untyped, so callers cast to the bean they expect or compare with NONE.
        return result
    }

    @Test
    fun logins() {
        val phone = "13900001111"
        // StubServer.smsCode reads back the code issued here for the login on the next line.
        assertEquals(true, answer<Boolean> { DataManager.getPhoneCode(phone, it) })
        val token = answer { DataManager.getTokenByPhoneCode(activity, phone, StubServer.smsCode(phone), it) } as com.selmevex.tools.picfix.bean.Token
        // The token's type and access_token joined by a space, the same form TestSession.login
        // sends as its Authorization header; getUserInfo runs under it.
        Config.CLIENT_TOKEN = "${token.type} ${token.access_token}"
        // The expected nickname is the phone number with its middle four digits masked:
        // 13900001111 becomes 139****1111.
        assertEquals("139****1111", (answer { DataManager.getUserInfo(it) } as com.selmevex.tools.picfix.bean.UserInfo).nickname)
        // The password, WeChat-code and plain token logins only have to yield a non-null answer.
        assertNotNull(answer { DataManager.getTokenByPhonePassword(activity, "13111111111", "123456", it) })
        assertNotNull(answer { DataManager.getWechatToken(activity, "wx-auth-code", it) })
        assertNotNull(answer { DataManager.getToken(activity, it) })
    }

    @Test
    fun membershipOrdersAndUsage() {
        TestSession.login()
        // A new user has no account status yet, so the callback answers null.
        assertNull(answer { DataManager.getAccountStatus(it) })
        // The order_no of this order must then appear inside the strings that both alipay calls
        // return.
        val order = (answer { DataManager.createOrder(activity, 102, it) } as com.selmevex.tools.picfix.bean.OrderParam).order_no
        assertTrue((answer { DataManager.alipay(order, it) } as String).contains(order))
        assertTrue((answer { DataManager.alipaySign(activity, order, it) } as String).contains(order))
        // getPayStatus answers null for the unpaid order. After StubServer.markPaid it answers
        // non-null, and the account status reports period_type 2.
        assertNull(answer { DataManager.getPayStatus(activity, order, it) })
        StubServer.markPaid(order)
        assertNotNull(answer { DataManager.getPayStatus(activity, order, it) })
        assertEquals(2, (answer { DataManager.getAccountStatus(it) } as com.selmevex.tools.picfix.bean.AccountStatus).period_type)
        // The trade list holds the one paid order.
        assertEquals(1, (answer { DataManager.getTrades(it) } as List<*>).size)
        assertEquals(true, answer<Boolean> { DataManager.usagePost("老照片修复", it) })
        // The usage posted just before is the first entry read back.
        assertEquals("老照片修复", (answer { DataManager.getUsages(it) } as List<com.selmevex.tools.picfix.bean.Usage>)[0].name)
        assertEquals(true, answer<Boolean> { DataManager.alipayUnregister(it) })
        assertEquals(true, answer<Boolean> { DataManager.feedback(activity, Feedback("照片修复后还是有点模糊，希望能更清晰一些", "a@b.c", listOf(), "Android"), it) })
    }

    @Test
    fun catalogueMessagesAndVersion() {
        TestSession.login()
        assertEquals(5, (answer { DataManager.getProductList(activity, it) } as List<*>).size)
        assertEquals(2, (answer { DataManager.getAdditionList(it) } as List<*>).size)
        assertTrue((answer { DataManager.getReviewList(it) } as List<*>).isNotEmpty())
        assertTrue((answer { DataManager.getCustomerServiceList(it) } as List<*>).isNotEmpty())
        // Both unread counters start at 1. After getMessages fetches the page,
        // getUnreadMessagesCount drops to 0, while getMessageList still lists the message.
        assertEquals(1, answer { DataManager.getUnreadMessageCount(it) })
        assertEquals(1, answer { DataManager.getUnreadMessagesCount(it) })
        assertEquals(1, (answer { DataManager.getMessages(1, 20, it) } as List<*>).size)
        assertEquals(0, answer { DataManager.getUnreadMessagesCount(it) })
        assertEquals(1, (answer { DataManager.getMessageList(1, 20, it) } as List<*>).size)
        // reset set the latest version to 1.0.0, so nothing newer is offered and the callback gets
        // null. Once 1.0.1 is set, a Version with that number comes back.
        assertNull(answer { DataManager.getLatestVersion(activity, it) })
        StubServer.setLatestVersion("1.0.1")
        assertEquals("1.0.1", (answer { DataManager.getLatestVersion(activity, it) } as com.selmevex.tools.picfix.bean.Version).version)
    }

    @Test
    fun uploadThenEnhanceTask() {
        TestSession.login()
        // The trailing empty lambda fills getOSSToken's second callback parameter, which this test
        // leaves unused.
        val oss = answer { DataManager.getOSSToken(it) {} } as com.selmevex.tools.picfix.bean.OssParam
        // Three bytes are enough, because only the upload path and the URL it yields are checked.
        val file = File(activity.cacheDir, "in.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Success and failure both answer through done. A failure then shows up in the assertion
        // message below instead of as a timeout.
        val url = answer<String> { done ->
            OSSManager.get().uploadFileToFix(activity, oss, file.path, object : UploadCallback {
                override fun onSuccess(path: String) = done(path)
                override fun onFailed(msg: String) = done("failed: $msg")
            })
        } as String
        // url doubles as the assertion message, so a failed upload prints its text.
        assertTrue(url, url.startsWith("http://picfix."))
        val task = answer { DataManager.imageEnhance(activity, EnhanceParam(1, 0.4f, url, 1), it) {} } as String
        // The first poll of the task answers an empty string and the second answers an http URL,
        // so the test counts on two calls.
        assertEquals("", answer { DataManager.getImageEnhanceResult(activity, task, it) {} })
        assertTrue((answer { DataManager.getImageEnhanceResult(activity, task, it) {} } as String).startsWith("http"))
    }

    @Test
    fun logReportsAndCustomerServiceReachTheServer() {
        val user = TestSession.login()
        // Config.api gets a WeChat API instance before the two calls below run.
        Config.api = WXAPIFactory.createWXAPI(activity, Config.TENCENT_APP_ID, true)
        LogReportManager.logReport("去水印", LogReportManager.LogType.TASK)
        DataManager.openCustomerService()
        // Neither call takes a callback, so this waits one fixed second by posting a delayed done
        // that answer's looper pumping runs.
        answer<Boolean> { done -> Handler(Looper.getMainLooper()).postDelayed({ done(true) }, 1000) }
        // Keeps only this user's entries, as pairs of behavior_type and the action string inside
        // value.
        val logs = StubServer.logs().filter { it["uid"]?.asInt == user.id }.map { it["behavior_type"].asInt to it["value"].asJsonObject["action"].asString }
        // Compared as sets, so the order in which the two reports arrive doesn't matter.
        assertEquals(setOf(2 to "去水印", 7 to "人工修图"), logs.toSet())
    }

    @Test
    fun errorsReachTheHandlerAndNullTakersGetNull() {
        // With a wrong code the callback never fires. answer reaches its deadline and returns
        // NONE, and exactly one error, 40100, reaches the handler.
        assertEquals(NONE, answer { DataManager.getTokenByPhoneCode(activity, "13900002222", "000000", it) })
        assertEquals(40100, errors.single().first)
        // A token StubServer doesn't know. This time the callback does answer, with null, and the
        // handler gets 20100 with a non-empty message.
        Config.CLIENT_TOKEN = "Bearer expired"
        assertNull(answer { DataManager.getAccountStatus(it) })
        assertEquals(20100, errors.last().first)
        assertFalse(errors.last().second.isNullOrEmpty())
        // The enhance task's calls hand their failure on: a picture from elsewhere, a task the server doesn't know.
        TestSession.login()
        // These failures arrive through the last lambda parameter, after the unused success
        // lambda, as a message string.
        assertEquals("图片地址无效，请重新上传", answer<String> { DataManager.imageEnhance(activity, EnhanceParam(1, 0.4f, "http://elsewhere/a.jpg", 1), {}, it) })
        assertEquals("任务不存在", answer<String> { DataManager.getImageEnhanceResult(activity, "no-such-task", {}, it) })
    }

    companion object {
        /**
         * Compared by identity only. A fresh Any() equals no other value, so no real answer can
         * match it.
         */
        private val NONE = Any()
    }
}
