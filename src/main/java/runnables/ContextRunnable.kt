package runnables

import android.content.Context

/** Runs [action] with [context]; [kind] 25 is the plain call. */
class ContextRunnable(private val kind: Int, private val context: Context, private val action: (Context) -> Unit) : Runnable {
    override fun run() {
        when (kind) {
            25 -> action(context)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
