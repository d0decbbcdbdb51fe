/*
 * Runs the compress, format and resize tools from their tiles on the hot tab up to a saved file,
 * as a member, using the ToolPages helpers for photos, picking and the saved files. run() is the
 * shared tail: it starts the tool, waits for the result page, saves, and checks that
 * FixResultDialog appears. Other tests cover a picker answer given only as a clip, a damaged
 * photo, and a side of zero.
 */
package com.selmevex.tools.picfix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmevex.tools.picfix.ToolPages.click
import com.selmevex.tools.picfix.ToolPages.member
import com.selmevex.tools.picfix.ToolPages.openTile
import com.selmevex.tools.picfix.ToolPages.photo
import com.selmevex.tools.picfix.ToolPages.pick
import com.selmevex.tools.picfix.ToolPages.records
import com.selmevex.tools.picfix.ToolPages.saved
import com.selmevex.tools.picfix.ToolPages.size
import com.selmevex.tools.picfix.ToolPages.usages
import com.selmevex.tools.picfix.view.activity.ImageTaskDoneActivity
import com.selmevex.tools.picfix.view.activity.MainActivity
import com.selmevex.tools.picfix.view.dialog.FixResultDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The three file tools of the hot tab, each from its tile to a saved file. */
@RunWith(RobolectricTestRunner::class)
class FileToolsTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        TestSession.reset()
        // Makes the user a member before launch, so the plain save on the result page is
        // available.
        member()
        host = Host().apply { launch(Intent(ToolPages.app, MainActivity::class.java)) }
    }

    /** Starts the tool and waits for its result page, where the plain save is a member's. */
    private fun run(): ImageTaskDoneActivity {
        host.front.click(R.id.begin_fix)
        val done = host.settle(15000) { it is ImageTaskDoneActivity } as ImageTaskDoneActivity
        // The save button may show another label at first. Tapping it before it reads "保存" would
        // test something else.
        host.settle { done.findViewById<TextView>(R.id.tv_save).text == "保存" }
        done.click(R.id.tv_save)
        // A short wait for the save to finish and its dialog to appear.
        host.settle(500)
        assertTrue(ShadowDialog.getLatestDialog() is FixResultDialog)
        return done
    }

    @Test
    fun compressSavesTheFileAtTheChosenQuality() {
        val source = photo(1000, 500)
        val page = openTile(host, "图片压缩")
        pick(host, page, source)
        // Quality 10 of 100. With that setting, the saved file must come out below a quarter of
        // the source's size.
        page.findViewById<SeekBar>(R.id.image_zip_percent).progress = 10
        val done = run()

        val result = File(done.intent.getStringExtra("file_path")!!)
        val file = saved().single()
        // The saved file must match the result page's file byte for byte.
        assertArrayEquals(result.readBytes(), file.readBytes())
        assertTrue(file.length() < source.length() / 4)
        assertEquals(listOf("compress"), records().map { it.type })
        // The usage list is updated after the save, so it is waited for rather than read at once.
        host.settle { usages().contains("图片压缩") }
        assertTrue(usages().contains("图片压缩"))
    }

    @Test
    fun formatConversionSavesTheChosenFormat() {
        // Each format is checked by its leading bytes: PNG files start 0x89 'P' 'N' 'G', and BMP
        // files start 'B' 'M'.
        for ((radio, magic) in listOf(R.id.radio_png to "\u0089PNG", R.id.radio_bmp to "BM")) {
            val page = openTile(host, "格式转换")
            pick(host, page, photo(300, 200))
            page.click(radio)
            // The result page is closed so the next round starts again from MainActivity.
            run().finish()
            host.settle { it is MainActivity }
            // Bytes are masked with 0xFF so that 0x89 compares as 137 rather than -119.
            val head = saved().last().readBytes().copyOf(magic.length).map { it.toInt() and 0xFF }
            assertEquals(magic.map { it.code }, head)
        }
    }

    @Test
    fun resizeKeepsTheAspectOrTakesAPreset_andSavesThatSize() {
        val page = openTile(host, "改分辨率")
        pick(host, page, photo(1000, 500))
        host.settle { page.findViewById<EditText>(R.id.image_width).text.toString() == "1000" }
        page.findViewById<EditText>(R.id.image_width).setText("500")
        // The ratio is locked, so a width of 500 for a 1000×500 photo gives 500 × 500 / 1000 =
        // 250.
        assertEquals("250", page.findViewById<EditText>(R.id.image_height).text.toString())

        val presets = page.findViewById<RecyclerView>(R.id.rc_model)
        host.settle { presets.childCount > 1 }
        presets.getChildAt(1).performClick() // 淘宝主图 800*800
        assertEquals("800", page.findViewById<EditText>(R.id.image_height).text.toString())
        val done = run()

        assertEquals("dpi_modify", done.intent.getStringExtra("from"))
        assertEquals("已保存到图片文件夹", ShadowToast.getTextOfLatestToast())
        // The preset's size, not the edited 500×250, is what gets saved.
        assertEquals(800 to 800, size(saved().single()))
    }

    /** The photo picker may hand the image back in its clip alone (PickVisualMedia reads the data, else the clip). */
    @Test
    fun aPickerAnswerInItsClipIsShownByEachTool() {
        for (tool in listOf("图片压缩", "格式转换", "改分辨率")) {
            // Passes if each tool shows the clip-only answer without throwing.
            pick(host, openTile(host, tool), photo(300, 200), clip = true)
            host.front.finish()
            host.settle { it is MainActivity }
            Thread.sleep(1000) // the hot tab takes one tile tap a second, by the wall clock
        }
    }

    @Test
    fun aDamagedPhotoFailsTheConversionWithAMessage_andTheButtonComesBack() {
        val page = openTile(host, "格式转换")
        page.click(R.id.image_from)
        val damaged = File(ToolPages.app.cacheDir, "damaged.jpg").apply { writeText("not a picture") }
        // The picker's request code is answered directly with a file that is not an image.
        shadowOf(page).callOnActivityResult(shadowOf(page).nextStartedActivityForResult.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(damaged)))
        for (radio in listOf(R.id.radio_png, R.id.radio_bmp)) {
            // Reset each round, so the toast count and text come from this attempt only.
            ShadowToast.reset()
            page.click(radio)
            page.click(R.id.begin_fix)
            host.settle { ShadowToast.shownToastCount() > 0 }
            assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast())
            // After the failure, the start button is enabled again for another try.
            assertTrue(page.findViewById<View>(R.id.begin_fix).isEnabled)
        }
    }

    @Test
    fun resizeRefusesAZeroSide() {
        val page = openTile(host, "改分辨率")
        pick(host, page, photo(1000, 500))
        host.settle { page.findViewById<EditText>(R.id.image_width).text.toString() == "1000" }
        page.findViewById<EditText>(R.id.image_width).setText("1") // the locked ratio makes the height 0
        assertEquals("0", page.findViewById<EditText>(R.id.image_height).text.toString())
        page.click(R.id.begin_fix)
        host.settle(500)
        // A zero side is refused with a toast before anything runs, and the button stays usable.
        assertEquals("图片尺寸不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(page.findViewById<View>(R.id.begin_fix).isEnabled)
    }
}
