/*
 * Holds the immutable state for the get-code screen and derives its title, button enablement and
 * input setup from action and content. The default "@null" action makes title and input throw
 * until a real action is set.
 */
package cn.dralatia.filoink.account_module.getCode

import cn.dralatia.filoink.baselib.components.input.common.FLCommonInputWidget
import cn.dralatia.filoink.baselib.components.input.common.ICommonInput

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class GetCodeState(
    val action: String = "@null",
    val content: String = "",
    val request: Async<Any> = Uninitialized
) : MvRxState {

    val title: String
        get() = when (action) {
            "@reset_pwd" -> "忘记密码"
            "@bind_email" -> "绑定邮箱"
            else -> throw IllegalStateException()
        }

    /**
     * For example, "" disables the button and "a" enables it; the content's format is not checked
     * here.
     */
    val isBtnEnable: Boolean
        get() = content.isNotEmpty()

    val input: ICommonInput.State
        get() = when (action) {
            "@reset_pwd" -> ICommonInput.State(
                country = "+86",
                hint = "请输入手机号",
                inputType = 3
            )

            "@bind_email" -> ICommonInput.State(
                hint = "请输入邮箱",
                inputType = FLCommonInputWidget.EMAIL
            )

            else -> throw IllegalStateException()
        }
}
