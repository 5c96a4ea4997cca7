/*
 * Backs the organization-info form: init loads either prefilled org info or an empty item list
 * from the repository, onItemChange updates the list and the submit-enabled flag, and submit
 * flattens the form items into a field-name map and sends it, storing the request result in
 * submitReq. The enabled flag is recomputed from the whole list after every load or change.
 */
package cn.dralatia.filoink.account_module.auth.company.submitInfo

import android.util.Log

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.android.utillib.stringify
import cn.dralatia.filoink.account_module.auth.company.vo.BaseFormItem
import cn.dralatia.filoink.account_module.auth.company.vo.IFormItem
import cn.dralatia.filoink.account_module.auth.company.vo.SelectorTypeVO
import cn.dralatia.filoink.ext.replaceIf
import cn.dralatia.filoink.mvrx.BaseViewModel

class SubmitOrgInfoVM constructor(state: SubmitOrgInfoState) : BaseViewModel<SubmitOrgInfoState>(state) {

    private val repo = SubmitCompanyInfoRepo()

    init {
        logStateChanges()
        subscribe { }
    }

    fun init(needOrgInfo: Boolean) {
        execute(
            if (needOrgInfo) repo.getOrgInfo().subscribeOnIO()
            else repo.getEmptyList().subscribeOnIO()
        ) { state, it ->
            val list = it.invoke() ?: state.dataList
            state.copy(
                dataList = list,
                isSubmitBtnEnable = isSubmitBtnEnable(list)
            )
        }
    }

    fun onItemChange(formItem: IFormItem) {
        withState { state ->
            if (formItem is SelectorTypeVO) {
                // A selector item replaces every list entry whose field name matches its own, so
                // the new list holds the new value.
                val list = state.dataList.replaceIf({
                    (it is IFormItem && it.getFieldName() == formItem.getFieldName())
                }) { formItem }

                val submitEnabled = isSubmitBtnEnable(list)
                setState { copy(dataList = list, isSubmitBtnEnable = submitEnabled) }

            } else {
                // For any other item type the list is left as is, and only the flag is recomputed
                // from the current list.
                val submitEnabled = isSubmitBtnEnable(state.dataList)
                setState { copy(isSubmitBtnEnable = submitEnabled) }
            }
        }
    }

    fun submit() {
        withState { state ->
            val map = HashMap<String, Any>()
            state.dataList.forEach {
                if (it is BaseFormItem) {
                    val fieldValue = it.getFieldValue()
                    if (fieldValue != null) {
                        // The BankInfo value is a map whose entries are merged into the top level
                        // of the request map rather than nested under one key.
                        if (it.getFieldName() == "BankInfo") {
                            map.putAll(fieldValue as HashMap<String, Any>)
                        } else {
                            map[it.getFieldName()] = it.getFieldValue()!!
                        }
                    }
                }
            }
            Log.d("SubmitOrgInfoVM", "${map.stringify()}")
            execute(
                repo.submit(
                    map
                )
            ) { s, it ->
                s.copy(
                    submitReq = it
                )
            }

        }

    }

    /**
     * The submit button is enabled only when no form item is empty.
     */
    fun isSubmitBtnEnable(dataList: List<Any>): Boolean {
        // An empty list has no empty item, so it yields true.
        return dataList.none { it is BaseFormItem && it.isEmpty() }
    }


}
