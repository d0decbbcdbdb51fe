/*
 * Holds two mutable string fields, uid and username, as a value object.
 */
package com.selmevex.tools.picfix.bean

data class Complaint(
        var uid: String,
        var username: String)
