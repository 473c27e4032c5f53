/*
 * Produces a log message lazily from a numeric type code and one untyped object, so the work runs
 * only when invoke() is called. Most branches build a fixed or templated string, and some wrap a
 * serialized network response in a LogDataEntry message. A few do other work instead: reading a
 * delegate's value, notifying observer callbacks, checking a popup's state or building
 * NotificationArgs. Each branch casts obj to the type it expects, so the caller must pair the type
 * code with a matching object.
 */
package app.logs

import app.nudge.IntentAction

import logging.MessageProvider

import logdata.LogDataEntry

import api.ApiManager

import stats.ViewStats

import campaigns.CampaignStatus

import app.cardsui.CardsCategory

import state.CollapsedTemplate
import state.DelegateState

import templates.TemplateBuilderBase

import observers.ObserverEntry
import observers.ObserverSet

import app.network.ResponseFailure
import app.network.ResponseSuccess

import adapters.ViewHolderBinder

import sizing.DensityHolder
import sizing.NotificationArgs

import inapp.CampaignState

import triggers.CampaignData

import androidx.compose.ui.window.PopupLayout

import com.moengage.cards.ui.widgets.MoETabLayout
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar

import app.logging.LogUtils

import logformat.toLogMessage

@Suppress("unused")
class DeferredLog(private val obj: Any?, private val type: Int) : MessageProvider {

    /**
     * Drops item1 and stores item as obj, so the three-argument form behaves like the primary
     * constructor.
     */
    @Suppress("unused")
    constructor(type: Int, item1: Any?, item: Any?) : this(item, type)

