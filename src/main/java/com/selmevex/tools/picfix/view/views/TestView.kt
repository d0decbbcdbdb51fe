/*
 * Image view with a draggable divider: a drag that starts within 20 of currentX scrolls the image
 * content and resizes an outside FrameLayout so its width follows the finger. setLayout must run
 * before any such drag, because dynamicLayout is lateinit and is read during moves. setLayout also
 * places the divider at half the given width.
 */
package com.selmevex.tools.picfix.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.JLog

class TestView(context: Context, attributeSet: AttributeSet):AppCompatImageView(context, attributeSet) {

    private var mWidth = AppUtil.getScreenWidth(context)
    private var mHeight = AppUtil.getScreenHeight(context)

    private var x: Int = 0
    private var currentX = 0F
    private var currentY = 0F
    private var pointX = 0F
    private var pointY = 0F
    private var scroll = false
    private var scrollWidth = 0

    private lateinit var dynamicLayout:FrameLayout

    fun setLayout(view:FrameLayout,width: Int){
        dynamicLayout = view
        mWidth = width
        currentX = (width / 2F)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                pointX = event.x
                pointY = event.y
                scroll = pointX <= currentX + 20 && pointX >= currentX - 20
            }
            MotionEvent.ACTION_MOVE -> {
                if(scroll){
                    // Offset from the divider to the finger. For example, currentX 540 with the
                    // finger at 400 gives scrollWidth 140, scrollX 140 and a layout width of 400,
                    // which equals event.x.
                    scrollWidth = (currentX - event.x).toInt()
                    scrollX = scrollWidth
                    JLog.i("scrollWidth = $scrollWidth")
                    val layoutParams = dynamicLayout.layoutParams
                    layoutParams.width = (currentX - scrollWidth).toInt()
                    dynamicLayout.layoutParams = layoutParams
                }

            }
            MotionEvent.ACTION_UP -> {
                if (scroll) {
                    // Commits the drag, so the next touch is checked against the new divider
                    // position, 400 in the example above.
                    currentX -= scrollWidth
                    JLog.i("currentX = $currentX")
                }
                performClick()
                return true
            }
        }

        return super.onTouchEvent(event)
    }
}
