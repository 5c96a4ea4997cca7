/*
 * Acts as a RecyclerView adapter for a ViewPager2 whose page layouts come from registered
 * delegates, with items held in an AsyncListDiffer. Register delegates with add and the scroll
 * listener with setOnPageChangeListener, then call initialize to set orientation, register the
 * listener and attach the adapter. update hands new lists to the differ, which diffs them off the
 * main thread.
 */
package cn.dralatia.android.quuikit.viewpager2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPager2Adapter(
  private val viewPager2: ViewPager2,
  private val orientation: Int
) : RecyclerView.Adapter<ViewPager2Holder>() {
  private var onPageChangeListener: (OnPageChangeCallbackImpl.() -> Unit)? = null
  /**
   * AsyncListDiffer posts the insert, remove and change updates to this adapter once a submitted
   * list has been diffed.
   */
  private val differ = AsyncListDiffer(this, DiffItemCallbackImpl())
  /**
   * Registration order matters: the first delegate whose isForViewType accepts a position wins.
   */
  private val bindMap = ArrayList<BindMap>()
  private val items: List<ItemVO> get() = differ.currentList

  /**
   * first throws NoSuchElementException if no delegate claims the position.
   */
  override fun getItemViewType(position: Int): Int = bindMap.first { it.delegate.isForViewType(items, position) }.type

  /**
   * The view type is the delegate's index in bindMap, so the lookup finds the delegate that chose
   * it in getItemViewType.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPager2Holder = bindMap.first { it.type == viewType }.let { d ->
    d.delegate.onCreateView(LayoutInflater.from(parent.context), parent).run { ViewPager2Holder(this) }.also {
      d.delegate.onHolderCreated(it, items)
    }
  }

  override fun getItemCount(): Int = items.size


  override fun onBindViewHolder(holder: ViewPager2Holder, position: Int, payloads: MutableList<Any>) =
    onBindViewHolderInternal(holder, position, payloads)

  override fun onBindViewHolder(holder: ViewPager2Holder, position: Int) = onBindViewHolderInternal(holder, position, null)

  /**
   * A null payload list is passed on as empty, so delegates always receive a non-null list.
   */
  private fun onBindViewHolderInternal(holder: ViewPager2Holder, position: Int, payloads: List<Any>?) =
    bindMap.first { it.delegate.isForViewType(items, position) }.let { d ->
      d.delegate.onBindHolder(items, holder, position, if (payloads.isNullOrEmpty()) emptyList() else payloads.toList())
    }

  fun add(delegate: BaseDelegate): ViewPager2Adapter {
    // The type is the current size, so delegates get the numbers 0, 1, 2 in the order they are
    // added.
    bindMap.add(BindMap(bindMap.size, delegate))
    return this
  }

  fun setOnPageChangeListener(action: OnPageChangeCallbackImpl.() -> Unit): ViewPager2Adapter {
    this.onPageChangeListener = action
    return this
  }

  /**
   * The listener is handed over as it stands at this call, so setOnPageChangeListener has to come
   * first.
   */
  fun initialize(): ViewPager2Adapter {
    // 初始化ViewPage
    viewPager2.orientation = orientation
    // 注册页面切换的监听事件
    viewPager2._registerOnPageChangeCallback(onPageChangeListener)
    // 绑定
    viewPager2.adapter = this
    return this
  }

  fun update(newItems: List<ItemVO>) {
    differ.submitList(newItems)
  }

  private data class BindMap(val type: Int, val delegate: BaseDelegate)

}
