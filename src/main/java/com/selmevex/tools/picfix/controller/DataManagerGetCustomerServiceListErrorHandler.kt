package com.selmevex.tools.picfix.controller

// Errors are ignored.
@Suppress("NOTHING_TO_INLINE")
internal inline fun DataManagerGetCustomerServiceListErrorHandler(it: Throwable) {
}
