package com.vellalia.charging.common.gson

import com.google.gson.Gson

/**
 * The one Gson instance the network layer shares.
 */
object MGson {
    private val gson = Gson()

    fun getInstance(): Gson = gson
}
