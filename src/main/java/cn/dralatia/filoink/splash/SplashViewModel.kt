/*
 * Binds SplashState to BaseViewModel and declares no actions or state changes of its own.
 */
package cn.dralatia.filoink.splash

import cn.dralatia.filoink.mvrx.BaseViewModel

class SplashViewModel(state: SplashState) : BaseViewModel<SplashState>(state) {

}
