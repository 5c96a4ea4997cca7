/*
 * Shows two notice dialogs built on CommonStyleDialogView and keeps a "don't show again" flag in
 * SharedPreferences. The call-tips dialog gates the caller's onNext: if the stored flag is set,
 * onNext runs at once; otherwise the confirm button runs it and then saves the checkbox state, so
 * later calls can skip the dialog. Both dialogs need an AppCompatActivity and otherwise return
 * without showing anything.
 */
package cn.dralatia.filoink.evis_module.phonerecord.view

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.widget.dialog.CommonStyleDialogView
import cn.dralatia.filoink.widget.dialog.CommonStyleDialogView.Companion.show
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils

/**
 * 拨打电话注意事项
 */
object PhoneRecordNoteDialogView {


    /**
     * 使用说明
     */
    fun showUsageTips(activity: Activity) {
        if (activity !is AppCompatActivity) return
        show(activity, { dialog, view ->
            LogUtils.d(view.javaClass.simpleName)
            // The lambda assumes the supplied view is a CommonStyleDialogView; any other type
            // throws ClassCastException here.
            view as CommonStyleDialogView
            view.setDefTitle("使用说明")
            view.setDefBottomBar(positiveTxt = "我知道了") {
                dialog.doDismiss()
            }
            view.setContent(R.layout.view_phone_record_note_dialog) {
                it as TextView
                // Each setForegroundColor applies to the segment appended just before it, so the
                // notice alternates between two colours to highlight the key phrases.
                val text = SpanUtils()
                    .append("1.拨打电话录音需要确保").setForegroundColor(Color.parseColor("#666666"))
                    .append("手机默认拨出号码与软件注册号码保持一致").setForegroundColor(Color.parseColor("#2D7FEB"))
                    .append("，否则将会无法打通；\n2.系统通话清晰稳定，建议").setForegroundColor(Color.parseColor("#666666"))
                    .append("首次使用测试音质情况").setForegroundColor(Color.parseColor("#2D7FEB"))
                    .append("；\n3.通话过程中").setForegroundColor(Color.parseColor("#666666"))
                    .append("额度不足不会影响本次通话").setForegroundColor(Color.parseColor("#2D7FEB"))
                    .append("，录音仍然保持。").setForegroundColor(Color.parseColor("#666666"))
                    .create()
                it.text = text
            }
        }).show()
    }


    fun showPhoneCallTips(activity: Activity?, onNext: Runnable) {
        // The flag check comes before the activity check, so once the flag is set onNext runs even
        // when activity is null or not an AppCompatActivity.
        if (isIgnore()) {
            onNext.run()
            return
        }
        // Without the flag, a null or non-AppCompat activity returns here and onNext is never run.
        if (activity !is AppCompatActivity) return
        show(activity, { dialog, view ->
            LogUtils.d(view.javaClass.simpleName)
            view as CommonStyleDialogView
            view.setDefTitle("呼叫提示")
            view.setDefBottomBar("取消", positiveTxt = "确认", onNegativeClick = {
                dialog.doDismiss()
            }, onPositiveClick = internalCall@{
                dialog.doDismiss()
                // onNext runs before the flag is saved, so the flag changes only after the
                // caller's action has started.
                onNext.run()
                val cb = view.findViewById<CheckBox>(R.id.cbIgnore)
                // If the content layout has no cbIgnore, the stored flag is left unchanged.
                cb ?: return@internalCall
                setIgnoreFlag(cb.isChecked)
            })
            // A missing phone number becomes an empty string, so the notice simply ends after the
            // colon.
            val phone = SpfDelight.INSTANCE.state.profileState.profile.phone ?: ""
            view.setContent(R.layout.view_phone_record_tips_dialog) {
                val text = SpanUtils()
                    .append("平台将通过专线自动转接并录音。若").setForegroundColor(Color.parseColor("#666666"))
                    .append("本机号码与飞洛印账户注册号码不一致将无法打通")
                    .setForegroundColor(Color.parseColor("#2D7FEB"))
                    .append("，请确认本机号码与注册号码一致：")
                    .setForegroundColor(Color.parseColor("#666666"))
                    .append(phone).setForegroundColor(Color.parseColor("#2D7FEB"))
                    .create()
                val cb = it.findViewById<CheckBox>(R.id.cbIgnore)
                it.findViewById<TextView>(R.id.tvNotes).text = text
                // Tapping anywhere in the container toggles the checkbox, and the confirm button
                // later reads that state.
                it.findViewById<ViewGroup>(R.id.cbContainer).setOnClickListener {
                    cb.isChecked = !cb.isChecked
                }
            }
        }).show()
    }


    /**
     * The preference file name and key are shared by isIgnore and setIgnoreFlag.
     */
    const val SP_NAME = "PhoneRecordNoteDialogView"

    const val KEY_IS_IGNORE = "KEY_IS_IGNORE"

    fun isIgnore(): Boolean {
        // This defaults to false, so the call dialog keeps appearing until the user confirms with
        // the box ticked.
        return SPUtils.getInstance(SP_NAME).getBoolean(KEY_IS_IGNORE, false)
    }

    fun setIgnoreFlag(flag: Boolean) {
        SPUtils.getInstance(SP_NAME).put(KEY_IS_IGNORE, flag)
    }

}
