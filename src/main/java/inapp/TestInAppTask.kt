/*
 * As a Runnable, either has the controller handle the test in-app session or submits the test
 * in-app event sync as a task, chosen by type.
 */
package inapp

import android.content.Context
import logging.Logger
import sync.SyncTask
import tasks.TaskRequest

/**
 * Type 0 handles the test in-app session, any other type submits the test in-app event sync.
 */
internal class TestInAppTask : Runnable {
    private val controller: InAppController
    private val appContext: Context
    private val type: Int

    constructor(controller: InAppController, appContext: Context, type: Int) {
        this.controller = controller
        this.appContext = appContext
        this.type = type
    }
    override fun run() {
        when (type) {
            0 -> controller.handleTestSession(appContext)
            else -> {
               try {
                   Logger.print(message = ControllerLog(controller, 25))
                   // The request is submitted under a fixed tag with the false flag, wrapping a
                   // SyncTask built from the controller's SDK instance.
                   controller.sdkInstance.taskHandler.submit(
                       TaskRequest(
                           "TEST_IN_APP_EVENT_SYNC_TASK",
                           false,
                           SyncTask(controller.sdkInstance, appContext, 4)
                       )
                   )
               }catch (e:Throwable){
                   // Any Throwable from submitting is logged through type 26 and not rethrown.
                   Logger.print(1, e, message = ControllerLog(controller, 26))
               }
            }
        }
    }
}
