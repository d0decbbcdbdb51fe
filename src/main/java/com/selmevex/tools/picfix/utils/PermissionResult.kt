/*
 * Models a permission request's outcome: granted, denied, or needing explanation.
 */
package com.selmevex.tools.picfix.utils

sealed class PermissionResult {
    object Grant : PermissionResult()
    class Deny(val permissions: Array<out String>) : PermissionResult()
    class Rationale(val permissions: Array<out String>) : PermissionResult()
}
