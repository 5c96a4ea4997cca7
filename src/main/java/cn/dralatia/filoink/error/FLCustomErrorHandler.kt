/*
 * Turns reported errors into user feedback. Business errors (QuError.Invalid) go through
 * business(), which shows a dialog for the known auth and balance codes and a toast of the message
 * for any other code. Server, network, internal and unknown errors show a toast of the error
 * message. The auth dialogs' positive buttons open auth screens through Router. handleAuthStatus
 * maps a profile auth status to the matching code, with an empty message, so the same dialogs
 * appear without an error.
 */
package cn.dralatia.filoink.error

import android.content.Context
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.Source
import cn.dralatia.android.quuikit.errormanager.parser.ErrorParser
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.baselib.constants.Codes
import cn.dralatia.filoink.baselib.constants.ProfileAuthState
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.widget.dialog.buildCommonDialog

class FLCustomErrorHandler : ErrorParser.OnErrorHandler {
    override fun handle(source: Source, error: QuError) {
        when (error) {
            is QuError.Invalid -> {
                // handle business error locally or jump to business module
                business(source.context, error.code, error.msg)
            }

            is QuError.Server,
            is QuError.Network,
            is QuError.Internal,
            is QuError.Unknown -> {
                showToast(source, error)
            }
        }
    }

    /**
     * Public so callers can show these dialogs directly; msg is used only by the toast fallback,
     * so callers that pass a known code may leave it empty.
     */
    fun business(context: Context, code: Int, msg: String) {
        // map business error codes to a dialog, or fall back to a toast with the message
        when (code) {
            Codes.UN_AUTH -> {
                context.buildCommonDialog(
                    title = "温馨提示",
                    content = "为了保障存证、取证的有效性，请您先进行身份认证",
                    negativeTxt = "取消",
                    positiveTxt = "去认证",
                    onPositiveClick = {
                        toStartAuth(context)
                    }
                )
            }

            Codes.AUTH_FAIL -> {
                context.buildCommonDialog(
                    title = "温馨提示",
                    content = "当前认证失败，请查看失败原因并重新认证",
                    positiveTxt = "立即查看",
                    onPositiveClick = {
                        toAuthResult(context)
                    }
                )
            }

            Codes.IS_AUTHING -> {
                context.buildCommonDialog(
                    title = "温馨提示",
                    content = "您正处于实名认证中，请在实名认证完成后使用该功能",
                    positiveTxt = "我知道了"
                )
            }

            // Both balance codes share one dialog; title and content are passed by position.
            Codes.BALANCE_NOT_ENOUGH_1, Codes.BALANCE_NOT_ENOUGH_2 -> {
                context.buildCommonDialog(
                    "温馨提示", "当前余额不足，请先进行充值", positiveTxt = "我知道了"
                )
            }

            else -> showToast(context, msg)
        }
    }

    /**
     * Reads the cached auth response and profile from SpfDelight. Only when face auth failed and
     * the profile is not yet authenticated does it open the face-fail screen, passing the auth
     * type. Every other case opens the auth result screen.
     */
    private fun toAuthResult(context: Context) {
        val authInfoResp = SpfDelight.INSTANCE.state.authState.resp.data as AuthInfoResp
        val profile = SpfDelight.INSTANCE.state.profileState.profile
        if (authInfoResp.isFaceAuthFailed) {
            if (profile.isAuthSucc()) {
                Router.instance.build("account/authResult").go(context)
            } else {
                Router.instance
                    .build("/auth/faceFail")
                    .with("ARG_AUTH_TYPE", authInfoResp.type)
                    .go(context)
            }
        } else {
            Router.instance.build("account/authResult").go(context)
        }
    }

    private fun toStartAuth(context: Context) {
        Router.instance.build("account/auth").go(context)
    }

    /**
     * This call has a Context and a String, so it resolves to the imported toast function rather
     * than back to this overload.
     */
    private fun showToast(source: Source, error: QuError) {
        showToast(source.context, error.msg)
    }

    /**
     * Statuses other than the three handled here show nothing.
     */
    fun handleAuthStatus(profileAuthStatus: Int, context: Context){

        when (profileAuthStatus) {
            ProfileAuthState.STATUS_NONE -> {
                // 没认过证
                FLCustomErrorHandler().business(context, Codes.UN_AUTH, "")
            }

            ProfileAuthState.STATUS_CERTING -> {
                // 认证审核中
                FLCustomErrorHandler().business(context, Codes.IS_AUTHING, "")
            }

            ProfileAuthState.STATUS_CERT_FAIL -> {
                // 认证失败
                FLCustomErrorHandler().business(context, Codes.AUTH_FAIL, "")
            }
        }
    }
}
