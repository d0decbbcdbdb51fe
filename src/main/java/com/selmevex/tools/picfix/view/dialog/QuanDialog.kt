/*
 * A full-screen, non-cancelable dialog that shows a saving amount and then plays a chain of
 * animations. Each stage starts the next from its end listener. First the blank image scales up.
 * Then the circle bursts while the blank flips in two 3D halves. Next the layout appears with a
 * running countdown and the light image turns. Finally the layout shrinks toward the target's
 * height, the dialog cancels itself and `callback` runs. The countdown stores its remaining
 * milliseconds under "quan_time" on every tick, so a later dialog resumes from the last saved
 * value.
 */
package com.selmevex.tools.picfix.view.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

import com.selmevex.tools.picfix.bean.Server
import com.selmevex.tools.picfix.databinding.DQuanBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.view.base.BaseDialog
import com.selmevex.tools.picfix.view.views.Rotate3dAnimation

class QuanDialog(val context: Activity, private val server: Server, val target: View, val callback: () -> Unit) :
    BaseDialog(context) {
    /**
     * Passed as the same argument to both halves of the flip.
     */
    private val depthZ = 700.0f

    /**
     * Shared by both flip halves, so the full flip takes 1000 ms.
     */
    private val duration = 500L

	/**
	 * Set in initOpenAnim before the first half starts, and read again when the second half is
	 * built.
	 */
	private var centerX = 0
	private var centerY = 0


    private lateinit var openAnimation: Rotate3dAnimation
    private var closeAnimation: Rotate3dAnimation? = null
    lateinit var binding: DQuanBinding
    lateinit var timer: CountDownTimer

    /**
     * initVew must run first because it creates `binding`, which the following steps use. `timer`
     * must exist before the flip ends, because only that end listener starts it.
     */
    init {
        initVew()
        initTimer()
        initAnimation()
        initFirstScaleAnim(binding.ivBlank)
    }


    private fun initVew() {
        binding = DQuanBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setCancelable(false)
        // The result is truncated toward zero by toInt, so a saving of 9.99 shows as "9".
        val real = server.origin_price.toDouble() - server.price.toDouble()
        binding.coin.text = real.toInt().toString()
        show()
    }

    private fun initTimer() {
        getLocalStorage().decodeLong("quan_date", System.currentTimeMillis())
        // Countdown starts at 2.5 hours unless a remaining time was saved
        val max = (1000 * 60 * 60 * 2.5).toLong()
        // `max` is passed as the default, so the first run starts at 9,000,000 ms.
        val saveTime = getLocalStorage().decodeLong("quan_time", max)

        timer = object : CountDownTimer(saveTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Saving on each tick means a reopened dialog continues from the last saved tick,
                // which can be up to about one second old.
                getLocalStorage().encode("quan_time", millisUntilFinished)
                // For example, 9,045,000 ms gives h=2, with 1,845,000 ms left. That gives m=30,
                // with 45,000 ms left, so s=45 and the display reads 02:30:45.
                val h = millisUntilFinished / (1000 * 60 * 60)
                val m = (millisUntilFinished - h * 1000 * 60 * 60) / (1000 * 60)
                val s = (millisUntilFinished - h * 1000 * 60 * 60 - m * 1000 * 60) / 1000
                binding.hours.text = if (h < 10) "0$h" else h.toString()
                binding.minutes.text = if (m < 10) "0$m" else m.toString()
                binding.seconds.text = if (s < 10) "0$s" else s.toString()
            }

            override fun onFinish() {
                // Resetting to the full 2.5 hours makes the next dialog start over after a
                // completed countdown.
                getLocalStorage().encode("quan_time", max)
                binding.hours.text = "00"
                binding.minutes.text = "00"
                binding.seconds.text = "00"
            }
        }
    }

    private fun initAnimation() {
        // Each height is the width times a fixed ratio, multiplied before dividing to limit
        // integer truncation. With w=1080, the light is 1080×1008, the blank is 360×468 and the
        // circle is 360×367.
        val w = AppUtil.getScreenWidth(context)
        binding.ivLight.run {
            val params = layoutParams
            params.width = w
            params.height = w * 451 / 483
            layoutParams = params
        }


        binding.ivBlank.run {
            val params = layoutParams
            params.width = w / 3
            params.height = w * 1293 / 3 / 993
            layoutParams = params
        }

        binding.ivCircle.run {
            val params = layoutParams
            params.width = w / 3
            params.height = w * 423 / 3 / 413
            layoutParams = params
        }
    }

    /**
     * Stage one scales the blank to 2× over 600 ms, and the rest of the sequence hangs off its
     * end.
     */
    private fun initFirstScaleAnim(view: View) {
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 2f)
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = 600
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The circle burst and the flip start together at this point.
            override fun onAnimationEnd(animation: Animator) {
                binding.ivCircle.visibility = View.VISIBLE
                initOpenAnim(view)
                initSecondScaleAnim(binding.ivCircle)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        animatorSet.start()
    }

    private fun initSecondScaleAnim(view: View) {
        val animatorSet = AnimatorSet()
        // The circle grows to 6× over 1000 ms and is hidden at the end.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 6f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 6f)
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = 1000
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                view.clearAnimation()
                view.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        animatorSet.start()
    }

    private fun initOpenAnim(view: View) {
        // These use the laid-out width and height, which the earlier scaleX/scaleY change does not
        // alter, so the flip centre stays in the middle of the view.
        centerX = view.width / 2
        centerY = view.height / 2
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f

        // The first half turns from 0° to -90°, leaving the view edge-on. The second half starts
        // at -270°, which is also edge-on, and ends at -360°, so the view swings back into view
        // with no visible jump.
        openAnimation = Rotate3dAnimation(0f, -90f, centerX, centerY, depthZ, true)
        openAnimation.duration = duration
        // fillAfter holds the edge-on pose until the second half starts.
        openAnimation.fillAfter = true
        openAnimation.interpolator = AccelerateInterpolator()

        openAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationEnd(animation: Animation) {
                val rotation = Rotate3dAnimation(-270f, -360f, centerX, centerY, depthZ, false)
                rotation.duration = duration
                rotation.fillAfter = true
                rotation.interpolator = DecelerateInterpolator()
                rotation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    // This is the only place the countdown starts, so the timer runs only after
                    // the full flip completes.
                    override fun onAnimationEnd(animation: Animation) {
                        view.clearAnimation()
                        view.visibility = View.INVISIBLE
                        binding.layout.visibility = View.VISIBLE
                        timer.start()

                        binding.ivLight.visibility = View.VISIBLE
                        loadRotation(binding.ivLight)

                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                view.startAnimation(rotation)
            }

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        view.startAnimation(openAnimation)
    }

    /**
     * Turns the light 30° over 1000 ms, hides it, and then waits another 1000 ms before starting
     * the exit stage.
     */
    fun loadRotation(view: View) {
        val animatorSet = AnimatorSet()
        val rotation = ObjectAnimator.ofFloat(binding.ivLight, "rotation", 0f, 30f)
        animatorSet.play(rotation)
        animatorSet.duration = 1000
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                view.clearAnimation()
                view.visibility = View.INVISIBLE

                binding.root.postDelayed({
                    val w = AppUtil.getScreenWidth(context).toFloat()
                    val h = AppUtil.getScreenHeight(context)
                    val location = IntArray(2)
                    // Only the vertical screen position is used. For example, with a target at
                    // y=200 on a 2340-pixel-high screen, toY is -970, so the layout moves upward.
                    target.getLocationOnScreen(location)
                    val x = location[0] * 1f
                    val y = location[1] * 1f
                    setAnimation(w / 2, y - h / 2, binding.layout)
                }, 1000)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        animatorSet.start()
    }

    /**
     * Shrinks `view` to zero while moving it by toY over 800 ms. It then cancels the dialog before
     * invoking callback, so the timer is already stopped when callback runs.
     */
    fun setAnimation(toX: Float, toY: Float, view: View) {
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f)

        val translationY = ObjectAnimator.ofFloat(view, "translationY", 0f, toY)

        animatorSet.playTogether(scaleX, scaleY, translationY)
        animatorSet.duration = 800
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                view.clearAnimation()
                view.visibility = View.INVISIBLE
                cancel()
                callback()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        animatorSet.start()
    }

    override fun show() {
        // Removing the decor padding and using MATCH_PARENT lets the sized images and the exit
        // movement span the whole screen.
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes.let {
            it.gravity = Gravity.CENTER
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.MATCH_PARENT
            window!!.attributes = it
        }
        super.show()
    }

    /**
     * Stopping the timer here ends the per-tick writes, which leaves the last tick's remaining
     * time stored for the next dialog.
     */
    override fun cancel() {
        super.cancel()
        timer.cancel()
    }
}
