/*
 * Every effect ends in checkResult, which turns an engine's PhotoResponse into a cache file path
 * or a failure message. Most Baidu, Tencent and Volc effects go through upload() with an engine
 * lambda. The rest pass a dedicated uploader object to DataManager.getOSSToken, and that object
 * does everything after the credentials arrive. The document operations skip the upload and post
 * the file as Base64. Bitmap loads go through a main-thread Handler, so callers on worker threads
 * can start them. One shared instance, reached through get(), holds that handler and the lazily
 * built engines.
 */
package com.selmevex.tools.picfix.controller

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.selmevex.tools.picfix.bean.DocImageResult
import com.selmevex.tools.picfix.bean.DocRemoveResult
import com.selmevex.tools.picfix.bean.OssParam
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.callback.UploadCallback
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.utils.GsonUtils
import com.selmevex.tools.picfix.utils.HttpUtil
import com.selmevex.tools.picfix.utils.LivePermissions
import com.selmevex.tools.picfix.utils.PermissionResult
import photo.AliEngine
import photo.BaiduEngine
import photo.PhotoResponse
import photo.Rectangle
import photo.TencentEngine
import photo.VolcEngine
import java.io.File
import kotlin.concurrent.thread

/**
 * Runs the photo effects: each uploads the picture (oss/token, then OSS), hands its URL to an
 * engine of the photo library or to a task API, and brings the result down into a cache file whose
 * path reaches the callback.
 */
class ImageManager private constructor() {
    /**
     * Glide needs into() to be called on the main thread, so both getBitmap overloads post through
     * this handler and can be called from any thread.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * Loads a picture (path or URL) as a bitmap; result (or failed) runs on the main thread. A
     * screen closed before the load starts loads nothing (Glide refuses a destroyed activity).
     */
    fun getBitmap(context: Context, path: String, failed: (String) -> Unit = {}, result: (Bitmap) -> Unit) {
        // The destroyed check runs when the posted block executes. With the default failed lambda,
        // load errors are ignored.
        main.post { if (!closed(context)) Glide.with(context).asBitmap().load(path).into(BitmapOrFailureTarget(result, failed)) }
    }

    /**
     * There is no failure callback here, so a Uri that cannot be loaded never calls result.
     */
    fun getBitmap(context: Context, uri: Uri, result: (Bitmap) -> Unit) {
        main.post { if (!closed(context)) Glide.with(context).asBitmap().load(uri).into(BitmapResultTarget(result)) }
    }

    /**
     * Only an Activity can count as destroyed here; an application or service context always
     * counts as open.
     */
    private fun closed(context: Context) = (context as? Activity)?.isDestroyed == true

    /**
     * The activity must be a FragmentActivity because it is cast, and it also owns the
     * observation. result gets true only for a PermissionResult.Grant.
     */
    fun checkPermission(activity: Activity, result: (Boolean) -> Unit) {
        LivePermissions(activity as FragmentActivity).request(Manifest.permission.CAMERA)
            .observe(activity) { result(it is PermissionResult.Grant) }
    }

