/*
 * Groups many small actions behind one MessageProvider whose invoke switches on an integer type
 * and casts the stored param to whatever that branch needs. Some branches return log strings, some
 * change layout, scope or state objects and return Unit, and others build and return an object.
 * The two secondary constructors fix the type to 20 or 18. A param of the wrong type fails with
 * ClassCastException when invoke runs, not at construction.
 */
package core.moengage

import android.database.sqlite.SQLiteOpenHelper
import animation.DecaySpec
import app.view.ReferenceHolder
import app.view.ScopeHolder
import app.view.ViewLocals
import com.moengage.inapp.internal.activity.MoEInAppActivity
import com.moengage.inbox.ui.view.InboxActivity
import database.DatabaseHelperProvider
import database.DatabaseOpenHelper
import dates.formatDate
import elements.ElementNode
import gestures.DecayBehavior
import handles.DatabaseHandle
import inapp.InAppTimingState
import locals.LocalKey
import locals.LocalUpdateManager
import logger.MessageProvider
import metrics.ScreenMetrics
import nodes.CompatElementNode
import nodes.LayerCoordinator
import nodes.NodeDelegate
import nodes.PrimaryPassDelegate
import nodes.TreeNode
import nodes.readLocal
import policies.ImageCachePolicy
import registry.StateRegistry
import runnables.IndexedRunnable
import saved.SavedStateHolder
import scopes.cancelScope
import scrolling.ScrollNode
import scrolling.ScrollSource
import settings.VariantConfig
import states.IdleState
import states.StateHolder
import subcompose.SlotInfo
import subcompose.SubcomposeStateHolder
import text.FieldOffsetState
import text.TextFieldValueHolder
import toggles.ToggleNode
import variants.Variant
import vectors.VectorListView
import java.io.File
import java.util.Date
import java.util.HashSet
import kotlin.jvm.internal.Ref

