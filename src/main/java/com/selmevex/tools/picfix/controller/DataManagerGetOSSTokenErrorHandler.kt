package com.selmevex.tools.picfix.controller

// The failure reaches the caller with the server's message.
internal inline fun DataManagerGetOSSTokenErrorHandler(crossinline failed: (String) -> Unit, it: Throwable) {
    failed(it.message ?: "请求失败，请检查网络")
}
