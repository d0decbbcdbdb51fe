/*
 * Plain data record of an avatar URL, nickname, vip_title and content.
 */
package com.selmevex.tools.picfix.bean

data class Review(
    val avatar_url: String,
    val content: String,
    val nickname: String,
    val vip_title: String
)
