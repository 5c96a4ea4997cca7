/*
 * One homepage dialog step that shows the activity dialog for the given banner list. It skips the
 * dialog when the list is null or empty, when the context is gone or is not an AppCompatActivity,
 * or when the first item's picture URL is marked ignored. Every path ends in onDialogClosed, which
 * tells the manager and drops both references.
 */
package cn.dralatia.filoink.evis_module.homepage.dialog.task

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.filoink.baselib.dto.config.BannerItem
import cn.dralatia.filoink.evis_module.homepage.dialog.ActivityDialog
import cn.dralatia.filoink.evis_module.homepage.dialog.HomeDialogManager
import cn.dralatia.filoink.evis_module.homepage.dialog.IDialogTask

import java.lang.ref.WeakReference

/**
 * 首页活动展示任务
 */
class CheckActivityTask(
    private var manager: HomeDialogManager?,
    private var context: WeakReference<Context>?,
    // 当前展示活动
    private val activityList: List<BannerItem>?
) : IDialogTask {

    override fun runTask() {
        val context = context?.get()
        if (activityList.isNullOrEmpty() || context !is AppCompatActivity) {
            onDialogClosed(this)
            return
        }

        // A null picture URL is checked as an empty string; only the first item decides whether
        // the whole dialog is ignored.
        val url = activityList.first().pictureUrl ?: ""
        if (ActivityDialog.isIgnored(url)) {
            onDialogClosed(this)
            return
        }

        ActivityDialog.show(context, activityList) {
            onDialogClosed(this)
        }
    }

    override fun onDialogClosed(task: IDialogTask) {
        // Clearing the manager makes any later call a no-op, so the manager hears from this task
        // at most once.
        manager?.onDialogClosed(this)
        manager = null
        context = null
    }
}
