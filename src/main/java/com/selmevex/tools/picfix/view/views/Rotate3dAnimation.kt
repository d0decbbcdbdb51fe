/*
 * Each frame interpolates the angle, moves a shared Camera along z, rotates it about y and copies
 * the result into the transformation's matrix. The matrix is then shifted so the turn happens
 * about the given centre rather than the view's top-left corner.
 */
package com.selmevex.tools.picfix.view.views

import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Turns a view about its vertical axis through (centerX, centerY), from fromDegrees to toDegrees;
 * reverse pushes it away by up to depthZ as it turns, else it comes back from depthZ.
 */
class Rotate3dAnimation(
    private val fromDegrees: Float,
    private val toDegrees: Float,
    private val centerX: Int,
    private val centerY: Int,
    private val depthZ: Float,
    private val reverse: Boolean
) : Animation() {
    private val camera = Camera()

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
        val matrix = t.matrix
        // One Camera is reused across frames, so each frame's translate and rotate are undone by
        // restore and don't add up.
        camera.save()
        // With reverse, depth runs from 0 to depthZ; otherwise it runs from depthZ to 0. For
        // example, depthZ 300 at time 0.25 gives 75 or 225.
        camera.translate(0f, 0f, if (reverse) depthZ * interpolatedTime else depthZ * (1 - interpolatedTime))
        camera.rotateY(degrees)
        camera.getMatrix(matrix)
        camera.restore()
        // The Camera's matrix turns about the origin. Moving the centre to the origin first and
        // back afterwards makes it turn about (centerX, centerY).
        matrix.preTranslate(-centerX.toFloat(), -centerY.toFloat())
        matrix.postTranslate(centerX.toFloat(), centerY.toFloat())
    }
}
