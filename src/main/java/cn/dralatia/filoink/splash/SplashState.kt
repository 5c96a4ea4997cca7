/*
 * Holds the splash screen's state: a single asynchronous Long request that starts Uninitialized.
 */
package cn.dralatia.filoink.splash

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class SplashState(
    val request: Async<Long> = Uninitialized
) : MvRxState
