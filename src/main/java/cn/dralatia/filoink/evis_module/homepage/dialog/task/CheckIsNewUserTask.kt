/*
 * Runs the new-user gift step. When the context is an AppCompatActivity and MainVM.isNewUser is
 * set, it shows NewUserGiftDialogView. Once the dialog's callback runs, it ends the step and
 * clears the flag, so later runs skip the dialog. Otherwise it ends the step at once, and
 * onDialogClosed notifies the manager and drops both references.
 */
package cn.dralatia.filoink.evis_module.homepage.dialog.task

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.filoink.evis_module.homepage.dialog.HomeDialogManager
import cn.dralatia.filoink.evis_module.homepage.dialog.IDialogTask
import cn.dralatia.filoink.evis_module.homepage.dialog.NewUserGiftDialogView
import cn.dralatia.filoink.main.MainVM

import java.lang.ref.WeakReference

/**
 * 展示新用户弹框
 */
class CheckIsNewUserTask(
    private var manager: HomeDialogManager?,
    private var context: WeakReference<Context>?
): IDialogTask {

    override fun runTask() {
        val context = context?.get()
        if (context !is AppCompatActivity) {
            onDialogClosed(this)
            return
        }

        if (MainVM.isNewUser) {
            NewUserGiftDialogView.show(context) {
                onDialogClosed(this)
                // The flag is only cleared from the dialog callback, so a dialog that never
                // reports back leaves the user marked as new.
                MainVM.isNewUser = false
            }
        } else {
            onDialogClosed(this)
        }
    }

    override fun onDialogClosed(task: IDialogTask) {
        manager?.onDialogClosed(this)
        manager = null
        context = null
    }
}
