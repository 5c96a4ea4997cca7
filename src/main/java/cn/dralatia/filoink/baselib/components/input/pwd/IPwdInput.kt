package cn.dralatia.filoink.baselib.components.input.pwd

interface IPwdInput {

    /**
     * An empty title hides the label above the field. The widget copies this state with the new
     * content on each text change.
     */
    data class State(
        val title: String = "",
        val hint: String = "",
        val content: String = ""
    )

    /**
     * 更改状态
     */
    fun setState(state: State)

    /**
     * 状态变化监听
     */
    fun stateChanged(listener: (s: State) -> Unit)
}
