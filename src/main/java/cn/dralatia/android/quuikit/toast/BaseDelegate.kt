package cn.dralatia.android.quuikit.toast

import android.view.LayoutInflater
import android.view.View

/**
 * Renders a toast's view. SweetToast calls onCreateView, then onViewCreated, then onBindView once.
 */
abstract class BaseDelegate {

    abstract fun onCreateView(inflater: LayoutInflater): View

    open fun onViewCreated(view: View) {}

    abstract fun onBindView(view: View, data: SweetToast.Config)
}
