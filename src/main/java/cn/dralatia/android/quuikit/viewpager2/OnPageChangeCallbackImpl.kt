/*
 * Turns ViewPager2 scroll callbacks into paired leave and enter calls, working out from the change
 * in position plus offset which way the user is dragging. The leaving page is always on the far
 * side of the entering one, and the offset passed to both callbacks is the progress toward the
 * entering page, from 0 to 1.
 */
package cn.dralatia.android.quuikit.viewpager2

import androidx.viewpager2.widget.ViewPager2

class OnPageChangeCallbackImpl(
  private var onLeave: ((page: Int, positionOffset: Float, targetOnRight: Boolean) -> Unit)? = null,
  private var onEnter: ((page: Int, positionOffset: Float, targetOnRight: Boolean) -> Unit)? = null
) : ViewPager2.OnPageChangeCallback() {
  /**
   * Position plus offset from the previous callback that was handled; it starts at 0, which
   * matches resting on page 0.
   */
  private var lastPositionOffSetSum: Float = 0f
  override fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int
  ) {
    val currentPositionOffSetSum = position + positionOffset
    // The same value reported again means no movement, so neither callback fires.
    if (currentPositionOffSetSum == lastPositionOffSetSum) {
      return
    }
    val isRight = currentPositionOffSetSum >= lastPositionOffSetSum

    var rsPositionOffset = positionOffset
    var rsPosition = if (isRight) {
      if (rsPositionOffset != 0f)
        position + 1
      else
        position
    } else {
      position
    }
    // 离开的页面位于进入页面的另一侧
    val leavePosition = if (isRight) rsPosition - 1 else rsPosition + 1

    if (isRight) {
      // An offset of 0 while moving right means the target page has fully settled, so progress is
      // reported as complete.
      if (rsPositionOffset == 0f) rsPositionOffset = 1f
    } else {
      // Moving left, ViewPager2 reports the left page's offset. For example, going from page 1
      // back to page 0 gives position 0 and offset 0.7, which becomes progress 0.3 toward page 0.
      rsPositionOffset = 1 - rsPositionOffset
    }
    onLeave?.invoke(leavePosition, rsPositionOffset, isRight)
    onEnter?.invoke(rsPosition, rsPositionOffset, isRight)
    lastPositionOffSetSum = currentPositionOffSetSum
  }

  fun onLeave(onLeave: (page: Int, positionOffset: Float, targetOnRight: Boolean) -> Unit) {
    this.onLeave = onLeave
  }

  fun onEnter(onEnter: (page: Int, positionOffset: Float, targetOnRight: Boolean) -> Unit) {
    this.onEnter = onEnter
  }
}
