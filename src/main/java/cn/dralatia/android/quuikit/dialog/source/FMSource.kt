package cn.dralatia.android.quuikit.dialog.source

import androidx.fragment.app.FragmentManager

/**
 * Always hands back the manager given at construction.
 */
class FMSource(private val fm: FragmentManager) : Source {
    override fun getFragmentManager(): FragmentManager? {
        return fm
    }
}
