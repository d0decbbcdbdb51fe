/*
 * Exercises ImageTaskDoneActivity, the page for a finished picture or video, and the record list
 * behind MainActivity's third bottom-bar child. ToolPages helpers make photos, turn the user into
 * a member, grant permissions and read back saved files, records and usages. result opens the page
 * for a file and waits until its before image has a drawable. Non-members are sent to PayActivity
 * from save and share, and paying on StubServer while that page is in front gives a member's page
 * once it is back. DBManager inserts run through offMain, off the main thread.
 */
package com.selmevex.tools.picfix

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmevex.tools.picfix.ToolPages.agreeAuth
import com.selmevex.tools.picfix.ToolPages.app
import com.selmevex.tools.picfix.ToolPages.click
import com.selmevex.tools.picfix.ToolPages.grant
import com.selmevex.tools.picfix.ToolPages.member
import com.selmevex.tools.picfix.ToolPages.offMain
import com.selmevex.tools.picfix.ToolPages.photo
import com.selmevex.tools.picfix.ToolPages.records
import com.selmevex.tools.picfix.ToolPages.saved
import com.selmevex.tools.picfix.ToolPages.usages
import com.selmevex.tools.picfix.bean.FileWithType
import com.selmevex.tools.picfix.controller.DBManager
import com.selmevex.tools.picfix.view.activity.ImageTaskDoneActivity
import com.selmevex.tools.picfix.view.activity.MainActivity
import com.selmevex.tools.picfix.view.activity.PayActivity
import com.selmevex.tools.picfix.view.dialog.MemberGuideDialog
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File

/** The result page (save, watermark gate, share, the free clarity use) and the history tab. */
@RunWith(RobolectricTestRunner::class)
class ResultPageTest {
    private val host by lazy { Host() }

    @Before
    fun setUp() = TestSession.reset()

    /**
     * is_make is passed through as given, true by default.
     */
    private fun result(from: String, file: File, isMake: Boolean = true): ImageTaskDoneActivity {
        val page = host.launch(Intent(app, ImageTaskDoneActivity::class.java)
            .putExtra("from", from).putExtra("file_path", file.path).putExtra("is_make", isMake)) as ImageTaskDoneActivity
        // The before image only gets a drawable once the page has loaded the file.
        host.settle { page.findViewById<android.widget.ImageView>(R.id.image_edit_before).drawable != null }
        return page
    }

    private fun ImageTaskDoneActivity.saveText() = findViewById<TextView>(R.id.tv_save).text.toString()

