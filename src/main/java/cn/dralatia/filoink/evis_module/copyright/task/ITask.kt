/*
 * Describes a task tracked by id and integer state; TaskManager stores whatever ITask setTaskState
 * returns in place of the old one.
 */
package cn.dralatia.filoink.evis_module.copyright.task

interface ITask {

    /**
     * 任务id
     */
    val taskId: String

    /**
     * 状态值
     */
    val taskState: Int

    /**
     * 取消任务
     */
    fun cancel()

    /**
     * 设置状态
     */
    fun setTaskState(state: Int): ITask

    companion object {
        const val STATE_UN_START = 0
        const val LOADING = 1
        const val FAIL = 2
        const val SUCCEED = 3
    }

}
