/*
 * Opens this app's system settings page through the proxy fragment and runs onResume when the page
 * returns. resume returns a copy, and the init of every copy finds the proxy under TAG, or adds
 * one.
 */
package cn.dralatia.android.qupermission

import androidx.fragment.app.FragmentManager

data class AllRequest(
    val source: Source,
    val onResume: () -> Unit = {}
) : SettingsRequest {
    private val iProxy: IProxy

    init {
        iProxy = createProxy(source.fragmentManager, TAG)
    }

    override fun resume(block: () -> Unit): SettingsRequest {
        return copy(onResume = block)
    }

    override fun start() {
        // The result value is ignored. Only the emission matters.
        iProxy.startActivityForResult().observe(source.lifecycleOwner) { onResume() }
    }

    private fun createProxy(manager: FragmentManager, tag: String): IProxy {
        if (getProxy(manager, tag) == null) {
            // commitNow adds the fragment synchronously, so the lookup just below can find it.
            manager.beginTransaction().add(ProxyFragment(), TAG).commitNow()
        }
        return getProxy(manager, tag)
            ?: throw IllegalStateException("can not found proxy fragment")
    }

    private fun getProxy(manager: FragmentManager, tag: String): IProxy? {
        return manager.findFragmentByTag(tag) as? IProxy
    }
}
