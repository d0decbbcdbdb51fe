/*
 * Drives the app under Robolectric from the home screen's tiles, through the pickers and parameter
 * screens, to the result page. It also checks the membership gate, the smear mask, the preview
 * slider and the error paths. A shared Host, created by tile() or by a test itself, is what pick()
 * and done() act on, so tile() or a launch must come first. Each test resets the session, logs in
 * and clears Engines.calls, so the recorded calls belong to that test and are matched as
 * full-string regexes.
 */
package com.selmevex.tools.picfix

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.view.activity.ImageActivity
import com.selmevex.tools.picfix.view.activity.ImageLoadingActivity
import com.selmevex.tools.picfix.view.activity.ImagePreview2Activity
import com.selmevex.tools.picfix.view.activity.ImagePreviewActivity
import com.selmevex.tools.picfix.view.activity.ImageTaskDoneActivity
import com.selmevex.tools.picfix.view.activity.MainActivity
import com.selmevex.tools.picfix.view.activity.PayActivity
import com.tencent.mmkv.MMKV
import enginestub.Engines
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.time.Duration

/** From a tool tile through the screens the app opens to the result page; the gate and the failure paths. */
@RunWith(RobolectricTestRunner::class)
class ImagePipelineTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Replaced on each tile() call or launch in a test; pick() and done() always act on the latest
     * one.
     */
    private lateinit var host: Host

    @Before
    fun setUp() {
        TestSession.reset()
        TestSession.login()
        Engines.calls.clear()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    /** A month plan bought for real through the server's API and paid. */

    /** The home screen's tab, then the tile with that id or name; answers the screen it opens. */
    private fun tile(tab: Int, id: Int = 0, name: String = ""): Activity {
        // Every call opens a new Host and MainActivity, so a loop can open tiles one after
        // another. The view is found by id when id is non-zero, else as the first view whose text
        // matches name, and first() throws if none does. That view is often a label inside a card,
        // so the loop climbs parents until one has a click listener. A confirm dialog left showing
        // after the tap is accepted. The first page in front that is not MainActivity is returned,
        // after at most 3 s.
        host = Host()
        val main = host.launch(Intent(app, MainActivity::class.java))
        main.findViewById<LinearLayout>(R.id.ll_home_bottom).getChildAt(tab).performClick()
        host.settle(500)
        var view = if (id != 0) main.findViewById(id) else ArrayList<View>().also {
            main.window.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT)
        }.first()
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        return host.settle(3000) { it !is MainActivity }
    }

    /** Taps view, then answers the photo picker it opens with file. */
    private fun pick(view: Int, file: File): Activity {
        // The screen is remembered before the tap so the result goes to it and the final wait can
        // tell when it has left the front.
        val screen = host.front
        screen.findViewById<View>(view).performClick()
        // Waits until some activity has started another for a result, which is the picker the tap
        // opened.
        host.settle(3000) { shadowOf(it).nextStartedActivityForResult != null }
        // Answers with the image-only picker intent, RESULT_OK and the file's Uri as data; the
        // page returned is the first one in front that differs from screen.
        shadowOf(screen).receiveResult(PickVisualMedia().createIntent(screen, PickVisualMediaRequest(PickVisualMedia.ImageOnly)),
            Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return host.settle(3000) { it !== screen }
    }

    /**
     * Jobs can take long, so the result page gets up to 30 s.
     */
    private fun done() = host.settle(30000) { it is ImageTaskDoneActivity }

    private fun engineGot(call: String) = assertTrue("${Engines.calls}", Engines.calls.any { Regex(call).matches(it) })

    @Test
    fun photoScreensFromTheirTiles() {
        // The album button sends non-members to PayActivity, so a plan is bought first.
        TestSession.buy()
        // picks lists the views to tap, one per photo; an empty call means the job is not checked
        // against Engines.calls.
        data class Case(val tab: Int, val id: Int, val name: String, val key: String, val call: String, val picks: List<Int>)
        val album = R.id.open_album
        for (c in listOf(
            Case(0, R.id.cardview_old, "", "old", "", listOf(album)),                                      // preview -> loading
            Case(1, 0, "彩绘风格化", "style_trans", "styleTrans \\S+ \\S+", listOf(album)),                // style page
            Case(1, 0, "希区柯克特效", "movie", "dollyZoom \\S+", listOf(album)),                            // video page
            Case(1, 0, "人脸融合", "face_merge", "mergeImageFace (\\S+) (?!\\1\$)\\S+", listOf(R.id.iv_first_pic_add, R.id.iv_second_pic_add)),
        )) {
            // Cleared per case so the single-call check counts only this case's calls.
            Engines.calls.clear()
            tile(c.tab, c.id, c.name)
            pick(c.picks[0], ToolPages.photo(80, 50, true, 0xFF884422.toInt()))
            // Two-photo screens take a second, 40 x 70 photo, and the album view then starts the
            // job.
            if (c.picks.size > 1) {
                pick(c.picks[1], ToolPages.photo(40, 70, true, 0xFF224488.toInt()))
                host.front.findViewById<View>(album).performClick()                                        // "立即体验"
            }
            // 80 x 50 is the first photo's size, which the result must keep in ratio.
            assertResult(done(), c.key, 80, 50)
            if (c.call.isNotEmpty()) engineGot(c.call)
            // Exactly one engine call: for face_merge both photos go into that one call, as its
            // regex needs two different paths.
            if (c.call.isNotEmpty()) assertEquals("one job per pick", 1, Engines.calls.size)
        }
    }

    @Test
    fun parameterScreenFromTheTiles() {
        TestSession.buy()
        // start opens the tool's screen, set chooses its parameter on ImageActivity, and call is
        // the regex the engine call must match.
        class Case(val key: String, val start: () -> Activity, val set: (ImageActivity) -> Unit, val call: String)
        // Builds a set step that ticks one radio button or checkbox by id.
        fun check(id: Int): (ImageActivity) -> Unit = { it.findViewById<CompoundButton>(id).isChecked = true }
        // Each set must show up in the engine's arguments: age 40 gives 40, radio_female_to_male
        // gives 1, radio_liuhai_changfa gives 2 and radio_enhance_rec gives Rec709 png.
        // remove_wm's set is frame, since the area is placed on drawing, and its regex only
        // demands a non-zero width and height because the position depends on the layout.
        for (c in listOf(
            Case("remove_wm", { tile(0, R.id.photo_remove_watermark) }, ::frame,
                "inpainting \\S+ Rectangle\\{Width:[1-9]\\d*,Top:\\d+,Height:[1-9]\\d*,Left:\\d+,}"),
            Case("age_trans", { tile(1, name = "变老变年轻") }, { it.findViewById<SeekBar>(R.id.seekbar_age).progress = 40 }, "changeAgePic \\S+ 40"),
            Case("gender_trans", { tile(1, name = "性别转换") }, check(R.id.radio_female_to_male), "swapGenderPic \\S+ 1"),
            Case("hair_trans", { tile(1, name = "百变发型") }, check(R.id.radio_liuhai_changfa), "hairStyle \\S+ 2"),
            Case("colorful", { tile(1, name = "色彩增强") }, check(R.id.radio_enhance_rec), "enhanceImageColor \\S+ Rec709 png"),
        )) {
            Engines.calls.clear()
            c.start()
            // A 200 x 120 photo; picking it must land on the parameter screen, not straight on the
            // loading page.
            val image = pick(R.id.open_album, ToolPages.photo(200, 120, true, 0xFF446688.toInt()))
            assertTrue("${c.key}: $image", image is ImageActivity)
            // Lets the screen finish with the photo before a parameter is set.
            host.settle(2000)
            c.set(image as ImageActivity)
            image.findViewById<View>(R.id.begin_fix).performClick()
            assertResult(done(), c.key, 200, 120)
            engineGot(c.call)
        }
    }

    /** A frame of the screen as the user sees it (the watermark area is placed when it is drawn). */
    private fun frame(activity: Activity) {
        // The window must be laid out, because createBitmap throws when width or height is 0; the
        // bitmap itself is discarded.
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** A finger stroke across the view at height y. */
    private fun stroke(view: View, y: Float) {
        // All four events share one timestamp; the stroke runs from x 10 to x 80 at height y, so
        // it crosses x 40, the column the smear test reads.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 80f)
            .forEach { (action, x) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0)) }
    }

    @Test
    fun smear_theMaskHoldsTheStrokesLeftAtTheBrushWidth() {
        // Buying first lets the album button pass the gate.
        TestSession.buy()
        tile(0, R.id.photo_smear)
        val page = pick(R.id.open_album, ToolPages.photo(320, 240, true, 0xFF446688.toInt())) as ImageActivity
        host.settle(2000)
        val area = page.findViewById<View>(R.id.image_smear_area)
        fun icons() = listOf(R.id.iv_last_step, R.id.iv_next_step).map { shadowOf(page.findViewById<ImageView>(it).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.rtxc_cx_n, R.drawable.rtxc_cx_r), icons())              // nothing to undo or redo
        // Progress 10 is the brush width that the mask thickness is checked against at the end.
        page.findViewById<SeekBar>(R.id.seekbar_paint).progress = 10
        stroke(area, 30f)
        // After one stroke the undo icon changes and redo stays off.
        assertEquals(listOf(R.drawable.rtxc_cx_l, R.drawable.rtxc_cx_r), icons())
        page.findViewById<View>(R.id.iv_last_step).performClick()
        // After undo, the undo icon is back to its first state and the redo icon changes.
        assertEquals(listOf(R.drawable.rtxc_cx_n, R.drawable.rtxc_cx_c), icons())
        // The undone stroke at y 30 must not reach the mask; this one at y 150 must.
        stroke(area, 150f)
        page.findViewById<View>(R.id.begin_fix).performClick()
        assertResult(done(), "smear", 320, 240)

        // single() fails unless there was exactly one engine call; its two arguments are the
        // picture and mask URLs.
        val (picture, mask) = Regex("erasePerson (\\S+) (\\S+)").matchEntire(Engines.calls.single())!!.destructured
        // Downloads through ToolPages.offMain with a new OkHttpClient and decodes the body bytes
        // into a Bitmap.
        fun fetch(url: String) = ToolPages.offMain { OkHttpClient().newCall(Request.Builder().url(StubServer.pathStyle(url)).build()).execute().use { it.body!!.bytes() } }
            .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val shown = fetch(picture)
        val bitmap = fetch(mask)
        // The mask must match the picture's size within 1 px.
        assertEquals(shown.width.toFloat(), bitmap.width.toFloat(), 1f)
        assertEquals(shown.height.toFloat(), bitmap.height.toFloat(), 1f)
        // scale converts view pixels to mask pixels. For example, a 640 px mask on a 320 px area
        // gives 2, so the stroke is read at column 80, rows near 300, about 20 rows thick.
        val scale = bitmap.width.toFloat() / area.width
        // Rows whose red channel exceeds 128 at x 40 count as painted.
        val column = (0 until bitmap.height).filter { Color.red(bitmap.getPixel((40 * scale).toInt(), it)) > 128 }
        assertEquals((150 * scale).toDouble(), column.average(), 2.0)                              // the second stroke alone
        // Thickness must be the brush width 10 times scale, within 3 px.
        assertEquals(10 * scale, column.size.toFloat(), 3f)
    }

    /** A drag of the before/after slider's divider by dx. */
    private fun drag(slider: ViewGroup, dx: Float) {
        // The touch starts 1 px right of the first child's left edge; y stays at 10 and all events
        // share one timestamp.
        val x = slider.getChildAt(0).left + 1f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dx, MotionEvent.ACTION_UP to dx)
            .forEach { (action, d) -> slider.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x + d, 10f, 0)) }
    }

    /** The before/after slider of a preview (291 px wide here, an odd width). */
    @Test
    fun previewSlider_theSweepEndsOnAnOddWidth_theDividerGoesDownToOnePixel() {
        // Sets the screen width so that the slider's width comes out odd.
        RuntimeEnvironment.setQualifiers("w321dp")
        val page = Robolectric.buildActivity(ImagePreviewActivity::class.java, Intent(app, ImagePreviewActivity::class.java).putExtra("from", "definition")).setup().get()
        // 3 s of looper time lets the automatic sweep run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv_move).visibility)        // the sweep ended by itself
        // The same layoutParams object is read again after the drag.
        val split = page.findViewById<View>(R.id.pic_before).layoutParams
        // Dragging by 1 - width asks for a 1 px before part: from a width of 145, dx is -144.
        drag(page.findViewById(R.id.point_move), 1f - split.width)
        // Passes only if the width follows the drag all the way down instead of stopping above 1.
        assertEquals(1, split.width)
    }

    @Test
    fun albumGate_commonUserGoesToPay_freeClarityOnlyNeedsLogin() {
        // No plan is bought here, so for this logged-in non-member the tile's album button must
        // lead to PayActivity.
        tile(1, name = "黑白上色")
        host.front.findViewById<View>(R.id.open_album).performClick()
        assertTrue(host.settle(3000) { it is PayActivity } is PayActivity)

        // The clarity tile opens its preview and, with a free use left, goes straight to loading
        // after the pick.
        tile(0, R.id.photo_definition)
        val preview = host.front
        assertTrue(preview is ImagePreviewActivity)
        assertEquals(ImageLoadingActivity::class.java.name, pick(R.id.open_album, ToolPages.photo(60, 40, true, 0xFF00AA00.toInt())).javaClass.name)
        assertResult(done(), "definition", 60, 40)
        engineGot("imageDefinitionEnhance \\S+")
        // decodeInt's default is 1, so 0 means the key was written and the free use was spent.
        assertEquals(0, MMKV.defaultMMKV().decodeInt("free_times", 1))
    }

    @Test
    fun aPictureTheEngineRefusesShowsTheError() {
        // A temp file holding text, not image data, handed to each job as its photo.
        val broken = File.createTempFile("broken", ".png").apply { writeText("not a picture") }
        // Each Triple is key, the start the toast must have, and whether the loading page is
        // finishing.
        for ((key, shown, closes) in listOf(
            Triple("defogging", "发生错误：InvalidImage.Download", false),   // an engine's error field
            Triple("cartoon", "发生错误：InvalidImage.Download", true),      // CartoonCallback also closes the page
            Triple("doc_fix", "发生错误：没有处理结果", false),                // the document API's error answer
            Triple("old", "发生错误：结果图片无法读取", false),                // the old-photo API's result can't be read
            Triple("definition", "发生错误：结果图片无法读取", false),         // nor the server's enhance task's (face)
        )) {
            host = Host()
            // face is true for every key; for definition it selects the server's enhance task.
            val loading = host.launch(Intent(app, ImageLoadingActivity::class.java).putExtra("from", key).putExtra("first_uri", broken.path)
                .putExtra("face", true))
            // Waits up to 60 s for a toast starting with the error prefix.
            host.settle(60000) { ShadowToast.getTextOfLatestToast()?.startsWith("发生错误") == true }   // the old-photo API is polled every 2 s of real time
            assertTrue("$key: ${ShadowToast.getTextOfLatestToast()}", ShadowToast.getTextOfLatestToast().startsWith(shown))
            assertEquals(key, closes, loading.isFinishing)
            // Cleared so the next case's wait cannot be met by this case's toast.
            ShadowToast.reset()
        }
    }

    @Test
    fun aSessionTheServerRefusesShowsTheError() {
        // The refused token is set before the launch.
        Config.CLIENT_TOKEN = "Bearer expired"
        host = Host()
        host.launch(Intent(app, ImageLoadingActivity::class.java).putExtra("from", "defogging")
            .putExtra("first_uri", ToolPages.photo(60, 40, true, 0xFF00AA00.toInt()).path))
        host.settle(15000) { ShadowToast.getTextOfLatestToast() != null }
        assertTrue("${ShadowToast.getTextOfLatestToast()}", ShadowToast.getTextOfLatestToast().startsWith("发生错误："))
        // The refusal comes before any engine call.
        assertTrue(Engines.calls.isEmpty())
    }

    @Test
    fun aResultThatComesAfterTheUserLeftOpensNothing() {
        host = Host()
        val photo = ToolPages.photo(60, 40, true)
        // The back tap happens inside this block, before the lock on Engines.calls is released.
        synchronized(Engines.calls) {                                                                   // the engine answers once the user has left
            val loading = host.launch(Intent(app, ImageLoadingActivity::class.java).putExtra("from", "defogging").putExtra("first_uri", photo.path))
            host.settle(4000)
            loading.findViewById<View>(R.id.iv_back).performClick()
        }
        // Gives the late answer up to 15 s to open a result page, which must not happen.
        host.settle(15000) { it is ImageTaskDoneActivity }
        // The job was still sent exactly once.
        assertEquals(1, Engines.calls.size)
        assertTrue(host.front is ImageLoadingActivity)
    }

    @Test
    fun preview2_faceMergeTakesAPhotoForEachSlot() {
        host = Host()
        // Opened directly, without the home screen.
        val page = host.launch(Intent(app, ImagePreview2Activity::class.java).putExtra("from", "face_merge"))
        for ((slot, color) in listOf(R.id.image_from_first to 0xFF884422.toInt(), R.id.image_from_second to 0xFF224488.toInt())) {
            page.findViewById<View>(slot).performClick()
            // Each slot tap starts a picker for a result, answered with its own request code and a
            // 40 x 30 photo.
            val request = shadowOf(page).nextStartedActivityForResult
            shadowOf(page).callOnActivityResult(request.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(ToolPages.photo(40, 30, true, color))))
        }
        page.findViewById<View>(R.id.open_album).performClick()
        val image = host.settle { it is ImageActivity }
        assertTrue(image is ImageActivity)
        // The second slot's photo must reach ImageActivity as second_uri.
        assertTrue(image.intent.getStringExtra("second_uri") != null)
    }
}
