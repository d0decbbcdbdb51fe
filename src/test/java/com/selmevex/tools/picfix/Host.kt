/*
 * Stands in for the system around Robolectric's activities. Each started activity is built through
 * its ActivityController and pushed on a stack with its request code. settle() advances the main
 * looper in 50 ms steps and, after each step, either starts what the top activity asked for or
 * pops it when it finishes. When an activity is popped, its result goes to the one below, which is
 * then restarted. Constructing a Host also starts StubServer, so it is created before anything is
 * launched.
 */
package com.selmevex.tools.picfix

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/**
 * The host's part that Robolectric leaves out: it starts the activities the app starts, keeps
 * them in a stack, hands a finished one's result back to the one below, and runs the main looper.
 */
class Host {
    /**
     * Each entry pairs a controller with the request code that started it, which is -1 when no
     * result is expected.
     */
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Int>>()

    init {
        StubServer.start()
    }

    /**
     * Throws if nothing has been launched yet, since the stack is empty.
     */
    val front: Activity get() = stack.last().first.get()

    /** Intents the app sent out of itself (no component, e.g. to an installer), oldest first. */
    val sent = ArrayList<Intent>()

    companion object {
        private const val STEP = 50L
    }

    fun launch(intent: Intent): Activity {
        start(intent, -1)
        return settle()
    }

    /** The launcher activity of the manifest. */
    fun launchApp(): Activity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    private fun start(intent: Intent, requestCode: Int) {
        // An intent with no component is only recorded in sent, and no activity is built for it.
        val component = intent.component ?: run {
            sent.add(intent)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        // The activity below is paused and stopped before the new one is set up, as when a screen
        // is covered.
        stack.lastOrNull()?.first?.pause()?.stop()
        stack.add(Robolectric.buildActivity(type, intent).setup() to requestCode)
    }

    /**
     * Runs the app for millis of its clock, a step at a time, giving its worker threads real time
     * too, or until until() holds; answers the activity in front.
     */
    fun settle(millis: Long = 3000, until: (Activity) -> Boolean = { false }): Activity {
        var left = millis
        // until is checked before each step, so a condition that already holds costs no time. With
        // millis 0, as leaveAndReturn passes, no step runs at all.
        while (left > 0 && !until(front)) {
            // Each step advances the app's clock 50 ms, so the default 3000 allows at most 60
            // steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            // A short real sleep gives background threads time to run, since idleFor moves only
            // the main looper's clock.
            Thread.sleep(10)
            left -= STEP
            val top = stack.last().first.get()
            val started = shadowOf(top).nextStartedActivityForResult
            if (started != null) {
                // The same start is taken off the application's record too, so it isn't seen
                // again.
                shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
                // A request code below zero is kept as is, so finishTop later hands no result back
                // for it.
                start(started.intent, started.requestCode)
            } else if (top.isFinishing && stack.size > 1) {
                finishTop()
            }
        }
        // A final idle runs everything already due before the front activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        return front
    }

    /** The user switches to another app (e.g. to pay) and back: the front activity stops and resumes. */
    fun leaveAndReturn(): Activity {
        stack.last().first.pause().stop().restart().resume()
        return settle(0)
    }

    private fun finishTop() {
        val (controller, requestCode) = stack.removeAt(stack.size - 1)
        val done = controller.get()
        // The finished activity runs through its remaining lifecycle before its result is
        // delivered.
        controller.pause().stop().destroy()
        val below = stack.lastOrNull()?.first ?: return
        if (requestCode >= 0) {
            // The result code and data the finished activity set are delivered to the activity
            // below.
            shadowOf(below.get()).callOnActivityResult(requestCode, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        }
        // The activity below comes back to the front through restart and resume.
        below.restart().resume()
    }
}
