package cn.dralatia.filoink.baselib.components.fileSelector

interface IFileSelector {

    /**
     * A null name shows the picker; a name shows the chosen file.
     */
    data class State(
        val title: String = "",
        val name: String? = null
    )

    fun setState(state: State)

    fun itemClick(block: () -> Unit)
}
