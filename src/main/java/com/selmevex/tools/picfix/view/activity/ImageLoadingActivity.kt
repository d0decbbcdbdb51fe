/*
 * Shows a progress screen while one image task runs, then hands the resulting file to
 * ImageTaskDoneActivity. initData reads the feature key and input path from the intent. initStatus
 * then starts a countdown timer, loads the source image with Glide and dispatches on the key; most
 * branches start a new thread and call a matching ImageManager method with a callback. The timer
 * raises the shared percent field on each tick, and openTaskDonePage reads that field, so the
 * result page opens only after the shown progress passes 30. onDestroy cancels the timer and drops
 * any pending retries.
 */
package com.selmevex.tools.picfix.view.activity

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.controller.ImageManager
import com.selmevex.tools.picfix.databinding.ALoadingBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.utils.GsonUtils
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity
import kotlin.concurrent.thread

class ImageLoadingActivity : BaseActivity() {

    /**
     * Value of the "format" extra, or -1 when the launching intent had none; this class only
     * forwards it to the result page.
     */
    private var format: Int? = null
    /**
     * Feature key from the "from" extra; it picks the branch in initStatus and is forwarded
     * unchanged to the result page.
     */
    private var from: String? = null
    /**
     * Must be assigned by initTimer before initStatus starts it or onDestroy cancels it, since
     * reading an unassigned lateinit property throws.
     */
    private lateinit var timer: CountDownTimer
    private lateinit var binding: ALoadingBinding
    /**
     * Shown progress from 0 to 99, written only by timer ticks and read by openTaskDonePage to
     * decide whether to leave yet.
     */
    private var percent = 0
    /**
     * Null until initData casts the view background, and again after onDestroy; the focus handler
     * uses safe calls, so it does nothing while this is null.
     */
    private var animationDrawable: AnimationDrawable? = null
    /**
     * Bound to the main looper, so delayed retries of openTaskDonePage run on the UI thread, where
     * they can start activities and read percent.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // The loading layout is inflated into the base container and attached to it (true), so
        // every view used below comes from this binding.
        binding = ALoadingBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        // The timer is only created here; initStatus starts it, and only when both the "from" and
        // "first_uri" extras are present.
        initTimer()

        binding.ivBack.setOnClickListener {
            // Closing the page lets onDestroy stop the timer and pending retries, but nothing here
            // stops a task already running on its thread.
            finish()
        }
    }

    override fun initData() {
        format = intent.getIntExtra("format", -1)

        from = intent.getStringExtra("from")
        val filePath = intent.getStringExtra("first_uri")
        // If either extra is missing, nothing starts: the timer stays idle, percent stays 0 and
        // the page shows only the animation.
        if (from != null && filePath != null) {
            initStatus(filePath)
        }

        // The cast throws if the view's background is not an AnimationDrawable; it runs after
        // initStatus, so a task may already be running by then.
        animationDrawable = binding.animate.background as AnimationDrawable
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // The frame animation runs only while the window has focus: it starts when focus is gained
        // and stops when focus is lost, for example behind a dialog.
        if (hasFocus) {
            if (animationDrawable?.isRunning == false) {
                animationDrawable?.start()
            }
        } else {
            if (animationDrawable?.isRunning == true) {
                animationDrawable?.stop()
            }
        }
    }

    private fun initTimer() {
        // Ticks every 100 ms for 10 s, about 100 ticks in all. percent rises by one per tick, so
        // it reaches about 30 after 3 s and never goes above 99.
        timer = object : CountDownTimer(10000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // Updates stop once the activity is finishing, so the label is not changed on a
                // closing page.
                if (!isFinishing) {
                    percent++
                    if (percent > 99) {
                        percent = 99
                    }
                    binding.tvPercent.text = "${percent}%"
                }
            }

            // When the 10 s run out, percent stops changing at its last value, which is above 30,
            // so openTaskDonePage no longer waits.
            override fun onFinish() {

            }
        }
    }

    private fun initStatus(filePath: String) {
        // Started before dispatch, so progress counts from the moment the task request begins.
        timer.start()

        // Shows the source image while the task runs.
        Glide.with(this).load(filePath).into(binding.ivTaskImg)
        // The local conversion keys (format_trans, compress, size_modify, dpi_modify) go straight
        // to openTaskDonePage with the input path itself. An unknown key starts nothing, and the
        // page stays on the progress screen.
        when (from) {
            "format_trans", "compress", "size_modify", "dpi_modify" -> openTaskDonePage(filePath)
            "old" -> oldEnhance(filePath)
            "constrast" -> contrastEnhance(filePath)
            "colorise" -> colourize(filePath)
            "cutout" -> bodySeg(filePath)
            "style_trans" -> {
                val style = intent.getStringExtra("style")
                // A missing style extra skips the request, and the timer keeps running; the other
                // branches below that null-check an extra behave the same way.
                if (style != null) {
                    styleTrans(filePath, style)
                }
            }
            "cartoon" -> cartoon(filePath, "3d")
            "definition" -> definition(filePath, intent.getBooleanExtra("face", false))
            "resize" -> enlarge(filePath)
            "age_trans" -> {
                // A missing extra defaults to 0 and is passed on unchanged; the same holds for the
                // gender extra below.
                val progress = intent.getIntExtra("progress", 0)
                ageTrans(filePath, progress)
            }
            "gender_trans" -> {
                val gender = intent.getIntExtra("gender", 0)
                genderTrans(filePath, gender)
            }
            "stretch" -> stretch(filePath)
            "face_merge" -> {
                // Second image for two-input tasks; without it, no request is sent.
                val secondUri = intent.getStringExtra("second_uri")
                if (secondUri != null) {
                    faceMerge(filePath, secondUri)
                }
            }
            "defogging" -> dehaze(filePath)
            "remove_wm" -> {
                val area = intent.getStringExtra("area")
                if (area != null) {
                    // The "area" JSON is read as a map of string keys to numbers (Gson reads them
                    // as Double) and passed on as ints. A null result skips the request.
                    val map = (GsonUtils.fromJson(area, HashMap::class.java) as HashMap<String?, Number?>?)
                        ?.mapValuesTo(HashMap<String?, Int?>()) { it.value?.toInt() }
                    if (map != null) {
                        inPainting(filePath, map)
                    }
                }
            }
            "smear" -> {
                val secondUri = intent.getStringExtra("second_uri")
                if (secondUri != null) {
                    smear(filePath, secondUri)
                }
            }
            "3d_game" -> gameCartoon3D(filePath)
            "closed_eyes_openning" -> eyeClose2Open(filePath)
            "hair_trans" -> {
                val style = intent.getStringExtra("style")
                if (style != null) {
                    hairStyle(filePath, style)
                }
            }
            "live" -> imageAnimation(filePath)
            "colorful" -> {
                val style = intent.getStringExtra("style")
                if (style != null) {
                    colorEnhance(filePath, style)
                }
            }
            "movie" -> dollyZoom(filePath)
            "imitate_photo_style" -> {
                val secondUri = intent.getStringExtra("second_uri")
                if (secondUri != null) {
                    imitatePhotoStyle(filePath, secondUri)
                }
            }
            "photo_flowing" -> imageFlow(filePath)
            "doc_fix" -> docFix(filePath)
            "doc_remove_handwrite" -> docRemoveHandwrite(filePath)
            "doc_remove_moire" -> docRemoveMorie(filePath)
            "doc_remove_shading" -> docRemoveShading(filePath)
        }
    }

    private fun cartoon(filePath: String, style: String) {
        // Runs the ImageManager call on a new thread to keep it off the UI thread. The result goes
        // to CartoonCallback, built with this activity. The fixed style "3d" is used for every
        // cartoon request.
        thread {
            ImageManager.get().generateHumanAnimeStyle(this, filePath, style, CartoonCallback(this))
        }
    }

    private fun styleTrans(filePath: String, style: String) {
        thread {
            // The inline callback may be called off the UI thread, so both outcomes are posted
            // with runOnUiThread. Success opens the result page through the percent gate. Failure
            // shows a long toast with the message and leaves the page showing progress.
            ImageManager.get().styleTrans(this, filePath, style, object : ResultCallback {
                override fun onSuccess(path: String) {
                    runOnUiThread {
                        openTaskDonePage(path)
                    }
                }

                override fun onFailed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                    }
                }
            })
        }
    }

    private fun dehaze(filePath: String) {
        thread {
            ImageManager.get().dehaze(this, filePath, DehazeCallback(this))
        }
    }

    private fun contrastEnhance(filePath: String) {
        thread {
            ImageManager.get().contrastEnhance(this, filePath, ContrastEnhanceCallback(this))
        }
    }

    private fun colourize(filePath: String) {
        thread {
            ImageManager.get().colourize(this, filePath, ColourizeCallback(this))
        }
    }

    private fun definition(filePath: String, isFace: Boolean) {
        // The face branch calls ImageManager on the calling thread without starting a new one. The
        // other branch uses a worker thread. Both pass a DefinitionCallback.
        if (isFace) {
            ImageManager.get().faceEnhance(this, filePath, DefinitionCallback(this))
        } else {
            thread {
                ImageManager.get().definition(this, filePath, DefinitionCallback(this))
            }
        }
    }

    private fun oldEnhance(filePath: String) {
        // Called on the calling thread without a new thread; the callback still posts both
        // outcomes to the UI thread.
        ImageManager.get().oldEnhance(this, filePath, object : ResultCallback {
            override fun onSuccess(path: String) {
                runOnUiThread {
                    openTaskDonePage(path)
                }
            }

            override fun onFailed(msg: String) {
                runOnUiThread {
                    ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                }
            }
        })
    }

    private fun colorEnhance(filePath: String) {
        // Overload without a style, using ColorEnhanceCallback; the "colorful" branch calls the
        // overload that takes a style.
        thread {
            ImageManager.get().colorEnhance(this, filePath, ColorEnhanceCallback(this))
        }
    }

    private fun enlarge(filePath: String) {
        thread {
            ImageManager.get().makeSuperResolutionImage(this, filePath, EnlargeCallback(this))
        }
    }

    private fun stretch(filePath: String) {
        thread {
            ImageManager.get().stretch(this, filePath, object : ResultCallback {
                override fun onSuccess(path: String) {
                    runOnUiThread {
                        openTaskDonePage(path)
                    }
                }

                override fun onFailed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                    }
                }
            })
        }
    }

    private fun inPainting(filePath: String, area: HashMap<String?, Int?>) {
        // Sends the source path and the area map to the smear overload that takes a map. The smear
        // method below instead sends a second image path.
        thread {
            ImageManager.get().smear(this, filePath, area, object : ResultCallback {
                override fun onSuccess(path: String) {
                    runOnUiThread {
                        openTaskDonePage(path)
                    }
                }

                override fun onFailed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                    }
                }
            })
        }
    }

    private fun smear(filePath: String, secondFile: String) {
        thread {
            ImageManager.get().smear(this, filePath, secondFile, object : ResultCallback {
                override fun onSuccess(path: String) {
                    runOnUiThread {
                        openTaskDonePage(path)
                    }
                }

                override fun onFailed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                    }
                }
            })
        }
    }

    private fun bodySeg(filePath: String) {
        thread {
            // Handles the "cutout" key by passing the source path to segmentCommonImage with a
            // BodySegCallback.
            ImageManager.get().segmentCommonImage(this, filePath, BodySegCallback(this))
        }
    }

    private fun ageTrans(filePath: String, age: Int) {
        thread {
            // age is the "progress" extra, which is 0 when the intent lacks it.
            ImageManager.get().ageTrans(this, filePath, age, AgeTransCallback(this))
        }
    }

    private fun genderTrans(filePath: String, sex: Int) {
        thread {
            // sex is the "gender" extra, which is 0 when the intent lacks it.
            ImageManager.get().genderTrans(this, filePath, sex, object : ResultCallback {
                override fun onSuccess(path: String) {
                    runOnUiThread {
                        openTaskDonePage(path)
                    }
                }

                override fun onFailed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                    }
                }
            })
        }
    }

    private fun faceMerge(filePath: String, secondFile: String) {
        thread {
            // Two-image task: filePath is the first input and secondFile is the "second_uri"
            // extra, in that order.
            ImageManager.get().faceMerge(this, filePath, secondFile, object : ResultCallback {
                override fun onSuccess(path: String) {
                    runOnUiThread {
                        openTaskDonePage(path)
                    }
                }

                override fun onFailed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                    }
                }
            })
        }
    }

    private fun colorEnhance(filePath: String, style: String) {
        thread {
            // The "colorful" branch calls this overload, passing the required style; the result
            // goes to StyledColorEnhanceCallback.
            ImageManager.get().colorEnhance(this, filePath, style, StyledColorEnhanceCallback(this))
        }
    }

    private fun generateHumanSketchStyle(filePath: String) {
        thread {
            ImageManager.get().generateHumanSketchStyle(this, filePath, object : ResultCallback {
                override fun onSuccess(path: String) {
                    runOnUiThread {
                        openTaskDonePage(path)
                    }
                }

                override fun onFailed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                    }
                }
            })
        }
    }

    private fun imitatePhotoStyle(filePath: String, secondFile: String) {
        thread {
            // Like faceMerge, this sends the source first and the "second_uri" image second.
            ImageManager.get().imitatePhotoStyle(this, filePath, secondFile, object : ResultCallback {
                override fun onSuccess(path: String) {
                    runOnUiThread {
                        openTaskDonePage(path)
                    }
                }

                override fun onFailed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                    }
                }
            })
        }
    }

    private fun dollyZoom(filePath: String) {
        thread {
            ImageManager.get().dollyZoom(this, filePath, DollyZoomCallback(this))
        }
    }

    private fun eyeClose2Open(filePath: String) {
        thread {
            ImageManager.get().eyeClose2Open(this, filePath, EyeClose2OpenCallback(this))
        }
    }

    private fun gameCartoon3D(filePath: String) {
        thread {
            ImageManager.get().gameCartoon3D(this, filePath, object : ResultCallback {
                override fun onSuccess(path: String) {
                    runOnUiThread {
                        openTaskDonePage(path)
                    }
                }

                override fun onFailed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                    }
                }
            })
        }
    }

    private fun hairStyle(filePath: String, style: String) {
        thread {
            ImageManager.get().hairStyle(this, filePath, style, object : ResultCallback {
                override fun onSuccess(path: String) {
                    runOnUiThread {
                        openTaskDonePage(path)
                    }
                }

                override fun onFailed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                    }
                }
            })
        }
    }

    private fun imageAnimation(filePath: String) {
        thread {
            ImageManager.get().imageAnimation(this, filePath, object : ResultCallback {
                override fun onSuccess(path: String) {
                    runOnUiThread {
                        openTaskDonePage(path)
                    }
                }

                override fun onFailed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                    }
                }
            })
        }
    }

    private fun imageFlow(filePath: String) {
        thread {
            ImageManager.get().imageFlow(this, filePath, object : ResultCallback {
                override fun onSuccess(path: String) {
                    runOnUiThread {
                        openTaskDonePage(path)
                    }
                }

                override fun onFailed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                    }
                }
            })
        }
    }

    private fun docFix(filePath: String) {
        thread {
            // The document tasks below share one shape: a new thread, an ImageManager call and a
            // callback class of their own built with this activity.
            ImageManager.get().docFix(this, filePath, DocFixCallback(this))
        }
    }

    private fun docRemoveHandwrite(filePath: String) {
        thread {
            ImageManager.get().docRemoveHandwrite(this, filePath, DocRemoveHandwriteCallback(this))
        }
    }

    private fun docRemoveMorie(filePath: String) {
        thread {
            ImageManager.get().docRemoveMorie(this, filePath, DocRemoveMorieCallback(this))
        }
    }

    private fun docRemoveShading(filePath: String) {
        thread {
            ImageManager.get().docRemoveShading(this, filePath, DocRemoveShadingCallback(this))
        }
    }

    // Opens the result page once the shown progress is past 30%, otherwise retries after 2 seconds
    fun openTaskDonePage(filePath: String) {
        // This gate ties leaving the page to the shown progress, not to when the result came back.
        // Example: a "compress" task calls this at once with percent 0. The retry at 2 s sees
        // about 20 and waits again; the one at 4 s sees about 40 and opens the page. A page the
        // user already left opens nothing.
        if (!isFinishing && percent > 30) {
            // Stops ticking before leaving, so no later tick writes to the closing page.
            timer.cancel()
            val intent = Intent(this, ImageTaskDoneActivity::class.java)
            // Forwards the feature key and the format (format_trans) so the result page knows which
            // task produced the file and how to save it.
            // finish() keeps this page out of the back stack.
            intent.putExtra("from", from)
            // The result path from the task, or the input path itself for the local conversion
            // keys.
            intent.putExtra("file_path", filePath)
            intent.putExtra("format", format)
            startActivity(intent)
            finish()
        } else {
            // Each retry posts exactly one new delayed call, so one chain of retries runs per
            // result; onDestroy removes whatever is still pending.
            if (!isFinishing) {
                handler.postDelayed({
                    openTaskDonePage(filePath)
                }, 2000)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. timer must already hold a value from initTimer, or this line
        // throws.
        timer.cancel()
        animationDrawable = null
        // A null token removes every pending callback and message on this handler, which ends any
        // openTaskDonePage retry chain.
        handler.removeCallbacksAndMessages(null)
    }
}
