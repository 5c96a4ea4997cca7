package cn.dralatia.android.quuikit.authcode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Makes and draws one code cell. char is null for an empty cell; focused marks the cell the next
 * character goes into.
 */
abstract class BaseDelegate {

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    abstract fun onBindView(view: View, char: Char?, focused: Boolean)
}
