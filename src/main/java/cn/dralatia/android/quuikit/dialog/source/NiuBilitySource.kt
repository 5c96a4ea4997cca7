/*
 * Exposes the FragmentManager passed in as a Source, returning that same instance.
 */
package cn.dralatia.android.quuikit.dialog.source

import androidx.fragment.app.FragmentManager

internal class NiuBilitySource(private val fm: FragmentManager) : Source {
    override fun getFragmentManager(): FragmentManager? {
        return fm
    }
}
