/*
 * Checks the Me tab and the pages it leads to: user info, messages, purchase and usage history,
 * settings, subscription, logout and account deletion. Each test resets the session, usually logs
 * in, and may buy a plan through TestSession. It then opens a Host and drives the screens with
 * row(), click() and text(), waiting on settle predicates. The checks read the shown texts,
 * Config.CLIENT_TOKEN and the session keys in mmkv.
 */
package com.selmevex.tools.picfix

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.view.activity.AboutUsActivity
import com.selmevex.tools.picfix.view.activity.AccountDeleteActivity
import com.selmevex.tools.picfix.view.activity.HistoryActivity
import com.selmevex.tools.picfix.view.activity.MainActivity
import com.selmevex.tools.picfix.view.activity.NotificationActivity
import com.selmevex.tools.picfix.view.activity.PayActivity
import com.selmevex.tools.picfix.view.activity.SettingActivity
import com.selmevex.tools.picfix.view.activity.SubscribeActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @Before
    fun setUp() = TestSession.reset()

    /** The texts of the first row of a list, view by view. */
    private fun firstRow(list: RecyclerView, vararg ids: Int) =
        ids.map { list.getChildAt(0).findViewById<TextView>(it).text.toString() }

    private fun shown(v: View) = v.visibility == View.VISIBLE

    @Test
    fun meTabShowsTheUserAndOpensTheMessages() {
        val user = TestSession.login()
        val host = Host()
        val mine = host.openMeTab()
        // Waits for the notice badge and the free-times text, both filled in after the screen
        // opens.
        host.settle(3000) { shown(it.findViewById(R.id.tv_notice)) && it.text(R.id.tv_free_times).isNotEmpty() }
        assertEquals(user.nickname, mine.text(R.id.tv_mine_nick))
        assertEquals("ID:${user.id}", mine.text(R.id.tv_mine_common))
        // A new user shows one free use and a notice count of 1.
        assertEquals("1", mine.text(R.id.tv_free_times))
        assertEquals("1", mine.text(R.id.tv_notice))
        // Without a purchase the non-member card is shown.
        assertTrue(shown(mine.findViewById(R.id.fl_not_member)))

        mine.click(R.id.fl_notice)
        // firstRow reads child 0 and throws on an empty list, so the wait demands childCount > 0.
        val messages = host.settle(3000) { it is NotificationActivity && it.findViewById<RecyclerView>(R.id.rc_notification).childCount > 0 }
        assertEquals("欢迎使用", firstRow(messages.findViewById(R.id.rc_notification), R.id.tv_title)[0])
        messages.click(R.id.iv_back)
        // Coming back from the messages must hide the badge on the Me tab.
        host.settle(3000) { it is MainActivity && !shown(it.findViewById(R.id.tv_notice)) }
        assertFalse(shown(mine.findViewById(R.id.tv_notice)))
    }

    @Test
    fun memberCardOpensThePurchaseHistory() {
        TestSession.login()
        TestSession.buy()
        val host = Host()
        val mine = host.openMeTab()
        host.settle(3000) { shown(it.findViewById(R.id.fl_member)) }
        // Figures for the month plan that TestSession.buy() makes.
        assertEquals("600", mine.text(R.id.tv_times))
        assertEquals("30/天", mine.text(R.id.tv_usage_times))

        mine.click(R.id.fl_member)
        val history = host.settle(3000) { it is HistoryActivity && it.findViewById<RecyclerView>(R.id.recyclerview_list).childCount > 0 }
        assertEquals("购买记录", history.text(R.id.title_name))
        // The first row shows the plan name, the price 25.00 and the validity.
        assertEquals(listOf("月度会员", "25.00", "一个月"),
            firstRow(history.findViewById(R.id.recyclerview_list), R.id.purchase_name, R.id.purchase_price, R.id.purchase_validity))
    }

    @Test
    fun usageHistoryListsTheUsesByName() {
        TestSession.login()
        var posted = 0
        // Two uses of the same tool; each callback raises posted.
        repeat(2) { DataManager.usagePost("清晰度增强") { posted++ } }
        // Up to 60 rounds of 50 ms looper time plus a 10 ms real sleep while the posts' answers
        // arrive; once both are in, the remaining rounds do nothing.
        for (step in 1..60) if (posted < 2) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)).also { Thread.sleep(10) }
        val host = Host()
        val history = host.launch(Intent(app, HistoryActivity::class.java).putExtra("type", "usage"))
        host.settle(3000) { history.findViewById<RecyclerView>(R.id.recyclerview_list).childCount > 0 }
        assertEquals("使用记录", history.text(R.id.title_name))
        // The two uses show as one row with a count of 2.
        assertEquals(listOf("清晰度增强", "2次"), firstRow(history.findViewById(R.id.recyclerview_list), R.id.purchase_name, R.id.purchase_times))
    }

    @Test
    fun settingsClearCacheShareAndAbout() {
        TestSession.login()
        val host = Host()
        host.openMeTab().row(R.id.function, "设置")
        val settings = host.settle(1000) { it is SettingActivity }
        // A file in cacheDir that clearing the cache must delete.
        val junk = File(app.cacheDir, "junk.jpg").apply { writeText("x") }
        settings.row(R.id.recyclerview, "清除缓存")
        assertEquals("清除成功", toast())
        // The deletion may finish after the toast, so the test waits for it.
        host.settle(1000) { !junk.exists() }
        assertFalse(junk.exists())

        // recordWechat() returns the list that share requests are recorded in.
        val sent = recordWechat()
        settings.row(R.id.recyclerview, "分享应用")
        // The share sheet is a popup window, not an activity.
        val sheet = shadowOf(app).latestPopupWindow.contentView
        sheet.findViewById<View>(R.id.fl_wechat_share).performClick()
        val req = sent.single() as SendMessageToWX.Req
        // The share goes to a chat session as a web page object.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertTrue(req.message.mediaObject is WXWebpageObject)

        settings.row(R.id.recyclerview, "关于我们")
        val about = host.settle(1000) { it is AboutUsActivity }
        assertTrue(about.text(R.id.tv_version).startsWith("照片修复 v"))
    }

    @Test
    fun subscriptionEntryFollowsTheMembership() {
        TestSession.login()
        val host = Host()
        host.openMeTab().row(R.id.function, "设置")
        val settings = host.settle(1000)
        // Without a purchase this entry leads to PayActivity.
        settings.row(R.id.recyclerview, "订阅管理")
        host.settle(3000) { it is PayActivity }.click(R.id.iv_back)
        host.settle(1000) { it is SettingActivity }

        TestSession.buy()
        // After buying, the same entry opens SubscribeActivity with the subscription shown.
        settings.row(R.id.recyclerview, "订阅管理")
        val page = host.settle(3000) { it is SubscribeActivity && shown(it.findViewById(R.id.fl_subscribe)) }
        // The next price equals the plan price from the purchase history.
        assertEquals("¥25.00", page.text(R.id.tv_next_price))
    }

    @Test
    fun logoutAndAccountDeleteClearTheSession() {
        TestSession.login()
        val host = Host()
        host.openMeTab().row(R.id.function, "设置")
        host.settle(1000).click(R.id.logout)
        val mine = host.settle(1000) { it is MainActivity }
        assertEquals("登录/注册", mine.text(R.id.tv_mine_nick))
        // Both the in-memory token and the stored session keys must be cleared.
        assertEquals("", Config.CLIENT_TOKEN)
        assertNull(mmkv.decodeString("client_token"))
        assertNull(mmkv.decodeString("user_info"))

        TestSession.login()
        mine.row(R.id.function, "设置")
        host.settle(1000).row(R.id.recyclerview, "注销账号")
        val delete = host.settle(1000) { it is AccountDeleteActivity }
        delete.click(R.id.ok)
        // Tapping ok before agreeing only shows a toast.
        assertEquals("请阅读并同意注销须知", toast())
        delete.click(R.id.radio_agree)
        delete.click(R.id.ok)
        // After agreeing, deletion returns to settings and clears the token.
        host.settle(1000) { it is SettingActivity }
        assertEquals("", Config.CLIENT_TOKEN)
        assertNull(mmkv.decodeString("client_token"))
    }
}
