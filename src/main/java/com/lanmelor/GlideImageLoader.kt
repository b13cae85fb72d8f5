/*
 * Extension that merges optional caller options with placeholder and error resources, then loads
 * the URL with Glide through one of three pipelines chosen by URL substrings.
 */
package com.lanmelor

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

fun ImageView.load(
    url: String,
    requestOptions: RequestOptions? = null,
    placeholder: Int = 0,
    error: Int = 0
) {
    var options = requestOptions ?: RequestOptions()

    // Zero means no resource given, so any placeholder or error already in requestOptions stays.
    if (placeholder != 0) {
        options = options.placeholder(placeholder)
    }
    if (error != 0) {
        options = options.error(error)
    }

    // Set after the caller's options, so it overrides their disk cache strategy.
    options = options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    // Branches are tested in order, so a URL matching both markers takes the first.
    when {
        url.contains(fi2.a("")) -> {
            Glide.with(this.context)
                .asGif()
                .load(url)
                .apply(options)
                .into(this)
        }
        // optionalTransform center-crops only when the decoded result is a WebpDrawable and is
        // skipped otherwise.
        url.contains(fi2.a("")) -> {
            Glide.with(this.context)
                .load(url)
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(CenterCrop())
                )
                .apply(options)
                .into(this)
        }
        else -> {
            Glide.with(this.context)
                .load(url)
                .apply(options)
                .into(this)
        }
    }
}
