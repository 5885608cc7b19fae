/*
 * Static helpers that start a Glide load of a URL into an ImageView, either as is, through
 * GlideCircleTransform or with Glide's circle crop, each request bound to the given context.
 */
package com.vellalia.charging.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GlideUtils {

    companion object{
        fun loadImage(context: Context, url: String, iv: ImageView) {
            Glide.with(context).load(url).into(iv)
        }

        fun loadRoundImage(
            context: Context,
            url: String,
            iv: ImageView,
            marginDp: Int,
            radius: Int,
            cornerType: Int,
            scaleType: Int
        ) {
            // The arguments reach GlideCircleTransform as radius, marginDp, cornerType, scaleType,
            // not in this method's own parameter order.
            Glide.with(context).load(url)
                .transform(GlideCircleTransform(radius, marginDp, cornerType, scaleType))
                .into(iv)
        }

        fun loadCircleImage(context: Context, url: String, iv: ImageView) {
            Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(iv)
        }

    }
}
