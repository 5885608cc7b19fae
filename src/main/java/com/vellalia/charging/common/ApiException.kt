package com.vellalia.charging.common

/**
 * Thrown by Repository for a server answer whose code is not 0, 1 or 3002.
 */
class ApiException(val code: Int, val msg: String) : RuntimeException(msg)
