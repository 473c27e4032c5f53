package job

/**
 * One piece of SDK work handed to an instance's [app.config.TaskHandler]: a tag naming the work,
 * whether it must run alone, and the work itself.
 */
class TaskRequest(val tag: String, val isSynchronous: Boolean, val runnable: Runnable)
