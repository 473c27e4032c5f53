/*
 * Packs many small callbacks into one class: the integer kind picks the branch of invoke, and
 * owner and argument are cast to whatever that branch needs. Most kinds build a log message string
 * from the argument. Others do work: logging through the registry's message listener, computing a
 * text drag-handle position, closing a drawer, handing every element of a slot set to a remover,
 * dropping a subscriber, or building a preferences file path. A wrong owner or argument type for a
 * kind fails with ClassCastException at the cast, and each call recomputes its result from current
 * state.
 */
package app.nudge

import app.campaign.CampaignIdHolder
import app.cardsdata.Card
import app.cardsmodel.SyncType
import app.collection.HashSlotSet
import app.config.Dimension
import app.datastore.DataStoreName
import app.drawer.DrawerState
import app.drawer.DrawerValue
import app.geometry.Offset
import app.geometryutil.OffsetPacking
import app.layout.InAppPosition
import app.log.NotificationDispatcher
import app.log.SdkInstanceRegistry
import app.push.RichPushTemplateState
import app.pushlistener.NotificationLambda
import app.runtime.ObjectRemover
import app.runtime.StateHolder
import app.style.ViewDimension
import app.style.ViewStyle
import app.subscription.Subscriber
import app.subscription.SubscriptionHolder
import app.textlayout.TextLayoutMode
import app.textselection.TextFieldState
import app.unit.PackedSize
import app.widget.CampaignWidgetCreator
import app.widget.GifLoader
import app.widget.WidgetCreator
import app.widgetmodel.ButtonWidget
import app.widgetmodel.Padding
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.KeyEvent
import com.moengage.inapp.internal.html.InAppWebView
import com.moengage.pushbase.internal.MoEPushWorker
import com.moengage.pushbase.model.action.NavigationAction
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Holds the branch selector and two untyped inputs; no field changes after construction, so one
 * instance runs the same branch on every call.
 */
