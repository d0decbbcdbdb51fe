/*
 * Passes the fetched Review list unchanged to the callback that ReviewListRequest supplies.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Review

internal class ReviewListSuccess(private val result: (List<Review>) -> Unit) : (List<Review>) -> Unit {
    override fun invoke(list: List<Review>) {
        result(list)
    }
}
