/*
 * Only appVersion must be non-null; offcialSite and testState both accept null.
 */
package com.selmevex.tools.picfix.bean

data class Config(
    var appVersion:String,
    var offcialSite:String?,
    var testState:Int?
)
