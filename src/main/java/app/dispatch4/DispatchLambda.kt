/*
 * Bundles many small zero-argument callbacks into one class. The constructor's kind picks a branch
 * of invoke, and receiver and payload are cast to the types that branch expects. Most branches
 * only build a log message string from the payload and return it, while the others perform a side
 * effect and return Unit. The larger branches do real work: branch 0 builds a JSON name-to-index
 * map for a serial descriptor, branch 23 walks a modifier node chain to fill a pointer hit result,
 * and branches 24 to 28 handle placement, key events, view holder removal and slider drag updates.
 * Passing a receiver or payload of the wrong type for the chosen kind fails with a
 * ClassCastException at the cast.
 */
package app.dispatch4

import android.view.KeyEvent
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import androidx.window.layout.r_2
import batches.BatchEntry
import batches.IntegratedModulesMeta
import campaigns.CampaignMessages
import campaigns.CampaignPayload
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.moengage.firebase.MoEFireBaseMessagingService
import com.moengage.integrationverifier.internal.IntegrationVerificationActivity
import descriptors.SerialDescriptor
import descriptors.StructureKind
import eventdispatch.EventDispatcher
import eventmodel.EventEnvelope
import geometry.OffsetHelper
import inbox.InboxController
import java.util.Locale
import json.JsonFormat
import json.JsonNames
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.LayoutOwner
import messages.MessagesObserver
import modifier.ModifierNode
import nodes.BlockHolder
import nodes.CampaignKey
import nodes.DelegatingNode
import nodes.LayoutWrapper
import nodes.LookaheadDelegate
import nodes.LookaheadReceiver
import nodes.PlacementOwner
import nodes.PlacementRequest
import nodes.PointerInputNode
import nodes.popNode
import nodes.resolveKey
import placement.CoroutineHolder
import placement.PlacementScope
import pointer.PointerHitResult
import providers.MessageProvider
import slider.DragState
import slider.SliderLayout
import slider.SliderNode
import state.ValueSetter
import vectors.MutableVector

/**
 * kind is fixed at construction, so each instance always runs the same branch. receiver and
 * payload are untyped and nullable, and each branch casts them itself, so the creator must pair
 * every kind with matching objects.
 */
