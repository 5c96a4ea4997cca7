/*
 * Renders spacer rows in a multi-type list. onCreateViewHolder uses a bare SpaceView as the whole
 * item view, and convert casts it back to hand Item's colors, height and margins to render.
 */
package cn.dralatia.filoink.widget

import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.ItemVO

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SpaceProvider :  BaseItemBinder<SpaceProvider.Item, BaseViewHolder>() {

    data class Item(
        val bgColor: Int = 0,
        val dividerColor: Int = 0,
        val height: Int,
        val marginTop: Int = 0,
        val marginBottom: Int = 0,
        val marginStart: Int = 0,
        val marginEnd: Int = 0,
    ): ItemVO

    override fun convert(holder: BaseViewHolder, data: Item) {
        (holder.itemView as SpaceView).render(data.bgColor, data.dividerColor, data.height, data.marginStart, data.marginTop, data.marginEnd, data.marginBottom)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(SpaceView(parent.context))
    }

}
