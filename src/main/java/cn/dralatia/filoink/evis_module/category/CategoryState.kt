/*
 * Holds what the category screen renders: the selected category, the paged list data, and the
 * Async outcome of the check run before an item's detail opens.
 */
package cn.dralatia.filoink.evis_module.category

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.hhda.widget.recyclerview.v1.page.PageData

data class CategoryState(
    val request: Async<List<ItemVO>> = Uninitialized,
    val pageData: Async<PageData> = Uninitialized,
    val toDetailAction: Async<CategoryDelegate.State> = Uninitialized,
    val type: CategoryType? = null
) : MvRxState
