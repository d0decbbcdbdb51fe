package com.selmevex.tools.picfix

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/**
 * The host's part that Robolectric leaves out: it starts the activities the app starts, keeps
 * them in a stack, hands a finished one's result back to the one below, and runs the main looper.
 */
class Host {
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Int>>()

    init {
        StubServer.start()
    }

    val front: Activity get() = stack.last().first.get()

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
        val component = intent.component ?: return
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        stack.lastOrNull()?.first?.pause()?.stop()
        stack.add(Robolectric.buildActivity(type, intent).setup() to requestCode)
    }

    /** Runs the looper for up to millis, or until nothing changes, and answers the front activity. */
    fun settle(millis: Long = 3000): Activity {
        val end = System.currentTimeMillis() + millis
        var quiet = 0
        while (System.currentTimeMillis() < end && quiet < 20) {
            shadowOf(Looper.getMainLooper()).idle()
            val top = stack.lastOrNull()?.first?.get()
            val started = top?.let { shadowOf(it).nextStartedActivityForResult }
            when {
                started != null -> {
                    shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
                    start(started.intent, started.requestCode)
                }
                top != null && top.isFinishing -> finishTop()
                else -> { quiet++; Thread.sleep(20); continue }
            }
            quiet = 0
        }
        return front
    }

    private fun finishTop() {
        val (controller, requestCode) = stack.removeAt(stack.size - 1)
        val done = controller.get()
        controller.pause().stop().destroy()
        val below = stack.lastOrNull()?.first ?: return
        if (requestCode >= 0) {
            shadowOf(below.get()).callOnActivityResult(requestCode, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        }
        below.restart().resume()
    }
}
