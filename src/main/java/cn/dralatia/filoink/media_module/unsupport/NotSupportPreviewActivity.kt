/*
 * Shows a fixed screen for files that cannot be previewed. Both the app bar's back arrow and the
 * confirm button only close the activity, so the user always leaves it the same way.
 */
package cn.dralatia.filoink.media_module.unsupport

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.mvrx.BaseActivity
import kotlinx.android.synthetic.main.activity_unsupport_preview.*

class NotSupportPreviewActivity : BaseActivity() {

    // The base class inflates this layout, and the synthetic appBar and btnConfirm references used
    // in initWidget come from it.
    override fun getLayoutRes() = R.layout.activity_unsupport_preview

    override fun initWidget() {
        super.initWidget()
        appBar.apply {
            setState(
                IAppbar.State(
                    startIcon = Icons.ARROW_LEFT
                )
            )
            onBack {
                finish()
            }
        }

        btnConfirm.setOnClickListener {
            finish()
        }
    }
}
