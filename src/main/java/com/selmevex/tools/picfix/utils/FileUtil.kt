/*
 * Writes bitmaps and copies files, reporting each outcome through a FileCallback or SaveCallback
 * rather than a return value. Encoding goes through write and copying through copyFile; results in
 * the pictures folder are then given to the media scanner by publish when a context is at hand.
 * getRealPathFromUri turns picked Uris into paths the other methods accept, and clearAllCache
 * empties the caches they fill.
 */
package com.selmevex.tools.picfix.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.selmevex.tools.picfix.callback.FileCallback
import com.selmevex.tools.picfix.callback.SaveCallback
import com.selmevex.tools.picfix.config.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * Files of the app: the cache for work in progress, and the pictures folder
 * (getSDPath + Config.PICTURE_PATH) where saved results go.
 */
object FileUtil {

    fun getSDPath(activity: Activity?): String = Environment.getExternalStorageDirectory().absolutePath

    /**
     * mkdirs runs on every call and does nothing when the folder exists, so callers never create
     * it themselves.
     */
    private fun picturesDir(): File = File(getSDPath(null) + Config.PICTURE_PATH).apply { mkdirs() }

    /**
     * Any format other than PNG and JPEG, such as the WEBP variants, gets the "webp" extension.
     */
    private fun extension(format: Bitmap.CompressFormat): String = when (format) {
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.JPEG -> "jpg"
        else -> "webp"
    }

    private fun write(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, file: File): Boolean = try {
        // compress returns false when encoding fails, and that becomes the result; use closes the
        // stream either way.
        file.outputStream().use { bitmap.compress(format, quality, it) }
    } catch (e: IOException) {
        JLog.e("write $file: $e")
        false
    }

    /** Adds a saved file to the gallery. */
    private fun publish(context: Context?, file: File) {
        if (context != null) MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    }

    fun bitmapToByteArray(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

    fun saveImageToCache(activity: Activity, bitmap: Bitmap?, format: Bitmap.CompressFormat, callback: FileCallback) {
        val file = File(activity.cacheDir, "${System.currentTimeMillis()}.${extension(format)}")
        // Cache copies are always written at quality 100; a null bitmap goes straight to onFailed.
        if (bitmap != null && write(bitmap, format, 100, file)) callback.onSuccess(file.absolutePath)
        else callback.onFailed("图片保存失败")
    }

    private fun saveToPictures(activity: Activity, bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int, callback: SaveCallback) {
        val file = File(picturesDir(), "${System.currentTimeMillis()}.${extension(format)}")
        if (bitmap != null && write(bitmap, format, quality, file)) {
            publish(activity, file)
            callback.onSuccess()
        } else {
            callback.onFailed("图片保存失败")
        }
    }

    fun savePNGImage(activity: Activity, bitmap: Bitmap?, callback: SaveCallback) =
        saveToPictures(activity, bitmap, Bitmap.CompressFormat.PNG, 100, callback)

    /** Saved as JPEG at the given quality. */
    fun saveImage(activity: Activity, bitmap: Bitmap?, quality: Int, callback: SaveCallback) =
        saveToPictures(activity, bitmap, Bitmap.CompressFormat.JPEG, quality, callback)

    /** The file in the given format: as it is when it has it (a compressed JPEG keeps its quality), else re-encoded. */
    fun saveImage(activity: Activity, file: File, format: Bitmap.CompressFormat, callback: SaveCallback) {
        // File.extension is the text after the last dot, compared case-sensitively: "a.jpg" with
        // JPEG is copied as is, while "a.jpeg" or "a.JPG" is decoded and re-encoded at quality
        // 100.
        if (file.extension != extension(format)) {
            // If decoding fails, the null bitmap makes saveToPictures report onFailed.
            saveToPictures(activity, BitmapFactory.decodeFile(file.absolutePath), format, 100, callback)
            return
        }
        saveFileToPictures(activity, file.absolutePath, object : FileCallback {
            override fun onSuccess(path: String) = callback.onSuccess()
            override fun onFailed(message: String) = callback.onFailed(message)
        })
    }

    fun copyFile(src: String, dst: String, callback: FileCallback) {
        try {
            // Parent folders are created first; copyTo with overwrite true replaces an existing
            // target, and a missing source throws an IOException subclass that is caught below.
            val out = File(dst).apply { parentFile?.mkdirs() }
            File(src).copyTo(out, true)
            callback.onSuccess(out.absolutePath)
        } catch (e: IOException) {
            callback.onFailed("文件复制失败")
        }
    }

    /** A copy of the file, as it is, in the pictures folder. */
    fun saveFileToPictures(path: String, callback: FileCallback) = saveFileToPictures(null, path, callback)

    fun saveFileToPictures(activity: Activity?, path: String?, callback: FileCallback) {
        val src = path?.let { File(it) }
        if (src == null || !src.exists()) {
            callback.onFailed("文件未找到")
            return
        }
        // Prefixing the source's own name with a timestamp keeps repeated saves of one file apart.
        val out = File(picturesDir(), "${System.currentTimeMillis()}_${src.name}")
        copyFile(src.absolutePath, out.absolutePath, object : FileCallback {
            override fun onSuccess(path: String) {
                // The scan runs only after the copy succeeded; with a null activity it is skipped,
                // so the one-argument overload never scans.
                publish(activity, out)
                callback.onSuccess(path)
            }

            override fun onFailed(message: String) = callback.onFailed(message)
        })
    }

    fun saveVideo(activity: Activity, path: String?, callback: FileCallback) = saveFileToPictures(activity, path, callback)

    /**
     * The file system path of a picked item: a file Uri's or a bare path as it is, a content Uri's
     * from the media store, else a copy in the cache.
     */
    fun getRealPathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        // A Uri without a scheme is taken as a plain path.
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        try {
            // Returning inside use still closes the cursor; an absent or empty DATA column falls
            // through to copying the stream.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && it.moveToFirst() && !it.getString(column).isNullOrEmpty()) return it.getString(column)
            }
            // The copy has no extension, so callers get a readable path but not the item's name.
            val copy = File(context.cacheDir, "pick_${System.currentTimeMillis()}")
            context.contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } }
                ?: return null
            return copy.absolutePath
        } catch (e: Exception) {
            JLog.e("path of $uri: $e")
            return null
        }
    }

    fun clearAllCache(context: Context) {
        // Only the contents are deleted; the cache folders stay, and externalCacheDir is skipped
        // when unavailable.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
