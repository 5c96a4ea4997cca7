/*
 * Item is a ViewPager2 delegate for guide pages. It claims every list position that holds a State
 * and inflates delegate_guide_item for it. It then binds the State's two images, its text and the
 * visibility of the enter button. A tap on tv_enter passes that page's State to the onItemClick
 * callback given to the constructor.
 */
package cn.dralatia.filoink.guide.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.viewpager2.BaseDelegate
import cn.dralatia.android.quuikit.viewpager2.ItemVO
import cn.dralatia.android.quuikit.viewpager2.ViewPager2Holder
import cn.dralatia.filoink.R

class Item(private val onItemClick: (Item.State) -> Unit) : BaseDelegate() {

    /**
     * titleRes and imageRes are drawable resource ids, description is literal text, and showBtn decides whether
     * tv_enter is shown.
     */
    data class State(val titleRes: Int, val description: String, val imageRes: Int, val showBtn: Boolean = false) : ItemVO

    /**
     * Returns false for any ItemVO that is not a State, so this delegate never binds other item
     * types.
     */
    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Passing false means the view is not attached here, though parent still supplies its
        // layout params.
        return inflater.inflate(R.layout.delegate_guide_item, parent, false)
    }

    override fun onBindHolder(items: List<ItemVO>, holder: ViewPager2Holder, position: Int, payloads: List<Any>) {
        holder.bind({
            items[position] as State
        }, { data ->
            setImageResource(R.id.iv_title, data.titleRes)
            setText(R.id.tv_content, data.description)
            setImageResource(R.id.iv_guide, data.imageRes)
            ifShow(R.id.tv_enter) { data.showBtn }
            // The listener is set again on every bind, so it captures the State for the current
            // position rather than one from an earlier bind.
            getView<View>(R.id.tv_enter).setOnClickListener {
                onItemClick(data)
            }
        })
    }
}
