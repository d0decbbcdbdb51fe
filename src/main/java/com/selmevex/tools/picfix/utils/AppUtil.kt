/*
 * Stateless helpers for app metadata, date text, screen sizes, unit conversion, insets, APK
 * install and watermarking. Each call reads only the Context or Activity it is given and keeps
 * nothing between calls.
 */
package com.selmevex.tools.picfix.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtil {
    /** The distribution channel from the manifest's meta-data "CHANNEL"; 0 (official) without one. */
    fun getChannel(context: Context): Int = try {
        // metaData is null when the manifest has no meta-data at all, hence the elvis; a missing
        // key falls back to getInt's default 0.
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getInt("CHANNEL", 0) ?: 0
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    fun getPackageVersionName(context: Context, packageName: String): String = try {
        // versionName may be null, so a missing value and an unknown package both give an empty
        // string.
        context.packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** Formats epoch milliseconds; an empty pattern means "yyyy-MM-dd". */
    fun timeStamp2Date(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern.ifEmpty { "yyyy-MM-dd" }, Locale.CHINA).format(Date(millis))

    /**
     * Throws NumberFormatException when millis is not a whole number, such as "1.5" or "".
     */
    fun timeStamp2Date(millis: String, pattern: String): String = timeStamp2Date(millis.toLong(), pattern)

    fun getTodayDate(): String = timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd")

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
     * plus 0.5 gives 28.
     */
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The height of a navigation bar that is showing over the window, else 0. */
    fun getNavigationBarHeightIfRoom(activity: Activity): Int =
        ViewCompat.getRootWindowInsets(activity.window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0

    fun installApk(file: File, context: Context) {
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // The read grant lets the installer open the content Uri; NEW_TASK allows starting
            // from a non-Activity context.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /** A copy of the bitmap with the text drawn in its lower right corner. */
    fun createWatermark(bitmap: Bitmap?, text: String): Bitmap {
        val src = bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val out = src.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            alpha = 200
            // Text scales with width, with 12 as the floor: 1000 px wide gives 50, 100 px wide
            // gives 12 since 5 is smaller.
            textSize = maxOf(12f, out.width / 20f)
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
        }
        val margin = paint.textSize / 2
        // x puts the text's right edge one margin from the right border and y is the baseline one
        // margin above the bottom: width 1000, text 300 wide, margin 25 gives x 675.
        Canvas(out).drawText(text, out.width - paint.measureText(text) - margin, out.height - margin, paint)
        return out
    }
}
