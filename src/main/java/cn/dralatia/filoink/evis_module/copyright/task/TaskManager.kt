/*
 * Keeps a bounded queue of tasks. Public calls and subclass result reports each post one loop()
 * run to a single-thread executor, and each run moves at most one STATE_UN_START task from
 * waitingList into runningList as LOADING and hands it to doStartTask. Subclasses do the work and
 * report back through onSuccess or onFailure, which free a running slot. Failed tasks go back to
 * waitingList in FAIL state and wait there until doRetryTask resets them.
 */
package cn.dralatia.filoink.evis_module.copyright.task

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

abstract class TaskManager {

    private var mTaskResultCallback: TaskResultCallback? = null

    protected val runningList = CopyOnWriteArrayList<ITask>()
    protected val waitingList = CopyOnWriteArrayList<ITask>()

    abstract fun getMaxRunningSize(): Int

    abstract fun doStartTask(task: ITask)

    /**
     * One thread runs every loop() call, so two loop runs never overlap.
     */
    private val loopPool = Executors.newFixedThreadPool(1)

    fun doAddTask(task: ITask) {
        waitingList.add(task)
        loopPool.execute { loop() }
    }

    private fun loop() {
        // Returns without work when every slot is taken; e.g. with a limit of 2 and two LOADING
        // tasks, a new task waits until onSuccess, onFailure or doRemoveTask frees a slot and
        // posts another run.
        if (runningList.size >= getMaxRunningSize() || waitingList.isEmpty()) return

        val startTask = waitingList.find { it.taskState == ITask.STATE_UN_START }

        startTask?.let {
            waitingList.remove(it)

            val loadingTask = it.setTaskState(ITask.LOADING)

            runningList.add(loadingTask)

            mTaskResultCallback?.onTaskStart(loadingTask)

            doStartTask(loadingTask)
        }
    }

    protected fun onSuccess(task: ITask) {
        runningList.find { it.taskId == task.taskId }?.let {

            runningList.remove(it)

            mTaskResultCallback?.onUploadSuccess(task)
        }

        loopPool.execute { loop() }
    }

    protected fun onFailure(task: ITask, errorInfo: Any?) {
        runningList.find { it.taskId == task.taskId }?.let {

            runningList.remove(it)

            mTaskResultCallback?.onUploadFail(task, errorInfo)

            // Requeued as FAIL so loop() skips it; only doRetryTask makes it startable again.
            val failTask = it.setTaskState(ITask.FAIL)

            waitingList.add(failTask)
        }

        loopPool.execute { loop() }
    }

    fun doRetryTask(taskId: String) {

        // Only tasks in waitingList can be reset; an unknown id changes nothing but still posts a
        // loop run.
        val resetTaskIdx = waitingList.indexOfFirst { it.taskId == taskId }
        if (resetTaskIdx >= 0) {
            try {
                val unStartTask = waitingList[resetTaskIdx].setTaskState(ITask.STATE_UN_START)
                waitingList[resetTaskIdx] = unStartTask
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        loopPool.execute { loop() }
    }

    fun doRemoveTask(taskId: String) {
        runningList.find { it.taskId == taskId }?.let {
            it.cancel()
            runningList.remove(it)
        }

        waitingList.find { it.taskId == taskId }?.let {
            waitingList.remove(it)
        }

        loopPool.execute { loop() }
    }

    fun setTaskStateChangeListener(li: TaskResultCallback) {
        mTaskResultCallback = li
    }

    fun release() {
        runningList.forEach { it.cancel() }
        runningList.clear()
        waitingList.clear()

        mTaskResultCallback = null

        loopPool.shutdown()
    }

    interface TaskResultCallback {

        fun onTaskStart(task: ITask)

        fun onUploadSuccess(task: ITask)

        fun onUploadFail(task: ITask, err: Any?)
    }
}
