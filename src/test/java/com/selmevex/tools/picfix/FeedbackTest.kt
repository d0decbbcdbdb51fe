/*
 * Covers the feedback screen against StubServer, starting logged in. Pictures are added by
 * answering the picker's captured request with a generated file. The content is made unique with
 * System.nanoTime so each test can find its own entry among the feedbacks the stub server holds.
 * The tests check three things: a full submission with two uploaded pictures, the length and
 * once-a-day refusals, and that the submit button comes back after a rejected upload.
 */
package com.selmevex.tools.picfix

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.view.activity.FeedbackActivity
import com.selmevex.tools.picfix.view.activity.MainActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Before
    fun setUp() {
        TestSession.reset()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        TestSession.login()
    }

    private fun pictures(screen: Activity) = screen.findViewById<RecyclerView>(R.id.pics_recyclerview)

    /** Taps the add tile and answers the photo picker with a picture of this colour. */
    private fun addPicture(host: Host, screen: Activity, color: Int) {
        val file = ToolPages.photo(64, 48, color = color)
        // The tile count is taken first, so the wait below can tell when the new picture has been
        // added.
        val tiles = pictures(screen).childCount
        // The last tile is the add tile.
        pictures(screen).let { it.getChildAt(it.childCount - 1) }.performClick()
        // The picker is recorded by the shadow rather than started, so receiveResult answers that
        // exact request with the file.
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        host.settle(3000) { pictures(screen).childCount > tiles }
    }

    private fun fill(screen: Activity, content: String) {
        screen.type(R.id.content, content)
        screen.type(R.id.contact, "feedback@example.com")
    }

    @Test
    fun feedbackWithTwoPicturesFromTheMeTab() {
        val host = Host()
        host.openMeTab().row(R.id.function, "问题反馈")
        val screen = host.settle(1000) { it is FeedbackActivity }
        addPicture(host, screen, Color.RED)
        addPicture(host, screen, Color.BLUE)
        // nanoTime makes the text unique among feedbacks kept by the stub server across tests.
        val content = "保存后的照片在相册里找不到，重启手机也没有用 " + System.nanoTime()
        fill(screen, content)
        screen.click(R.id.submit)

        // A successful submit leads back to MainActivity, within 8 s.
        assertTrue(host.settle(8000) { it is MainActivity } is MainActivity)
        assertEquals("提交成功", toast())
        val sent = StubServer.feedbacks().single { it["description"].asString == content }
        val urls = sent["images"].asJsonArray.map { it.asString }
        // Two pictures must produce two different stored URLs.
        assertEquals(2, urls.toSet().size)
        val http = OkHttpClient()
        // Each URL is passed through pathStyle, then fetched. A non-empty body shows the picture
        // was really stored.
        val sizes = urls.map { url -> http.newCall(Request.Builder().url(StubServer.pathStyle(url)).build()).execute().use { it.body!!.bytes().size } }
        assertTrue(sizes.all { it > 0 })
    }

    @Test
    fun tooShortIsRefused_andOneFeedbackADay() {
        val host = Host()
        // Opened directly, so the me tab isn't needed.
        val screen = host.launch(Intent(app, FeedbackActivity::class.java))
        fill(screen, "照片打不开")
        screen.click(R.id.submit)
        // "照片打不开" is 5 characters, under the 20-character minimum, so the first submit is refused.
        assertEquals("描述内容在20-500字以内", toast())

        val content = "修复进度一直停在百分之三十，等了很久也没有结果 " + System.nanoTime()
        fill(screen, content)
        screen.click(R.id.submit)
        host.settle(5000) { toast() == "提交成功" }
        assertEquals(1, StubServer.feedbacks().count { it["description"].asString == content })

        val again = host.launch(Intent(app, FeedbackActivity::class.java))
        fill(again, content + "，再补充一点")
        again.click(R.id.submit)
        assertEquals("您今天已经提交过反馈了", toast())
        // Gives any request that might still go out time to reach the server before counting.
        host.settle(1000)
        // Nothing beginning with the first content plus the comma reached the server.
        assertEquals(0, StubServer.feedbacks().count { it["description"].asString.startsWith("$content，") })
    }

    @Test
    fun aRefusedUploadLetsTheUserSubmitAgain() {
        val host = Host()
        val screen = host.launch(Intent(app, FeedbackActivity::class.java))
        addPicture(host, screen, Color.RED)
        fill(screen, "修复后的照片保存失败，提示存储空间不足但其实还有很多空间")
        // An expired token makes the upload fail after validation has passed.
        Config.CLIENT_TOKEN = "Bearer expired"
        screen.click(R.id.submit)
        host.settle(5000) { toast() == "请求失败，请检查网络" }
        val submit = screen.findViewById<TextView>(R.id.submit)
        // After the failure, the button is enabled again and shows its normal label, so the user
        // can retry.
        assertTrue(submit.isEnabled)
        assertEquals(screen.getString(R.string.feedback_submit), submit.text.toString())
    }
}
