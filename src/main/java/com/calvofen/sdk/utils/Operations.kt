/*
 * Runs asynchronous work one call at a time per name. submit queues each caller under its name and
 * starts the work only when that queue was empty. When the running work settles, completed gives
 * the same result to every caller at the head of the queue whose input equals the finished one. It
 * then rejects the callers between them and the newest input with InterruptedException, keeps only
 * the trailing run of that newest input and starts its work. All queue changes happen while
 * holding the lock on this instance.
 */
package com.calvofen.sdk.utils

import com.calvofen.promise.Promise
import com.calvofen.promise.solve.PromiseSolver
import com.calvofen.promise.solve.Solver

class Operations {
    private val running: MutableMap<String, List<Operation<*, *>>> = mutableMapOf()

    @OptIn(ExperimentalStdlibApi::class)
    private fun <I, O> completed(name: String, requested: I, result: Result<O>) {
        synchronized(this) {
            val operations = running[name] ?: return

            // Only the leading run of equal inputs shares the result, because the scan stops at
            // the first different input; a later equal input further back is handled by the
            // interrupt logic instead.
            val sameInputs = buildList {
                for (operation in operations) {
                    if (operation.input != requested) break
                    add(operation as Operation<I, O>)
                }
            }

            val remaining = operations.subList(sameInputs.size, operations.size)
            val nextOp: Operation<I, O>? = remaining.lastOrNull() as? Operation<I, O>

            // Example: with queue [A, A, B, C, C] after A finishes, both A callers get the result,
            // B is rejected, [C, C] is kept and C's work starts.
            val remainingWithSameInput = nextOp?.let {
                val startIndexRemainingWithSameInput = remaining.indexOfLast { it.input != nextOp.input } + 1
                remaining.subList(startIndexRemainingWithSameInput, remaining.size)
            } ?: emptyList()

            val interrupted = nextOp?.let {
                remaining.subList(0, remaining.size - remainingWithSameInput.size)
            } ?: emptyList()

            sameInputs.forEach { op ->
                result.fold(onSuccess = {
                    op.solver.resolve(it)
                }, onFailure = {
                    op.solver.reject(it)
                })
            }

            interrupted.forEach { op ->
                with(op.solver as Solver<Any?>) {
                    reject(InterruptedException(String.format(INTERUPTED_ERROR_MESSAGE, name, op.input)))
                }
            }

            // The kept list still has the started op at its head, so that op's own completion
            // matches the prefix scan; an empty list lets the next submit start at once.
            running[name] = remainingWithSameInput

            nextOp?.let { start(name, nextOp.input, nextOp.exec) }
        }
    }

    private fun <I, O> start(name: String, input: I, solver: PromiseSolver<O>) {
        val promise = Promise(solver)
        promise.then { result ->
            completed(name, input, Result.success(result))
        }.error { error ->
            completed(name, input, Result.failure(error))
        }
    }

    fun <I, O> submit(name: String, input: I, operation: PromiseSolver<O>):Promise<O> = Promise<O> { solver ->
        synchronized(this) {
            running[name] = running[name].orEmpty() + Operation(input, operation, solver)
            val list = running[name]
            // Size 1 means nothing was running under this name; otherwise the caller just waits in
            // the queue until completed picks it.
            if (list != null && 1 == list.size) {
                start(name, input, operation)
            }
        }
    }

    private class Operation<I, O> (
        val input:I,
        val exec:PromiseSolver<O>,
        val solver: Solver<O>
    )

    companion object {
        private const val INTERUPTED_ERROR_MESSAGE = "Operation [%s] with args %s was interupted by new call"
    }
}
