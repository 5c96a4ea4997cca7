/*
 * Fades in an ImageView whose drawable differs between the start and the end of a scene change.
 * The framework calls captureStartValues and captureEndValues, and both store the view's current
 * drawable under one key. It then passes both maps to createAnimator, which compares the two
 * drawables and returns an alpha animator from 0 to 1 only when they differ.
 */
package cn.dralatia.filoink.evis_module.phonerecord

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.transition.Transition
import androidx.transition.TransitionValues

/**
 * Fades an ImageView's new image in when the scene changes its drawable; other views and
 * unchanged images are not animated.
 */
class ChangeImageResourceTransition : Transition() {

    private fun captureValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        if (view is ImageView) {
            transitionValues.values[PROP_DRAWABLE] = view.drawable
        }
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        if (startValues == null || endValues == null) return null
        val view = endValues.view as? ImageView ?: return null
        // The comparison is by identity, so a new Drawable object counts as a change even when it
        // shows the same picture; two null drawables count as unchanged.
        if (startValues.values[PROP_DRAWABLE] === endValues.values[PROP_DRAWABLE]) return null
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
    }

    companion object {
        private const val PROP_DRAWABLE = "filoink:changeImageResource:drawable"
    }
}
