/*
 * Groups a long id, three string fields and an integer count in one record.
 */
package com.selmevex.tools.picfix.bean

data class BodyResult(
        var log_id: Long,
        var labelmap: String,
        var scoremap: String,
        var foreground: String,
        var person_num: Int
)
