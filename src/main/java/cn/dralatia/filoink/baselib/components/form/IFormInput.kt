package cn.dralatia.filoink.baselib.components.form

interface IFormInput {

    /**
     * The defaults give an editable field with a divider and no hint or content.
     */
    data class State(
        val title: String = "",
        val hint: String? = null,
        val content: String? = null,
        val showDivider: Boolean = true,
        val editable: Boolean = true
    )

    fun setState(state: State)

    /**
     * Only one callback is kept by the widgets; it receives the field's text on each change.
     */
    fun contentChanged(block: (String) -> Unit)
}
