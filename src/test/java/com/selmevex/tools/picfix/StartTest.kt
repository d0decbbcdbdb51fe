/*
 * Covers the first launch. launchApp shows AgreementActivity until consent is given, and agreeing
 * leads to MainActivity with four bottom-bar children. A later start with a stored session goes
 * straight to MainActivity and restores Config.USER_ID. Refusing also enters MainActivity, but the
 * next launch asks again.
 */
package com.selmevex.tools.picfix

import android.view.View
import android.widget.LinearLayout
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.view.activity.AgreementActivity
import com.selmevex.tools.picfix.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = TestSession.reset()

    @Test
    fun firstRunAsksConsentThenShowsTheTabs_secondRunGoesStraightIn() {
        val host = Host()
        val consent = host.launchApp()
        assertTrue(consent is AgreementActivity)
        consent.findViewById<View>(R.id.btn_agree).performClick()
        val main = host.settle(5000) { it is MainActivity }
        assertTrue(main is MainActivity)
        assertEquals(4, main.findViewById<LinearLayout>(R.id.ll_home_bottom).childCount)

        // The next start restores a stored session (and starts analytics and crash reporting with it).
        val user = TestSession.login()
        // Zeroed, so the assertion below passes only if startup reads the stored user back in.
        Config.USER_ID = 0
        val again = Host().apply { launchApp() }.settle(5000) { it is MainActivity }
        assertTrue(again is MainActivity)
        assertEquals(user.id, Config.USER_ID)
    }

    @Test
    fun refusingConsentEntersAtOnce_andTheNextRunAsksAgain() {
        val host = Host()
        host.launchApp().findViewById<View>(R.id.btn_refuse).performClick()
        // The refusal reaches MainActivity within a second.
        assertTrue(host.settle(1000) { it is MainActivity } is MainActivity)
        assertTrue(Host().launchApp() is AgreementActivity)
    }
}
