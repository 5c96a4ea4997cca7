/*
 * Combines the given transitions into one TransitionSet, adding them in list order with
 * TransitionSet's default ordering, where they run together. Start-value capture is passed to the
 * superclass and then logged. Animator creation and end-value capture only defer to TransitionSet.
 */
package cn.dralatia.filoink.evis_module.phonerecord.view

import android.animation.Animator
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionSet
import androidx.transition.TransitionValues
import com.blankj.utilcode.util.LogUtils

class TriggerTransition(val showDialView: Boolean, transitionList: List<Transition>) : TransitionSet() {
    init {

        for (transition in transitionList) {
            addTransition(transition)
        }

    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        super.captureStartValues(transitionValues)
        // This logs the class name and id of each view whose start values are captured.
        LogUtils.d(transitionValues.view.javaClass.simpleName, transitionValues.view.id)
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        return super.createAnimator(sceneRoot, startValues, endValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        super.captureEndValues(transitionValues)
    }

}
