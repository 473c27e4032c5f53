package app.animation.vector

import concurrency.TaskScope
import flows.firstMatching
import frames.FrameUpdate
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import policy.FramePolicy
import providers.ScopeValueSupplier
import runtime.StateHolder
import runtime.StateHolderUtils

/**
 * Waits for frames in an endless loop. While the scale kept by [FrameUpdate] is 0, each
 * round also suspends until the observed value satisfies [ResumeCondition].
 */
internal class AnimationFrameLoop(
    private val state: StateHolder,
    private val frameHandler: VectorFrameHandler
) {
    /**
     * This never returns normally. It ends only by an exception, such as the ClassCastException
     * below.
     */
    suspend fun invoke(scope: TaskScope) {
        val scale = Ref.FloatRef()
        // Starting at 1, the first round awaits a frame without the extra wait.
        scale.element = 1f

        while (true) {
            // scale is a shared holder, so a value FrameUpdate stores in it is read by the check
            // below.
            val frameUpdate = FrameUpdate(state, frameHandler, scale, scope, 2)
            // A frame policy in the context is not supported here.
            if (coroutineContext[FramePolicy.KEY] != null) {
                throw ClassCastException()
            }
            StateHolderUtils.getFrameClock(coroutineContext).awaitFrame(frameUpdate)

            if (scale.element == 0f) {
                firstMatching(
                    StateHolderUtils.observe(ScopeValueSupplier(scope, 22)),
                    ResumeCondition(2, null)
                )
            }
        }
    }
}
