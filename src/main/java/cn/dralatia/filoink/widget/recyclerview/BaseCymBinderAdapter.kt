package cn.dralatia.filoink.widget.recyclerview

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The app's binder adapter: BRVAH's BaseBinderAdapter, which quickBindAdapter sets on a list.
 */
open class BaseCymBinderAdapter : BaseBinderAdapter()

/**
 * The app's provider adapter: each item's view type is its itemType.
 */
open class BaseCymAdapter : BaseProviderMultiAdapter<MultiItemEntity>() {

    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int = data[position].itemType
}
