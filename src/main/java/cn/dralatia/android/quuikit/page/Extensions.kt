package cn.dralatia.android.quuikit.page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Starts a QuPageAdapter over these fragments; call initialize() to show the first one.
 */
fun QuPage.bind(fragments: List<Fragment>, fm: FragmentManager): QuPageAdapter =
    QuPageAdapter(this, fragments, fm)
