/*
 * Drives the username-change screen by wiring the app bar, input widget and commit button to a
 * ViewModel looked up from the activity, and by rendering state back onto those views. The old
 * name comes from the launch arguments into oldValue, and each edit flows into newValue. The
 * derived isEnabled gates the commit button. Submitting calls the ViewModel, and its request
 * result either shows a toast and closes the screen, or goes to the error manager.
 */
package cn.dralatia.filoink.account_module.upgradeUsername

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.qumvvmlite.view.BaseDelegate
import cn.dralatia.android.qumvvmlite.viewmodel.Async
import cn.dralatia.android.qumvvmlite.viewmodel.IState
import cn.dralatia.android.qumvvmlite.of
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.FLCustomErrorHandler
import cn.dralatia.filoink.baselib.FLCustomErrorParser
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.input.common.FLCommonInputWidget
import cn.dralatia.filoink.baselib.components.input.common.ICommonInput
import cn.dralatia.filoink.baselib.dto.ProfileResponse

class ViewDelegate(private val activity: FragmentActivity) :
    BaseDelegate<ViewDelegate.State, ViewModel>() {

    private val onBack: () -> Unit = {
        QuActivityManager.INSTANCE.finishActivity()
    }
    private val onSucceed: (ProfileResponse) -> Unit = {
        activity.showToast("用户名修改成功")
        QuActivityManager.INSTANCE.finishActivity()
    }
    /**
     * Failures go through the error manager with the app's custom parser and handler, using this
     * activity as the error source.
     */
    private val errorHandler: (Throwable) -> Unit = {
        QuErrorManager
            .with(activity)
            .exception()
            .error(it)
            .parser(FLCustomErrorParser(ActivitySource(activity)))
            .handler(FLCustomErrorHandler())
            .start()
    }

    data class State(
        val oldValue: String = "",
        val newValue: String = "",
        val request: Async<ProfileResponse> = Async.Uninitialized,
    ) : IState {

        /**
         * True only for a name of 2 to 12 characters that differs from the old one. For example,
         * with old "ab", new "ab" gives false, "a" gives false and "abc" gives true.
         */
        val isEnabled: Boolean
            get() = newValue.isNotEmpty() && oldValue != newValue && newValue.length in 2..12
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_upgrade_username, parent, false)
    }

    override fun onViewCreated() {
        getView<FLAppBar>(R.id.appbar).apply {
            setState(IAppbar.State(Icons.ARROW_LEFT))
            onBack(onBack)
        }
        getView<TextView>(R.id.tv_title).text = "修改用户名"

        getView<FLCommonInputWidget>(R.id.fli_txt).apply {
            setState(
                ICommonInput.State(
                    hint = "请输入昵称"
                )
            )
            // Every change in the input is mirrored into newValue through syncNewValue.
            stateChanged(::syncNewValue)
        }

        getView<View>(R.id.btn_commit).setOnClickListener { submit() }

        // Seeds oldValue from the "old_value" launch argument, and the oldValue observer then
        // writes it into the input field.
        of<ViewModel>(activity).setState {
            copy(oldValue = parse(activity, "old_value"))
        }
    }

    override fun registerObserver() {
        // Runs when oldValue changes and pre-fills the input with it.
        of<ViewModel>(activity).selectSubscribe(activity, State::oldValue) {
            getView<FLCommonInputWidget>(R.id.fli_txt).setState(
                ICommonInput.State(
                    value = it
                )
            )
        }

        of<ViewModel>(activity)
            .selectSubscribe(activity, State::isEnabled) {
                // The button stays clickable only while isEnabled holds, so submit cannot fire for
                // an unchanged or out-of-range name.
                getView<View>(R.id.btn_commit)
                    .isEnabled = it
            }

        // Reacts to the Async in request: a success reaches onSucceed with the profile, and a
        // failure reaches errorHandler.
        of<ViewModel>(activity).asyncSubscribe(
            activity,
            State::request,
            onFail = errorHandler,
            onSuccess = onSucceed
        )
    }

    private fun syncNewValue(state: ICommonInput.State) {
        of<ViewModel>(activity).setState {
            // A null input value becomes an empty string, so newValue stays non-null and isEnabled
            // evaluates to false.
            copy(newValue = state.value.orEmpty())
        }
    }

    private fun submit() {
        of<ViewModel>(activity).submit()
    }
}
