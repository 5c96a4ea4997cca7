/*
 * Shows a screen where the user types a bank name and picks one matching branch, which goes back
 * to the caller as the activity result. Typed text goes to the view model's onSearchChange, and
 * the view model's searchList is diffed into the list. Tapping an item hands its bank data to
 * setBackResult. The binding is set in createContentView, so that must run before initWidget or
 * observeVM touch it.
 */
package cn.dralatia.filoink.account_module.auth.company.bankNamePicker

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.dralatia.android.utillib.stringify
import cn.dralatia.filoink.account_module.auth.company.bankNamePicker.binder.BankSearchBinder
import cn.dralatia.filoink.account_module.auth.company.bankNamePicker.vo.BankSearchItemVO
import cn.dralatia.filoink.account_module.auth.component.Input
import cn.dralatia.filoink.baselib.dto.auth.BankSearchItem
import cn.dralatia.filoink.databinding.ActivityBankNamePickerBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.widget.recyclerview.quickBindAdapter
import cn.dralatia.filoink.widget.recyclerview.setBindAdapterDiffData
import com.airbnb.mvrx.viewModel

class BankPickerActivity : BaseActivity() {
    companion object {
        const val PATH = "auth/backNamePicker"
        /**
         * Extra key under which the chosen bank is returned as a string produced by stringify.
         */
        const val AR_BANK_INFO = "ar_bank_info"
    }

    private val vm: BankNamePickerVM by viewModel()

    private lateinit var binding: ActivityBankNamePickerBinding

    override fun createContentView(): View {
        binding = ActivityBankNamePickerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        initToolbar()
        initListView()
        initSearch()
    }

    private fun initSearch() {
        binding.search.apply {
            setState(
                Input.State(
                    "企业开户行",
                    "请输入企业开户行"
                )
            )
            textChange(vm::onSearchChange)
        }
    }

    private fun initListView() {
        binding.recycler.quickBindAdapter()
            .addItemBinder(
                BankSearchItemVO::class.java,
                BankSearchBinder(::setBackResult)
            )
    }

    private fun initToolbar() {
        binding.appBar.apply {
            setTitle("请输入企业开户行账号/卡号")
            onBackClick {
                finish()
            }
        }
    }

    override fun observeVM() {
        // Only changes to searchList redraw the list; query edits alone do not.
        vm.selectSubscribe(BankNamePickerState::searchList, subscriber = binding.recycler::setBindAdapterDiffData)
    }

    fun setBackResult(bankInfo: BankSearchItem) {
        // The picked item is serialized to a string, so the caller must parse the AR_BANK_INFO
        // extra back into a bank item.
        val result = Intent().putExtra(AR_BANK_INFO, stringify(bankInfo))
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