class DispatchLambda(val kind: Int, val receiver: Any?, val payload: Any?) :
    Lambda<Any?>(0), MessageProvider {
    /**
     * Dispatches on kind. Any value outside 0 to 28 falls into the else branch, which treats
     * receiver as a compose view and payload as a listener to remove.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // Maps every JSON name of each element (lower-cased when case is ignored) to the element index.
                val result: MutableMap<String, Int> = mutableMapOf()
                val strategy = this.receiver as SerialDescriptor
                val format = this.payload as JsonFormat
                // Case folding applies only when the format's ignoreCase option is on and the
                // descriptor is a class. For any other kind, names are stored exactly as written.
                val ignoreCase = format.options.ignoreCase &&
                    strategy.kind == StructureKind.CLASS
                // Runs before any index is inserted into result, so whatever it sets up for this
                // descriptor and format is in place for every putIndex call below.
                ElementNames.prepare(strategy, format)
                val elementsCount = strategy.elementsCount
                var elementIndex = 0
                while (elementIndex < elementsCount) {
                    // Only the last JsonNames annotation on an element is read, and every
                    // alternative name it lists maps to the same index, lower-cased under
                    // ignoreCase.
                    strategy.getElementAnnotations(elementIndex)
                        .filterIsInstance<JsonNames>().lastOrNull()?.names()?.forEach {
                        val string = if (ignoreCase) it.lowercase(Locale.ROOT) else it
                        ElementNames.putIndex(result, strategy, string, elementIndex)
                    }
                    // The plain element name is added only under ignoreCase, so otherwise the map
                    // holds only annotated alternative names. For example, element 2 named UserId
                    // with ignoreCase adds the key userid mapped to 2.
                    val fieldName = if (ignoreCase) {
                        strategy.getElementName(elementIndex).lowercase(Locale.ROOT)
                    } else {
                        null
                    }
                    if (fieldName != null) {
                        ElementNames.putIndex(result, strategy, fieldName, elementIndex)
                    }
                    elementIndex = elementIndex + 1
                }
                // An empty result is swapped for the standard emptyMap instance instead of
                // returning the mutable map.
                return result.ifEmpty { emptyMap<String, Int>() }
            }
            1 -> {
                (this.receiver as EventDispatcher).dispatch(this.payload as EventEnvelope, false)
                return Unit
            }
            2 -> {
                // In the logging branches the payload goes through string interpolation, so a null
                // payload prints as the text null and nothing is cast.
                return "Core_DataTrackingHandler trackInstallOrUpdate() : Status: ${this.payload}"
            }
            3 -> {
                return "Core_DataTrackingHandler trackWhitelistedEventIfRequired() : Cannot track event ${this.payload}, not whitelisted."
            }
            4 -> {
                return "Core_DeviceAddHandler processPendingRequestIfRequired() : ${this.payload}"
            }
            5 -> {
                return "${(this.receiver as InboxController).logTag} onItemClicked() : ${this.payload}"
            }
            6 -> {
                // The payload must be a list of CampaignPayload, and only its size appears in the
                // message.
                return "${(this.receiver as InboxController).logTag} setInboxList() : ${(this.payload as ArrayList<CampaignPayload>).size}"
            }
            7 -> {
                return "TriggerEvaluator_1.3.1_TriggerEvaluatorRepository getActiveCampaignsPathInfo() : module = ${this.payload}"
            }
            8 -> {
                return "TriggerEvaluator_1.3.1_TriggerEvaluatorRepository getActiveCampaignsPathInfo() : activeCampaignPaths = ${this.payload}"
            }
            9 -> {
                return "TriggerEvaluator_1.3.1_TriggerEvaluatorRepository saveCampaignForModule() : pathInfo = ${this.payload}"
            }
            10 -> {
                // The payload must be a BatchEntry, and only its name is logged.
                return "Core_BatchHelper createAndSaveBatches() : dropping event ${(this.payload as BatchEntry).name} due of size limitation"
            }
            11 -> {
                // Puts the last synced version next to the current version so the log shows
                // whether they differ.
                return "Core_BatchHelper getIntegratedModuleMeta() : lastIntegratedModulesSyncVersion = ${(this.payload as IntegratedModulesMeta).lastSyncVersion}, currentVersion =  ${(this.payload as IntegratedModulesMeta).current.version}"
            }
            12 -> {
                return "Core_ReportsHandler addRetryReason() : retryReason: ${this.payload}"
            }
            13 -> {
                return "Core_SyncHandler scheduleDataSending() : Sync Meta ${this.payload}"
            }
            14 -> {
                return "${(this.receiver as MoEFireBaseMessagingService).b} onNewToken() : Push Token ${this.payload}"
            }
            15 -> {
                (this.receiver as ValueSetter).set(this.payload)
                return Unit
            }
            16 -> {
                (this.receiver as Ref.ObjectRef<Any?>).element = resolveKey(
                    this.payload as LayoutOwner, CoroutineHolder.key
                )
                return Unit
            }
            17 -> {
                return "Core_UserAttributeHandler getEventForCustomAttribute() : ${this.payload}"
            }
            18 -> {
                return "Core_UserAttributeHandler processUserUniqueId(): New User is identified with Id: ${this.payload}"
            }
            19 -> {
                return "${(this.receiver as MessagesObserver).logTag} onMessagesReceived(): messages count = ${(this.payload as CampaignMessages).messages.size},  will show the messages."
            }
            20 -> {
                return "Geofence_4.2.1_GeofenceController onGeofenceHit() : Processing fence: ${this.payload}"
            }
            21 -> {
                // Turns the event's numeric error code into a readable status name before logging.
                return "Geofence_4.2.1_GeofenceManager onGeofenceHit() : Received geofence transition intent with error: ${GeofenceStatusCodes.getStatusCodeString(
                    (this.payload as GeofencingEvent).errorCode
                )}"
            }
            22 -> {
                return "${(this.receiver as IntegrationVerificationActivity).c} onChanged() : Result: ${this.payload}"
            }
            23 -> {
                // Walks the nodes carrying kind bit 8 from the tail upwards, unrolling delegating nodes via a stack.
                val nodeChain = (this.receiver as CampaignKey).nodeChain
                val resultRef = this.payload as Ref.ObjectRef<PointerHitResult>
                // The head's aggregateChildKindSet summarizes the kinds present in the chain, so a
                // clear bit 8 skips the whole walk.
                if ((nodeChain.head.aggregateChildKindSet and 8) != 0) {
                    // Starts at the tail and follows parent links, so nodes nearer the tail are
                    // visited first.
                    var node: ModifierNode? = nodeChain.tail
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            var current: ModifierNode? = node
                            // The stack is created only when a delegating node has two or more
                            // matching delegates.
                            var stack: MutableVector<ModifierNode>? = null
                            while (current != null) {
                                if (current is PointerInputNode) {
                                    // A clearing node replaces the shared result with a fresh
                                    // PointerHitResult, which drops everything applied by nodes
                                    // visited earlier, and then marks the new result as clearing.
                                    if (current.clearsDescendants()) {
                                        val hitResult = PointerHitResult()
                                        resultRef.element = hitResult
                                        hitResult.isClearing = true
                                    }
                                    if (current.mergesDescendants()) {
                                        // The merging flag goes on whichever result is current,
                                        // whether it is freshly created or inherited.
                                        resultRef.element.isMerging = true
                                    }
                                    current.applyTo(resultRef.element)
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                    var delegate: ModifierNode? = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one match, the loop re-examines that delegate
                                    // directly without touching the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Reached after a pointer node, a non-matching node, or a
                                // delegating node with zero or several matches. The next node
                                // comes from the stack, and popNode receives null when no stack
                                // was ever created.
                                current = popNode(stack)
                            }
                        }
                        node = node.parent
                    }
                }
                return Unit
            }
            24 -> {
                val wrapper = this.receiver as LayoutWrapper
                // Uses the lookahead's placement scope when there is one, and otherwise the
                // owner's scope.
                val lookahead = wrapper.layoutNode().lookahead
                val scope: PlacementScope = lookahead?.placementScope
                    ?: PlacementOwner.requireOwner(wrapper.node).placementScope
                val request = this.payload as PlacementRequest
                val layerBlock = request.layerBlock
                // Both arms place the same node at the request position plus the node's own
                // offset, using the request's zIndex. They differ only in passing layerBlock or
                // null.
                if (layerBlock == null) {
                    val placed = wrapper.layoutNode()
                    val position = request.position
                    val zIndex = request.zIndex
                    // beforePlace always runs on the scope before placeAt.
                    PlacementScope.beforePlace(scope, placed)
                    placed.placeAt(OffsetHelper.plus(position, placed.offset), zIndex, null)
                } else {
                    val placed = wrapper.layoutNode()
                    val position = request.position
                    val zIndex = request.zIndex
                    PlacementScope.beforePlace(scope, placed)
                    placed.placeAt(OffsetHelper.plus(position, placed.offset), zIndex, layerBlock)
                }
                return Unit
            }
            25 -> {
                // The block is read fresh on each call, and when it is absent nothing runs.
                val layerBlock = (this.receiver as BlockHolder).holder.block()
                if (layerBlock != null) {
                    // Wraps the payload in a LookaheadReceiver and passes it as the block's
                    // argument.
                    layerBlock.invoke(LookaheadReceiver(this.payload as LookaheadDelegate))
                }
                return Unit
            }
            26 -> {
                return AndroidComposeView.c(this.receiver as AndroidComposeView, this.payload as KeyEvent)
            }
            27 -> {
                val androidViewHolder = this.payload as ViewFactoryHolder
                val androidComposeView = this.receiver as AndroidComposeView
                // Detaches the holder from the views handler first, then removes both mapping
                // directions.
                androidComposeView.androidViewsHandler.removeViewInLayout(androidViewHolder)
                val hashMap =
                    androidComposeView.androidViewsHandler.layoutNodeToHolder as java.util.HashMap<CampaignKey, AndroidViewHolder>
                // The layout node returned by this removal becomes the key for the reverse map, so
                // a holder missing from holderToLayoutNode leads to remove(null) on the other map.
                val boxWrapper =
                    androidComposeView.androidViewsHandler.holderToLayoutNode.remove(androidViewHolder)
                hashMap.remove(boxWrapper)
                // Sets accessibility importance back to 0, the platform's auto setting.
                androidViewHolder.setImportantForAccessibility(0)
                return Unit
            }
            28 -> {
                // Reports moved handles to the layout, then remembers their current values.
                val dragState = this.receiver as DragState
                val handle = dragState.startHandle
                val handle2 = dragState.endHandle
                val floatValue = dragState.startValue
                val floatValue2 = dragState.endValue
                // Each delta is the provider's current value minus the remembered value, and it is
                // 0 when the handle or the remembered value is missing. For example, a remembered
                // 0.25 and a current 0.75 give start 0.5, which triggers the update below.
                val start = if (handle != null && floatValue != null) ((handle.valueProvider as MessageProvider).invoke() as Number).toFloat() - floatValue else 0.0f
                val end = if (handle2 != null && floatValue2 != null) ((handle2.valueProvider as MessageProvider).invoke() as Number).toFloat() - floatValue2 else 0.0f
                // When neither handle moved, only the remembered values are refreshed at the end.
                if (start != 0.0f || end != 0.0f) {
                    val currentIndex = dragState.index
                    val sliderLayout = this.payload as SliderLayout
                    val unique = sliderLayout.resolveIndex(currentIndex)
                    val rootNode = sliderLayout.nodeStore().get(sliderLayout.rootKey) as SliderNode?
                    if (rootNode != null) {
                        // An IllegalStateException from computing bounds or announcing is
                        // swallowed, so invalidate and the handle update still run.
                        try {
                            val announcer = sliderLayout.announcer
                            if (announcer != null) {
                                announcer.announce(sliderLayout.toBounds(rootNode))
                            }
                        } catch (cake: IllegalStateException) {
                        }
                    }
                    // Invalidates the view whether or not the root node was found.
                    sliderLayout.view.invalidate()
                    val node = sliderLayout.nodeStore().get(unique) as SliderNode?
                    if (node != null) {
                        val layoutData = node.layoutData
                        if (layoutData != null) {
                            val campaignKey = layoutData.campaignKey
                            if (campaignKey != null) {
                                // Handles are stored under the resolved index rather than the raw
                                // dragState.index. This happens only when that node has layout
                                // data carrying a campaign key, and the layout is then refreshed
                                // for that key.
                                if (handle != null) {
                                    sliderLayout.startHandles.set(unique, handle)
                                }
                                if (handle2 != null) {
                                    sliderLayout.endHandles.set(unique, handle2)
                                }
                                sliderLayout.refresh(campaignKey)
                            }
                        }
                    }
                }
                // Re-reads the values after any update, so the next call measures movement from
                // this point. Each provider must return a Float or null for the cast to pass.
                if (handle != null) {
                    dragState.startValue = (handle.valueProvider as MessageProvider).invoke() as Float?
                }
                if (handle2 != null) {
                    dragState.endValue = (handle2.valueProvider as MessageProvider).invoke() as Float?
                }
                return Unit
            }
            else -> {
                (this.receiver as AbstractComposeView).removeOnAttachStateChangeListener(this.payload as r_2)
                return Unit
            }
        }
    }
}
