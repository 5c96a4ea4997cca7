/*
 * One homepage dialog step that checks for a newer release and drives the update dialogs. runTask
 * subscribes to ReleaseRepo.checkUpdate on the main thread, bound to the lifecycle owner. When
 * shouldShowDialog accepts the result and the activity is still an AppCompatActivity, it shows
 * UpdateDialogView. Cancel records the version as ignored and ends the step, while confirm passes
 * the package URL to showDownloadApkDialog. A negative check, a missing version or activity, and
 * any error all end the step through onDialogClosed.
 */
package cn.dralatia.filoink.evis_module.homepage.dialog.task

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.filoink.evis_module.homepage.dialog.HomeDialogManager
import cn.dralatia.filoink.evis_module.homepage.dialog.IDialogTask
import cn.dralatia.filoink.update.DownloadApkLoading
import cn.dralatia.filoink.update.ReleaseRepo
import cn.dralatia.filoink.update.UpdateDialogView

import com.blankj.utilcode.util.LogUtils
import com.rxjava.rxlife.life

import java.lang.ref.WeakReference

class CheckApkUpdateTask(
    private var dialogManger: HomeDialogManager? = null,
    private var activity: WeakReference<Activity>?,
    private var lifecycleOwner: WeakReference<LifecycleOwner>?
) : IDialogTask {

    override fun runTask() {
        val owner = lifecycleOwner?.get()
        if (owner == null) {
            onDialogClosed(this)
            return
        }
        // life(owner) ties the subscription to the owner's lifecycle, so callbacks stop once that
        // screen is destroyed.
        ReleaseRepo().checkUpdate().observeOnMain().life(owner).subscribe({
            LogUtils.d("111111")
            if (ReleaseRepo.shouldShowDialog(it)) {
                val activity = activity?.get()
                // Requiring a non-empty version here is what keeps the version!! in onCancel from
                // throwing.
                if (it.version.isNullOrEmpty() || activity !is AppCompatActivity) {
                    LogUtils.d("1111112")
                    onDialogClosed(this)
                    return@subscribe
                }
                // A null message is shown as empty text, and a null isForce is treated as a
                // non-forced update.
                UpdateDialogView.showDialog(activity, it.releaseMessage ?: "", it.isForce ?: false,
                    onCancel = {
                        LogUtils.d("1111113")
                        ReleaseRepo.ignoreUpdate(it.version!!)
                        onDialogClosed(this)
                    },
                    onConfirm = {
                        showDownloadApkDialog(it.pkgUrl)
                    }
                )
            } else {
                onDialogClosed(this)
            }
        }, {
            LogUtils.e(it)
            onDialogClosed(this)
        })
    }

    /**
     * A blank URL, or an activity or owner that has been collected, ends the step instead of
     * starting the download dialog.
     */
    private fun showDownloadApkDialog(pkgUrl: String?) {
        if (pkgUrl.isNullOrBlank()) {
            onDialogClosed(this)
            return
        }
        val activity = activity?.get()
        val owner = lifecycleOwner?.get()
        if (activity == null || owner == null) {
            onDialogClosed(this)
            return
        }
        DownloadApkLoading.showDialog(activity, pkgUrl, owner)
    }

    /**
     * Notifies the manager, then nulls every reference so repeated calls do nothing and the
     * activity is not held.
     */
    override fun onDialogClosed(task: IDialogTask) {
        dialogManger?.onDialogClosed(this)
        dialogManger = null
        activity = null
        lifecycleOwner = null
    }
}
