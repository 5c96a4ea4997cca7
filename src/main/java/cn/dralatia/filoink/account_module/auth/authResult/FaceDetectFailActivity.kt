/*
 * Shows the face-recognition failure screen, which is opened through the router path that route
 * builds. initWidget reads the auth type that route passed in and uses it to title the app bar as
 * company or personal. Both the back button and the acknowledge button finish the activity.
 */
package cn.dralatia.filoink.account_module.auth.authResult

import android.view.View

import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.constants.AuthType
import cn.dralatia.filoink.databinding.FragmentFailDetectFailBinding
import cn.dralatia.filoink.mvrx.BaseActivity

class FaceDetectFailActivity : BaseActivity() {
    private lateinit var binding: FragmentFailDetectFailBinding
    /**
     * Stays TYPE_NONE until initWidget replaces it with the routed value.
     */
    var authType: Int = AuthType.TYPE_NONE
    override fun createContentView(): View {
        binding = FragmentFailDetectFailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        // Reads the value that route stored under ARG_AUTH_TYPE.
        authType = parse<Int>(ARG_AUTH_TYPE)
        // Any type other than TYPE_COMPANY, including TYPE_NONE, gets the personal title.
        var type = if (authType == AuthType.TYPE_COMPANY) {
            "企业认证"
        } else {
            "个人认证"
        }
        binding.appBar.setTitle(type)
        binding.appBar.onBackClick {
            finish()
        }
        binding.failInfoView.render(
            R.drawable.pic_face_auth_fail,
            "认证失败",
            "人脸识别认证失败，填写信息可能有误，请检查后重新认证",
            "我知道了") {
            finish()
        }
    }

    companion object {
        const val PATH = "/auth/faceFail"

        const val ARG_AUTH_TYPE = "ARG_AUTH_TYPE"

        /**
         * Attaches the type under ARG_AUTH_TYPE so initWidget can read it back.
         */
        fun route(type : Int): IRouter {
            return Router.getInstance().build(PATH).with(ARG_AUTH_TYPE, type)
        }
    }
}
