package app.tasks

import F0.c_2
import F0.o_2
import Of.B

/**
 * Runs [task] and afterwards removes [entry] from the holder, also when the task fails.
 */
class TaskRemovalCoroutine(
    private val task: o_2,
    private val holder: c_2,
    private val entry: q0.o_2,
) : suspend (B) -> Unit {

    override suspend fun invoke(scope: B) {
        try {
            task.a()
        } finally {
            holder.g.remove(entry)
        }
    }
}
