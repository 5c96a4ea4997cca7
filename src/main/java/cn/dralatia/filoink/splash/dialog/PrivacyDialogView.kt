/*
 * Builds the privacy consent dialog and shows it as a custom dialog. show creates the view, and
 * render fills in the text for the first or explain variant and wires up the buttons.
 * setBtnClickListener supplies callbacks that each dismiss the dialog after they run, and
 * dismissal clears them again. The button handlers read the listener fields at click time, so the
 * order of render and setBtnClickListener does not matter.
 */
package cn.dralatia.filoink.splash.dialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.dralatia.filoink.baselib.dialog.showCustomDialog
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ViewDialogAppPrivacyBinding
import cn.dralatia.filoink.ext.dp2px
import cn.dralatia.filoink.h5.SimpleH5WebActivity
import com.blankj.utilcode.util.SpanUtils
import com.kongzue.dialog.v3.CustomDialog
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class PrivacyDialogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QMUIFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setBtnClickListener runs and reset to null on dismiss. While null, button clicks
     * do nothing.
     */
    private var mOnDenyClick: View.OnClickListener? = null
    private var mOnGrantClick: View.OnClickListener? = null
    private val binding: ViewDialogAppPrivacyBinding

    init {
        setRadius(dp2px(2))
        setBackgroundColor(Color.WHITE)
        // Passing attachToRoot as true inflates the layout directly into this rounded white frame.
        binding = ViewDialogAppPrivacyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun render(isExplain: Boolean) {
        // isExplain false gives the first-launch text with a bold greeting. True gives the shorter
        // follow-up shown after a denial.
        val content = if (!isExplain) {
            SpanUtils()
                .append("感谢您信任并使用飞洛印！")
                .setBold()
                .append("\n" +
                    "1. 为给您提供取证服务，我们可能会申请手机摄像头权限、麦克风权限、手机屏幕录制权限；\n" +
                    "2.为了确保您取证时环境清洁，增强证据效力，我们可能会申请位置权限、日志信息、系统设备权限收集设备信息、IP地址、MAC地址、软件安装列表等设备信息；\n" +
                    "3. 为给您提供证据下载服务，我们可能会申请手机存储权限；\n" +
                    "4. 我们会努力采取各种安全技术保护您的个人信息，未经您同意，我们不会从第三方获取、共享或对外提供您的信息；\n" +
                    "5. 您还可以访问、更正、删除您的个人信息；")
                .create()
        } else {
            SpanUtils()
                .append("1. 尊敬的用户，您的信息仅用于为您提供服务，飞洛印会坚决保障您的隐私信息安全，具体细节也可以查看隐私政策详情；\n" +
                    "2. 如果您仍不同意本隐私协议，很遗憾我们将无法继续为您提供服务")
                .create()
        }

        binding.tvContent.text = content
        // Labels follow the variant, so the explain dialog's buttons say deny-and-exit and
        // agree-and-continue, matching what the activity does.
        binding.btnNegative.text = if (!isExplain) "不同意" else "不同意并退出"
        binding.btnPositive.text = if (!isExplain) "同意" else "同意并继续"

        // Opens the privacy policy page in SimpleH5WebActivity without closing the dialog.
        binding.toPrivacyDetail.throttleFirstClick {
            SimpleH5WebActivity.route("飞洛印隐私政策", "https://www.privacy-docs.example/blank/document").go(context)
        }
        // The lambda reads mOnGrantClick when clicked, not when wired, so a listener set after
        // render still applies.
        binding.btnPositive.throttleFirstClick {
            mOnGrantClick?.onClick(this)
        }
        binding.btnNegative.throttleFirstClick {
            mOnDenyClick?.onClick(this)
        }
    }

    fun setBtnClickListener(onDeny: View.OnClickListener?, onGrant: View.OnClickListener?) {
        this.mOnGrantClick = onGrant
        this.mOnDenyClick = onDeny
    }

    companion object {
        fun show(
            context: Context,
            isExplain: Boolean,
            onDeny: View.OnClickListener,
            onGrant: View.OnClickListener
        ) {
            val view = PrivacyDialogView(context)
            val dialog = context.showCustomDialog(
                view,
                true,
                onBindView = CustomDialog.OnBindView { dialog, v ->
                    val view = v as PrivacyDialogView
                    view.render(isExplain)
                    // Dismiss the dialog after the deny or grant callback has run
                    view.setBtnClickListener({
                        onDeny.onClick(it)
                        dialog.doDismiss()
                    }, {
                        onGrant.onClick(it)
                        dialog.doDismiss()
                    })
                },
                marginStart = dp2px(50),
                marginEnd = dp2px(50)
            )
            // The safe call skips cleanup if showCustomDialog returned null. Otherwise dismissal
            // drops the view's references to the caller's callbacks.
            dialog?.setOnDismissListener {
                view.setBtnClickListener(null, null)
            }
        }
    }
}
