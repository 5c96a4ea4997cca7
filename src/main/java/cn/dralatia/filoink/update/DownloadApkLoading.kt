/*
 * A full-screen, non-cancelable dialog view that downloads an APK into the app cache, shows the
 * download progress, and opens the system installer. showDialog builds the view, and the dialog's
 * callback calls start, which ties a Download to the owner's lifecycle. A finished download passes
 * the saved path through liveData to installAPk. Both the install path and a failed download end
 * by running the one callback that start stored.
 */
package cn.dralatia.filoink.update

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.baselib.utils.download.Download
import cn.dralatia.filoink.baselib.utils.download.ProgressListener
import cn.dralatia.filoink.baselib.utils.livedata.SingleLiveEvent
import cn.dralatia.filoink.databinding.DialogAppUpdateDownloadApkBinding

import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.kongzue.dialog.v3.CustomDialog

class DownloadApkLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Carries the saved path from the progress listener to installAPk; LiveData calls the observer
     * only while the owner is at least started.
     */
    private val liveData = SingleLiveEvent<String>()

    /**
     * Stored by start, so it must be set before the download reports; run after the installer
     * opens and on failure.
     */
    private var mInstallStartLi: Runnable? = null

    private var binding: DialogAppUpdateDownloadApkBinding? = null

    init {
        // Attaching to this FrameLayout makes the inflated layout its only child.
        binding = DialogAppUpdateDownloadApkBinding.inflate(LayoutInflater.from(context), this, true)
        // Matches the percentage computed in update, so a full download fills the bar.
        binding?.progress?.max = 100
    }

    fun start(apkUrl: String, owner: LifecycleOwner, installLi: Runnable) {
        // The fixed name means each download overwrites the same cache file.
        val savePath = "${context.cacheDir}/update.apk"
        mInstallStartLi = installLi
        liveData.observe(owner) {
            installAPk(it)
        }
        Download(apkUrl, owner.lifecycle, savePath).apply {
            setProgressListener(object : ProgressListener {
                override fun update(cur: Long, all: Long, finish: Boolean) {
                    if (finish) {
                        liveData.value = savePath
                    }
                    // The 1.0 forces floating division: cur 512 of all 2048 gives 0.25 × 100 = 25,
                    // where integer division would stay at 0 until the end.
                    binding?.progress?.progress = (cur * 1.0 / all * 100).toInt()
                }

                // A failed download ends the flow as the install does, with a word to the user.
                override fun failed() {
                    showToast(context, "下载失败，请重试")
                    mInstallStartLi?.run()
                }
            })
        }.run()
    }

    private fun installAPk(file: String?) {
        // A null path from liveData means nothing to install, and the callback is not run.
        if (file === null) return
        val intent = IntentUtils.getInstallAppIntent(file)
        Utils.getApp().startActivity(intent)
        // 下载完成开始跳转安装界面，页面结束退出流程。
        ThreadUtils.runOnUiThreadDelayed({
            mInstallStartLi?.run()
        }, 60)
    }


    companion object {
        fun showDialog(act: Activity, apkUrl: String, owner: LifecycleOwner) {
            // Any other activity returns silently, with no dialog shown.
            if (act !is AppCompatActivity) return
            // The builder hands back the view passed in, so the cast always holds here.
            CustomDialog.build(act, DownloadApkLoading(act)) { dialog, v ->
                (v as DownloadApkLoading).start(apkUrl, owner) {
                    dialog.doDismiss()
                    //做一个强制的退出。
                    QuActivityManager.INSTANCE.finishAllActivity()
                }
            }
                .setFullScreen(true)
                .setCancelable(false)
                .setCustomLayoutParams(RelativeLayout.LayoutParams(-1, -1))
                .show()
        }
    }


}
