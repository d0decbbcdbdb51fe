/*
 * Runs every image job key through ImageLoadingActivity under Robolectric and checks where it
 * ends. Each parameter row gives three things: the from key, the extras that key's screens would
 * send and, when the job goes to an engine, a regex that one recorded call in Engines.calls must
 * match in full. Before each row the session is logged in and the call list is emptied. The photo
 * extras are then written as files and the host is settled on the result page. Last, assertResult
 * checks that page and the file it got.
 */
package com.selmevex.tools.picfix

import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.test.core.app.ApplicationProvider
import com.selmevex.tools.picfix.view.activity.ImageLoadingActivity
import com.selmevex.tools.picfix.view.activity.ImageTaskDoneActivity
import enginestub.Engines
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import java.io.File

/** The result page in front got from=key and a file the app downloaded into its cache: the input photo again (w x h, maybe scaled), or the clip. */
fun assertResult(front: android.app.Activity, key: String, w: Int, h: Int) {
    assertTrue("in front: $front", front is ImageTaskDoneActivity)
    assertEquals(key, front.intent.getStringExtra("from"))
    // The !! fails the test at once when the page got no file_path extra, and the file must sit
    // directly in the app's cache directory.
    val file = File(front.intent.getStringExtra("file_path")!!)
    assertEquals(front.cacheDir, file.parentFile)
    // These three keys produce a clip, which must equal the bundled placeholder.mp4 byte for byte;
    // every other key produces an image.
    if (key in listOf("live", "movie", "photo_flowing")) {
        assertArrayEquals(Engines::class.java.getResourceAsStream("/placeholder.mp4")!!.readBytes(), file.readBytes())
    } else {
        val bitmap = BitmapFactory.decodeFile(file.path)
        // Only the aspect ratio is compared, within 0.02, so a scaled result passes: for 60 x 40
        // the ratio is 1.5, so a 120 x 80 or 30 x 20 result passes while a 40 x 60 one (0.67)
        // fails.
        assertEquals(w.toDouble() / h, bitmap.width.toDouble() / bitmap.height, 0.02)
    }
}

/** Each job from ImageLoadingActivity (with the extras its screens send) through its chain to the result page. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class ImageJobsTest(private val key: String, private val extras: Map<String, Any>, private val engineCall: String?) {
    companion object {
        /**
         * SECOND is a marker value that the test replaces with the path of a second, differently
         * shaped photo, so the two-photo jobs get two distinct files.
         */
        private const val SECOND = "second photo"
        private val none = emptyMap<String, Any>()

        /**
         * Rows are key, extras and a regex, or null for jobs that go to the server's APIs, where
         * only the result page is checked. The name shows key and extras because definition
         * appears twice. In the remove_wm row the area with left 5, top 6, width 20 and height 10
         * must reach the engine as the Rectangle text, in Width, Top, Height, Left order with a
         * trailing comma. In the two-photo rows (?!\1$) rejects a second path equal to the first.
         */
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0} {1}")
        fun jobs() = listOf(
            arrayOf("old", none, null),                        // old-photo task API
            arrayOf("definition", mapOf("face" to true), null),                // the server's enhance task
            arrayOf("definition", mapOf("face" to false), "imageDefinitionEnhance \\S+"),
            arrayOf("constrast", none, "contrastEnhance \\S+"),
            arrayOf("colorise", none, "colourize \\S+"),
            arrayOf("defogging", none, "dehaze \\S+"),
            arrayOf("stretch", none, "stretchRestore \\S+"),
            arrayOf("style_trans", mapOf("style" to "pencil"), "styleTrans \\S+ pencil"),
            arrayOf("remove_wm", mapOf("area" to """{"left":5,"top":6,"width":20,"height":10}"""),
                "inpainting \\S+ Rectangle\\{Width:20,Top:6,Height:10,Left:5,}"),
            arrayOf("age_trans", mapOf("progress" to 60), "changeAgePic \\S+ 60"),
            arrayOf("gender_trans", mapOf("gender" to 1), "swapGenderPic \\S+ 1"),
            arrayOf("cartoon", none, "generateHumanAnimeStyle \\S+ 3d"),
            arrayOf("colorful", mapOf("style" to "Rec709"), "enhanceImageColor \\S+ Rec709 png"),
            arrayOf("resize", none, "makeSuperResolutionImage \\S+ enhancement 2"),
            arrayOf("cutout", none, "segmentBody \\S+ "),
            arrayOf("smear", mapOf("second_uri" to SECOND), "erasePerson (\\S+) (?!\\1\$)\\S+"),
            arrayOf("face_merge", mapOf("second_uri" to SECOND), "mergeImageFace (\\S+) (?!\\1\$)\\S+"),
            arrayOf("imitate_photo_style", mapOf("second_uri" to SECOND), "imitatePhotoStyle (\\S+) (?!\\1\$)\\S+"),
            arrayOf("3d_game", none, "gameCartoon3D \\S+"),
            arrayOf("closed_eyes_openning", none, "eyeClose2Open \\S+"),
            arrayOf("hair_trans", mapOf("style" to "2"), "hairStyle \\S+ 2"),
            arrayOf("live", none, "imageAnimation \\S+"),
            arrayOf("movie", none, "dollyZoom \\S+"),
            arrayOf("photo_flowing", none, "imageFlow \\S+"),
            arrayOf("doc_fix", none, null),                                 // the document API
            arrayOf("doc_remove_handwrite", none, null),
            arrayOf("doc_remove_moire", none, null),
            arrayOf("doc_remove_shading", none, null),
        )
    }

    @Before
    fun setUp() {
        // Each row starts from a fresh, logged-in session and an empty call list, so a call
        // matched at the end belongs to this row.
        TestSession.reset()
        TestSession.login()
        Engines.calls.clear()
    }

    @Test
    fun runsToTheResultPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The first photo is 60 x 40, the size assertResult is given below.
        val intent = Intent(app, ImageLoadingActivity::class.java).putExtra("from", key)
            .putExtra("first_uri", ToolPages.photo(60, 40, true, 0xFFCC3300.toInt()).path)
        extras.forEach { (name, value) ->
            when (value) {
                // This branch must come before is String, since SECOND is a String too and would
                // otherwise be sent as literal text; the second photo is 30 x 50 in another
                // colour.
                SECOND -> intent.putExtra(name, ToolPages.photo(30, 50, true, 0xFF0033CC.toInt()).path)
                is String -> intent.putExtra(name, value)
                is Int -> intent.putExtra(name, value)
                is Boolean -> intent.putExtra(name, value)
            }
        }
        // Waits up to 30 seconds for the result page and checks whatever page is in front then.
        val front = Host().apply { launch(intent) }.settle(30000) { it is ImageTaskDoneActivity }
        assertResult(front, key, 60, 40)
        // Skipped for null rows; Regex.matches needs the whole call string to match.
        engineCall?.let { call -> assertTrue("${Engines.calls}", Engines.calls.any { Regex(call).matches(it) }) }
    }
}
