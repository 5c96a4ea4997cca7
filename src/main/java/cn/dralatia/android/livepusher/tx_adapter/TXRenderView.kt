/*
 * A TXCloudVideoView that is also an IRenderView, so TXPusher.startCameraPreview accepts it and
 * renders the preview into it.
 */
package cn.dralatia.android.livepusher.tx_adapter

import android.content.Context
import android.util.AttributeSet
import cn.dralatia.android.livepusher_sdk.renderview.IRenderView
import com.tencent.rtmp.ui.TXCloudVideoView

class TXRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TXCloudVideoView(context, attrs),
    IRenderView {
}
