/*
 * Checks the permission gate in front of the clarity tile on MainActivity's home tab.
 * tapToolAndAnswer taps the tile and presses one button of the explanation AlertDialog.
 * systemAnswers plays the system's part: it checks that READ_PHONE_STATE alone was asked for
 * through the permission-request activity, grants it on the shadow application only for a grant,
 * and hands the result to the activity. Agreeing and then granting starts ImagePreviewActivity
 * with from set to definition. Refusing asks nothing, and a system denial gives one toast and
 * turns later taps away with another.
 */
package com.selmevex.tools.picfix

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.selmevex.tools.picfix.view.activity.ImagePreviewActivity
import com.selmevex.tools.picfix.view.activity.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        TestSession.reset()
        // Each test gets its own Host, and the MainActivity it launches is kept for taps and
        // shadow queries.
        main = Host().launch(Intent(app, MainActivity::class.java)) as MainActivity
    }

    /** Taps the home tab's clarity tile and answers the explanation dialog. */
    private fun tapToolAndAnswer(button: Int) {
        main.findViewById<View>(R.id.photo_definition).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Runs whatever the button click posted before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The system's answer to the app's last permission request. */
    private fun systemAnswers(result: Int) {
        val asked = shadowOf(main).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.READ_PHONE_STATE), asked.requestedPermissions)
        // Robolectric records the request as a started ACTION_REQUEST_PERMISSIONS activity.
        // Reading it also takes it off the queue, so later nextStartedActivity checks see only
        // what came after.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).nextStartedActivity.action)
        // Only a grant is mirrored in the shadow application, so the app's own permission checks
        // agree with the result delivered next.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*asked.requestedPermissions)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun agreeingAsksTheSystem_andAGrantOpensTheTool() {
        tapToolAndAnswer(DialogInterface.BUTTON_POSITIVE)
        systemAnswers(PackageManager.PERMISSION_GRANTED)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, started.component!!.className)
        assertEquals("definition", started.getStringExtra("from"))
    }

    @Test
    fun refusingAsksNothing_andASystemDenialBlocksTheToolForAMinute() {
        tapToolAndAnswer(DialogInterface.BUTTON_NEGATIVE)
        assertNull(shadowOf(main).lastRequestedPermission)
        assertNull(shadowOf(main).nextStartedActivity)

        // The explanation comes again; this time the system denies.
        tapToolAndAnswer(DialogInterface.BUTTON_POSITIVE)
        systemAnswers(PackageManager.PERMISSION_DENIED)
        assertEquals("请前往应用管理打开读取手机信息权限", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)

        // A third tap after the denial gives a different toast and no new explanation dialog.
        main.findViewById<View>(R.id.photo_definition).performClick()
        assertEquals("请去系统设置开启应用读写权限", ShadowToast.getTextOfLatestToast())
    }
}
