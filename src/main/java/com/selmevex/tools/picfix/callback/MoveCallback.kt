/*
 * Single-method listener notified through onStop, which takes no arguments.
 */
package com.selmevex.tools.picfix.callback

interface MoveCallback {
    fun onStop()
}
