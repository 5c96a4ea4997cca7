package cn.dralatia.filoink.baselib.components.imageSelector

interface IImageSelector {

    /**
     * A null url keeps the image shown before.
     */
    data class State(
        val title: String = "",
        val url: String? = null
    )

    fun setState(state: State)

    fun itemClick(block: () -> Unit)
}
