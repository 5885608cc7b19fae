@file:JvmName("AlbumUtilsKt")

package com.vellalia.charging.utils

/**
 * Callers match this code in onActivityResult to read the Matisse selection.
 */
const val REQUEST_CODE_CHOOSE = 23
