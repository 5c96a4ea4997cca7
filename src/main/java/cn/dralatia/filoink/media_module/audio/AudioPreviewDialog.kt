/*
 * Shows an audio clip in a bottom-aligned dialog with a title, a close button and an
 * AudioPlayerView, and releases the player when the dialog is dismissed.
 */
package cn.dralatia.filoink.media_module.audio

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.R
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog

object AudioPreviewDialog {
    fun showAudioPreview(activity:Activity,title:String,url:String){
        // Other Activity types are ignored and no dialog is shown.
        if(activity !is AppCompatActivity) return
        var view = LayoutInflater.from(activity).inflate(R.layout.view_audio_preview,null,false)
        CustomDialog.build(activity, view) { dialog, customView ->
            customView.background = ColorDrawable(Color.WHITE)
            customView.findViewById<TextView>(R.id.tv_title).text = title
            customView.findViewById<View>(R.id.btn_close).setOnClickListener { dialog.doDismiss() }
            customView.findViewById<AudioPlayerView>(R.id.video_view).setUrl(url)
        }.setAlign(BaseDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setCustomLayoutParams(RelativeLayout.LayoutParams(-1,-2))
            .setOnDismissListener {
                view.findViewById<AudioPlayerView>(R.id.video_view)?.release()
            }.show()
    }
}
