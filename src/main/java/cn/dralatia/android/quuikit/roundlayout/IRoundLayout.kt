package cn.dralatia.android.quuikit.roundlayout

interface IRoundLayout {
    /**
     * radius is in dp when passed to bindState.
     */
    data class State(val radius: Int)

    fun bindState(stats: State)
}
