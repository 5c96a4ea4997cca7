package cn.dralatia.android.quuikit.dialog.source

import androidx.fragment.app.FragmentManager

/**
 * Where a dialog gets the FragmentManager it is shown with.
 */
interface Source {
    fun getFragmentManager(): FragmentManager?
}