    @Test
    fun watermarkOnlyForNonMembers_thePlainSaveAndShareAskThemToPay() {
        TestSession.login()
        val source = photo(200, 100, png = true, color = Color.BLUE)
        val page = result("old", source)

        page.click(R.id.tv_save)
        (ShadowDialog.getLatestDialog() as MemberGuideDialog).findViewById<View>(R.id.tv_save).performClick()
        assertTrue(host.settle { it is PayActivity } is PayActivity)
        host.front.finish()
        // Checked by identity: the same page instance is back in front.
        host.settle { it === page }

        // Tests draw no text (Robolectric's default graphics): the watermarked save shows as the
        // JPEG of the watermark branch, the member's plain save below as the untouched PNG.
        page.click(R.id.tv_save_with_watermark)
        // single also asserts that exactly one file was saved.
        assertEquals("jpg", saved().single().extension)

        page.click(R.id.iv_share)
        assertTrue(host.settle { it is PayActivity } is PayActivity)
        // Paid while PayActivity is in front. After it finishes, the page's save label changes and
        // the watermark button is hidden.
        StubServer.markPaid(TestSession.post("order/create", """{"product_id":102}""")["order_no"].asString)
        host.front.finish()
        host.settle { page.saveText() == "保存" }
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_save_with_watermark).visibility)
        page.click(R.id.tv_save)
        val plain = BitmapFactory.decodeFile(saved().last().path)
        // Every pixel of the 200 by 100 blue source is still blue, so the file was saved
        // unaltered.
        assertTrue((0 until 200).all { x -> (0 until 100).all { y -> plain.getPixel(x, y) == Color.BLUE } })
    }

    @Test
    fun aVideoResultPlaysSavesAndGoesToTheShareSheet() {
        member()
        // The clip is copied from the app's assets into the cache dir.
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(app.assets.open("videos/live.mp4").readBytes()) }
        val page = host.launch(Intent(app, ImageTaskDoneActivity::class.java).putExtra("from", "live").putExtra("file_path", clip.path))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.player).visibility)
        host.settle { (page as ImageTaskDoneActivity).saveText() == "保存" }

        page.click(R.id.tv_save)
        // The saved file is byte for byte the clip.
        assertTrue(saved().single().readBytes().contentEquals(clip.readBytes()))
        page.click(R.id.iv_share)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.fl_wechat_share).performClick()
        // peek leaves the intent queued. The WeChat tile of the share popup must end in a system
        // chooser.
        val chooser = shadowOf(page).peekNextStartedActivity()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    }

    @Test
    fun theFreeClarityUseIsSpentByTheFirstClarityResult_laterOnesCountAsUsage() {
        TestSession.login()
        val source = photo(100, 100, png = true)
        result("definition", source)
        // free_times is read with a default of 1. The first clarity result leaves it at 0 and
        // posts no usage.
        assertEquals(0, MMKV.defaultMMKV().decodeInt("free_times", 1))
        assertFalse(usages().contains("增强清晰度"))
        // The second result, with the free use spent, posts a usage, and settle waits for it to
        // reach the server.
        result("definition", source)
        host.settle { usages().contains("增强清晰度") }
        assertTrue(usages().contains("增强清晰度"))
    }

    @Test
    fun historyListsReopensSharesAndDeletesRecords() {
        member()
        val old = photo(120, 80, png = true)
        val compressed = photo(120, 80)
        offMain {
            // Two records dated 1 and 2, and the list shows the old-photo one at position 0.
            DBManager.insert(app, FileWithType(old.path, "老照片修复", 1L, "old"))
            DBManager.insert(app, FileWithType(compressed.path, "图片压缩", 2L, "compress"))
        }
        val main = host.launch(Intent(app, MainActivity::class.java))
        // The third child of the bottom bar opens the record list.
        main.findViewById<LinearLayout>(R.id.ll_home_bottom).getChildAt(2).performClick()
        val list = main.findViewById<RecyclerView>(R.id.rc_record)
        host.settle { list.childCount == 2 }
        assertEquals("老照片修复", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())

        grant()
        // grant comes before the tap and agreeAuth after it.
        list.getChildAt(0).performClick()
        agreeAuth()
        val page = host.settle { it is ImageTaskDoneActivity } as ImageTaskDoneActivity
        // Reopened from a record, the make button is hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.iv_make).visibility)
        host.settle { page.saveText() == "保存" }
        page.click(R.id.iv_share)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.fl_wechat_share).performClick()
        page.click(R.id.iv_share)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.fl_pyq).performClick()
        // Sharing to both targets from a record posts no usage, and both records are still there
        // afterwards.
        assertFalse(usages().contains("老照片修复"))
        page.finish()
        host.settle { it is MainActivity }
        assertEquals(2, records().size)

        list.getChildAt(0).findViewById<View>(R.id.iv_more).performClick()
        // The row's more menu deletes the first record, leaving only the compress record.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        host.settle { list.childCount == 1 }
        assertEquals(listOf("compress"), records().map { it.type })
    }

    @Test
    fun recordsAreKeptOnePerPath() {
        val path = photo(10, 10).path
        offMain {
            DBManager.insert(app, FileWithType(path, "图片压缩", 1L, "compress"))
            DBManager.insert(app, FileWithType(path, "图片压缩", 2L, "compress"))
        }
        // Two inserts for one path leave a single record carrying the later date, 2.
        assertEquals(listOf(2L), records().map { it.date })
    }
}
