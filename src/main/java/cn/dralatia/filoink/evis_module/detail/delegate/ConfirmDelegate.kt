/*
 * Renders one confirm-button row whose text, enabled flag and visibility come from a VO, and
 * passes button presses with that VO to the caller's callback. Presses can reach the callback two
 * ways: through the adapter's child-click dispatch registered in init, and through a listener set
 * directly in convert.
 */
package cn.dralatia.filoink.evis_module.detail.delegate

import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.evis_module.category.CategoryType

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ConfirmDelegate(private val onItemClick: ((VO) -> Unit)) : BaseItemBinder<ConfirmDelegate.VO, BaseViewHolder>() {
    init {
        addChildClickViewIds(R.id.btn_confirm)
    }

    override fun onChildClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        when (view.id) {
            R.id.btn_confirm -> onItemClick(data)
        }
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.setText(R.id.btn_confirm, data.title)
        // The listener is set again on every bind, so the captured data is always the VO of the
        // row now shown.
        holder.getView<View>(R.id.btn_confirm).setOnClickListener { onItemClick(data) }
        // A disabled button ignores taps, so presses on a VO with isEnabled false do not reach
        // onItemClick.
        holder.getView<View>(R.id.btn_confirm).isEnabled = data.isEnabled
        // The whole row's visibility follows data.ifShow through the ifShow extension, not just
        // the button's.
        holder.itemView.ifShow { data.ifShow }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(parent.createChildView(R.layout.evidence_detail_delegate_confirm, false))

    data class VO(
            val id: String?,
            val title: String,
            val type: CategoryType?,
            val isEnabled: Boolean = true,
            val ifShow: Boolean = true
    ) : ItemVO
}
