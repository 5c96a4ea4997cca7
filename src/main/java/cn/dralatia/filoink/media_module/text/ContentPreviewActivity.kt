/*
 * Displays plain text passed in the launching intent under the "content" extra in a TextView; the
 * app bar's back button finishes the activity.
 */
package cn.dralatia.filoink.media_module.text

import android.widget.TextView
import cn.dralatia.android.qurouter.parse
import cn.dralatia.filoink.R
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.widget.appbar.FLAppBar2

class ContentPreviewActivity : BaseActivity() {

    override fun getLayoutRes() = R.layout.activity_preview_text

    override fun initWidget() {
        super.initWidget()

        findViewById<FLAppBar2>(R.id.app_bar)
            .onBackClick {
                finish()
            }
        findViewById<TextView>(R.id.tv_content)
            .text =
            parse(
                activity = this,
                extraKey = "content"
            )
    }
}
