/*
 * A Glide bitmap transformation that optionally center-crops the input, then paints it through a
 * rounded-rectangle path onto a pooled ARGB_8888 bitmap of the same size. The dp settings become
 * pixels through the system density. equals, hashCode and updateDiskCacheKey all cover the four
 * constructor values, so Glide caches results for different settings separately.
 */
package com.vellalia.charging.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Rounded corners for Glide.
 *
 * @param radius corner radius in dp
 * @param margin inset of the image in dp
 * @param cornerType which corners are round, bits: 1 top left, 2 top right, 4 bottom left,
 * 8 bottom right (15 = all)
 * @param scaleType 2 = center crop first; any other value keeps the image as it is
 */
class GlideCircleTransform(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: Int,
    private val scaleType: Int
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = if (scaleType == 2) TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) else toTransform
        val density = Resources.getSystem().displayMetrics.density
        // For example, radius 8 and margin 2 at density 3.0 give r = 24 px and m = 6 px.
        val r = radius * density
        val m = margin * density
        val width = source.width
        val height = source.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shader samples the source at the same coordinates, so the path acts as a mask: only
        // pixels inside the inset rounded rectangle are drawn onto result.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // cornerType 5 (1 + 4) rounds the top left and bottom left corners and leaves the right
        // corners square.
        val tl = if (cornerType and 1 != 0) r else 0f
        val tr = if (cornerType and 2 != 0) r else 0f
        val bl = if (cornerType and 4 != 0) r else 0f
        val br = if (cornerType and 8 != 0) r else 0f
        val path = Path()
        path.addRoundRect(
            RectF(m, m, width - m, height - m),
            floatArrayOf(tl, tl, tr, tr, br, br, bl, bl),
            Path.Direction.CW
        )
        Canvas(result).drawPath(path, paint)
        return result
    }

    override fun equals(other: Any?): Boolean =
        other is GlideCircleTransform && other.radius == radius && other.margin == margin &&
                other.cornerType == cornerType && other.scaleType == scaleType

    /**
     * For example, radius 8, margin 0, cornerType 15 and scaleType 2 add 8152 to ID's hash.
     * Different settings can collide, and equals settles those cases.
     */
    override fun hashCode(): Int = ID.hashCode() + radius * 1000 + margin * 100 + cornerType * 10 + scaleType

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius,$margin,$cornerType,$scaleType".toByteArray(Charsets.UTF_8))
    }

    private companion object {
        const val ID = "com.vellalia.charging.utils.GlideCircleTransform"
    }
}
