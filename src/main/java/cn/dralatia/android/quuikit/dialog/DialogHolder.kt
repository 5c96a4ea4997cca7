package cn.dralatia.android.quuikit.dialog

import android.content.Context
import android.view.View
import cn.dralatia.android.quuikit.holder.HolderViewCache
import cn.dralatia.android.quuikit.holder.HolderViews

/**
 * Holds a dialog delegate's view; looked-up children are cached by id.
 */
class DialogHolder(containerView: View) : HolderViews by HolderViewCache(containerView) {

    fun context(): Context = containerView.context
}
