/*
 * Uploads picture files to an OSS bucket using temporary STS credentials passed in as an OssParam,
 * and reports back the public URL of each stored object. Each public upload method builds a
 * credential provider and an OSSClient from that OssParam. It then forms an object key under
 * "feedback" or "photoFix" from the current day and Config.USER_ID, and passes a PutObjectRequest
 * to beginUpload. beginUpload starts the asynchronous put and turns the SDK's completion callback
 * into UploadCallback's onSuccess(url) or onFailed(message). The list variants run one such upload
 * per file and gather the URLs before answering.
 */
package com.selmevex.tools.picfix.controller

import android.content.Context
import android.net.Uri
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.common.HttpProtocol
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.selmevex.tools.picfix.bean.OssParam
import com.selmevex.tools.picfix.callback.UploadListCallback
import com.selmevex.tools.picfix.callback.UploadCallback
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.JLog

/**
 * Constructed only through get() in the companion, so callers share one clientConfiguration.
 */
class OSSManager private constructor() {
    /**
     * Set once in init and handed to each new OSSClient; the clients themselves are not kept
     * between calls.
     */
    private var clientConfiguration: ClientConfiguration? = null

    init {
        clientConfiguration = config()
    }

    /**
     * Timeouts are in milliseconds, so both are 15 seconds; a failed request is retried up to
     * twice, and at most 5 requests run at once per client.
     */
    private fun config(): ClientConfiguration {
        return ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 5
            maxErrorRetry = 2
            // Plain HTTP only where the app's server is (Config.SERVER_URL) on plain HTTP.
            httpProtocol = if (Config.SERVER_URL.startsWith("https")) HttpProtocol.HTTPS else HttpProtocol.HTTP
        }
    }

    /**
     * Builds a new client per call from the given STS fields and uploads the content at the Uri.
     * The key takes the form feedback/yyyy-MM-dd/<USER_ID>_<millis>.jpg, with .jpg added whatever
     * the content is.
     */
    fun uploadFileToFeedback(context: Context, stsModel: OssParam, filePath: Uri, callback: UploadCallback) {
        val stsTokenCredentialProvider =
            OSSStsTokenCredentialProvider(stsModel.access_key_id, stsModel.access_key_secret, stsModel.security_token)

        val objectKey =
            "feedback/${AppUtil.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd")}/${Config.USER_ID}_${System.currentTimeMillis()}.jpg"
        val ossClient = OSSClient(context.applicationContext, stsModel.endpoint, stsTokenCredentialProvider, clientConfiguration)
        val put = PutObjectRequest(stsModel.bucket_name, objectKey, filePath)

        beginUpload(stsModel, objectKey, put, ossClient, callback)
    }

    /**
     * Same as the Uri overload, except that the request reads a local file path.
     */
    fun uploadFileToFeedback(context: Context, stsModel: OssParam, filePath: String, callback: UploadCallback) {
        val stsTokenCredentialProvider =
            OSSStsTokenCredentialProvider(stsModel.access_key_id, stsModel.access_key_secret, stsModel.security_token)

        val objectKey =
            "feedback/${AppUtil.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd")}/${Config.USER_ID}_${System.currentTimeMillis()}.jpg"
        val ossClient = OSSClient(context.applicationContext, stsModel.endpoint, stsTokenCredentialProvider, clientConfiguration)
        val put = PutObjectRequest(stsModel.bucket_name, objectKey, filePath)

        beginUpload(stsModel, objectKey, put, ossClient, callback)
    }

    /**
     * Same key scheme under the photoFix folder; the result reaches callback asynchronously
     * through beginUpload.
     */
    fun uploadFileToFix(context: Context, stsModel: OssParam, filePath: String, callback: UploadCallback) {
        val stsTokenCredentialProvider =
            OSSStsTokenCredentialProvider(stsModel.access_key_id, stsModel.access_key_secret, stsModel.security_token)

        val objectKey =
            "photoFix/${AppUtil.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd")}/${Config.USER_ID}_${System.currentTimeMillis()}.jpg"
        val ossClient = OSSClient(context.applicationContext, stsModel.endpoint, stsTokenCredentialProvider, clientConfiguration)
        val put = PutObjectRequest(stsModel.bucket_name, objectKey, filePath)

        beginUpload(stsModel, objectKey, put, ossClient, callback)
    }

    /**
     * Uri form of the photoFix upload, with the same key scheme as the path form.
     */
    fun uploadFileToFix(context: Context, stsModel: OssParam, filePath: Uri, callback: UploadCallback) {
        val stsTokenCredentialProvider =
            OSSStsTokenCredentialProvider(stsModel.access_key_id, stsModel.access_key_secret, stsModel.security_token)

        val objectKey =
            "photoFix/${AppUtil.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd")}/${Config.USER_ID}_${System.currentTimeMillis()}.jpg"
        val ossClient = OSSClient(context.applicationContext, stsModel.endpoint, stsTokenCredentialProvider, clientConfiguration)
        val put = PutObjectRequest(stsModel.bucket_name, objectKey, filePath)

        beginUpload(stsModel, objectKey, put, ossClient, callback)
    }

    /**
     * Each file in the list goes up under its own key (the list index added to the name), each with
     * its own async request; onSuccess hears the URLs in list order, at once for an empty list.
     */
    fun uploadFileToFix(context: Context, stsModel: OssParam, filePathList: List<String>, callback: UploadListCallback) =
        uploadList(context, stsModel, "photoFix", filePathList, callback)

    /**
     * Feedback counterpart of the list upload above, sharing uploadList with folder "feedback".
     */
    fun uploadFileToFeedback(context: Context, stsModel: OssParam, filePathList: List<String>, callback: UploadListCallback) =
        uploadList(context, stsModel, "feedback", filePathList, callback)

    /**
     * All files in one call share one client and one base name, so their keys differ only by the
     * index suffix.
     */
    private fun uploadList(context: Context, stsModel: OssParam, folder: String, filePathList: List<String>, callback: UploadListCallback) {
        val stsTokenCredentialProvider =
            OSSStsTokenCredentialProvider(stsModel.access_key_id, stsModel.access_key_secret, stsModel.security_token)

        // No extension here; each file adds "_index.jpg", so a base N with three files gives
        // N_0.jpg, N_1.jpg and N_2.jpg.
        val name =
            "$folder/${AppUtil.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd")}/${Config.USER_ID}_${System.currentTimeMillis()}"
        val ossClient = OSSClient(context.applicationContext, stsModel.endpoint, stsTokenCredentialProvider, clientConfiguration)

        // An empty list returns here before any request is made, so no upload callback follows.
        if (filePathList.isEmpty()) return callback.onSuccess(emptyList())
        // Slots are filled by index, so the URLs keep list order even when uploads finish out of
        // order.
        val uriList = arrayOfNulls<String>(filePathList.size)
        // Counts finished uploads; it is read and written only inside the lock on uriList.
        var done = 0
        filePathList.forEachIndexed { index, filePath ->
            val objectKey = "${name}_$index.jpg"
            val put = PutObjectRequest(stsModel.bucket_name, objectKey, filePath)
            beginUpload(stsModel, objectKey, put, ossClient, object : UploadCallback{
                override fun onSuccess(path: String) {
                    // The aggregate onSuccess fires once every file is up.
                    val all = synchronized(uriList) { uriList[index] = path; ++done == uriList.size }
                    // With three files, done goes 1, 2, 3 under the lock; only the callback that
                    // raises it to 3 sees all as true, and it calls back outside the lock.
                    if (all) {
                        // Every slot is non-null here, since each index was written before done
                        // could reach the size.
                        callback.onSuccess(uriList.map { it!! })
                    }
                }

                // Each failing file forwards its own message at once; the other files' uploads are
                // not cancelled, and their successes still fill the array.
                override fun onFailed(msg: String) {
                    callback.onFailed(msg)
                }
            })
        }
    }

    //开始上传
    private fun beginUpload(
        stsModel: OssParam,
        objectKey: String,
        put: PutObjectRequest,
        ossClient: OSSClient,
        callback: UploadCallback
    ) {
        // Returns at once; the SDK calls one of the two methods below when the put ends.
        ossClient.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                JLog.i("upload success")
                //上传成功后取出云端文件url
                callback.onSuccess(stsModel.scheme + stsModel.bucket_name + "." + stsModel.endpoint + "/" + objectKey)
            }

            // The client exception is checked first, so if both exceptions are present the first
            // Chinese message wins. A service exception alone gives the second message, and
            // neither gives the English fallback.
            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                JLog.i("upload failed")

                if (clientException != null) {
                    callback.onFailed("网络连接失败")
                } else if (serviceException != null) {
                    callback.onFailed("上传图片失败")
                } else {
                    callback.onFailed("upload failed")
                }
            }
        })
    }

    /**
     * Holds the single shared instance behind get().
     */
    companion object {
        @Volatile
        private var ossManager: OSSManager? = null

        fun get(): OSSManager {
            if (ossManager == null) {
                synchronized(OSSManager::class) {
                    ossManager = OSSManager()
                }
            }
            return ossManager!!
        }
    }
}
