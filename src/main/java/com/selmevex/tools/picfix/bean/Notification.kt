package com.selmevex.tools.picfix.bean

/**
 * A message of the user's, as NotificationActivity lists it.
 */
data class Notification(
        var id: String,
        var title: String,
        var content: String,
        var created_at: String,
        var is_read: Boolean
)
