/*
 * Inflates a layout with a collapsible content section plus ignore and detail buttons, and shows
 * it as a custom dialog from show. show reads a persisted SHOW_TAG flag from the SPUtils store
 * named TAG, which defaults to true. The bind callback makes ignore dismiss the dialog and store
 * false, so later show calls return early. It makes detail dismiss the dialog and open
 * InvestCoinActivity.
 */
package cn.dralatia.filoink.evis_module.homepage.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.dralatia.filoink.account_module.invest.InvestCoinActivity
import cn.dralatia.filoink.baselib.dialog.showCustomDialog
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.DialogHomePageFeeChangesBinding
import cn.dralatia.filoink.ext.dp2px
import com.blankj.utilcode.util.SPUtils
import com.hhda.andcommon.util.ifShow
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog

@Deprecated("时间到期，废弃")
class FeeChangesDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var binding: DialogHomePageFeeChangesBinding

    init {
        binding = DialogHomePageFeeChangesBinding.inflate(LayoutInflater.from(context), this, true)

        // The hide and show buttons mirror each other. Each calls ifShow on the container and on
        // both buttons with opposite values, so the two buttons never get the same ifShow value.
        binding.hideContentBtn.setOnClickListener {
            binding.changeContainer.ifShow(false)
            binding.hideContentBtn.ifShow(false)
            binding.showContentBtn.ifShow(true)
        }
        binding.showContentBtn.setOnClickListener {
            binding.changeContainer.ifShow(true)
            binding.hideContentBtn.ifShow(true)
            binding.showContentBtn.ifShow(false)
        }
    }


    /**
     * This replaces any earlier listener on ignoreBtn. The bind callback in show is what sets it.
     */
    fun onIgnoreClick(li: OnClickListener) {
        binding.ignoreBtn.setOnClickListener(li)
    }

    /**
     * Clicks pass through throttleFirstClick, and the listener receives toDetail as its clicked
     * view.
     */
    fun onDetailCLick(li: OnClickListener) {
        binding.toDetail.throttleFirstClick {
            li.onClick(binding.toDetail)
        }
    }

    companion object {

        const val TAG = "FEE_CHANGE"
        fun show(ctx: Context?) {

            // A null context ends the call without showing anything.
            ctx ?: return

            // The default of true means the dialog keeps appearing until ignore has stored false
            // under this key in this store.
            val isShow = SPUtils.getInstance(TAG).getBoolean("SHOW_TAG", true)

            if (!isShow) {
                return
            }

            val dialogView = FeeChangesDialogView(ctx)

            val onBindView = CustomDialog.OnBindView { dialog, contentView ->
                (contentView as FeeChangesDialogView).also { view ->
                    view.onIgnoreClick {
                        dialog.doDismiss()

                        // This is written after the dismiss. From then on, show returns at the
                        // flag check above.
                        SPUtils.getInstance(TAG).put("SHOW_TAG", false)
                    }

                    view.onDetailCLick {
                        dialog.doDismiss()

                        InvestCoinActivity.route(ctx)
                    }
                }

            }


            // The dialog is not cancelable and has a 40 dp margin on each of its four sides.
            ctx.showCustomDialog(
                dialogView = dialogView,
                align = BaseDialog.ALIGN.DEFAULT,
                onBindView = onBindView,
                cancelable = false,
                marginStart = 40.dp2px(),
                marginEnd = 40.dp2px(),
                marginTop = 40.dp2px(),
                marginBottom = 40.dp2px()
            )
        }
    }
}
