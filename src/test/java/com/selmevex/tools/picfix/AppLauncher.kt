/*
 * Starts the app the way its launcher would and lets it run for a set time. It then draws the
 * front activity's decor view into a bitmap and writes it as a PNG named after that activity. main
 * wraps the single test in JUnitCore, so it can run as a program and exit 1 on failure.
 */
package com.selmevex.tools.picfix

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command (README): the server stand-in, then the manifest's launcher activity, run
 * until the app is idle; the screen in front is saved to target/screens/. Not a test (mvn test
 * skips it): `mvn -q test-compile exec:exec@run-app`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        val host = Host()
        host.launchApp()
        // The run length comes from the picfix.runSeconds property, which defaults to 5, so 5000
        // ms. A non-numeric value makes toLong throw.
        val front = host.settle(1000L * (System.getProperty("picfix.runSeconds") ?: "5").toLong())
        val root = front.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The file is named after the activity's simple name, so a later run with the same
        // activity in front overwrites it.
        val out = File("target/screens/${front.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("In front: ${front.componentName.flattenToShortString()}; screenshot ${out.absolutePath}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            // Each failure's trace goes to stderr first, and the exit code tells callers whether
            // the run passed.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
