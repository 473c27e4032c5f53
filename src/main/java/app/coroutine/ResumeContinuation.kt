/*
 * Resumes the owner task's continuation with the outcome of its wait. It uses awaitHandleResult
 * when the owner's state is a CancellableHandle and awaitResult otherwise. It then delivers either
 * the value or the thrown error, going through the context's Dispatcher when one is present and
 * through plain resumeWith when it is not.
 */
package app.coroutine

import concurrency.Dispatcher
import concurrency.FailedResult
import concurrency.TaskScope
import dispatch.DispatchedWrapper

class ResumeContinuation(
    @JvmField val owner: SuspendableTask
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        val obj = owner
        val res = try {
            // The state is read through CampaignValidator.stateUpdater, so the branch follows
            // whatever the owner holds at the moment invoke runs.
            if (CampaignValidator.stateUpdater.get(obj) is CancellableHandle) {
                obj.awaitHandleResult()
            } else {
                obj.awaitResult()
            }
        } catch (e: Throwable) {
            // Any Throwable from either wait, cancellation included, is delivered as a failure
            // instead of escaping invoke.
            return resumeWithFailure(e, obj)
        }
        return resumeWithValue(res, obj)
    }

    private fun resumeWithValue(res: Any?, obj: SuspendableTask) {
        val continuation = obj.continuation
        val dispatcher = continuation.context.get(Dispatcher.key) as Dispatcher?
        if (dispatcher != null) {
            continuation.resumeDirect(dispatcher, res)
        } else {
            continuation.resumeWith(Result.success(res))
        }
    }

    private fun resumeWithFailure(th: Throwable, obj: SuspendableTask) {
        val continuation = obj.continuation
        val dispatcher = continuation.context.get(Dispatcher.key) as Dispatcher?
        if (dispatcher != null) {
            // Only a DispatchedWrapper delegate is compared; any other delegate gives null and
            // falls back to the continuation's own resumeMode.
            val dispatched = continuation.delegate as? DispatchedWrapper
            // Mode 4 resumes in place when the continuation already runs on this dispatcher.
            val mode = if (dispatched?.dispatcher === dispatcher) 4 else continuation.resumeMode
            continuation.resumeWithState(FailedResult(false, th), mode, null)
        } else {
            continuation.resumeWith(Result.failure(th))
        }
    }
}
