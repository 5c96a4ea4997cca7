/*
 * Wraps a Glide request for one ImageView. Builder collects the context and target, create()
 * checks that a target was set, and load() sends each URL through GlideApp into that view.
 */
package cn.dralatia.android.quuikit.imageloader

import android.content.Context
import android.widget.ImageView

/**
 * Loads images into one target view.
 */
class QuImageLoader private constructor(
    private val context: Context,
    private val target: ImageView
) {

    /**
     * checkNotNull makes a missing target fail at create() instead of at load().
     */
    private constructor(builder: Builder) : this(builder.context, checkNotNull(builder.target))

    fun load(url: String) {
        // The request uses the builder's context, not the view, so Glide ties the request to that
        // context.
        GlideApp.with(context).load(url).into(target)
    }

    class Builder(val context: Context) {
        /**
         * Readable from outside, but only setTarget changes it.
         */
        var target: ImageView? = null
            private set

        fun setTarget(target: ImageView): Builder {
            this.target = target
            return this
        }

        /**
         * Throws IllegalStateException when no target was set.
         */
        fun create(): QuImageLoader = QuImageLoader(this)
    }
}
