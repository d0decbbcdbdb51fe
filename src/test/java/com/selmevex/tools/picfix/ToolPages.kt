/*
 * Test helpers for the Robolectric UI tests. They make photo files in the cache dir, find and tap
 * views by their shown text, open a tool from its tile, and feed a file back through the picker's
 * activity result. Each step that waits passes a condition to host.settle. Afterwards, results are
 * read from three places: the pictures folder, the DB records (read on a worker thread through
 * offMain) and the server's usage list.
 */
package com.selmevex.tools.picfix

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.selmevex.tools.picfix.bean.FileWithType
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.controller.DBManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.concurrent.thread
import kotlin.random.Random

/** What the tests of the file tools, the result page and the history tab share. */
object ToolPages {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** A logged-in user who bought the month plan for real. */
    fun member() {
        TestSession.login()
        TestSession.buy()
    }

    /** A w x h photo of noise (or of one colour), written as JPEG at quality 100 or as PNG. */
    fun photo(w: Int, h: Int, png: Boolean = false, color: Int? = null): File {
        // Seeding with w * h gives the same noise for the same size on every run; every 100 x 80
        // photo uses seed 8000.
        val rnd = Random(w * h)
        // Alpha is forced to 0xFF, so the noise is opaque. A given color is used as it is for
        // every pixel.
        val pixels = IntArray(w * h) { color ?: (0xFF000000.toInt() or rnd.nextInt(0xFFFFFF)) }
        val bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        // nanoTime in the name keeps two photos of the same size from overwriting each other.
        val file = File(app.cacheDir, "photo_${System.nanoTime()}." + if (png) "png" else "jpg")
        // PNG ignores the quality argument.
        file.outputStream().use { bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }

    /** Taps the view that shows text (or the nearest ancestor that takes clicks). */
    fun Activity.tap(text: String) {
        // first throws NoSuchElementException when no shown TextView has exactly this text.
        var v: View = views(window.decorView).first { it is TextView && it.text.toString() == text && it.isShown }
        // Climbs to the nearest ancestor with a listener. If none has one, the walk passes the
        // root and the cast throws.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /**
     * Depth-first with the parent before its children, so tap takes the earliest match in that
     * order.
     */
    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Opens a tool from its tile on the hot tab, granting what the permission gate asks the first time. */
    fun openTile(host: Host, name: String): Activity {
        grant()
        host.front.tap(name)
        agreeAuth()
        // The tool page is whatever settle returns once the front activity is no longer
        // MainActivity.
        return host.settle { it !is com.selmevex.tools.picfix.view.activity.MainActivity }
    }

    /** What the permission gate asks the system for, granted. */
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)

    /** Agrees to AuthDialog when it shows. */
    fun agreeAuth() {
        val dialog = ShadowDialog.getLatestDialog()
        // Only a showing AppCompat AlertDialog is answered, so nothing happens when no dialog, or
        // only a dismissed one, is the latest.
        if (dialog is androidx.appcompat.app.AlertDialog && dialog.isShowing) dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
    }

    /** Taps the photo slot, answers the picker with file (as its data, or as its clip) and waits for the preview. */
    fun pick(host: Host, page: Activity, file: File, clip: Boolean = false) {
        page.click(R.id.image_from)
        // The requestCode of the started picker request is sent back so the answer matches that
        // request.
        val request = shadowOf(page).nextStartedActivityForResult
        val answer = Intent().apply { if (clip) clipData = ClipData.newRawUri(null, Uri.fromFile(file)) else data = Uri.fromFile(file) }
        shadowOf(page).callOnActivityResult(request.requestCode, Activity.RESULT_OK, answer)
        // The image_add placeholder turning GONE marks the preview as loaded.
        host.settle { page.findViewById<View>(R.id.image_add).visibility == View.GONE }
        org.junit.Assert.assertEquals(View.GONE, page.findViewById<View>(R.id.image_add).visibility)
    }

    /** Files saved to the pictures folder. */
    fun saved(): List<File> =
        File(Environment.getExternalStorageDirectory().absolutePath + Config.PICTURE_PATH).listFiles()?.sortedBy { it.lastModified() } ?: emptyList()

    fun <T> offMain(f: () -> T): T {
        var r: T? = null
        // join blocks until f ends, so r is set before it is read. If f throws or returns null,
        // r!! throws.
        thread { r = f() }.join()
        return r!!
    }

    fun records(): List<FileWithType> = offMain { DBManager.getAllFiles(app) }

    /** The server's usage list of the logged-in user. */
    fun usages(): String = OkHttpClient().newCall(
        Request.Builder().url(Config.SERVER_URL + "user/usages").header("Authorization", Config.CLIENT_TOKEN).build()
    ).execute().use { it.body!!.string() }

    /**
     * Only the bounds are decoded, not the pixels; a file that can't be decoded gives -1 to -1.
     */
    fun size(file: File): Pair<Int, Int> =
        BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(file.path, it) }.let { it.outWidth to it.outHeight }
}

