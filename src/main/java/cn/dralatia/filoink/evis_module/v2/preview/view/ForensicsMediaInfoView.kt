/*
 * Inflates a label layout into this frame once, at construction, and lets render fill its icon,
 * two texts and divider visibility. Each render call overwrites all four, so the view can be
 * refilled with new data.
 */
package cn.dralatia.filoink.evis_module.v2.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.dralatia.filoink.databinding.ViewForensicsMediaInfoLabelBinding
import com.hhda.andcommon.util.ifShow

class ForensicsMediaInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private lateinit var mBinding: ViewForensicsMediaInfoLabelBinding

    init {
        mBinding = ViewForensicsMediaInfoLabelBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * icon is passed to setImageResource, so it must be a drawable resource id.
     */
    fun render(icon: Int, leftTxt: String, rightTxt: String, showDivider: Boolean) {
        mBinding.imLeft.setImageResource(icon)
        mBinding.tvLeft.text = leftTxt
        mBinding.tvRight.text = rightTxt
        mBinding.divider.ifShow(showDivider)
    }
}
