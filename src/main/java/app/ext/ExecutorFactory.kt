/*
 * Looks up one of four qualified executors in the dependency container and wraps it in an
 * ExecutorDispatcher, with the constructor index choosing which executor. The companion holds one
 * shared factory for each of the indices 0 to 3. Each call to create repeats the container lookup
 * and builds a new dispatcher around the executor it returns.
 */
package app.ext

import app.components.ComponentFactory
import app.components.QualifiedKey
import app.coroutines.ExecutorDispatcher
import app.executors.BackgroundExecutor
import app.executors.DataExecutor
import app.executors.DefaultExecutor
import app.executors.IoExecutor
import app.keys.DependencyContainer
import java.util.concurrent.Executor

/**
 * Wraps the executor registered under one of four qualifiers in a dispatcher;
 * [index] selects the qualifier.
 */
class ExecutorFactory(@JvmField val index: Int) : ComponentFactory {

    companion object {
        @JvmField
        val BACKGROUND_INSTANCE = ExecutorFactory(0)

        @JvmField
        val IO_INSTANCE = ExecutorFactory(1)

        @JvmField
        val DATA_INSTANCE = ExecutorFactory(2)

        @JvmField
        val DEFAULT_INSTANCE = ExecutorFactory(3)
    }

    /**
     * Any index other than 0, 1 or 2 reaches the else branch, so 3 resolves the
     * DefaultExecutor-qualified executor, and so would -1 or 7. The cast fails with an exception
     * if the container returns a value that is not an Executor.
     */
    override fun create(container: DependencyContainer): Any {
        return when (index) {
            0 -> {
                val executor = container.get(QualifiedKey(BackgroundExecutor::class.java, Executor::class.java)) as Executor
                ExecutorDispatcher(executor)
            }
            1 -> {
                val executor = container.get(QualifiedKey(IoExecutor::class.java, Executor::class.java)) as Executor
                ExecutorDispatcher(executor)
            }
            2 -> {
                val executor = container.get(QualifiedKey(DataExecutor::class.java, Executor::class.java)) as Executor
                ExecutorDispatcher(executor)
            }
            else -> {
                val executor = container.get(QualifiedKey(DefaultExecutor::class.java, Executor::class.java)) as Executor
                ExecutorDispatcher(executor)
            }
        }
    }
}
