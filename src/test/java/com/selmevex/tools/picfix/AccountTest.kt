/*
 * Drives the account flows end to end through Host against StubServer: phone login with an SMS
 * code, a wrong code, the test-account dialog, WeChat login and share replies, and a token the
 * server rejects. Each test starts from TestSession.reset() and then reads the results from three
 * places: the screen, the MMKV keys user_info and client_token, and Config. The top-level helpers
 * are internal and are reused by the other test classes. They cover tapping, typing, the latest
 * toast, reaching the me tab or the login screen, tapping a list row by label, and recording
 * WeChat requests.
 */
package com.selmevex.tools.picfix

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.view.activity.LoginActivity
import com.selmevex.tools.picfix.view.activity.MainActivity
import com.selmevex.tools.picfix.view.activity.PhoneLoginActivity
import com.selmevex.tools.picfix.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.lang.reflect.Proxy

/**
 * Read on each access, so it always refers to the current test's application.
 */
internal val app: Application get() = ApplicationProvider.getApplicationContext()
internal val mmkv: MMKV get() = MMKV.defaultMMKV()
internal fun Activity.click(id: Int) = findViewById<View>(id).performClick()
internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
internal fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
internal fun Activity.tick(id: Int) { findViewById<CheckBox>(id).isChecked = true }
/**
 * Null when no toast has been shown since the shadow was last reset.
 */
internal fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** The app from its launcher, consent given, on the me tab. */
internal fun Host.openMeTab(): Activity {
    launchApp().click(R.id.btn_agree)
    // Waits up to 5 s for MainActivity to be in front after the consent button.
    val main = settle(5000) { it is MainActivity }
    // Index 3 is the fourth item in the bottom bar, which opens the me tab.
    main.findViewById<LinearLayout>(R.id.ll_home_bottom).getChildAt(3).performClick()
    // A fixed wait with no condition; the front activity is returned whatever it is.
    return settle(1500)
}

/** The app from its launcher as a guest, at the login screen (the me tab's nickname opens it). */
internal fun Host.openLogin(): Activity {
    val front = openMeTab()
    // The nickname is tapped only if MainActivity is in front. Either way, the wait below looks
    // for LoginActivity, but the front activity is returned even if that never shows up.
    if (front is MainActivity) front.click(R.id.tv_mine_nick)
    return settle(1000) { it is LoginActivity }
}

/** Taps the row of a list of item_function rows that reads label. */
internal fun Activity.row(list: Int, label: String) = findViewById<RecyclerView>(list).let { rv ->
    (0 until rv.childCount).map { rv.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.function_name).text == label }.performClick()
}

