/*
 * Binds text-input form rows: each InputTypeVO is shown in an Input view that is built in code.
 * Edits are written back onto the bound item and reported through OnDataChange. On every bind the
 * old text listener is removed, the view is re-rendered, and a new listener is attached, in that
 * order.
 */
package cn.dralatia.filoink.account_module.auth.company.delegate

import android.util.Log
import android.view.ViewGroup

import cn.dralatia.filoink.account_module.auth.company.vo.IFormItem
import cn.dralatia.filoink.account_module.auth.company.vo.InputTypeVO
import cn.dralatia.filoink.account_module.auth.component.Input
import cn.dralatia.filoink.ext.getMarginLayoutParams

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InputDelegate(val changeLi: OnDataChange): BaseItemBinder<InputTypeVO, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, data: InputTypeVO) {
        val view = holder.itemView as Input
        // 删除监听避免修改引起的死循环
        view.removeTextChangeListener()

        // The stored value is passed as the starting text only when it is a String; any other type
        // renders with null.
        view.render(data.viewModel, inputStr = data.originValue as? String)
        // A fresh listener is attached on each bind, so a recycled view reports edits against the
        // item it currently shows.
        view.textChange {
            Log.d("onFormItemChange","current value name ${data.formName} $it")
            // The edit is stored on the bound item before copying, so both old and newItem passed
            // to change carry the new text.
            data.originValue = it
            val dataCopy = data.copy(
                originValue = it,
            )
            this.changeLi.change(data, dataCopy)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = Input(parent.context)
        view.layoutParams = getMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseViewHolder(view)
    }

    /**
     * Owner callback that receives the bound item together with a copy that holds the edited
     * value.
     */
    interface OnDataChange {
        fun change(
            old: IFormItem,
            newItem: IFormItem
        )
    }
}
