/*
 * Contract for the common input: callers push a State with setState and get each changed State
 * back through stateChanged.
 */
package cn.dralatia.filoink.baselib.components.input.common

import android.text.InputType

interface ICommonInput {

    data class State(
            val country: String = "",
            val hint: String = "",
            val content: String = "",
            val inputType: Int = InputType.TYPE_CLASS_TEXT,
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
