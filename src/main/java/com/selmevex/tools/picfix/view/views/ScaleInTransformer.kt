/*
 * ViewPager2 page transformer that shrinks pages toward 85% of their size as they move away from
 * the current page, where position 0 is the current page and ±1 is one page away.
 */
package com.selmevex.tools.picfix.view.views

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ScaleInTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {

        // Elevation drops the farther a page is from 0, so the centered page draws over its
        // neighbors.
        view.elevation = -Math.abs(position)

        val pageWidth = view.width
        val pageHeight = view.height
        view.pivotY = (pageHeight / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()

        if (position < -1) {
            view.scaleX = mMinScale
            view.scaleY = mMinScale
            view.pivotX = pageWidth.toFloat()
        } else if (position <= 1) {
            if (position < 0) {
                // Scale rises linearly from 0.85 at -1 to 1 at 0, while the pivot slides from the
                // right edge to the middle. At -0.5, scale is 0.925 and pivotX is 0.75 of the
                // width.
                val scaleFactor = mMinScale + (1 + position) * (1 - mMinScale)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * (DEFAULT_CENTER + DEFAULT_CENTER * -position)
            } else {
                val scaleFactor = mMinScale + (1 - position) * (1 - mMinScale)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                // Mirror of the left side: at 0.5, scale is 0.925 and pivotX is a quarter of the
                // width.
                view.pivotX = pageWidth * ((1 - position) * DEFAULT_CENTER)
            }
        } else {
            view.pivotX = 0F
            view.scaleX = mMinScale
            view.scaleY = mMinScale
        }
    }

    private val mMinScale = DEFAULT_MIN_SCALE

    companion object {
        const val DEFAULT_MIN_SCALE = 0.85f
        const val DEFAULT_CENTER = 0.5f
    }
}
