package com.selmevex.tools.picfix

import android.widget.LinearLayout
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
        consent.findViewById<android.view.View>(R.id.btn_agree).performClick()
        val main = host.settle(5000)
        assertTrue(main is MainActivity)
        assertEquals(4, main.findViewById<LinearLayout>(R.id.ll_home_bottom).childCount)

        val again = Host().apply { launchApp() }.settle(5000)
        assertTrue(again is MainActivity)
    }
}
