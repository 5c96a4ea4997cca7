/*
 * Runs a bank-name search for each change of the query text and keeps the matches in state. The
 * query is stored first, and a blank query clears the list without sending a request.
 */
package cn.dralatia.filoink.account_module.auth.company.bankNamePicker

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.account_module.auth.company.bankNamePicker.vo.BankSearchItemVO
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.network.handle

class BankNamePickerVM(state: BankNamePickerState) : BaseViewModel<BankNamePickerState>(state) {
    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    fun onSearchChange(content: String) {
        setState {
            copy(searchContent = content)
        }
        if (content.isBlank()) {
            setState {
                copy(searchList = listOf())
            }
            return
        }

        // only entries that name a sub-branch are offered
        val request = authApi.searchBankByName(content)
            .subscribeOnIO()
            .handle()
            .map { it.list?.filter { item -> !item.subbranch.isNullOrEmpty() } ?: listOf() }
            .map { originData -> originData.map { BankSearchItemVO(it) } }

        execute(request) {
            // Replies for an older query are dropped, so a slow earlier response cannot replace
            // newer results; while loading or on failure it() is null and the current list is
            // kept.
            if (searchContent != content) this else copy(searchList = it() ?: searchList)
        }
    }
}
