/*
 * Defines the contract HomeDialogManager drives through runTask, and onDialogClosed receives the
 * finished task.
 */
package cn.dralatia.filoink.evis_module.homepage.dialog

interface IDialogTask {
    fun runTask()
    fun onDialogClosed(task: IDialogTask)
}
