/*
 * Queues IDialogTask items and runs them one at a time. add appends a task and calls loop, which
 * starts the head task unless one is already showing. onDialogClosed removes the finished task,
 * clears the flag and runs loop again 200 ms later on the UI thread.
 */
package cn.dralatia.filoink.evis_module.homepage.dialog

import com.blankj.utilcode.util.ThreadUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @des 首页弹窗管理
 */
class HomeDialogManager {

    private val isShow = AtomicBoolean(false)
    private val dialogList = mutableListOf<IDialogTask>()

    fun add(run: IDialogTask) {
        dialogList.add(run)
        loop()
    }

    private fun loop() {
        if (isShow.get()) {
            // 当前弹窗在显示中
            return
        }
        // The flag is set before runTask, so an add made during runTask only queues its task.
        isShow.set(true)


        val task = dialogList.firstOrNull()
        if (task == null) {
            isShow.set(false)
        } else {
            task.runTask()
        }

    }


    fun onDialogClosed(dialogTask: IDialogTask) {
        dialogList.remove(dialogTask)
        isShow.set(false)

        ThreadUtils.runOnUiThreadDelayed({
            loop()
        },200)

    }

}
