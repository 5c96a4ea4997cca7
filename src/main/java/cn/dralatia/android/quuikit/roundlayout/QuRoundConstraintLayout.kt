/*
 * Clips a ConstraintLayout to a rounded outline. The init block installs a
 * RoundViewOutlineProvider built from the starting state's radius and turns on outline clipping.
 * After that, each bindState assignment fires the observable delegate, which rebuilds the provider
 * through render.
 */
package cn.dralatia.android.quuikit.roundlayout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.android.quuikit.RoundViewOutlineProvider
import cn.dralatia.android.quuikit.dp2px
import kotlin.properties.Delegates

class QuRoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IRoundLayout {

    // Re-applies the outline whenever a new state is set
    private var state: IRoundLayout.State by Delegates.observable(IRoundLayout.State(dp2px(context, 2))) { _, _, _ ->
        render()
    }

    init {
        outlineProvider = RoundViewOutlineProvider(state.radius)
        clipToOutline = true
    }

    override fun bindState(stats: IRoundLayout.State) {
        state = stats
    }

    private fun render() {
        // Treats state.radius as dp and converts it with dp2px before building a fresh provider.
        // Clipping stays enabled from init, so only the outline shape changes here.
        outlineProvider = RoundViewOutlineProvider(dp2px(context, state.radius))
    }
}
