/*
 * Holds a job id, an estimated processing time and a request id. Only the request id is non-null.
 */
package com.selmevex.tools.picfix.bean

data class TencentCloudMorphResult (var JobId:String?
    ,var EstimatedProcessTime:String?
    ,var RequestId:String) {
}
