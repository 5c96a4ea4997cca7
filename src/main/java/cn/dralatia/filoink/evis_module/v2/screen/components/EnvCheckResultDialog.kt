/*
 * Shows a modal, non-cancelable dialog that summarizes an environment check and sends the user
 * down one of two callbacks. showResultDialog turns a ScreenEnvCheckInfo into six LabelItem rows
 * through buildLabel and builds this view. In the dialog's bind callback it pushes the rows into
 * the list, applies margins and sets the button text and click action. The init block wires
 * CheckListItem as the binder that renders each LabelItem row. The check passes only when both the
 * VPN and proxy flags are false.
 */
package cn.dralatia.filoink.evis_module.v2.screen.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.DialogEnvCheckResultBinding
import cn.dralatia.filoink.evis_module.v2.screen.screenRecord.ScreenEnvCheckInfo
import cn.dralatia.filoink.ext.dp2px

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhda.widget.recyclerview.v1.quickInitAdapter
import com.hhda.widget.recyclerview.v1.setDiffData
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class EnvCheckResultDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QMUIFrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: DialogEnvCheckResultBinding

    companion object {
        fun showResultDialog(
            ctx: Context,
            envInfo: ScreenEnvCheckInfo,
            onSuccess: Runnable,
            onFail: Runnable
        ) {
            // Both flags must be false. For example, vpn=true with proxy=false gives pass=false,
            // so the button runs onFail.
            val pass = !envInfo.proxy && !envInfo.vpn
            val vpn = if (envInfo.vpn) "开启" else "未开启"
            val proxy = if (!envInfo.proxy) "未开启" else "开启"
            // Only the VPN and proxy rows can show the fail icon and color. The network, IP, model
            // and system rows are always built with pass=true.
            val labels = listOf(
                buildLabel("网络环境", envInfo.netWork, true),
                buildLabel("IP地址", envInfo.ipAddress, true),
                buildLabel("VPN", vpn, !envInfo.vpn),
                buildLabel("代理", proxy, !envInfo.proxy),
                buildLabel("手机型号", envInfo.phoneModel, true),
                buildLabel("系统版本", envInfo.sysVersion, true)
            )
            // These params give full width, wrapped height and 28dp margins on each side. They are
            // assigned to the content view inside onBind.
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginStart = 28.dp2px()
            layoutParams.marginEnd = 28.dp2px()
            val maskColor = ColorUtils.getColor(R.color.dialog_mask_color)
            // The view is built before the dialog, so its init block (inflation, adapter
            // registration, note text) has already run when onBind receives it.
            val content = EnvCheckResultDialog(ctx)
            CustomDialog
                .build(object : OnBindView<CustomDialog>(content) {
                    override fun onBind(dialog: CustomDialog?, v: View) {
                        // The cast relies on v being the same EnvCheckResultDialog instance handed
                        // to OnBindView above.
                        val view = v as EnvCheckResultDialog
                        view.setData(labels)
                        view.layoutParams = layoutParams
                        // The text and action are picked from the same pass value, so the label
                        // always matches the callback that runs.
                        view.nextBtn.text = if (pass) "进入取证" else "退出取证"
                        // The chosen callback runs before the dialog is dismissed. dismiss is
                        // skipped when the dialog reference is null.
                        view.nextBtn.throttleFirstClick {
                            (if (pass) onSuccess else onFail).run()
                            dialog?.dismiss()
                        }
                    }
                })
                .setCancelable(false)
                .setMaskColor(maskColor)
                .show()
        }

        /**
         * Maps one boolean to a matching icon and text color pair, so a row's icon and right-hand
         * text always agree.
         */
        private fun buildLabel(left: String, rightTxt: String, pass: Boolean): LabelItem {
            val icon = if (pass) R.drawable.icon_env_check_list_succ else R.drawable.icon_env_check_list_fail
            val textColor = if (pass) Color.parseColor("#333333") else Color.parseColor("#F04134")
            return LabelItem(left, icon, rightTxt, textColor)
        }
    }

    init {
        // Passing attachToParent=true inflates the layout directly into this frame, so no separate
        // addView is needed.
        binding = DialogEnvCheckResultBinding.inflate(LayoutInflater.from(context), this, true)
        radius = 4.dp2px()
        // Registers CheckListItem for LabelItem, which lets the rows passed to setData be rendered
        // through its convert.
        binding.checkList.quickInitAdapter()
            .addItemBinder(LabelItem::class.java, CheckListItem())
        val colorPrimary = ColorUtils.getColor(R.color.color_app_primary)
        val colorSecond = ColorUtils.getColor(R.color.textSecondaryColor)
        // Each setForegroundColor applies to the text appended just before it. The note therefore
        // alternates the secondary and primary colors, with the primary color marking the
        // emphasized phrases.
        binding.tvNote.text = SpanUtils()
            .append("1. 请您在取证过程中保持")
            .setForegroundColor(colorSecond)
            .append("网络环境稳定畅通")
            .setForegroundColor(colorPrimary)
            .append("，并")
            .setForegroundColor(colorSecond)
            .append("关闭无关的后台进程")
            .setForegroundColor(colorPrimary)
            .append("，确保取证顺利进行；\n2. 为保证")
            .setForegroundColor(colorSecond)
            .append("取证环境清洁可靠")
            .setForegroundColor(colorPrimary)
            .append("，您必须通过取证环境清洁性检测才可进入取证环节。")
            .setForegroundColor(colorSecond)
            .create()
    }

    fun setData(data: List<LabelItem>) {
        binding.checkList.setDiffData(data, false)
    }

    /**
     * Exposed so showResultDialog can set the label and click handler without reaching into the
     * binding.
     */
    val nextBtn: TextView
        get() = binding.nextBtn

    data class LabelItem(
        val left: String,
        @DrawableRes val icon: Int,
        val result: String,
        @ColorInt val textColor: Int
    )

    class CheckListItem : BaseItemBinder<LabelItem, BaseViewHolder>() {
        /**
         * Fills one row: the label on the left, the result text colored by textColor, and the
         * state icon.
         */
        override fun convert(holder: BaseViewHolder, data: LabelItem) {
            holder.setText(R.id.tvLeft, data.left)
            holder.setText(R.id.tvRight, data.result)
            holder.setImageResource(R.id.imState, data.icon)
            holder.setTextColor(R.id.tvRight, data.textColor)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // The item layout is created without being attached to the parent, which the
            // RecyclerView requires for item views.
            val itemView = parent.createChildView(R.layout.view_env_check_result_list_item, false)
            return BaseViewHolder(itemView)
        }
    }
}
