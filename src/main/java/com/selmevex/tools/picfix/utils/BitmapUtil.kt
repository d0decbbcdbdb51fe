/*
 * Converts images to other file formats in the app's cache and reports the resulting path through
 * a ResultCallback. formatTrans decodes a file and leaves encoding to FileUtil; createBMP
 * assembles the BMP bytes itself.
 */
package com.selmevex.tools.picfix.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.selmevex.tools.picfix.callback.ResultCallback
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Format conversion: the picked image written to the cache in another format.
 */
object BitmapUtil {

    fun formatTrans(activity: Activity, path: String?, format: Bitmap.CompressFormat, callback: ResultCallback) {
        // A null path and a file BitmapFactory cannot decode both end in onFailed without writing
        // anything.
        val bitmap = path?.let { BitmapFactory.decodeFile(it) }
        if (bitmap == null) {
            callback.onFailed("图片读取失败")
            return
        }
        FileUtil.saveImageToCache(activity, bitmap, format, object : com.selmevex.tools.picfix.callback.FileCallback {
            override fun onSuccess(path: String) = callback.onSuccess(path)
            override fun onFailed(message: String) = callback.onFailed(message)
        })
    }

    /** A 24-bit BMP file of the bitmap. */
    fun createBMP(activity: Activity, bitmap: Bitmap, callback: ResultCallback) {
        val w = bitmap.width
        val h = bitmap.height
        // Each BMP row is padded to a multiple of 4 bytes: width 5 needs 15 bytes, and (15 + 3) /
        // 4 * 4 = 16 leaves one pad byte.
        val rowSize = (w * 3 + 3) / 4 * 4
        // 54 is the 14-byte file header plus the 40-byte info header; pixel data follows them
        // directly.
        val buffer = ByteBuffer.allocate(54 + rowSize * h).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put('B'.code.toByte()).put('M'.code.toByte()).putInt(54 + rowSize * h).putInt(0).putInt(54)
        buffer.putInt(40).putInt(w).putInt(h).putShort(1).putShort(24).putInt(0).putInt(rowSize * h)
            .putInt(2835).putInt(2835).putInt(0).putInt(0)
        val pixels = IntArray(w)
        // A positive height in the header means rows are stored bottom-up, so the bitmap's last
        // row is written first.
        for (y in h - 1 downTo 0) {
            bitmap.getPixels(pixels, 0, w, 0, y, w, 1)
            // Lowest byte first gives blue, green, red, the BMP pixel order; alpha is dropped.
            for (p in pixels) buffer.put(p.toByte()).put((p shr 8).toByte()).put((p shr 16).toByte())
            repeat(rowSize - w * 3) { buffer.put(0) }
        }
        val file = File(activity.cacheDir, "${System.currentTimeMillis()}.bmp")
        try {
            file.writeBytes(buffer.array())
            callback.onSuccess(file.absolutePath)
        } catch (e: IOException) {
            callback.onFailed("图片保存失败")
        }
    }
}
