/*
 * Supplies an Executor chosen by variant. c calls tapBaseInstance.c with a q_2 built from one of
 * four key classes and Executor::class.java, casts the result to Executor and passes it to Y_2.
 * The companion presets cover variants 0 to 3.
 */
package app.executor

import A8.m_2
import O8.a_2
import O8.b_2
import O8.c_2
import O8.d_2
import Of.Y_2
import T8.e_2
import T8.q_2
import java.util.concurrent.Executor

class ExecutorProvider(@JvmField val variant: Int) : e_2 {
    override fun c(tapBaseInstance: m_2): Any {
        // Variants 0, 1 and 2 use a_2, c_2 and b_2, while 3 and any other value use d_2. The cast
        // throws ClassCastException if the returned object is not an Executor.
        when (this.variant) {
            0 -> {
                return Y_2(tapBaseInstance.c(q_2(a_2::class.java, Executor::class.java)) as Executor)
            }
            1 -> {
                return Y_2(tapBaseInstance.c(q_2(c_2::class.java, Executor::class.java)) as Executor)
            }
            2 -> {
                return Y_2(tapBaseInstance.c(q_2(b_2::class.java, Executor::class.java)) as Executor)
            }
            else -> {
                return Y_2(tapBaseInstance.c(q_2(d_2::class.java, Executor::class.java)) as Executor)
            }
        }
    }

    companion object {
        @JvmField
        val defaultExecutorProvider = ExecutorProvider(0)
        @JvmField
        val ioExecutorProvider = ExecutorProvider(1)
        @JvmField
        val uiExecutorProvider = ExecutorProvider(2)
        @JvmField
        val lightExecutorProvider = ExecutorProvider(3)
    }
}
