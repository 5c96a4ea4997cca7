/*
 * Shows user-facing feedback for errors that come from the error-parsing chain. handle sends
 * server, network, internal and unknown errors to a plain toast of the error message. It passes
 * Invalid errors, which carry a business code, to business, which picks a dialog or falls back to
 * a toast. Some dialog buttons navigate through Router to identity-verification screens, and
 * toAuthResult reads cached auth and profile state from SpfDelight to choose where to go. The
 * Source supplies both the Context for toasts and navigation and the FragmentManager for dialogs.
 */
package cn.dralatia.filoink.baselib

import android.content.Context

import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.delegate.CommonDelegate
import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.Source
import cn.dralatia.android.quuikit.errormanager.parser.ErrorParser
import cn.dralatia.android.quuikit.toast.StandardDelegate
import cn.dralatia.android.quuikit.toast.SweetToast
import cn.dralatia.filoink.baselib.components.dialog.FLConfirmDelegate
import cn.dralatia.filoink.baselib.constants.Codes
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.spf.SpfDelight

class FLCustomErrorHandler : ErrorParser.OnErrorHandler {
    override fun handle(source: Source, error: QuError) {
        // Any other QuError subtype is dropped with no feedback at all.
        when (error) {
            is QuError.Server, is QuError.Network, is QuError.Internal, is QuError.Unknown -> showToast(source, error)
            is QuError.Invalid -> business(source, error.code, error.msg)
            else -> {}
        }
    }

    private fun business(source: Source, code: Int, msg: String) {
        // Each known code gets a dialog dimmed to 0.65. UN_AUTH offers cancel or a jump to the
        // verification start screen, AUTH_FAIL offers only a button to the result screen, and
        // IS_AUTHING offers only an acknowledgement. Both balance codes share one dialog whose
        // buttons have no action attached.
        when (code) {
            Codes.UN_AUTH -> {
                QuDialogFragment.Builder(source.fragmentManager)
                    .setTitle("温馨提示")
                    .setMessage("为了保障存证、取证的有效性，请您先进行身份认证")
                    .setNegativeListener("取消")
                    .setPositiveListener("去认证") { toStartAuth(source.context) }
                    .addDelegate(CommonDelegate())
                    .setDimAmount(0.65f)
                    .create()
                    .show()
            }
            Codes.AUTH_FAIL ->
                QuDialogFragment.Builder(source.fragmentManager)
                    .setTitle("温馨提示")
                    .setMessage("当前认证失败，请查看失败原因并重新认证")
                    .setPositiveListener("立即查看") { toAuthResult(source.context) }
                    .addDelegate(FLConfirmDelegate())
                    .setDimAmount(0.65f)
                    .create()
                    .show()

            Codes.IS_AUTHING ->
                QuDialogFragment.Builder(source.fragmentManager)
                    .setTitle("温馨提示")
                    .setMessage("您正处于实名认证中，请在实名认证完成后使用该功能")
                    .setPositiveListener("我知道了")
                    .addDelegate(FLConfirmDelegate())
                    .setDimAmount(0.65f)
                    .create()
                    .show()

            Codes.BALANCE_NOT_ENOUGH_1, Codes.BALANCE_NOT_ENOUGH_2 ->
                QuDialogFragment.Builder(source.fragmentManager)
                    .setTitle("温馨提示")
                    .setMessage("当前余额不足，请先进行充值")
                    .setNegativeListener("取消")
                    .setPositiveListener("我知道了")
                    .addDelegate(CommonDelegate())
                    .setDimAmount(0.65f)
                    .create()
                    .show()

            else -> SweetToast.Builder(source.context)
                .addDelegate(StandardDelegate())
                .setText(msg)
                .create()
                .show()
        }
    }

    /**
     * The non-null cast fails at runtime if the cached response data is not an AuthInfoResp. A
     * failed face check leads to the face-failure screen only while the profile is not yet
     * verified. For example, isFaceAuthFailed true with isAuthSucc false gives /auth/faceFail, and
     * every other combination opens the result screen.
     */
    private fun toAuthResult(context: Context) {
        with(SpfDelight.INSTANCE) {
            val resp = (state.authState.resp.data as AuthInfoResp)
            val profile = state.profileState.profile
            if (resp.isFaceAuthFailed) {
                if (profile.isAuthSucc()) {
                    Router.instance.build("account/authResult").go(context)
                } else {
                    Router.instance.build("/auth/faceFail")
                        .with("ARG_AUTH_TYPE", resp.type)
                        .go(context)
                }
            } else {
                Router.instance.build("account/authResult").go(context)
            }
        }

    }

    private fun toStartAuth(context: Context) {
        Router.instance.build("account/auth").go(context)
    }

    private fun showToast(request: Source, error: QuError) {
        SweetToast.Builder(request.context)
            .addDelegate(StandardDelegate())
            .setText(error.msg)
            .create()
            .show()
    }
}