class ModuleLogMessages(private val param: Any?, private val type: Int) :
    MessageProvider {

    /**
     * Stores the Variant as param with type 20, so invoke checks its ordinal.
     */
    constructor(sdkInstance: Variant?, geofenceFilter: VariantConfig?) : this(
        sdkInstance,
        20
    )

    /**
     * Stores the ImageCachePolicy as param with type 18, so invoke interpolates it into the
     * saved-environment message.
     */
    constructor(callback: IndexedRunnable?, message: ImageCachePolicy?) : this(
        message,
        18
    )

    /**
     * The result type is Any? because branches return a String, Unit, a newly built object, an
     * iterator, or param itself.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                "${(param as InboxActivity).c} loadInboxMessageFragment(): "
            }

            1 -> {
                "Geofence_4.2.1_GeofenceManager onGeofenceHit() : "
            }

            2 -> {
                "IntVerify_5.3.1_ViewModelFactory create() : "
            }

            // Reads the scale local from the scroll node and wraps the resulting metrics in a
            // DecaySpec. A fresh DecayBehavior built from it is installed on the fling holder,
            // replacing any earlier behavior.
            3 -> {
                val scaleLocal = ViewLocals.scaleLocal
                val node = param as ScrollNode
                val metrics = readLocal(node, scaleLocal) as ScreenMetrics
                val decaySpec = DecaySpec(metrics)
                val behavior = DecayBehavior(decaySpec)
                node.flingHolder.behavior = behavior
                Unit
            }

            4 -> {
                val state = (param as SubcomposeStateHolder).state()
                val root = state.root
                val childCount = (root.childList() as VectorListView).vector.size
                // Work happens only when the current index differs from the root's child count.
                // For example, index 3 with 5 children flags every slot for recomposition, while
                // index 5 with 5 children leaves everything untouched.
                if (state.currentIndex != childCount) {
                    val iterator = state.slots.entries.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next().value as SlotInfo).needsRecompose = true
                    }
                    // The remeasure request is skipped while one is already pending, so the root
                    // is not invalidated again before that measure runs.
                    if (!root.delegate.measurePending) {
                        TreeNode.invalidateMeasure(root, false, 7)
                    }
                }
                Unit
            }

            // Drains the pending inserted and removed node/key pairs, which sit at the same index
            // in parallel lists. It collects the consumers of each key from attached nodes only,
            // then refreshes them.
            5 -> {
                val manager = param as LocalUpdateManager
                var i = 0
                manager.invalidated = false
                // The HashSet ensures that a consumer reached through several keys, or through
                // both lists, is refreshed once.
                val set = HashSet<CompatElementNode>()
                val insertedNodes = manager.insertedNodes
                val insertedCount = insertedNodes.size
                val insertedKeys = manager.insertedKeys
                // The count check guards the do-while, whose body would otherwise run once and
                // read index 0 of an empty list.
                if (insertedCount > 0) {
                    val content = insertedNodes.content
                    var i1 = 0
                    do {
                        val node = content[i1] as TreeNode
                        val key = insertedKeys.content[i1] as LocalKey
                        val head = node.chain.head as ElementNode
                        if (head.attached) {
                            LocalUpdateManager.collectConsumers(head, key, set)
                        }
                    } while (++i1 < insertedCount)
                }
                insertedNodes.clear()
                insertedKeys.clear()
                val removedNodes = manager.removedNodes
                val removedCount = removedNodes.size
                val removedKeys = manager.removedKeys
                // This loop uses i, which is still 0 from its declaration. Removed entries are
                // element nodes already, whereas inserted entries are tree nodes whose chain head
                // is used.
                if (removedCount > 0) {
                    val content = removedNodes.content
                    do {
                        val element: ElementNode = content[i] as CompatElementNode
                        val key = removedKeys.content[i] as LocalKey
                        if (element.attached) {
                            LocalUpdateManager.collectConsumers(element, key, set)
                        }
                    } while (++i < removedCount)
                }
                removedNodes.clear()
                removedKeys.clear()
                // Refreshing waits until both lists are drained and cleared, so each collected
                // consumer refreshes once per call.
                for (element in set) {
                    element.refresh()
                }
                Unit
            }

            6 -> {
                "Geofence_4.2.1_GeofenceRepository geofenceHit() : "
            }

            // Flags the primary pass for relayout, and also the preview pass when one exists; a
            // null preview is skipped.
            7 -> {
                val nodeDelegate = (param as TreeNode).delegate
                nodeDelegate.primary.relayoutRequested = true
                val preview = nodeDelegate.preview
                if (preview != null) {
                    preview.relayoutRequested = true
                }
                Unit
            }

            // Re-places the children of the pass owner in four sweeps. It first resets each
            // child's placement record and then clears the current flags. Next it flushes the
            // placement scope, and finally it compares orders and copies current flags into
            // previous.
            8 -> {
                val pass = param as PrimaryPassDelegate
                val owner = pass.ownerDelegate
                var i = 0
                owner.childPlaceCounter = 0
                val children = owner.node.childVector()
                val count = children.size
                if (count > 0) {
                    val content = children.content
                    var i1 = 0
                    do {
                        val child = (content[i1] as TreeNode).delegate.primary
                        child.previousPlaceOrder = child.placeOrder
                        // Int.MAX_VALUE marks a child with no order assigned yet, while the old
                        // order is kept in previousPlaceOrder for the comparison after the flush.
                        // A usageState of 2 moves to 3, and other states are left as they are.
                        child.placeOrder = Int.MAX_VALUE
                        child.isPlaced = false
                        if (child.usageState == 2) {
                            child.usageState = 3
                        }
                    } while (++i1 < count)
                }
                val owner1 = pass.ownerDelegate
                val children1 = owner1.node.childVector()
                val count1 = children1.size
                if (count1 > 0) {
                    val content = children1.content
                    var i1 = 0
                    do {
                        (content[i1] as TreeNode).delegate.primary.flags.current = false
                    } while (++i1 < count1)
                }
                // The flush sits between the resets and the comparison, so the comparison sees the
                // orders as they stand after the flush.
                pass.coordinator().placementScope().flush()
                val node = owner1.node
                val children2 = node.childVector()
                val count2 = children2.size
                // A child whose order differs from its saved one marks the node's order as changed
                // and its parent as dirty. For example, previous 2 and new 2 does nothing, while
                // previous 2 and new 4 marks both.
                if (count2 > 0) {
                    val content = children2.content
                    var i1 = 0
                    do {
                        val child = content[i1] as TreeNode
                        if (child.delegate.primary.previousPlaceOrder != child.placeOrder()) {
                            node.markOrderChanged()
                            node.markParentDirty()
                            // A child that still holds the Int.MAX_VALUE marker after the flush
                            // has its placement reset.
                            if (child.placeOrder() == Int.MAX_VALUE) {
                                child.delegate.primary.resetPlacement()
                            }
                        }
                    } while (++i1 < count2)
                }
                val children3 = node.childVector()
                val count3 = children3.size
                // Copies each child's current flag into previous, reusing i, which is still 0 at
                // this point.
                if (count3 > 0) {
                    val content = children3.content
                    do {
                        val flags = (content[i] as TreeNode).delegate.primary.flags
                        flags.previous = flags.current
                    } while (++i < count3)
                }
                Unit
            }

            9 -> {
                val nodeDelegate = param as NodeDelegate
                nodeDelegate.outerLayer().measureWith(nodeDelegate.pendingConstraints)
                Unit
            }

            // A null wrapped coordinator makes this branch a no-op.
            10 -> {
                val wrapped = (param as LayerCoordinator).wrapped
                if (wrapped != null) {
                    wrapped.invalidateLayer()
                }
                Unit
            }

            // Cancels the holder's scope with a null cause.
            11 -> {
                cancelScope((param as ScopeHolder).scope, null)
                Unit
            }

            12 -> {
                (param as ReferenceHolder).target = null
                Unit
            }

            // Returns a new iterator over the array rather than an element.
            13 -> {
                (param as Array<*>).iterator()
            }

            // Builds a DatabaseOpenHelper and returns it as an SQLiteOpenHelper.
            14 -> {
                val provider = param as DatabaseHelperProvider
                val helper: SQLiteOpenHelper
                // With a non-null name and useNoBackupDirectory set, the name becomes an absolute
                // path under Android's no-backup files directory. Otherwise the name is passed as
                // given, so a null name reaches the helper unchanged.
                if (provider.name != null && provider.useNoBackupDirectory) {
                    val noBackupFilesDir = provider.context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, provider.name).absolutePath
                    helper = DatabaseOpenHelper(
                        provider.context,
                        absolutePath,
                        DatabaseHandle(13),
                        provider.callback,
                        provider.allowDataLoss
                    )
                } else {
                    helper = DatabaseOpenHelper(
                        provider.context,
                        provider.name,
                        DatabaseHandle(13),
                        provider.callback,
                        provider.allowDataLoss
                    )
                }
                // The write-ahead logging choice is applied in both path cases before the helper
                // is returned.
                helper.setWriteAheadLoggingEnabled(provider.writeAheadLoggingEnabled)
                helper
            }

            // The IntRef is read at invoke time, so the message prints the response code it holds
            // when the log is rendered.
            15 -> {
                "BradeZa_5.1.1_Utils isHuaweiMobileServicesAvailable() : " +
                        "Response Code: ${(param as Ref.IntRef).element}"
            }

            16 -> {
                SavedStateHolder(param as StateRegistry, emptyMap())
            }

            17 -> {
                "Core_EnvironmentHandler clearCachedData() : "
            }

            18 -> {
                "Core_EnvironmentHandler setupEnvironment() : "+
                        "Saved Environment: $param"
            }

            // Calls onValueChange with the negation of checked, so true passes false; checked
            // itself is not assigned here.
            19 -> {
                val toggle = param as ToggleNode
                toggle.onValueChange.invoke(!toggle.checked)
                Unit
            }

            20 -> {
                // The first two variants end in a NullPointerException
                when ((param as Variant).ordinal) {
                    0 -> throw NullPointerException()
                    1 -> throw NullPointerException()
                }
                Unit
            }

            21 -> {
                "InApp_8.7.0_Utils loadImage () : will load bitmap. " +
                        "borderRadius: $param"
            }

            22 -> {
                val state = param as InAppTimingState
                val globalDelay = state.globalDelay
                // Both timestamps are multiplied by 1000 before being wrapped in Date, which takes
                // milliseconds, so a lastShowTime of 60 becomes 60000 ms. globalDelay is printed
                // without scaling.
                val factor = 1000L
                val lastShown = formatDate(Date(state.lastShowTime * factor))
                val currentTime = state.currentTime * factor
                "InApp_8.7.0_Utils logCurrentInAppState() : \n Global Delay: $globalDelay" +
                        "\n Last campaign show at: $lastShown\n Current Time: ${formatDate(Date(currentTime))}"
            }

            23 -> {
                "InApp_8.7.0_Utils onSelfHandledAvailable() : " +
                        "Payload: $param"
            }

            24 -> {
                "InApp_8.7.0_ViewBuilder getSuitableInApp() : " +
                        "Not active campaigns passed, no suitable campaign."
            }

            25 -> {
                "${(param as MoEInAppActivity).c} onDestroy() : Destroying activity."
            }

            // Returns param unchanged, whatever its type, including null.
            26 -> {
                param
            }

            27 -> {
                (param as StateHolder).state.value = IdleState
                Unit
            }

            28 -> {
                (param as TextFieldValueHolder).stringValue()
            }

            else -> {
                // Every other type, including negatives and values above 28, builds a
                // FieldOffsetState from the scroll source, starting at 0.0f.
                FieldOffsetState(param as ScrollSource, 0.0f)
            }
        }
    }
}
