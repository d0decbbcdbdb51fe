package com.selmevex.tools.picfix.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment

/**
 * A screen of tabs: the fragments of putFragments() live in the container getFLid(), one bottom
 * item each (getBottomItemView) in getBottomLayout(); a tap on an item shows its fragment and
 * hides the others.
 */
abstract class BaseFragmentActivity : BaseActivity() {
    private val fragments = ArrayList<Fragment>()

    protected val bottomLayoutInflater: LayoutInflater
        get() = layoutInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = supportFragmentManager.beginTransaction()
        for (c in putFragments()) {
            val fragment = supportFragmentManager.findFragmentByTag(c.name)
                ?: c.getDeclaredConstructor().newInstance().also { transaction.add(getFLid(), it, c.name) }
            fragments.add(fragment)
        }
        transaction.commitNow()
        val bottom = getBottomLayout()
        for (i in fragments.indices) {
            val item = getBottomItemView(i)
            item.setOnClickListener {
                setTabSel(it, i)
                onItemClick(it, i)
            }
            bottom?.addView(item)
        }
        setTabSel(bottom?.getChildAt(0), 0)
    }

    /** Shows the fragment of the index and marks its bottom item checked, the others not. */
    open fun setTabSel(item: View?, index: Int) {
        val bottom = getBottomLayout()
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            checkAllBottomItem(bottom?.getChildAt(i), i, i == index)
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
    }

    protected abstract fun getFLid(): Int
    protected abstract fun putFragments(): Array<Class<out BaseFragment>>
    protected abstract fun getBottomItemView(index: Int): View
    protected abstract fun getBottomLayout(): LinearLayout?
    protected abstract fun checkAllBottomItem(item: View?, position: Int, isChecked: Boolean)
    protected abstract fun onItemClick(item: View, index: Int)
}
