/*
 * Checks the home screen under Robolectric: which fragment each bottom tab shows, the home clip,
 * the banner pager's timed advance, and the update dialog's download-and-install path. Tests read
 * state straight from MainActivity and its fragment manager. Time is moved either by idling the
 * main looper or by Host.settle. Each test starts from TestSession.reset().
 */
package com.selmevex.tools.picfix

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ui.PlayerView
import com.selmevex.tools.picfix.view.activity.MainActivity
import com.selmevex.tools.picfix.view.base.BaseFragment
import com.selmevex.tools.picfix.view.dialog.UpdateDialog
import com.selmevex.tools.picfix.view.fragment.FBox
import com.selmevex.tools.picfix.view.fragment.FHot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = TestSession.reset()

    /**
     * Lists the classes of visible BaseFragments only, in fragment-manager order.
     */
    private fun shown(main: MainActivity) =
        main.supportFragmentManager.fragments.filter { it is BaseFragment && it.isVisible }.map { it.javaClass }

    @Test
    fun aTabTapShowsItsFragment_theHomeTabPlaysItsClip() {
        val host = Host()
        val main = host.launch(Intent(app, MainActivity::class.java)) as MainActivity
        host.settle(2000)
        // Right after start only FHot is shown.
        assertEquals(listOf(FHot::class.java), shown(main))
        val player = main.findViewById<PlayerView>(R.id.player_live).player!!
        // The home clip is loaded from the app's assets folder.
        assertEquals("file:///android_asset/videos/home_live.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The app is current, so no update is offered.
        assertFalse(ShadowDialog.getLatestDialog() is UpdateDialog)

        // Child 1 of the bottom bar is the second tab.
        main.findViewById<LinearLayout>(R.id.ll_home_bottom).getChildAt(1).performClick()
        host.settle(500)
        assertEquals(listOf(FBox::class.java), shown(main))
    }

    @Test
    fun theHomeBannerAdvancesUntilTheScreenCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val pager = main.get().findViewById<ViewPager2>(R.id.pager)
        var turns = 0
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { turns++ }
        })
        fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // 3.5 s of looper time must bring at least one page change.
        idle(3500)
        assertTrue(turns > 0)
        // After destroy the counter is reset, and 7 s of looper time must then bring no change.
        main.pause().stop().destroy()
        turns = 0
        idle(7000)
        assertEquals(0, turns)
    }

    @Test
    fun aNewerVersionIsOffered_downloadedAndHandedToTheInstaller() {
        // A newer version on the server makes MainActivity offer the update.
        StubServer.setLatestVersion("1.2.0")
        val host = Host()
        host.launch(Intent(app, MainActivity::class.java))
        host.settle(5000) { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
        assertTrue(dialog.isShowing)

        // Storage permissions are granted before the update tap.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dialog.findViewById<Button>(R.id.btn_update).performClick()
        // Waits until the app has sent an intent, which must be the only one.
        host.settle(10000) { host.sent.isNotEmpty() }
        val install = host.sent.single()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        val apk = File(dialog.mApkPath!!)
        // The file name carries the offered version.
        assertEquals("picfix-1.2.0.apk", apk.name)
        assertTrue(apk.length() > 0)
        // After the download, the button shows its install label.
        assertEquals("开始安装", dialog.findViewById<Button>(R.id.btn_update).text)
    }
}
