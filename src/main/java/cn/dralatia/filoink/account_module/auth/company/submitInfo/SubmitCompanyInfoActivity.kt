/*
 * Shows the first step of company authentication as a form list whose rows come from
 * SubmitOrgInfoVM. Text edits and selector results (a bank from a picker screen, a legal
 * nationality from an area screen) become copied form items sent to vm.onItemChange, and each new
 * dataList from the state is diffed into the RecyclerView. The app bar's right button submits the
 * form; its enabled flag and the submit request state are observed from the view model. On success
 * the auth flow is closed and the amount verification screen opens; the back button or back key
 * first asks for confirmation.
 */
package cn.dralatia.filoink.account_module.auth.company.submitInfo

import android.view.KeyEvent
import android.view.View
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.account_module.auth.company.delegate.InputDelegate
import cn.dralatia.filoink.account_module.auth.company.delegate.SectionTitleDelegate
import cn.dralatia.filoink.account_module.auth.company.delegate.SelectorDelegate
import cn.dralatia.filoink.account_module.auth.company.verifyAmount.VerifyAmountActivity
import cn.dralatia.filoink.account_module.auth.company.vo.BaseFormItem
import cn.dralatia.filoink.account_module.auth.company.vo.IFormItem
import cn.dralatia.filoink.account_module.auth.company.vo.InputTypeVO
import cn.dralatia.filoink.account_module.auth.company.vo.SectionTitleVO
import cn.dralatia.filoink.account_module.auth.company.vo.SelectorTypeVO
import cn.dralatia.filoink.baselib.constants.LegalNationality
import cn.dralatia.filoink.baselib.dto.auth.BankSearchItem
import cn.dralatia.filoink.databinding.FragmentSubmitCompanyInfoBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.widget.recyclerview.SimpleDiffCallback
import cn.dralatia.filoink.widget.recyclerview.quickBindAdapter
import cn.dralatia.filoink.widget.recyclerview.setBindAdapterDiffData
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SubmitCompanyInfoActivity : BaseActivity() {

    companion object{

        const val PATH = "account/org"
        const val ARG_NEED_ORG_INFO = "arg_need_org_info"

        /**
         * The flag is sent as an extra under ARG_NEED_ORG_INFO; callers that leave it out send
         * false.
         */
        fun route(needOrgInfo:Boolean = false):IRouter{
            return Router.getInstance().build(PATH).with(ARG_NEED_ORG_INFO, needOrgInfo)
        }
    }

    private lateinit var binding: FragmentSubmitCompanyInfoBinding
    override fun createContentView(): View {
        binding = FragmentSubmitCompanyInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    private val vm:SubmitOrgInfoVM by viewModel()
    /**
     * Binds three row types to their delegates, sets the step indicator and title, and wires the
     * app bar buttons.
     */
    override fun initWidget() {
        //初始化adapter
        binding.rv.quickBindAdapter().apply{
            // The delegate reports both the old and the new item, but only the new one is
            // forwarded to the view model.
            addItemBinder(InputTypeVO::class.java, InputDelegate(object :InputDelegate.OnDataChange{
                override fun change(old: IFormItem, item: IFormItem) {
                    vm.onItemChange(item);
                }
            }), SimpleDiffCallback())
            addItemBinder(SelectorTypeVO::class.java, SelectorDelegate(this@SubmitCompanyInfoActivity::handleSelectorClick), SimpleDiffCallback())
            addItemBinder(SectionTitleVO::class.java, SectionTitleDelegate(), SimpleDiffCallback())
        }

        //初始化步骤导航
        binding.orgAuthProcess.setStep(1)

        //初始化标题导航
        binding.appBar.setTitle("企业认证")
        binding.appBar.onRightBtnClick {
            vm.submit()
        }
        binding.appBar.onBackClick{
            handleBackPress()
        }

    }

    override fun initData() {
        // parse gives null when the extra is absent, so the comparison turns both null and false
        // into false.
        val needOrgInfo = this.parse(ARG_NEED_ORG_INFO) as Boolean?
        vm.init(needOrgInfo == true)
    }

    private fun handleSelectorClick(item:BaseFormItem){
        // Only these two form names are handled; clicks on any other selector do nothing.
        when(item.formName){
            "BankInfo" -> { //如果是开户银行的点击，需要拉起相关的信息
                handleBankItemClick(item)
            }
            "orgLegalNationality"->{
                if(item !is SelectorTypeVO){
                    return
                }
                // The chosen code comes back as an Int under "ar_sel_area_code" and falls back to
                // China's code when the extra is missing. The code becomes originValue and its
                // description becomes the shown content.
                Router.getInstance().build("auth/legalNationality")
                    .with("arg_sel_area_code", item.originValue!!)
                    .goForResult(this).subscribe {data->
                        val areaCode = data.getIntExtra("ar_sel_area_code", LegalNationality.CHINA.code)
                        val legalNationality = LegalNationality.getNationalityByCode(areaCode)
                        val newItem = item.copy(
                            content = legalNationality.desc,
                            originValue = areaCode
                        )
                        vm.onItemChange(newItem)
                    }
            }
        }
    }

    private fun handleBankItemClick(data: BaseFormItem){
        if(data !is SelectorTypeVO){
            return
        }
        // The picker returns the chosen bank as a JSON string, which is parsed back into a
        // BankSearchItem.
        Router.getInstance().build("auth/backNamePicker").goForResult(this)
            .subscribe { intent->
                val bankInfo = intent.getStringExtra("ar_bank_info")
                // A missing or empty result means nothing was picked, so the item stays as it was.
                if(bankInfo.isNullOrEmpty()){
                    return@subscribe
                }
                // fromJson can return null, for example for the literal "null", and the elvis
                // operator then stops the callback.
                val item = Gson().fromJson<BankSearchItem?>(bankInfo,object : TypeToken<BankSearchItem>(){}.type)
                        ?: return@subscribe
                        // The text shows the subbranch when there is one and the bank name
                        // otherwise; the whole parsed item is kept as originValue.
                        val newItem = (data as SelectorTypeVO).copy(
                            content = item.subbranch ?: item.bank,
                            originValue = item
                        )
                vm.onItemChange(newItem)
            }
    }

    override fun observeVM() {
        vm.selectSubscribe(SubmitOrgInfoState::dataList){
            binding.rv.setBindAdapterDiffData(it)
        }

        // The label is fixed, and only its enabled state follows isSubmitBtnEnable.
        vm.selectSubscribe(SubmitOrgInfoState::isSubmitBtnEnable){
            binding.appBar.setRightBtn("下一步", it)
        }

        // UniqueOnly delivers each request state only once, so a re-subscription after a lifecycle
        // restart does not reopen the next screen or show the dialog again.
        vm.selectSubscribe(SubmitOrgInfoState::submitReq, UniqueOnly("submitReq")){
            it.isLoading {
                submitLoading.show()
            }
            it.isSuccess {
                // existAuth(false) passes true to clearTop, and the next screen is started after
                // the flow is cleared.
                existAuth(false)//直接干掉整个登录流程
                VerifyAmountActivity.route().go(this)
            }
            it.isFail {
                handleCommonError(it)
            }
            it.isComplete {
                submitLoading.dismiss()
            }
        }
    }

    /**
     * Lazy creation keeps one dialog instance, so the dialog dismissed on completion is the same
     * one shown while loading.
     */
    private val submitLoading:QuDialogFragment by lazy{
        createProgressDialog("等待中...")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when(keyCode){
            // The key is consumed by returning true, so the default back handling never runs and
            // the dialog decides whether to leave.
            KeyEvent.KEYCODE_BACK->{
                handleBackPress()
                true
            }
            else ->{
                super.onKeyDown(keyCode, event)
            }
        }
    }

    private fun handleBackPress(){
        createCommonDialog(title = "确认退出",
            message = "退出后，认证信息不保留，是否确认退出？",
            positiveCallback = {
                existAuth(true)
            }).show()
    }

    private fun existAuth(saveAuthActivity:Boolean){
        // When an activity registered as "account/auth" is in the stack, the stack is cleared back
        // to it; otherwise only this activity finishes.
        if(QuActivityManager.INSTANCE.isExistActivity("account/auth")){
            QuActivityManager.INSTANCE.clearTop("account/auth", !saveAuthActivity)
        }else {
            finish()
        }
    }
}
