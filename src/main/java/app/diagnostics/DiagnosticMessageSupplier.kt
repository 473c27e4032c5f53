/*
 * Computes one value on each invoke(), chosen by the integer kind fixed at construction and
 * applied to the single subject object. Some kinds return fixed log prefixes or prefixes with
 * subject interpolated. Others cast subject to an expected type and read a value, run an action,
 * build a serialization descriptor, or search a node tree for a target. Side-effect kinds return
 * Unit or true, so every branch yields a value. Nothing is cached, so repeated calls redo the
 * work.
 */
package app.diagnostics

import actions.BuilderAction
import android.content.Context
import androidx.lifecycle.I0_2
import androidx.lifecycle.j_2
import androidx.lifecycle.v0_2
import androidx.room.t_2
import attributes.AttributeRecord
import builders.DescriptorBuilders
import components.ActionHolder
import components.ChildSearchNode
import components.OptionalActionHolder
import concurrency.TaskScope
import descriptors.BuiltDescriptor
import descriptors.ContextualDescriptor
import descriptors.ElementDescriptor
import descriptors.KindMarker
import formatting.DescriptorFormatter
import functions.MessageProvider
import kotlin.jvm.internal.m_2
import navigation.NavigationEntry
import nodes.Node
import platform.ContextLookup
import serializers.OpenSerializer
import targeting.RequestKind
import targeting.TargetActions
import targeting.TargetNode
import timing.ContextInspector
import timing.TimedState
import traversal.DelegatingNode
import traversal.TraversalUtils
import values.ValueHolder
import values.ValueSource
import vectors.NodeVector
import versions.VersionTracker
import wrapped.WrappedItem
import wrappers.ItemWrapper

class DiagnosticMessageSupplier : m_2, MessageProvider {
    @JvmField
    val kind: Int

    @JvmField
    val subject: Any?

    constructor(kind: Int, ignored: Any?, subject: Any?) : super(0) {
        this.kind = kind
        this.subject = subject
    }

    constructor(subject: Any?, kind: Int) : super(0) {
        this.kind = kind
        this.subject = subject
    }

