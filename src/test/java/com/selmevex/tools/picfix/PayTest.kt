/*
 * Walks the purchase flow through real activities on a Robolectric Host, with a fresh logged-in
 * user and StubServer behind them. Small helpers open screens with a from extra, click views, read
 * texts, and read PayActivity's private orderSn by reflection. status asks PayManager.checkPay and
 * then settles the looper twice before asserting. buy goes through the plan list, the agreement
 * box, the confirm dialog and the PayRuleDialog, and checks the three dates the sheet shows. Tests
 * mark orders paid directly on StubServer and call leaveAndReturn so the screens check again when
 * they come back to the front.
 */
package com.selmevex.tools.picfix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.PayManager
import com.selmevex.tools.picfix.view.activity.AgreementActivity
import com.selmevex.tools.picfix.view.activity.ImageActivity
import com.selmevex.tools.picfix.view.activity.ImageCompressActivity
import com.selmevex.tools.picfix.view.activity.PayActivity
import com.selmevex.tools.picfix.view.activity.SettingActivity
import com.selmevex.tools.picfix.view.activity.SubscribeActivity
import com.selmevex.tools.picfix.view.dialog.AdditionDialog
import com.selmevex.tools.picfix.view.dialog.BenefitDialog
import com.selmevex.tools.picfix.view.dialog.PayRuleDialog
import com.selmevex.tools.picfix.view.dialog.WaitingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class PayTest {
    /**
     * Lazy, so the Host is first built inside a test body, after setUp has reset and logged in.
     */
    private val host by lazy { Host() }

    @Before
    fun setUp() {
        // Every test starts logged in as a new phone user with no purchases.
        TestSession.reset()
        TestSession.login()
    }

    /**
     * from may be null, in which case the from extra holds a null string.
     */
    private fun open(type: Class<out Activity>, from: String? = null): Activity =
        host.launch(Intent(ApplicationProvider.getApplicationContext(), type).putExtra("from", from))

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun status(a: Activity): PayManager.Status {
        var s: PayManager.Status? = null
        // checkPay answers asynchronously. The first settle runs the looper until s is set, and
        // the !! below relies on that.
        PayManager.get().checkPay(a) { s = it }
        host.settle { s != null }
        host.settle(300)  // the screen's own check, sent before this one
        return s!!
    }

    /**
     * Reflection reads a private field of PayActivity. The signed-order test polls it until it is
     * non-empty.
     */
    private fun orderSn(pay: Activity) =
        PayActivity::class.java.getDeclaredField("orderSn").apply { isAccessible = true }.get(pay) as String

    /**
     * Plan position in the list (trial card when null), agreement ticked, pay, terms 3 and the rule
     * sheet agreed; the sheet showed today, the day before the plan's (or trial's) days end, their end.
     */
    private fun buy(pay: Activity, position: Int? = null, days: Long = 3) {
        // The trial card's name being filled shows that the plans have loaded, so the list can be
        // clicked.
        host.settle { text(it, R.id.tv_try_name).isNotEmpty() }
        val list = pay.findViewById<RecyclerView>(R.id.recyclerview_list)
        // findViewHolderForAdapterPosition only finds items already laid out; otherwise it returns
        // null and !! throws. When position is null nothing is picked and the trial card stays
        // chosen.
        if (position != null) list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        click(pay, R.id.agreement_check)
        click(pay, R.id.do_pay)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The confirm dialog's positive button leads to the rule sheet, which may appear after a
        // request, hence the settle.
        host.settle { ShadowDialog.getLatestDialog() is PayRuleDialog }
        val sheet = ShadowDialog.getLatestDialog()
        // With days = 3 the sheet must show today, today+2 and today+3 as ISO dates. For the
        // 30-day plan it shows today, today+29 and today+30.
        assertEquals(listOf(0, days - 1, days).map { LocalDate.now().plusDays(it).toString() },
            listOf(R.id.tv_date_one, R.id.tv_date_two, R.id.tv_date_three).map { sheet.findViewById<TextView>(it).text.toString() })
        // tv_task agrees to the sheet and lets the order continue.
        sheet.findViewById<View>(R.id.tv_task).performClick()
    }

    @Test
    fun newUsersToolTapOpensPayPage_trialReachesAlipayWhichAnswersUnpaid() {
        val tool = open(ImageCompressActivity::class.java, "compress")
        click(tool, R.id.begin_fix)
        // settle passes each front activity to the predicate and returns the one it stopped on.
        val pay = host.settle { it is PayActivity }
        assertTrue(pay is PayActivity)
        assertEquals("开通会员", text(pay, R.id.tv_title))
        buy(pay)
        // order/create and order/pay/ali answered, so Alipay's client ran; its answer is a failure.
        host.settle(60000) { ShadowToast.getTextOfLatestToast() != null }
        // Either failure toast is accepted.
        assertTrue(ShadowToast.getTextOfLatestToast() in listOf("系统繁忙，请稍后再试", "重复请求"))
        assertTrue(host.front is PayActivity)
        // Nothing was paid, so the user stays COMMON.
        assertEquals(PayManager.Status.COMMON, status(pay))
    }

    @Test
    fun signedOrderIsPolled_onceMarkedPaidTheUserIsAMember() {
        val pay = open(PayActivity::class.java)
        buy(pay, 1, 30)  // the month plan: the lifetime plan leads the list
        // Up to 60 s for orderSn to be filled.
        host.settle(60000) { orderSn(pay).isNotEmpty() }
        host.leaveAndReturn()  // back from the payment app: the poll runs, the order is unpaid
        assertTrue(ShadowDialog.getLatestDialog() is WaitingDialog)
        // Lets the poll finish. The page stays open and nothing changes.
        host.settle(10000)
        assertTrue(host.front is PayActivity)
        assertEquals(PayManager.Status.COMMON, status(pay))

        // The same order paid on StubServer. Returning once more finishes PayActivity, and a fresh
        // one opens in its member form with a different title and menu text.
        StubServer.markPaid(orderSn(pay))
        host.leaveAndReturn()
        host.settle { pay.isFinishing }
        assertTrue(pay.isFinishing)
        val again = open(PayActivity::class.java)
        host.settle { text(it, R.id.tv_title) == "查看权益" }
        assertEquals("加量包", text(again, R.id.tv_menu_info))
        assertEquals(PayManager.Status.MEMBER, status(again))
    }

    @Test
    fun gateOfATool_commonPays_memberRuns_spentQuotaOffersAdditionPacks() {
        val tool = open(ImageActivity::class.java, "defogging")
        click(tool, R.id.begin_fix)
        assertTrue(host.settle { it is PayActivity } is PayActivity)
        host.settle(3000)  // the reviews load a second after the page opens
        host.front.finish()
        host.settle { it is ImageActivity }

        // An order made and paid outside the UI through TestSession.post, for the same product 102
        // as buy's default.
        StubServer.markPaid(TestSession.post("order/create", """{"product_id":102}""")["order_no"].asString)
        host.leaveAndReturn()
        assertEquals(PayManager.Status.MEMBER, status(tool))
        click(tool, R.id.begin_fix)  // past the gate: the tool itself finds no photo
        assertEquals("未找到照片，请重新添加", ShadowToast.getTextOfLatestToast())

        var used = 0
        repeat(20) { DataManager.usagePost("defogging") { used++ } }  // the month plan's daily limit
        // Each of the 20 callbacks increments used, and settle waits until all have answered.
        host.settle { used == 20 }
        host.leaveAndReturn()
        // With the quota spent, the gate stops running the tool and shows an AdditionDialog, whose
        // purchase button reopens PayActivity.
        assertEquals(PayManager.Status.MEMBER_NO_TIMES, status(tool))
        click(tool, R.id.begin_fix)
        host.settle { ShadowDialog.getLatestDialog() is AdditionDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_purchase).performClick()
        assertTrue(host.settle { it is PayActivity } is PayActivity)

        // A different tool hits the same spent daily quota and answers with a toast instead of a
        // page.
        click(open(ImageCompressActivity::class.java, "compress"), R.id.begin_fix)
        host.settle { ShadowToast.getTextOfLatestToast() == "您的每日额度已用完，请明天再来" }
        assertEquals("您的每日额度已用完，请明天再来", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun memberCancelsAutoRenewal() {
        StubServer.markPaid(TestSession.post("order/create", """{"product_id":102}""")["order_no"].asString)
        val setting = open(SettingActivity::class.java)
        // The first settings row opens SubscribeActivity, which fills its status text once its
        // data arrives.
        setting.findViewById<RecyclerView>(R.id.recyclerview).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val sub = host.settle { it is SubscribeActivity && text(it, R.id.tv_status).isNotEmpty() }
        assertEquals("订阅中", text(sub, R.id.tv_status))
        click(sub, R.id.tv_unregister)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()  // "确认放弃"
        host.settle { text(it, R.id.tv_status) == "已取消" }
        assertEquals("已取消", text(sub, R.id.tv_status))
        // After cancelling, the status text changes and the unregister button is hidden.
        assertEquals(View.GONE, sub.findViewById<View>(R.id.tv_unregister).visibility)
    }

    @Test
    fun payPage_quarterPerDayPrice_agreementLinks_benefitOfferOnFirstBack() {
        val pay = open(PayActivity::class.java) as PayActivity
        host.settle { text(it, R.id.tv_try_name).isNotEmpty() }
        // Position 2 comes after the lifetime plan at 0 and the month plan at 1.
        val quarter = pay.findViewById<RecyclerView>(R.id.recyclerview_list).findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("每日仅需¥0.64", quarter.findViewById<TextView>(R.id.member_des).text.toString())  // 58.00 / 90 days

        // Each link goes through a confirm dialog to AgreementActivity with an index extra: 0 for
        // the agreement and 2 for the cancellation terms.
        for ((link, page) in listOf(R.id.tv_agreement to 0, R.id.tv_agreement_cancel to 2)) {
            click(pay, link)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            val agreement = host.settle { it is AgreementActivity }
            assertEquals(page, agreement.intent.getIntExtra("index", -1))
            agreement.finish()
            host.settle { it is PayActivity }
        }

        // The first back press shows a BenefitDialog instead of leaving. Once that is dismissed,
        // the second press finishes the page.
        pay.onBackPressedDispatcher.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog() is BenefitDialog)
        ShadowDialog.getLatestDialog().dismiss()
        pay.onBackPressedDispatcher.onBackPressed()
        assertTrue(pay.isFinishing)
    }

    @Test
    fun backWhileNoPlanHasLoadedLeaves() {
        // StubServer is stopped before the page opens, so no plan loads, and a single back press
        // finishes it without the benefit offer.
        val pay = host.run { StubServer.stop(); open(PayActivity::class.java) as PayActivity }
        pay.onBackPressedDispatcher.onBackPressed()
        assertTrue(pay.isFinishing)
    }
}
