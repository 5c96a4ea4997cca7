/*
 * Shows a titled note dialog with highlighted text before the caller's next step runs. Clicking
 * the positive button first dismisses the dialog and then runs onNext.
 */
package cn.dralatia.filoink.evis_module.v2.widget

import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.R
import cn.dralatia.filoink.widget.dialog.CommonStyleDialogView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils

object RtmpNoteDialog {
    fun showDialog(activity: Activity, onNext: Runnable) {
        // If the activity is not an AppCompatActivity, nothing is shown and onNext never runs.
        if (activity !is AppCompatActivity) {
            return
        }
        CommonStyleDialogView.show(activity) { dialog, view ->
            LogUtils.d(view.javaClass.simpleName)
            val v = view as CommonStyleDialogView
            v.setDefTitle("温馨提示")
            v.setDefBottomBar(positiveTxt = "我知道了") {
                dialog.doDismiss()
                onNext.run()
            }
            // The content view is cast to TextView, and five appended segments alternate between
            // two foreground colours so the key phrases stand out.
            v.setContent(R.layout.view_phone_record_note_dialog) {
                (it as TextView).text = SpanUtils()
                        .append("请您在取证过程中保持")
                        .setForegroundColor(Color.parseColor("#666666"))
                        .append("网络环境稳定畅通")
                        .setForegroundColor(Color.parseColor("#2D7FEB"))
                        .append("，并关闭")
                        .setForegroundColor(Color.parseColor("#666666"))
                        .append("无关的后台进程")
                        .setForegroundColor(Color.parseColor("#2D7FEB"))
                        .append("，确保取证顺利进行。")
                        .setForegroundColor(Color.parseColor("#666666"))
                        .create()
            }
        }.show()
    }
}
