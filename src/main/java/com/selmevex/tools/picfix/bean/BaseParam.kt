/*
 * Wraps a list of any element type T in one mutable field.
 */
package com.selmevex.tools.picfix.bean

data class BaseParam<T>(
        var list: List<T>
)
