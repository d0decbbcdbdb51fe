/*
 * Callback contract with two step notifications, each receiving an isUnable flag.
 */
package com.selmevex.tools.picfix.bean

interface DrawCallback {
    fun lastStep(isUnable:Boolean)
    fun nextStep(isUnable:Boolean)
}
