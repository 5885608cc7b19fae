/*
 * A Matisse filter for GIF picks that reads the image twice through the content resolver. The
 * first read gets its pixel size and the second counts its bytes. It then returns an error string
 * to refuse the pick, or null to accept it.
 */
package com.vellalia.charging.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.vellalia.charging.R
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter

/**
 * Refuses a picked GIF smaller than minWidth x minHeight px or larger than maxSize bytes.
 */
class GifSizeFilter(private val minWidth: Int, private val minHeight: Int, private val maxSize: Int) : Filter() {

    override fun constraintTypes(): Set<MimeType> = setOf(MimeType.GIF)

    override fun filter(context: Context, uri: Uri): String? {
        val resolver = context.contentResolver
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        var size = 0L
        resolver.openInputStream(uri)?.use {
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var read = it.read(buffer)
            while (read != -1) {
                size += read
                read = it.read(buffer)
            }
        }
        if (options.outWidth < minWidth || options.outHeight < minHeight || size > maxSize) {
            // Integer division drops any fraction from the limit shown; for example, maxSize = 5 *
            // K * K shows "5".
            return context.getString(R.string.error_gif, minWidth, (maxSize / Filter.K / Filter.K).toString())
        }
        return null
    }
}
