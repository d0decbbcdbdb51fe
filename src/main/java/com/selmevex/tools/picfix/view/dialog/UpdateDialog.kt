/*
 * Shows an app-update prompt with the version description and one button, and drives the whole
 * update from that button. The first tap asks for storage permissions through LivePermissions and
 * then downloads the package into the activity's external cache directory. The download listener
 * moves the progress bar and, when the download succeeds, stores the saved path in mApkPath and
 * starts the install. Every later tap goes straight to installing that saved file. The button
 * label, enabled state and background track the phase: idle, downloading, ready to install, or
 * failed.
 */
package com.selmevex.tools.picfix.view.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.lijunhuayc.downloader.downloader.DownloadProgressListener
import com.lijunhuayc.downloader.downloader.DownloaderConfig
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.bean.Version
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.utils.LivePermissions
import com.selmevex.tools.picfix.utils.PermissionResult
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.activity.MainActivity
import com.selmevex.tools.picfix.view.base.BaseFragmentActivity
import java.io.File

class UpdateDialog(val mContext: Activity, private val mVersion: Version) :
    Dialog(mContext, R.style.app_dialog) {

    /**
     * Stays null until onDownloadSuccess delivers a path; once it is non-null, the button installs
     * instead of downloading.
     */
    var mApkPath: String? = null

    init {
        initVew()
    }

    private fun initVew() {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.d_update, null))
        // A forced version makes the dialog impossible to dismiss with back or an outside touch,
        // so the user can only update.
        setCancelable(!mVersion.is_force)
        var content = findViewById<TextView>(R.id.update_content)
        var progress = findViewById<ContentLoadingProgressBar>(R.id.progress)
        var update = findViewById<Button>(R.id.btn_update)

        content.text = mVersion.desc
        update.setOnClickListener {
            // A tap after a successful download reinstalls the already saved file instead of
            // fetching it again.
            if (mApkPath != null) {
                ToastUtil.showLong(mContext, "若弹出安装外部来源应用，请允许安装")
                AppUtil.installApk(File(mApkPath!!), mContext)
                return@setOnClickListener
            }
            // Disabling and greying the button stops repeated taps from starting parallel
            // downloads; only the success or failure callback turns it back on.
            update.isEnabled = false
            update.background =
                ResourcesCompat.getDrawable(
                    mContext.resources,
                    R.drawable.shape_corner_grey,
                    null
                )
            update.text = "正在下载"
            // The activity passed in must be a MainActivity, or this cast throws before any
            // permission request.
            requestPermission(mContext as MainActivity) { download(update, progress) }
        }
    }

    /**
     * Builds a single-threaded downloader for the version's URL, saving into the external cache
     * directory, and starts it at once; the listener below reports progress in bytes.
     */
    fun download(update: Button, progress: ContentLoadingProgressBar) {
        DownloaderConfig()
            .setThreadNum(1)
            .setDownloadUrl(mVersion.download_url)
            .setSaveDir(mContext.externalCacheDir)
            .setDownloadListener(object : DownloadProgressListener {
                override fun onDownloadTotalSize(totalSize: Int) {
                    JLog.i("onDownloadTotalSize")
                    // Setting max to the total byte count lets updateDownloadProgress write the
                    // raw size; for a total of 2000, a size of 500 fills a quarter of the bar.
                    progress.max = totalSize
                }

                override fun updateDownloadProgress(
                    size: Int,
                    percent: Float,
                    speed: Float
                ) {
                    JLog.i("updateDownloadProgress")
                    progress.progress = size
                }

                override fun onDownloadSuccess(apkPath: String?) {
                    JLog.i("onDownloadSuccess")
                    // Widget changes are posted through runOnUiThread, so they happen on the main
                    // thread even when the downloader calls back from another thread.
                    mContext.runOnUiThread() {
                        mApkPath = apkPath
                        update.text = "开始安装"
                        update.isEnabled = true
                        update.background =
                            ResourcesCompat.getDrawable(
                                mContext.resources,
                                R.drawable.shape_corner_blue,
                                null
                            )
                        ToastUtil.showLong(mContext, "若弹出安装外部来源应用，请允许安装")
                        // With a null path, the label still reads install but mApkPath stays null,
                        // so the next tap starts a new download.
                        if (apkPath != null) {
                            AppUtil.installApk(File(apkPath), mContext)
                        }
                    }
                }

                override fun onDownloadFailed() {
                    JLog.i("onDownloadFailed")
                    mContext.runOnUiThread {
                        ToastUtil.show(mContext, "下载失败，请稍后重试")
                        // Restores the original label, the enabled state and the blue background
                        // so the user can tap to try again.
                        update.text = "点击更新"
                        update.isEnabled = true
                        update.background =
                            ResourcesCompat.getDrawable(
                                mContext.resources,
                                R.drawable.shape_corner_blue,
                                null
                            )
                    }
                }

                override fun onPauseDownload() {
                    JLog.i("onPauseDownload")
                }

                override fun onStopDownload() {
                    JLog.i("onStopDownload")
                }

            })
            .buildWolf(mContext)
            .startDownload()
    }

    private fun requestPermission(
        mContext: BaseFragmentActivity,
        method: () -> Unit
    ) {
        // The "permission_deny" entry holds 0 after a grant and the current time after a rationale
        // or denial.
        val mmkv = MMKV.defaultMMKV()
        LivePermissions(mContext)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).observe(mContext, androidx.lifecycle.Observer {
                // All three outcomes call method, so the download starts even when storage access
                // is refused; the branches differ only in the toast and the stored value.
                when (it) {
                    is PermissionResult.Grant -> {
                        method()
                        mmkv?.encode("permission_deny", 0L)
                    }
                    is PermissionResult.Rationale -> {
                        ToastUtil.showShort(
                            context,
                            "请打开读写权限才可以正常更新应用"
                        )
                        it.permissions.forEach { System.out.println("Rationale:" + it) }
                        mmkv?.encode("permission_deny", System.currentTimeMillis())
                        method()
                    }
                    is PermissionResult.Deny -> {
                        ToastUtil.showShort(
                            context,
                            "请打开读写权限才可以正常更新应用"
                        )
                        it.permissions.forEach { System.out.println("deny:" + it) }
                        method()
                        mmkv?.encode("permission_deny", System.currentTimeMillis())
                    }
                }
            })
    }

    override fun show() {
        // The window is resized before super.show() to three quarters of the screen width,
        // centred; a 1080-wide screen gives 810.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val window = window
        val lp = window!!.attributes
        val screenWidth = AppUtil.getScreenWidth(mContext)
        lp.gravity = Gravity.CENTER
        lp.width = screenWidth * 3 / 4
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        super.show()
    }
}
