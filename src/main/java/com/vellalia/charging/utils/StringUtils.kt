package com.vellalia.charging.utils

import java.math.BigDecimal
import java.util.Locale

/**
 * Mainland mobile number: 11 digits starting with 1[3-9].
 */
fun isPhoneNum(phone: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(phone)

/**
 * "13812345678" -> "138****5678"; strings shorter than 7 come back unchanged. A value of extension
 * function type, so both hideMiddleFour(s) and s.hideMiddleFour() call it.
 */
val hideMiddleFour: String.() -> String = {
    if (length < 7) this else replaceRange(3, 7, "****")
}

/** Metres to kilometres. */
fun mToKm(m: Double): Double = m / 1000

/** e.g. 1.234 -> "1.23km". */
fun formatKilometers(km: Double): String = String.format(Locale.US, "%.2fkm", km)

/**
 * a + b in decimal arithmetic, so 0.1 + 0.2 gives 0.3.
 */
fun plusExact(a: Double, b: Double): Double =
    BigDecimal(a.toString()).add(BigDecimal(b.toString())).toDouble()

/** Whether a location fix has been obtained (distances are shown only then). */
private var location = false

fun isLocation(): Boolean = location

fun setLocation(located: Boolean) {
    location = located
}