/** Records the requests the app sends to WeChat, passing them on to the real SDK. */
internal fun recordWechat(): List<Any> {
    // The list is returned before any request is made and fills as sendReq calls pass through the
    // proxy.
    val sent = ArrayList<Any>()
    val real = Config.api
    Config.api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, a ->
        if (m.name == "sendReq") sent.add(a[0])
        // Methods without arguments arrive with a null array, which is replaced by an empty one.
        // Every call, recorded or not, goes on to the real instance.
        m.invoke(real, *(a ?: arrayOf()))
    } as IWXAPI
    return sent
}

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun setUp() {
        // Clears any session left by an earlier test. READ_PHONE_STATE is granted so checks for
        // that permission pass without a prompt.
        TestSession.reset()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * An 11-digit number made of "139" and 8 digits from 10000000 up. For example, a random value
     * of 0.5 gives 10000000 + 44999999, so "13954999999". A new number each time keeps tests from
     * meeting users already on the shared stub server.
     */
    private fun phone() = "139" + (10000000 + (Math.random() * 89999999).toLong())

    /** A new number typed on the phone-login screen, agreement ticked, a code asked for; answers the number and the code sent. */
    private fun askCode(host: Host, screen: Activity): Pair<String, String> {
        val number = phone()
        screen.type(R.id.et_phone_number, number)
        screen.tick(R.id.agreement_check)
        screen.click(R.id.tv_get_code)
        // smsCode stays null until the stub server has received the code request for this number.
        host.settle(3000) { StubServer.smsCode(number) != null }
        return number to StubServer.smsCode(number)
    }

    /**
     * Null when no user is stored under user_info.
     */
    private fun storedUser() = mmkv.decodeParcelable("user_info", UserInfo::class.java)

    /** An answer from WeChat as the SDK's handleIntent reads it (what WeChat puts in the intent it starts). */
    private fun fromWechat(resp: BaseResp) = Intent(app, WXEntryActivity::class.java)
        .putExtras(Bundle().also(resp::toBundle))
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(null, Build.SDK_INT, "com.tencent.mm"))

    @Test
    fun phoneLoginFromTheMeTab() {
        val host = Host()
        val login = host.openLogin()
        login.click(R.id.fl_phone_login)
        // Tapping before the agreement is ticked only shows this toast and opens nothing.
        assertEquals("请阅读并勾选协议", toast())
        login.tick(R.id.agreement_check)
        login.click(R.id.fl_phone_login)
        val screen = host.settle(1000) { it is PhoneLoginActivity }
        val (number, code) = askCode(host, screen)
        screen.type(R.id.et_code, code)
        screen.click(R.id.login)

        // The "ID:" prefix only shows up once the profile has loaded, so waiting for it keeps the
        // asserts below from reading the guest screen.
        val main = host.settle(5000) { it is MainActivity && it.text(R.id.tv_mine_common).startsWith("ID:") }
        // The nickname is the number masked in its middle: 13954999999 shows as 139****9999.
        assertEquals(number.take(3) + "****" + number.takeLast(4), main.text(R.id.tv_mine_nick))
        assertEquals("ID:" + storedUser()!!.id, main.text(R.id.tv_mine_common))
        // The token is kept with its Bearer prefix, and the same string is persisted.
        assertTrue(Config.CLIENT_TOKEN.startsWith("Bearer "))
        assertEquals(Config.CLIENT_TOKEN, mmkv.decodeString("client_token"))
    }

    @Test
    fun wrongSmsCodeLeavesTheUserLoggedOut() {
        val host = Host()
        host.openLogin().tick(R.id.agreement_check)
        host.front.click(R.id.fl_phone_login)
        val screen = host.settle(1000) { it is PhoneLoginActivity }
        val code = askCode(host, screen).second
        // Picks a code sure to differ from the one sent: 111111 if the real one is 000000,
        // otherwise 000000.
        screen.type(R.id.et_code, if (code == "000000") "111111" else "000000")
        screen.click(R.id.login)

        host.settle(3000) { toast() == "验证码错误" }
        assertEquals("验证码错误", toast())
        assertTrue(host.front is PhoneLoginActivity)
        // A failed login stores no token, and Config's token stays empty.
        assertNull(mmkv.decodeString("client_token"))
        assertEquals("", Config.CLIENT_TOKEN)
    }

    @Test
    fun testAccountLoginThroughTheDialog() {
        val host = Host()
        val login = host.openLogin()
        login.tick(R.id.agreement_check)
        login.click(R.id.login_test)
        // The test-account button opens a dialog, and its fields are filled directly on that
        // latest dialog.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_account).setText("13111111111")
        dialog.findViewById<EditText>(R.id.et_pwd).setText("123456")
        dialog.findViewById<View>(R.id.tv_login).performClick()

        val main = host.settle(5000) { it is MainActivity && it.text(R.id.tv_mine_nick) == "测试账号" }
        assertEquals("测试账号", main.text(R.id.tv_mine_nick))
        assertEquals("测试账号", storedUser()!!.nickname)
    }

    @Test
    fun wechatLoginAndShareAnswers() {
        val host = Host()
        val login = host.openLogin()
        // Installed before the tap so the auth request goes through the proxy.
        val sent = recordWechat()
        login.tick(R.id.agreement_check)
        login.click(R.id.fl_wechat_login)
        // single() also checks that exactly one request was sent.
        assertEquals("snsapi_userinfo", (sent.single() as SendAuth.Req).scope)

        // The answer is delivered as WeChat would start the entry activity. A fresh code per run
        // keeps the stub server from seeing a reused one.
        host.launch(fromWechat(SendAuth.Resp().apply { code = "wx-" + phone(); errCode = 0 }))
        host.settle(5000) { it is MainActivity && it.text(R.id.tv_mine_nick) == "微信用户" }
        assertEquals("微信用户", storedUser()!!.nickname)
        assertEquals(Config.CLIENT_TOKEN, mmkv.decodeString("client_token"))

        // A successful share answer shows a toast, and MainActivity is in front again afterwards.
        host.launch(fromWechat(SendMessageToWX.Resp().apply { errCode = 0 }))
        assertEquals("分享成功", toast())
        assertTrue(host.settle(500) is MainActivity)
    }

    @Test
    fun badTokenAnswerClearsTheSession() {
        TestSession.login()
        // Overwrites the stored token with one the stub server rejects, before the app starts.
        mmkv.encode("client_token", "Bearer expired")
        val host = Host()
        val main = host.openMeTab()

        // Reaching the me tab sends a request whose rejected answer clears the stored token, the
        // user, Config's token and the user id.
        assertEquals("登录已失效，请重新登录", toast())
        assertNull(mmkv.decodeString("client_token"))
        assertNull(storedUser())
        assertEquals("", Config.CLIENT_TOKEN)
        assertEquals(0, Config.USER_ID)
        // With the session gone, the nickname leads to the login screen again.
        main.click(R.id.tv_mine_nick)
        assertTrue(host.settle(1000) is LoginActivity)
    }
}