    /**
     * A subject of the wrong type for its kind makes the cast throw ClassCastException. Kinds 2,
     * 10 and 14 print a null subject as the text null; for example, kind 2 with null yields
     * Core_ComplianceHelper updateSdkState(): null.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> "RTT_3.4.1_MarshallingHelper campaignFromCursor() : "
        1 -> {
            val notInAppMode = subject as WrappedItem
            ItemWrapper(notInAppMode)
        }
        2 -> "Core_ComplianceHelper updateSdkState(): $subject"
        3 -> {
            val polySerializer = subject as OpenSerializer
            // The descriptor is named kotlinx.serialization.Polymorphic and has no element
            // descriptors. The BuilderAction receives the serializer and the value 20, and the
            // result is wrapped together with the serializer's baseType.
            val descriptor = DescriptorBuilders.build(
                "kotlinx.serialization.Polymorphic", KindMarker.instance, emptyArray<ElementDescriptor>(),
                BuilderAction(polySerializer, 20),
            )
            ContextualDescriptor(descriptor, polySerializer.baseType)
        }
        4 -> "InboxCore_3.2.1_MoEInboxHelper trackMessageClicked() : "
        5 -> {
            val defaultOwner = subject as j_2
            defaultOwner.c = null
            Unit
        }
        6 -> {
            val vmStore = subject as I0_2
            v0_2.j(vmStore)
        }
        7 -> t_2.`_access$createNewStatement`(subject as t_2)
        8 -> "InboxCore_3.2.1_InboxProcessor trackMessageClicked() : "
        9 -> {
            val descriptor = subject as BuiltDescriptor
            DescriptorFormatter.format(descriptor, descriptor.parts)
        }
        10 -> "InboxCore_3.2.1_DatabaseMigrationHelper migrate() : will insert $subject"
        11 -> {
            val adapter = subject as VersionTracker
            // Changes the version only when observedVersion matches currentVersion.f(). With
            // observed 3 and f() 3, the value 4 is passed to g(); with observed 2 and f() 3,
            // nothing changes.
            if (adapter.observedVersion == adapter.currentVersion.f()) {
                adapter.currentVersion.g(adapter.currentVersion.f() + 1)
            }
            Unit
        }
        12 -> "SDKDebugger_1.2.0_DebuggerViewModelFactory create(): "
        13 -> NavigationEntry()
        14 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : triggerPoint = $subject"
        15 -> "TriggerEvaluator_1.3.1_ModuleCacheManager getPendingEvents() :"
        16 -> {
            val context = subject as Context
            ContextLookup.lookup(context)
        }
        17 -> "Core_PropertiesBuilder putAttrObject() "
        18 -> "Core_ScreenNameTrackingHelper trackScreenNames() : Tracking Screen Names "
        19 -> "InboxUi_3.2.1_ActionHandler getDefaultRedirectIntent() : "
        20 -> {
            val stateFlowLike = subject as ValueHolder
            val currentValue = stateFlowLike.value
            currentValue
        }
        21 -> (subject as ValueSource).currentValue()
        22 -> {
            val continuation = subject as TaskScope
            val context = continuation.coroutineContext
            ContextInspector.inspect(context)
        }
        23 -> {
            val mutableState = subject as TimedState
            val source = mutableState.source
            // With no source, the stored value resets to 0. Otherwise source.time.value must be a
            // Number, and an Int such as 1500 is widened to 1500L.
            mutableState.lastValue = if (source != null) (source.time.value as Number).toLong() else 0L
            Unit
        }
        // A null subject throws NullPointerException here instead of producing a name.
        24 -> subject!!.javaClass.simpleName
        25 -> "InboxUi_3.2.1_InboxViewModelFactory create() : "
        26 -> {
            val calculateProgress = subject as ActionHolder
            val shouldConfirmStateChange = calculateProgress.action
            // The action runs for its side effect, and the branch reports true regardless of what
            // it did.
            shouldConfirmStateChange.invoke()
            true
        }
        27 -> {
            val oldItemView = subject as OptionalActionHolder
            val paddingRunnable = oldItemView.optionalAction
            // A missing optional action is skipped, yet the branch still returns true.
            paddingRunnable?.invoke()
            true
        }
        28 -> {
            // Depth-first search for the first target node, which then handles the request.
            val bubblePopupNode = subject as ChildSearchNode
            val startNode = bubblePopupNode.node
            var visitingNode: Node? = startNode
            var found = false
            var childChain: NodeVector? = null
            walk@ while (true) {
                if (visitingNode == null) {
                    val root = bubblePopupNode.node
                    // The descendant scan requires an attached node and throws
                    // IllegalStateException otherwise. The first pass has already run before this
                    // check is made.
                    if (!root.attached) throw IllegalStateException("visitChildren called on an unattached node")
                    val stack = NodeVector(arrayOfNulls<Node>(16))
                    val firstChild = root.child
                    // The stack is seeded with the root's first child when there is one, otherwise
                    // with whatever addChildren pushes for the root. Removing from the end makes
                    // the stack last in, first out.
                    if (firstChild == null) TraversalUtils.addChildren(stack, root) else stack.add(firstChild)
                    down@ while (stack.isNotEmpty()) {
                        var cur: Node? = stack.removeAt(stack.size - 1) as Node
                        // A node whose aggregateKinds lacks the 0x400 bit is not examined itself;
                        // its children are pushed in its place.
                        if ((cur.aggregateKinds and 0x400) == 0) {
                            TraversalUtils.addChildren(stack, cur); continue
                        }
                        // Follows child links from cur until a node carries the 0x400 bit in
                        // kinds. It then resolves that node and ends this chain whether or not a
                        // target turned up.
                        chain@ while (cur != null) {
                            if ((cur.kinds and 0x400) != 0) {
                                var multiChild: NodeVector? = null
                                step@ while (cur != null) {
                                    if (cur is TargetNode) {
                                        // An active target is activated, while an inactive one
                                        // gets a request with 7 and RequestKind.DEFAULT. The
                                        // Boolean returned by that call becomes the result.
                                        found = if (cur.state().active) TargetActions.activate(cur)
                                        else TargetActions.request(cur, 7, RequestKind.DEFAULT)
                                        break@walk
                                    }

                                    if ((cur.kinds and 0x400) != 0 && cur is DelegatingNode) {
                                        var child: Node? = cur.delegate
                                        // Counts the delegate-chain nodes that carry the bit.
                                        // Exactly one is followed in place; with two or more, the
                                        // first match and every later match are queued in
                                        // multiChild, and cur is cleared.
                                        var branches = 0
                                        while (child != null) {
                                            if ((child.kinds and 0x400) != 0) {
                                                branches++
                                                if (branches == 1) {
                                                    cur = child
                                                } else {
                                                    if (multiChild == null) multiChild = NodeVector(
                                                        arrayOfNulls<Node>(16)
                                                    )
                                                    if (cur != null) {
                                                        multiChild.add(cur); cur = null
                                                    }
                                                    multiChild.add(child)
                                                }
                                            }
                                            child = child.child
                                        }
                                        // A single matching delegate restarts the step at that
                                        // delegate, while zero or several fall through to popping
                                        // the next queued node.
                                        if (branches == 1) continue@step
                                    }
                                    cur = TraversalUtils.pop(multiChild)
                                }
                                break@chain
                            }
                            cur = cur.child
                        }
                    }
                    break@walk
                }
                if (visitingNode is TargetNode) {
                    found = if (visitingNode.state().active) TargetActions.activate(visitingNode) else TargetActions.request(
                        visitingNode, 7, RequestKind.DEFAULT
                    )
                    break@walk
                }
                // Uses the same delegate resolution as the descendant scan, but this first pass
                // queues its alternatives in childChain.
                if ((visitingNode.kinds and 0x400) != 0 && visitingNode is DelegatingNode) {
                    var child: Node? = visitingNode.delegate
                    var branches = 0
                    while (child != null) {
                        if ((child.kinds and 0x400) != 0) {
                            branches++
                            if (branches == 1) {
                                visitingNode = child
                            } else {
                                if (childChain == null) childChain = NodeVector(arrayOfNulls<Node>(16))
                                if (visitingNode != null) {
                                    childChain.add(visitingNode); visitingNode = null
                                }
                                childChain.add(child)
                            }
                        }
                        child = child.child
                    }
                    if (branches == 1) continue@walk
                }
                // A null result from pop sends the next iteration into the descendant scan.
                visitingNode = TraversalUtils.pop(childChain)
            }
            // Stays false when neither pass reaches a TargetNode.
            found
        }
        else -> {
            // Every kind outside 0 through 28, negative ones included, treats subject as an
            // AttributeRecord and embeds its value in the message.
            val attribute = subject as AttributeRecord
            "Core_UserAttributeHandler setAlias() : Not a valid unique id. Tracked Value: ${attribute.value}"
        }
    }
}