    /**
     * Message branches return a String, but code 6 returns whatever read gives, 14 returns Unit,
     * 15 returns a Boolean and 21 returns a NotificationArgs. Any code outside 0 to 28 treats obj
     * as the rating-bar widget, and a mismatched obj throws ClassCastException at the cast.
     */
    override fun invoke(): Any {
        return when (type) {
            // Codes 0, 2, 12, 16, 17 and 24 ignore obj entirely.
            0 -> {
                "Core_ResponseParser parseConfigApiResponse() : "
            }
            1 -> {
                val mod = (obj as CardsCategory).tag
                mod + " cardsForCategory(): "
            }
            2 -> {
                "CardsUI_2.4.1_ViewModelFactory create() : "
            }
            // Here and in codes 4, 11, 13, 18, 27 and 28, obj is only interpolated, so a null obj
            // prints as "null" rather than failing.
            3 -> {
                "RichPush_5.1.1_DefaultActionUpdater updateCouponActionInPayload() : Coupon Action: $obj"
            }
            4 -> {
                "RichPush_5.1.1_DefaultActionUpdater updateNavigationAction() : Navigation Action: $obj"
            }
            5 -> {
                // The action is also cast to String, so a non-string action throws here before any
                // message is built.
                val id = (obj as IntentAction).action as String
                "RichPush_5.1.1_IntentActionHandler handleAction(): will process $id"
            }
            6 -> {
                val delegate = obj as DelegateState
                val receiver = delegate.holder
                // An unset value stops the branch with IllegalArgumentException before read is
                // called with the delegate and its value.
                val thisRef = delegate.value ?: throw IllegalArgumentException("Value should be initialized")
                receiver.read(delegate, thisRef)
            }
            7 -> {
                // The serializer and the value go to LogUtils.serializeOrToString, and the text it
                // returns is wrapped under the "ResponseSuccess" label; code 8 does the same for
                // failures.
                val log = LogUtils.serializeOrToString(ResponseSuccess.serializer(), (obj as ResponseSuccess))
                LogDataEntry("ResponseSuccess", log).toLogMessage()
            }
            8 -> {
                val log = LogUtils.serializeOrToString(ResponseFailure.serializer(), (obj as ResponseFailure))
                LogDataEntry("ResponseFailure", log).toLogMessage()
            }
            9 -> {
                val builder = obj as TemplateBuilderBase
                "RichPush_5.1.1_CollapsedTemplateBuilder build() : Given collapsed type not supported. Type: ${builder.template.collapsedTemplate.type}"
            }
            10 -> {
                val builder = obj as TemplateBuilderBase
                "RichPush_5.1.1_ExpandedTemplateBuilder build() : Given expanded state not supported. Mode: ${builder.template.expandedTemplate.mode}"
            }
            11 -> {
                "RichPush_5.1.1_ImageBannerBuilder buildCollapsedImageBanner() : Collapsed template: $obj"
            }
            12 -> {
                "RichPush_5.1.1_TemplateBuilder buildBigTextStyleNotification() :"
            }
            13 -> {
                "RichPush_5.1.1_TemplateBuilder buildTemplate() : Template: $obj"
            }
            14 -> {
                // Hand every element of each entry's pending set to that entry's callback, then clear the set.
                do {
                    // The cast is repeated on every pass of the outer loop, which runs again
                    // whenever hasPendingChanges reports more work after a pass. Callbacks run
                    // while the entries lock is held.
                    val observers = obj as ObserverSet
                    synchronized(observers.entries) {
                        // A set that is already notifying is skipped rather than scanned twice.
                        // Because the lock is reentrant, this flag is what stops a callback from
                        // re-entering the scan on the same thread.
                        if (!observers.notifying) {
                            observers.notifying = true
                            try {
                                val entries = observers.entries
                                val size = entries.size
                                if (size > 0) {
                                    val content = entries.content
                                    var index = 0
                                    do {
                                        val entry = content[index] as ObserverEntry
                                        val pending = entry.pendingItems
                                        val elements = pending.elements
                                        val metadata = pending.metadata
                                        // Groups run from 0 to lastIndex; with fewer than two
                                        // metadata words, lastIndex is negative and nothing is
                                        // scanned.
                                        val lastIndex = metadata.size - 2
                                        if (lastIndex >= 0) {
                                            var group = 0
                                            while (true) {
                                                var slots = metadata[group]
                                                // Skip groups with no occupied slot.
                                                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                    // Gives 8 for every group before lastIndex and 7 for
                                                    // lastIndex itself. For example, with lastIndex 1
                                                    // and group 0, 0 - 1 = -1 inverts to 0, which shifts
                                                    // to 0. For group 1 the difference 0 inverts to -1,
                                                    // whose top bit gives 1.
                                                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                                                    for (slot in 0 until count) {
                                                        // A control byte below 0x80 marks an occupied slot.
                                                        if ((slots and 0xffL) < 128L) {
                                                            // Each group covers eight element slots, so group 1,
                                                            // slot 2 reads elements[10].
                                                            val element = elements[(group shl 3) + slot]
                                                            entry.callback.invoke(element)
                                                        }
                                                        // Shifting right by one byte brings the next slot's
                                                        // control byte into the low bits tested above.
                                                        slots = slots shr 8
                                                    }
                                                    // Only the final group scans fewer than eight slots,
                                                    // so this ends the scan after it.
                                                    if (count != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastIndex) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // The pending set is emptied after its callbacks run, even
                                        // when none of them was invoked.
                                        pending.clear()
                                        index++
                                    } while (index < size)
                                }
                            } finally {
                                // The flag is reset in finally so that a throwing callback does
                                // not leave the set marked as notifying, which would make every
                                // later pass skip it.
                                observers.notifying = false
                            }
                        }
                    }
                } while (ObserverSet.hasPendingChanges(obj as ObserverSet))
                Unit
            }
            15 -> {
                // The result of PopupLayout.d is kept only when it is non-null and isValid()
                // returns true. The branch yields true only if that holds and popupContentSize is
                // also set.
                val peekPopupState = PopupLayout.d((obj as PopupLayout))
                val superPopupState =
                    if (peekPopupState == null || !peekPopupState.isValid()) null else peekPopupState
                (superPopupState != null && obj.popupContentSize != null)
            }
            16 -> {
                "CardsUI_2.4.1_ImageCache cacheImage() : "
            }
            17 -> {
                "CardsUI_2.4.1_AsyncImageLoader run() : "
            }
            18 -> {
                "CardsUI_2.4.1_NewUpdateHandler onSyncComplete() : $obj"
            }
            19 -> {
                val template = (obj as CollapsedTemplate).tag
                "$template execute(): "
            }
            20 -> {
                "${(obj as ViewHolderBinder).tag} onBindViewHolder() : "
            }
            21 -> {
                // If density is not initialized throw lateinit property not initialized exception.
                val density = (obj as DensityHolder).density
                NotificationArgs(density)
            }
            22 -> {
                val stats = obj as ApiManager
                // The request must be a ViewStats, or the cast throws before the message is built.
                val viewStats = stats.request as ViewStats
                "InApp_8.7.0_ApiManager uploadStats() : ${viewStats.data}"
            }
            23 -> {
                "canShowTriggerMessage() : ${(obj as CampaignData).campaignId} has been shown " +
                        "maximum number of times. Cannot be shown again"
            }
            24 -> {
                "InApp_8.7.0_AppOpenHandler clearHtmlAssetsCache() : clearing html assets"
            }
            // The status in the text is always CampaignStatus.SHOWN; only the campaign id comes
            // from obj.
            25 -> {
                "InApp_8.7.0_UpdateCampaignState update() : " +
                        "Update State: ${CampaignStatus.SHOWN}, Campaign-id:${(obj as CampaignState).campaignId}"
            }
            26 -> {
                "${((obj as MoETabLayout).tag)} onMeasure() : "
            }
            27 -> {
                "InApp_8.7.0_TestInAppEventHelper trackSessionTerminationEvent(): Session Termination Reason $obj"
            }
            28 -> {
                "InApp_8.7.0_TestInAppEventHelper trackTestInAppEvent(): $obj"
            }
            else -> {
                "${(obj as MoECustomRatingBar).tag} setRatingIcons(): "
            }
        }
    }
}
