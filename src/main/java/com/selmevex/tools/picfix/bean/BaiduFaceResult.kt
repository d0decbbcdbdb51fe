/*
 * Holds an error code and message, two long values and a FaceMergeResult.
 */
package com.selmevex.tools.picfix.bean

data class BaiduFaceResult(
        var error_code: Int,
        var error_msg: String,
        var log_id: Long,
        var timestamp: Long,
        var result: FaceMergeResult
)
