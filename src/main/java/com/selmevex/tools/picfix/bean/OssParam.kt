package com.selmevex.tools.picfix.bean

/**
 * The STS credentials and the bucket that oss/token hands out for uploads.
 */
data class OssParam(
        var access_key_id: String,
        var access_key_secret: String,
        var security_token: String,
        var endpoint: String,
        var bucket_name: String,
        var scheme: String
)
