/*
 * Runs queued dialog tasks one at a time: each is taken from the front of the queue and invoked,
 * and the next starts only after onTaskFinished reports that its dialog closed. startOrResume
 * starts from IDLE or COMPLETED and resumes from PAUSED, while pauseWorkflow only stops further
 * tasks and leaves the current dialog on screen. The dialogShowing flag keeps two dialogs from
 * being shown together.
 */
package com.fenlarex.home.popup

import com.fenlarex.jalvitro.utils.LogUtil

class WorkflowDialogManager {

    enum class State {
        /**
         * Workflow running task
         */
        RUNNING,

        /**
         * Workflow is paused
         */
        PAUSED,

        /**
         * All tasks are completed
         */
        COMPLETED,

        /**
         * Workflow is idle
         */
        IDLE,
    }

    private val tasks = ArrayDeque<() -> Unit>() // 任务队列
    private var state: State = State.IDLE
    private var started = false
    private var dialogShowing = false

    /**
     * 添加弹窗任务
     */
    fun addTask(task: () -> Unit) {
        tasks.add(task)
    }


    /**
     * 准备开始，或者继续
     */
    fun startOrResume() {
        when (state) {
            State.IDLE, State.COMPLETED -> {
                log("Starting workflow...")
                startWorkflow()
            }

            State.PAUSED -> {
                log("Resuming workflow...")
                resumeWorkflow()
            }

            State.RUNNING -> {
                log("Workflow is already running.")
            }
        }
    }

    /**
     * 暂停工作流
     */
    fun pauseWorkflow() {
        if (state == State.RUNNING) {
            state = State.PAUSED
            log("Workflow paused.")
        } else {
            log("Cannot pause workflow in current state: $state.")
        }
    }

    /**
     * 重置工作流
     */
    fun reset() {
        // A dialog already on screen is not closed; its later onTaskFinished only logs, because
        // the state is now IDLE.
        tasks.clear()
        state = State.IDLE
        started = false
        dialogShowing = false
        log("Workflow reset.")
    }

    /**
     * 开始工作流
     */
    private fun startWorkflow() {
        if (state == State.RUNNING) {
            log("Workflow is already running.")
            return
        }
        // Starting from COMPLETED with nothing queued leaves the state COMPLETED.
        if (tasks.isEmpty()) {
            log("No tasks to run.")
            return
        }
        state = State.RUNNING
        started = true
        runNextTask()
    }

    /**
     * 恢复工作流
     */
    private fun resumeWorkflow() {
        if (state == State.PAUSED) {
            state = State.RUNNING
            log("Resuming workflow...")
            runNextTask()
        } else {
            log("Cannot resume workflow in current state: $state.")
        }
    }

    /**
     * 执行下一个任务
     */
    fun runNextTask() {
        // Checked before the pause check, so emptying the queue while paused still marks
        // COMPLETED once no dialog is showing.
        if (tasks.isEmpty() && !dialogShowing) {
            state = State.COMPLETED
            log("All dialogs completed.")
            started = false
            dialogShowing = false
            return
        }
        // A direct call in IDLE passes this check and runs a task without switching to RUNNING, so
        // its onTaskFinished will not advance the queue.
        if (state == State.PAUSED) {
            log("Workflow is paused.")
            return
        }

        if (dialogShowing) {
            log("A dialog is already showing. Waiting for it to close.")
            return
        }
        // The flag is set before invoking, so a task that calls onTaskFinished inside invoke
        // clears it and advances the queue instead of being marked as showing afterwards.
        val nextTask = tasks.removeFirst()
        dialogShowing = true
        nextTask.invoke()
    }

    /**
     * 弹窗关闭的时候调用
     */
    fun onTaskFinished() {
        dialogShowing = false
        // While PAUSED only the flag is cleared; resumeWorkflow later calls runNextTask to
        // continue with the next queued task.
        if (state == State.RUNNING) {
            runNextTask()
        } else {
            log("Cannot execute next task in current state: $state.")
        }
    }

    /**
     * 日志输出
     */
    private fun log(message: String) {
        LogUtil.d("WorkflowDialogManager", message)
    }
}
