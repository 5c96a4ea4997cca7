/*
 * Shows a promotional picture in a non-cancelable custom dialog and remembers the pictures the
 * user chose to ignore. show builds the view, renders the first BannerItem's picture and wires the
 * view's three Runnable callbacks. Close dismisses the dialog. Ignore dismisses it and appends the
 * picture URL to a JSON list in the HOME_ACT preferences, which isIgnored reads. The picture click
 * dismisses, then either opens the jump URL in H5ActActivity or, for a sub-account without
 * SUB_USER access, shows a notice instead.
 */
package cn.dralatia.filoink.evis_module.homepage.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.android.quuikit.imageloader.GlideApp
import cn.dralatia.android.utillib.stringify
import cn.dralatia.filoink.baselib.dto.config.BannerItem
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.DialogHomeActivityDialogViewBinding
import cn.dralatia.filoink.h5.act.H5ActActivity
import cn.dralatia.filoink.widget.dialog.buildCommonDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kongzue.dialog.v3.CustomDialog

@SuppressLint("ViewConstructor")
class ActivityDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * These stay null until show assigns them, and a click while they are null does nothing.
     */
    private var onClosedClickLi: Runnable? = null
    private var onIgnoredClickLi: Runnable? = null
    private var onActivityClickLi: Runnable? = null
    private var binding: DialogHomeActivityDialogViewBinding

    init {
        binding = DialogHomeActivityDialogViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.imClose.throttleFirstClick {
            onClosedClickLi?.run()
        }
        binding.ignoreBtn.setOnClickListener {
            onIgnoredClickLi?.run()
        }
        binding.imActivity.throttleFirstClick {
            onActivityClickLi?.run()
        }
    }

    fun renderList(activityList: List<BannerItem>) {
        // Only the first banner is used. An empty list, a null pictureUrl or a blank URL leaves
        // the image view untouched.
        val url: String = activityList.firstOrNull()?.pictureUrl ?: return
        if (url.isBlank()) return
        GlideApp.with(context).load(url).into(binding.imActivity)
    }


    fun onCloseBtnClick(li: Runnable) {
        this.onClosedClickLi = li
    }

    fun onIgnoredClick(li: Runnable) {
        this.onIgnoredClickLi = li
    }

    fun onActivityClick(li: Runnable) {
        this.onActivityClickLi = li
    }

    companion object {

        const val SP_NAME = "HOME_ACT"
        const val ARG_IGNORE_LIST = "ARG_IGNORE_LIST"

        // Picture URLs the user chose to ignore, stored as a JSON array
        private fun getIgnoredList(): List<String> {
            val sp = SPUtils.getInstance(SP_NAME)
            val jsonStr = sp.getString(ARG_IGNORE_LIST)
            // A missing key, malformed JSON or a JSON null all give an empty list rather than an
            // exception.
            return runCatching {
                Gson().fromJson<List<String>>(jsonStr, object : TypeToken<List<String>>() {}.type)
                    ?: emptyList()
            }.getOrDefault(emptyList())
        }

        fun isIgnored(picUrl: String): Boolean {
            val list = getIgnoredList()
            return list.contains(picUrl)
        }

        /**
         * Reads the stored list, appends the URL and writes the whole list back with the commit
         * flag set, so the write is synchronous. A blank URL returns before anything is stored.
         */
        private fun ignoreActivity(picUrl: String) {
            if (picUrl.isBlank()) return
            val sp = SPUtils.getInstance(SP_NAME)
            val list = getIgnoredList().toMutableList()
            list.add(picUrl)
            sp.put(ARG_IGNORE_LIST, list.stringify(), true)
        }

        fun show(ctx: AppCompatActivity, activityList: List<BannerItem>, onClosed: Runnable) {
            CustomDialog.show(ctx, ActivityDialog(context = ctx))
            { dialog, view ->
                val activityDialog = view as ActivityDialog

                activityDialog.renderList(activityList)

                activityDialog.onCloseBtnClick {
                    dialog.doDismiss()
                }

                activityDialog.onIgnoredClick {
                    dialog.doDismiss()
                    // With no first banner, the empty string makes ignoreActivity return without
                    // writing.
                    ignoreActivity(activityList.firstOrNull()?.pictureUrl ?: "")
                }

                activityDialog.onActivityClick {
                    dialog.doDismiss()
                    // Main accounts always go on to the H5 page. A sub-account goes on only if the
                    // first banner's userAccess contains SUB_USER, and a null userAccess counts as
                    // no access.
                    if (SpfDelight.INSTANCE.state.roleState.isSub) {
                        if (!(activityList
                                .first()
                                .userAccess
                                ?.contains("SUB_USER") == true)
                        ) {
                            ctx.buildCommonDialog(
                                "温馨提示",
                                "需要团队主账号权限访问",
                                positiveTxt = "我知道了"
                            )
                            // Leaves the lambda, so the H5 page is not opened after the notice.
                            return@onActivityClick
                        }
                    }
                    H5ActActivity.route(ctx, activityList.firstOrNull()?.jumpUrl ?: "")
                }

            }.setCancelable(false).apply {
                // The listener is attached before show(), so onClosed runs after each of the three
                // buttons dismisses the dialog.
                setOnDismissListener {
                    onClosed.run()
                    LogUtils.d("ActivityDialog onDialog close")
                }
            }.show()

        }
    }
}
