/*
 * Binds alphabet section header rows. The header layout is inflated with the extra false flag, and
 * each VO's letter is written into the tvLetter text view. Unlike ContactBinder, this binder
 * handles no clicks and sets no colours.
 */
package cn.dralatia.filoink.evis_module.phonerecord.view

import android.view.ViewGroup
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.utils.createChildView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LetterSection :
        BaseQuickClickBinder<LetterSection.VO, BaseViewHolder>() {

    data class VO(
            val letter: String
    )

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.setText(R.id.tvLetter, data.letter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = parent.createChildView(R.layout.view_phone_record_letter_setion, false)
        return BaseViewHolder(view)
    }
}
