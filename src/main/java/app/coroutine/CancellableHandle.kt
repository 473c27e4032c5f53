/*
 * Bundles one pending registration of a SuspendableTask on a ClauseTarget: the success and failure
 * callbacks, a block and a registry. It also holds the slot segment and slot index that release()
 * hands back for cancellation in the host's context.
 */
package app.coroutine

import clauses.ClauseTarget
import concurrency.Disposable
import dispatch.SlotSegment
import functions.BinaryFunction
import functions.Callback
import kotlin.jvm.internal.j_2
import registry.Registry

class CancellableHandle(
    @JvmField val host: SuspendableTask,
    @JvmField val slot: ClauseTarget,
    successCallback: Callback,
    failureCallback: Callback,
    @JvmField val block: BinaryFunction,
    @JvmField val registry: Registry
) {
    @JvmField
    val successCallback: j_2 = successCallback as j_2

    @JvmField
    val failureCallback: j_2 = failureCallback as j_2

    @JvmField
    var disposable: SlotSegment? = null

    /**
     * Starts at -1, and release() passes whatever value it holds to cancelSlot along with the
     * host's context.
     */
    @JvmField
    var slotIndex = -1

    fun release() {
        val disposable = this.disposable
        if (disposable != null) {
            disposable.cancelSlot(slotIndex, host.context)
        } else {
            (disposable as? Disposable)?.dispose()
        }
    }
}
