/*
 * The tab bar is built once in onCreate, one item per class from putFragments(). Every later
 * switch goes through setTabSel, which walks all classes in one transaction and looks each
 * fragment up by its class name as the tag, so each class should appear in the array only once.
 * Subclasses supply the container, the classes, the item views, the bar and the checked styling.
 * onItemClick runs after the switch has been committed.
 */
package com.selmevex.tools.picfix.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

/**
 * A screen of tabs: the fragments of putFragments() live in the container getFLid(), one bottom
 * item each (getBottomItemView) in getBottomLayout(); a tap on an item shows its fragment and
 * hides the others. A fragment is made when its tab is first shown.
 */
abstract class BaseFragmentActivity : BaseActivity() {

    protected val bottomLayoutInflater: LayoutInflater
        get() = layoutInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bottom = getBottomLayout()
        // The loop index is captured by each click listener, so item i always selects fragment i
        // even though the views are built fresh here.
        for (i in putFragments().indices) {
            val item = getBottomItemView(i)
            item.setOnClickListener {
                setTabSel(it, i)
                onItemClick(it, i)
            }
            // A null bar means the items are built but never attached, and getChildAt(0) below
            // then passes null to setTabSel; the first fragment is still shown.
            bottom?.addView(item)
        }
        // The first tab is selected at creation. If fragments with these tags already exist in the
        // manager, they are shown or hidden instead of being added again.
        setTabSel(bottom?.getChildAt(0), 0)
    }

    /** Shows the fragment of the index and marks its bottom item checked, the others not. */
    open fun setTabSel(item: View?, index: Int) {
        val bottom = getBottomLayout()
        val transaction = supportFragmentManager.beginTransaction()
        putFragments().forEachIndexed { i, c ->
            checkAllBottomItem(bottom?.getChildAt(i), i, i == index)
            val fragment = supportFragmentManager.findFragmentByTag(c.name)
            // Only fragments already made are hidden; a tab never opened has nothing to hide.
            if (i != index) {
                fragment?.let { transaction.hide(it) }
            } else if (fragment == null) {
                // The fragment is made reflectively through the no-argument constructor, so every
                // class in putFragments() needs one, or newInstance throws here.
                transaction.add(getFLid(), c.getDeclaredConstructor().newInstance(), c.name)
            } else {
                transaction.show(fragment)
            }
        }
        // commitNow applies the transaction before returning, so the new fragment is attached by
        // the time onItemClick runs.
        transaction.commitNow()
    }
    protected abstract fun getFLid(): Int
    protected abstract fun putFragments(): Array<Class<out BaseFragment>>
    protected abstract fun getBottomItemView(index: Int): View
    protected abstract fun getBottomLayout(): LinearLayout?
    protected abstract fun checkAllBottomItem(item: View?, position: Int, isChecked: Boolean)
    protected abstract fun onItemClick(item: View, index: Int)
}
