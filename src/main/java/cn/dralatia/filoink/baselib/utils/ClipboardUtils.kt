package cn.dralatia.filoink.baselib.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.blankj.utilcode.util.Utils

object ClipboardUtils {

    /**
     * Puts the text on the system clipboard as plain text, with the app's package name as label.
     */
    fun copyText(text: CharSequence?) {
        val cm = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(Utils.getApp().packageName, text))
    }
}
