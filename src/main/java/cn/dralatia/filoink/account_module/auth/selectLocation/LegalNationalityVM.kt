/*
 * Holds the picker's state: the chosen code and the rows to show. initData builds the rows from
 * the repository with the matching entry flagged. handleItemClick moves that flag to another code,
 * and every change goes through setState as a copied State.
 */
package cn.dralatia.filoink.account_module.auth.selectLocation

import cn.dralatia.android.mvvmlite.BaseViewModel
import cn.dralatia.android.mvvmlite.IState
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.account_module.auth.selectLocation.vo.LocationVO
import cn.dralatia.filoink.ext.replaceIf

class LegalNationalityVM : BaseViewModel<LegalNationalityVM.State>(State()) {

    data class State(
            var selAreaCode: Int? = null,
            var areaList: List<ItemVO> = emptyList()
    ) : IState

    fun initData(selAreaCode: Int?) {
        // Items that are not LocationVO pass through unchanged. A code that matches no entry
        // leaves every row unselected.
        val areaList = LegalNationalityRepo.areaList.map {
            (it as? LocationVO)?.let { vo ->
                if (vo.location.code == selAreaCode) vo.copy(isSelect = true)
                else vo
            } ?: it
        }

        setState { copy(selAreaCode = selAreaCode, areaList = areaList) }
    }

    fun handleItemClick(areaCode: Int) = withState {
        // Each LocationVO is copied with isSelect true only where its code equals areaCode. For
        // example, clicking code 2 on rows with codes 1 and 2 clears row 1 and selects row 2.
        val newList = it.areaList.replaceIf({ it is LocationVO }, { item ->
            (item as LocationVO).let { vo -> vo.copy(isSelect = vo.location.code == areaCode) }
        })
        setState { copy(selAreaCode = areaCode, areaList = newList) }
    }

}
