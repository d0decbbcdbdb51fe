/*
 * Wraps a (String) -> Unit in a named callback class so each value reaches the wrapped function
 * unchanged.
 */
package com.selmevex.tools.picfix.controller

internal class ImageEnhanceResultCallback(private val result: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        result(value)
    }
}