class DispatchingLambda(
    val kind: Int,
    val owner: Any?,
    val argument: Any?,
) : Lambda<Any>(0), () -> Any {

    /**
     * Always builds kind 12 with the bundle as argument; the context parameter is not stored.
     */
    constructor(owner: NotificationDispatcher, context: Context, bundle: Bundle) : this(12, owner, bundle)

    /**
     * Returns a String for the log kinds, Unit for kinds 12, 19 and 26, an Offset for kind 14,
     * true for kind 16, and a File for any kind not listed.
     */
    override fun invoke(): Any = when (kind) {
        0  -> "InApp_8.7.0_NudgeBuilder setPrimaryContainerDimensions() : " +
                "fullScreen dimension: ${argument as Dimension}"
        1  -> "InApp_8.7.0_NudgeBuilder transformMarginForInAppPosition() : " +
                "Position: ${argument as InAppPosition}"
        // The aspect ratio uses float division, so 1920 by 1080 gives about 1.78, and a zero
        // height yields infinity or NaN rather than an exception.
        2  -> "${(owner as VideoNudgeBuilder).logTag} createView(): onPrepareListener(): " +
                "currentPosition= ${(argument as MediaPlayer).currentPosition} " +
                "videoHeight= ${argument.videoHeight} " +
                "videoWidth= ${argument.videoWidth} " +
                "aspectRatio= ${argument.videoWidth.toFloat() / argument.videoHeight}"
        3  -> " ${(owner as WidgetCreator).tag} create() : Will create button widget: " +
                "${argument as ButtonWidget}"
        4  -> " ${(owner as WidgetCreator).tag} create() : Style: ${argument as ViewStyle}"
        5  -> " ${(owner as WidgetCreator).tag} create() : Padding: ${argument as Padding}"
        6  -> "${(owner as GifLoader).tag} loadGif() : " +
                "Real dimensions: ViewDimension(width:${(argument as ViewDimension).width.toInt()}" +
                ", height: ${argument.height.toInt()}"
        7  -> "${(owner as CampaignWidgetCreator).tag} create() : " +
                "Campaign dimensions: ${argument as Dimension}"
        8  -> "${(owner as WidgetCreator).tag} createTextView() : Padding: ${argument as Padding}"
        9  -> "PushBase_8.3.1_ImageHelper getBitmapFromUrl(): Downloading Image - ${argument as String}"
        10 -> "${(owner as MoEPushWorker).tag} onHandleIntent() : Action: ${argument as String}"
        11 -> "PushBase_8.3.1_NotificationHandler handleNotification() : " +
                "Template State: ${argument as RichPushTemplateState}"

        12 -> {
            // Looks up the handler for the dispatcher's SDK instance and logs through that
            // listener's own logger, passing a NotificationLambda with kind 2 as the message.
            val listener = SdkInstanceRegistry.handlerFor((owner as NotificationDispatcher).sdkInstance).messageListener
            listener.sdkInstance.logger.log(message = NotificationLambda(listener, 2))
            Unit
        }

        13 -> "PushBase_8.3.1_NotificationHandler storeCampaignId() : " +
                "Storing campaign id: ${(argument as CampaignIdHolder).campaignId}"

        14 -> {
            // Keeps the drag position on the line of the dragged handle; otherwise the default packed value is returned.
            val dragStart = ((argument as StateHolder<*>).value as PackedSize).packedValue
            val selState = owner as TextFieldState
            // Default result, returned unchanged whenever any lookup below is missing or the
            // distance check rejects the clamped position.
            var result = 9205357640488583168L
            val startOffset = selState.dragPosition()
            if (startOffset != null) {
                val textValue = selState.layoutHolder?.value?.annotatedString
                if (textValue != null && textValue.text.isNotEmpty()) {
                    val layoutMode = selState.draggingHandle.value as TextLayoutMode?
                    if (layoutMode != null) {
                        // Cursor and SelectionStart read the upper 32 bits of the packed
                        // selection, and SelectionEnd reads the lower 32 bits; for a selection
                        // packed from 5 and 9 this gives 5 or 9.
                        val currentScrollOffset = when (layoutMode) {
                            TextLayoutMode.Cursor, TextLayoutMode.SelectionStart ->
                                selState.selectionValue().selection shr 32
                            TextLayoutMode.SelectionEnd ->
                                selState.selectionValue().selection and 0xFFFFFFFFL
                        }.toInt()
                        val stateHolder2 = selState.layoutHolder
                        if (stateHolder2 != null) {
                            val layoutResult = stateHolder2.layoutResult()
                            if (layoutResult != null) {
                                val stateHolder3 = selState.layoutHolder
                                if (stateHolder3 != null) {
                                    val textValue2 = stateHolder3.value.annotatedString
                                    if (textValue2 != null) {
                                        // Maps the chosen offset into the transformed text and
                                        // clamps it to 0..length, so an offset past the end still
                                        // lands on the last line.
                                        val clampedOffset = selState.offsetMapping
                                            .originalToTransformed(currentScrollOffset)
                                            .coerceIn(0, textValue2.text.length)
                                        val dragEndOffset =
                                            Offset.xOf(layoutResult.toTextLayoutPosition(startOffset.packedValue))
                                        val textLayout = layoutResult.layout
                                        val dragEndOffset2 = textLayout.lineForOffset(clampedOffset)
                                        val lineStart = textLayout.lineLeft(dragEndOffset2)
                                        val lineEnd = textLayout.lineRight(dragEndOffset2)
                                        // Clamps the drag x to the horizontal span of that line;
                                        // min and max keep the range valid whichever of left and
                                        // right is larger.
                                        val centeredDragEnd = dragEndOffset.coerceIn(
                                            Math.min(lineStart, lineEnd),
                                            Math.max(lineStart, lineEnd)
                                        )
                                        // The clamped position is used only when dragStart is zero
                                        // or clamping moved x by at most half the upper 32 bits of
                                        // dragStart. With 40 there the threshold is 20, so a drag
                                        // at x 130 on a 0..100 line moves 30 and keeps the
                                        // default.
                                        if (PackedSize.isSame(dragStart, 0L) ||
                                            !(Math.abs(dragEndOffset - centeredDragEnd) > (dragStart shr 32).toInt() / 2)
                                        ) {
                                            val textPaint = textLayout.lines
                                            val lineTop = textPaint.lineTop(dragEndOffset2)
                                            // The y is the line's vertical middle: a top of 10 and
                                            // a bottom of 30 give 20.
                                            result = OffsetPacking.pack(
                                                centeredDragEnd,
                                                (textPaint.lineBottom(dragEndOffset2) - lineTop) / 2 + lineTop
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Offset(result)
        }

        15 -> "PushBase_8.3.1_RedirectionHandler handleNonDefaultClickAction() : " +
                "Action ${argument as NavigationAction}"

        16 -> {
            val drawer = owner as DrawerState
            // Asks the anchored state whether moving to Closed is allowed; close is launched in
            // the given scope only when it is, and the branch returns true either way.
            val openOrClose: Boolean = drawer.anchoredState.confirmValueChange.invoke(DrawerValue.Closed) as Boolean
            if (openOrClose) {
                (argument as CoroutineScope).launch { drawer.close() }
            }
            true
        }

        17 -> "CardsCore_2.3.1_CardController syncCards() : " +
                "Will attempt to sync cards, sync type: ${argument as SyncType}"

        18 -> "${(owner as InAppWebView).tag} dispatchKeyEvent() : Event: ${argument as KeyEvent}"

        19 -> {
            // Walks the occupied slots of the set and hands each element to the remover.
            val slotSet = owner as HashSlotSet
            val keys = slotSet.elements
            val longs = slotSet.metadata
            // Each long holds eight one-byte control slots. The loop stops at the second-to-last
            // long, and with fewer than two longs nothing is visited.
            val lastIndex = longs.size - 2
            if (lastIndex >= 0) {
                for (index in longs.indices) {
                    var slot = longs[index]
                    // Groups failing this mask test are skipped without looking at their single
                    // bytes.
                    if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                        // Gives 8 for every index before lastIndex and 7 at lastIndex: for index 3
                        // and lastIndex 3 the inverted zero is -1, whose top bit shifted down is
                        // 1.
                        val inc = 8 - (index - lastIndex).inv().ushr(31)
                        for (i in 0 until inc) {
                            val ctrl = 255L and slot
                            // A control byte below 128 marks a slot holding an element, found at
                            // index times eight plus the byte position; for example, index 2 byte
                            // 3 is element 19.
                            if (ctrl < 128L) {
                                val entryIndex = (index shl 3) + i
                                (argument as ObjectRemover).remove(keys[entryIndex])
                            }
                            // Moves the next control byte into the low eight bits.
                            slot = slot shr 8
                        }
                        // Only the lastIndex group has fewer than eight bytes, so this ends the
                        // scan after that group.
                        if (inc != 8) break
                    }
                    if (index == lastIndex) break
                }
            }
            Unit
        }

        20 -> "CardsCore_2.3.1_CardRepository cardsByCategory() : " +
                "Fetching for category: ${argument as String}"

        21 -> "CardsCore_2.3.1_CardRepository cardsByCategory() : " +
                "Cards for category ${argument as List<*>}"

        22 -> "CardsCore_2.3.1_CardRepository cardsByCategory() : " +
                "Filtered Cards: ${argument as ArrayList<*>}"

        23 -> "CardsCore_2.3.1_CardRepository syncCards() : " +
                "Will try to sync cards, type: ${argument as SyncType}"

        24 -> "CardsCore_2.3.1_CardsBL updateCardState() : " +
                "${argument as Card}"

        25 -> "CardsCore_2.3.1_LocalRepositoryImpl storeCategories() : " +
                "${argument as JSONArray}"

        26 -> {
            val holder = owner as SubscriptionHolder
            val target = argument as Subscriber
            val mgr = holder.manager
            val lock = mgr.lock
            // Removal and the emptiness check run together under the manager's lock. Tracking
            // stops only when this call actually removed the subscriber and left the list empty,
            // so removing an absent subscriber changes nothing.
            synchronized(lock) {
                val list = mgr.subscribers
                if (list.remove(target) && list.size == 0) {
                    mgr.stopTracking()
                }
            }
            Unit
        }

        27 -> "PushBase_8.3.1_ActionParser actionFromJson() : " +
                "Not a supported action : ${argument as String}"

        28 -> "PushBase_8.3.1__PushBaseRepository " +
                "getLastShownNotificationTag() : Notification Tag: ${argument as String}"

        else -> File(
            (owner as Context).applicationContext.filesDir,
            "datastore/" + (argument as DataStoreName).name + ".preferences_pb",
        )
    }
}
