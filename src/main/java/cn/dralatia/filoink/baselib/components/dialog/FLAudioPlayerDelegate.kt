/*
 * Builds a dialog that plays audio from a URL given in the dialog parameters. It sets the title,
 * makes the close button dismiss the dialog, binds the embedded player view to an Android
 * MediaPlayer backend and adds FLAudioControllerCover as its control UI.
 */
package cn.dralatia.filoink.baselib.components.dialog

import android.view.LayoutInflater
import android.view.View
import cn.dralatia.android.avsdklite.player.QuVideoView
import cn.dralatia.android.avsdklite.player.bind
import cn.dralatia.android.avsdklite.player.controller.AbsPlayerController
import cn.dralatia.android.avsdklite.player.internal.AndroidMediaPlayerFactory
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate
import cn.dralatia.filoink.baselib.R
import cn.dralatia.filoink.baselib.components.audioPlayer.FLAudioControllerCover

class FLAudioPlayerDelegate : BaseDelegate() {


    override fun onCreateView(inflater: LayoutInflater): View {
        // No parent is passed, so layout attributes on the root of the inflated layout are not
        // applied by a parent here.
        return inflater.inflate(R.layout.dialog_delegate_fl_audio_player, null)
    }

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        holder.setText(R.id.tv_title, params.parse("extras_title"))
        holder.getView<View>(R.id.btn_close).setOnClickListener { dialog.dismiss() }


        // The player is configured from the "url" parameter, and the cover is added before
        // initialize() is called.
        holder.getView<QuVideoView>(R.id.video_view).bind(
                AbsPlayerController.Config(
                        params.parse<String>("url"),
                        factory = AndroidMediaPlayerFactory(holder.context())
                )
        ).addDelegate(FLAudioControllerCover::class.java).initialize()
    }
}