    /** Opens the camera; the photo it takes goes to the Uri handed to result. */
    fun openCamera(activity: Activity, result: (Uri) -> Unit) {
        // The timestamp name keeps shots apart. externalCacheDir is null when shared storage is
        // unavailable, so the internal cache is used instead.
        val file = File(activity.externalCacheDir ?: activity.cacheDir, "${System.currentTimeMillis()}.jpg")
        // The authority must match a FileProvider declared for this package, and the file's
        // directory must be among its paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        // result gets the Uri before the camera opens so the caller can keep it. Once
        // onActivityResult arrives with Config.CAMERA_REQUEST_CODE, the photo is read through this
        // Uri.
        result(uri)
        // The write grant lets the camera app save into the provider Uri.
        activity.startActivityForResult(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), Config.CAMERA_REQUEST_CODE
        )
    }

    /**
     * An engine's answer: its error, else the result it names (an image URL, an image or a video in
     * Base64, or a video URL) saved in the cache.
     */
    fun checkResult(activity: Activity, response: PhotoResponse, callback: ResultCallback) {
        val video = response.video.orEmpty()
        // Branches are tried in order and the first non-empty field wins. For example, a response
        // carrying both errorMsg and imageURL fails with the error, and the URL is never loaded.
        when {
            response.errorMsg.orEmpty().isNotEmpty() -> callback.onFailed(response.errorMsg)
            response.imageURL.orEmpty().isNotEmpty() ->
                getBitmap(activity, response.imageURL, callback::onFailed, EnhanceResultBitmapFunction(activity, callback))
            response.image.orEmpty().isNotEmpty() -> {
                // Base64.decode throws IllegalArgumentException on malformed input.
                // decodeByteArray returns null for bytes that are not an image, and that null
                // falls through to the fixed failure message.
                val bytes = Base64.decode(response.image, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { EnhanceResultBitmapFunction(activity, callback)(it) }
                    ?: callback.onFailed("结果图片无法读取")
            }
            video.isNotEmpty() -> saveVideo(activity, video, callback)
            else -> callback.onFailed("没有处理结果")
        }
    }

    private fun saveVideo(activity: Activity, video: String, callback: ResultCallback) {
        // Runs on a new thread because a URL is fetched with a blocking call, so both callback
        // methods are called on this worker thread, not the main one.
        thread {
            val file = File(activity.cacheDir, "${System.currentTimeMillis()}.mp4")
            // Any value starting with "http" (https too) is downloaded; anything else is treated
            // as the Base64 of the video itself.
            val bytes = if (video.startsWith("http")) HttpUtil.getBytes(video) else Base64.decode(video, Base64.DEFAULT)
            if (bytes == null) callback.onFailed("视频下载失败") else {
                // The millisecond file name keeps the results of separate calls apart; writeBytes
                // replaces any existing file.
                file.writeBytes(bytes)
                callback.onSuccess(file.absolutePath)
            }
        }
    }

    /** Polls the server's enhance task every POLL_MILLIS until it names its result. */
    fun getEnhanceResult(activity: Activity, taskId: String, callback: ResultCallback) {
        // The query runs once, POLL_MILLIS from now, on the main thread. Its answer goes to
        // EnhanceResultLoader, which is built from this manager, the activity, the task id and the
        // callback, and a request failure goes straight to callback.onFailed.
        main.postDelayed({
            DataManager.getImageEnhanceResult(activity, taskId, EnhanceResultLoader(this, activity, taskId, callback), callback::onFailed)
        }, POLL_MILLIS)
    }

    /** Polls a task API (url, key) every POLL_MILLIS until it names its result. */
    fun getEnhanceResult(activity: Activity, url: String, key: String, taskId: String, callback: ResultCallback) {
        // Both the wait and EnhanceResultTask run on a new thread, so the task may block. Unlike
        // the other overload, nothing here goes through the main handler.
        thread {
            Thread.sleep(POLL_MILLIS)
            EnhanceResultTask(key, url, taskId, callback, this, activity)()
        }
    }

    /** Uploads the picture, then runs the engine call on its URL. */
    private fun upload(activity: Activity, filePath: String, callback: ResultCallback, engine: (String) -> PhotoResponse) {
        // There are three steps, and a failure at any of them goes to callback.onFailed: fetch the
        // STS credentials, upload the file with them, then run the engine on the uploaded path.
        DataManager.getOSSToken({ param: OssParam ->
            OSSManager.get().uploadFileToFix(activity, param, filePath, object : UploadCallback {
                // The engine call is synchronous on whichever thread the upload reports success
                // on, and its PhotoResponse goes through checkResult.
                override fun onSuccess(path: String) = checkResult(activity, engine(path), callback)
                override fun onFailed(msg: String) = callback.onFailed(msg)
            })
        }, callback::onFailed)
    }

    /**
     * This manager only starts the credentials fetch and sends its failure to callback.onFailed.
     * What follows the upload is the uploader object's own work, and the object gets this manager
     * to call back through. The other getOSSToken effects below work the same way.
     */
    fun oldEnhance(activity: Activity, filePath: String, callback: ResultCallback) =
        DataManager.getOSSToken(OldEnhanceUploader(activity, filePath, this, callback), callback::onFailed)

    /** Clarity on the app's own server, for faces. */
    fun faceEnhance(activity: Activity, filePath: String, callback: ResultCallback) =
        DataManager.getOSSToken(FaceEnhanceUploadFunction(activity, filePath, this, callback), callback::onFailed)

    /** Clarity of the whole picture. */
    fun definition(activity: Activity, filePath: String, callback: ResultCallback) =
        upload(activity, filePath, callback) { baiduEngine.imageDefinitionEnhance(it, BAIDU_TOKEN) }

    /**
     * The style string is passed through to the uploader unchanged.
     */
    fun generateHumanAnimeStyle(activity: Activity, filePath: String, style: String, callback: ResultCallback) =
        DataManager.getOSSToken(GenerateHumanAnimeStyleUploadFunction(activity, filePath, style, this, callback), callback::onFailed)

    fun generateHumanSketchStyle(activity: Activity, filePath: String, callback: ResultCallback) =
        DataManager.getOSSToken(GenerateHumanSketchStyleUploadFunction(activity, filePath, this, callback), callback::onFailed)

    /**
     * Called without a style, this uses "LogC".
     */
    fun colorEnhance(activity: Activity, filePath: String, callback: ResultCallback) =
        colorEnhance(activity, filePath, "LogC", callback)

    fun colorEnhance(activity: Activity, filePath: String, style: String, callback: ResultCallback) =
        DataManager.getOSSToken(ColorEnhanceUploadFunction(activity, filePath, style, this, callback), callback::onFailed)

    fun makeSuperResolutionImage(activity: Activity, filePath: String, callback: ResultCallback) =
        DataManager.getOSSToken(SuperResolutionUploader(activity, filePath, this, callback), callback::onFailed)

    fun segmentCommonImage(activity: Activity, filePath: String, callback: ResultCallback) =
        DataManager.getOSSToken(SegmentBodyUploader(activity, filePath, this, callback), callback::onFailed)

    /**
     * Both pictures go in one list, filePath first and secondFile second.
     */
    fun faceMerge(activity: Activity, filePath: String, secondFile: String, callback: ResultCallback) =
        DataManager.getOSSToken(MergeImageFaceUploader(activity, listOf(filePath, secondFile), this, callback), callback::onFailed)

    /**
     * Here the two paths go in as separate arguments, ahead of the activity.
     */
    fun imitatePhotoStyle(activity: Activity, filePath: String, secondFile: String, callback: ResultCallback) =
        DataManager.getOSSToken(ImitatePhotoStyleUploader(filePath, secondFile, activity, this, callback), callback::onFailed)

    /** Erases what the mask (secondFile) marks. */
    fun smear(activity: Activity, filePath: String, secondFile: String, callback: ResultCallback) =
        DataManager.getOSSToken(ErasePersonUploadFunction(activity, listOf(filePath, secondFile), this, callback), callback::onFailed)

    /** Fills in the area (left, top, width, height) of a watermark. */
    fun smear(activity: Activity, filePath: String, area: HashMap<String?, Int?>, callback: ResultCallback) {
        // A missing key counts as 0. For example, {left=10, top=20, width=100} gives an area at
        // (10, 20) that is 100 wide with height 0. Each Int is widened to Long for the engine.
        val rectangle = Rectangle().apply {
            left = (area["left"] ?: 0).toLong()
            top = (area["top"] ?: 0).toLong()
            width = (area["width"] ?: 0).toLong()
            height = (area["height"] ?: 0).toLong()
        }
        upload(activity, filePath, callback) { baiduEngine.inpainting(it, BAIDU_TOKEN, rectangle) }
    }

    fun styleTrans(activity: Activity, filePath: String, style: String, callback: ResultCallback) =
        upload(activity, filePath, callback) { baiduEngine.styleTrans(it, style, BAIDU_TOKEN) }

    fun dehaze(activity: Activity, filePath: String, callback: ResultCallback) =
        upload(activity, filePath, callback) { baiduEngine.dehaze(it, BAIDU_TOKEN) }

    fun contrastEnhance(activity: Activity, filePath: String, callback: ResultCallback) =
        upload(activity, filePath, callback) { baiduEngine.contrastEnhance(it, BAIDU_TOKEN) }

    fun colourize(activity: Activity, filePath: String, callback: ResultCallback) =
        upload(activity, filePath, callback) { baiduEngine.colourize(it, BAIDU_TOKEN) }

    fun stretch(activity: Activity, filePath: String, callback: ResultCallback) =
        upload(activity, filePath, callback) { baiduEngine.stretchRestore(it, BAIDU_TOKEN) }

    /** Ages the face by the level (10 to 80). */
    fun ageTrans(activity: Activity, filePath: String, level: Int, callback: ResultCallback) =
        upload(activity, filePath, callback) { tencentEngine.changeAgePic(it, level.toLong()) }

    /** 0: male to female, 1: female to male. */
    fun genderTrans(activity: Activity, filePath: String, sex: Int, callback: ResultCallback) =
        upload(activity, filePath, callback) { tencentEngine.swapGenderPic(it, sex.toLong()) }

    fun dollyZoom(activity: Activity, filePath: String, callback: ResultCallback) =
        upload(activity, filePath, callback) { volcEngine.dollyZoom(it) }

    fun eyeClose2Open(activity: Activity, filePath: String, callback: ResultCallback) =
        upload(activity, filePath, callback) { volcEngine.eyeClose2Open(it) }

    fun gameCartoon3D(activity: Activity, filePath: String, callback: ResultCallback) =
        upload(activity, filePath, callback) { volcEngine.gameCartoon3D(it) }

    fun hairStyle(activity: Activity, filePath: String, style: String, callback: ResultCallback) =
        upload(activity, filePath, callback) { volcEngine.hairStyle(it, style) }

    fun imageAnimation(activity: Activity, filePath: String, callback: ResultCallback) =
        upload(activity, filePath, callback) { volcEngine.imageAnimation(it) }

    fun imageFlow(activity: Activity, filePath: String, callback: ResultCallback) =
        upload(activity, filePath, callback) { volcEngine.imageFlow(it) }

    /**
     * The four document operations differ only in the operation name appended to
     * Config.DOC_API_URL.
     */
    fun docFix(activity: Activity, filePath: String, callback: ResultCallback) = document(activity, filePath, "doc_repair", callback)

    fun docRemoveHandwrite(activity: Activity, filePath: String, callback: ResultCallback) =
        document(activity, filePath, "remove_handwriting", callback)

    fun docRemoveMorie(activity: Activity, filePath: String, callback: ResultCallback) =
        document(activity, filePath, "remove_moire", callback)

    fun docRemoveShading(activity: Activity, filePath: String, callback: ResultCallback) =
        document(activity, filePath, "doc_remove_shading", callback)

    /**
     * The document API (Config.DOC_API_URL + operation) takes the picture in Base64 and answers with
     * the processed one: doc_repair as DocImageResult.image_processed, the others as
     * DocRemoveResult.result.
     */
    private fun document(activity: Activity, filePath: String, operation: String, callback: ResultCallback) {
        val file = File(filePath)
        // A missing file fails at once. The return gives back onFailed's Unit, so nothing after it
        // runs.
        if (!file.exists()) return callback.onFailed("图片不存在")
        // NO_WRAP keeps the Base64 on one line inside the JSON string; the whole file is read into
        // memory first.
        val body = GsonUtils.toJson(mapOf("image" to Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)))
        // Posted without the user's token; a null answer is reported as a network failure.
        val answer = HttpUtil.postWithoutToken(Config.DOC_API_URL + operation, body, "application/json")
            ?: return callback.onFailed("网络请求失败")
        // The operation decides which bean parses the answer. An unparseable answer or a missing
        // field becomes null here.
        val image = if (operation == "doc_repair") GsonUtils.fromJson(answer, DocImageResult::class.java)?.image_processed
        else GsonUtils.fromJson(answer, DocRemoveResult::class.java)?.result
        // The decoded image goes through checkResult like an engine answer, and a null becomes "",
        // which that path does not treat as an image.
        checkResult(activity, PhotoResponse().apply { this.image = image.orEmpty() }, callback)
    }

    companion object {
        /**
         * Both polling paths use this delay.
         */
        private const val POLL_MILLIS = 2000L
        /** Baidu's OAuth token; the engine's native side signs its own requests. */
        private const val BAIDU_TOKEN = ""

        /** The photo library's engines; their credentials live with the engines' own service. */
        val aliEngine: AliEngine? by lazy { AliEngine().apply { scheme = "https"; regionID = "cn-shanghai" } }
        /**
         * Each engine is built on first use and then shared by every call; lazy's default locking
         * gives concurrent first calls one instance.
         */
        private val baiduEngine by lazy { BaiduEngine() }
        private val tencentEngine by lazy { TencentEngine().apply { region = "ap-guangzhou" } }
        private val volcEngine by lazy { VolcEngine() }

        private val instance by lazy { ImageManager() }

        fun get(): ImageManager = instance
    }
}
