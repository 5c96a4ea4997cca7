/*
 * Shows a form that collects a name and an identity card number for either personal or company
 * verification, chosen by an integer auth type passed in through the router. initWidget reads that
 * type, passes it to the view model, and sets the title and input labels from it. Text edits are
 * forwarded to the view model. observeVM enables the next button from the view model's state, and
 * on a successful submit it opens face detection with the returned authUrl.
 */
package cn.dralatia.filoink.account_module.auth.personal

import android.view.View
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.account_module.auth.component.Input
import cn.dralatia.filoink.account_module.auth.faceDetect.FaceDetectActivity
import cn.dralatia.filoink.baselib.constants.AuthType
import cn.dralatia.filoink.databinding.ActivitySubmitPersonalInfoBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState

class SubmitPersonalInfoActivity : BaseActivity() {

  companion object {
    const val PATH = "account/personal"
    const val ARG_TYPE  = "ARG_TYPE"

    /**
     * The auth type is stored under ARG_TYPE, and both initWidget and the submit success handler
     * read it back from there with parse.
     */
    fun route(authType: Int): IRouter {
      return Router.getInstance().build(PATH)
        .with(ARG_TYPE, authType)
    }
  }

  private lateinit var binding: ActivitySubmitPersonalInfoBinding

  private val vm: SubmitPersonInfoVM by viewModel()

  /**
   * Being lazy, this creates one dialog on first use, so the same instance that was shown while
   * loading is the one dismissed on completion.
   */
  private val submitLoading: QuDialogFragment by lazy {
    createProgressDialog(activity = this, label = "等待中...")
  }

  override fun createContentView(): View {
    return ActivitySubmitPersonalInfoBinding.inflate(layoutInflater).also {
      binding = it
    }.root
  }
  override fun initWidget() {
    val type: Int = parse<Int>(ARG_TYPE)
    vm.setAuthType(type)
    binding.appBar.setTitle(getTitle(type))
    binding.appBar.onRightBtnClick {
      vm.submit()
    }
    binding.appBar.onBackClick {
      finish()
    }
    binding.name.setState(getNameInputState(type))
    binding.name.textChange {
      vm.onNameChange(it)
    }
    binding.idcardNum.setState(getIdCardInputState(type))
    binding.idcardNum.textChange {
      vm.onIdNumChange(it)
    }
    // The step indicator is visible only for TYPE_COMPANY, yet its step is set for every type.
    binding.orgAuthProcess.ifShow{type == AuthType.TYPE_COMPANY}
    binding.orgAuthProcess.setStep(0)
  }

  /**
   * Any type that is neither company nor person gets an empty title.
   */
  private fun getTitle(type: Int): String {
    return if (type == AuthType.TYPE_COMPANY) {
      "企业认证"
    } else if (type == AuthType.TYPE_PERSON) {
      "个人认证"
    } else {
      ""
    }
  }

  /**
   * Every non-person type, including unknown values, gets the operator (经办人) labels.
   */
  private fun getIdCardInputState(type: Int): Input.State {
    return if (type == AuthType.TYPE_PERSON) {
      Input.State(
        title = "身份证号码",
        hint = "请输入身份证号码",
        isNumber = false
      )
    } else {
      Input.State(
        title = "经办人身份证号",
        hint = "请输入经办人身份证号码",
        isNumber = false
      )
    }
  }

  private fun getNameInputState(type: Int): Input.State {
    return if (type == AuthType.TYPE_PERSON) {
      Input.State(
        title = "姓名",
        hint = "请输入姓名"
      )
    } else {
      Input.State(
        title = "经办人姓名",
        hint = "请输入经办人姓名"
      )
    }
  }

  override fun observeVM() {
    // Whenever name or idCardNum changes, this reads the current state through withState and sets
    // the next button's enabled flag from it.
    selectSubscribe(vm, SubmitPersonState::name, SubmitPersonState::idCardNum) { _, _ ->
      val isEnable = withState(vm) {
        it.isSubmitBtnEnable()
      }
      binding.appBar.setRightBtn("下一步", isEnable)
    }

    // UniqueOnly keeps an already delivered submit value from being delivered again when the
    // subscription restarts, so face detection is not opened twice.
    selectSubscribe(vm, SubmitPersonState::submit, UniqueOnly("submit")) { req ->
      req.isLoading {
        submitLoading.show()
      }
      req.isSuccess {
        FaceDetectActivity
          .route(parse<Int>(ARG_TYPE), it.authUrl)
          .go(this)
      }
      req.isComplete {
        submitLoading.dismiss()
      }
      req.isFail {
        handleCommonError(it)
      }
    }
  }
}
