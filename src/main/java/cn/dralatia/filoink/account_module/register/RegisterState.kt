/*
 * Immutable state for the registration screen: typed mobile, license acceptance, a loading flag
 * and the async code-request result.
 */
package cn.dralatia.filoink.account_module.register

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class RegisterState(
    val mobile: String = "",
    val accept: Boolean = false,
    val loading: Boolean = false,
    val request: Async<Any> = Uninitialized
) : MvRxState
