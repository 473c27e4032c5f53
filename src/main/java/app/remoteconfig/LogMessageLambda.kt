/*
 * Builds log text for many callers through one class: each instance holds a numeric selector, a
 * target and a value, and invoke() casts them and routes to the private overload whose parameter
 * types match that selector. Most overloads only join a fixed prefix with the value, or with a
 * field of the target or value, so the text is built only when invoke() runs and reflects values
 * held in mutable refs at that moment. One branch instead changes two holders and returns Unit
 * rather than a string.
 */
package app.remoteconfig

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import app.action.NavigationAction
import app.attribute.AttributeRecord
import app.authority.Authority
import app.callback.MessageProvider
import app.campaign.CampaignError
import app.cards.CardMessage
import app.cards.CardWidget
import app.cardsui.CardFragment
import app.cardsui.CategoryFragment
import app.config.DeviceType
import app.device.DeviceAttribute
import app.inapp.model.InAppBatchData
import app.inapp.model.InAppEventData
import app.inapp.network.ApiManager
import app.inapp.repository.InAppRepository
import app.inapp.storage.InAppMarshaller
import app.logs.CoreRepository
import app.network.AuthorityHandler
import app.notification.ActionHandler
import app.richpush.CarouselBuilder
import app.richpush.TemplateBuilder
import app.richpush.TemplateHelper
import app.richpush.TimerTemplateBuilder
import app.richpush.model.CarouselCard
import app.richpush.model.ProgressInfo
import app.richpush.model.Template
import app.state.StateHolder
import app.storage.EventStore
import app.ui.ResponseHolder
import appsdk.SdkConfigHelper
import com.google.android.material.tabs.g_2
import com.moengage.cards.ui.internal.adapter.BasicViewHolder
import com.moengage.cards.ui.internal.adapter.IllustrationViewHolder
import com.moengage.pushbase.push.PushMessageListener
import com.moengage.richnotification.internal.MoERichPushIntentService
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Shared callback for many call sites: [id] selects which log message is built from
 * [target] and [value]; id 28 instead toggles a boolean state.
 */
class LogMessageLambda(
    val id: Int,
    val target: Any?,
    val value: Any?
) : Lambda<Any>(0), MessageProvider {

    /**
     * The casts are unchecked, so the caller must pair each id with the right target and value
     * types; a mismatch throws ClassCastException when invoke() runs, not at construction. The
     * static type of each cast picks the overload, e.g. id 3 casts value to String? and reaches
     * the handleCustomAction text instead of the Bundle overload used by id 2.
     */
    override fun invoke(): Any {
        // Every target cast is non-null, so a null target throws for any id; value must also be
        // non-null for ids 0, 1, 5, 10, 12, 13, 16, 17, 18, 20 and 28. Any id outside 0 to 28,
        // negatives included, falls through to the ApiManager branch.
        return when (id) {
            0 -> invoke(target as SdkConfigHelper, value as JSONObject)
            1 -> invoke(target as CoreRepository, value as String)
            2 -> invoke(target as PushMessageListener, value as Bundle?)
            3 -> invoke(target as PushMessageListener, value as String?)
            4 -> invoke(target as CardFragment, value as List<*>?)
            5 -> invoke(target as CardFragment, value as g_2)
            6 -> invoke(target as CategoryFragment, value as Boolean?)
            7 -> invoke(target as CategoryFragment, value as CardMessage?)
            8 -> invoke(target as EventStore, value as AttributeRecord?)
            9 -> invoke(target as EventStore, value as DeviceAttribute?)
            10 -> invoke(target as MoERichPushIntentService, value as Ref.IntRef)
            11 -> invoke(target as CarouselBuilder, value as CarouselCard?)
            12 -> invoke(target as CarouselBuilder, value as Ref.ObjectRef<*>)
            13 -> invoke(target as CarouselBuilder, value as IntArray)
            14 -> invoke(target as CarouselBuilder, value as JSONObject?)
            15 -> invoke(target as TemplateBuilder, value as Template?)
            16 -> invoke(target as TemplateBuilder, value as ProgressInfo)
            17 -> invoke(target as TemplateHelper, value as DisplayMetrics)
            18 -> invoke(target as TimerTemplateBuilder, value as String)
            19 -> invoke(target as ActionHandler, value as NavigationAction?)
            20 -> invoke(target as AuthorityHandler, value as Ref.ObjectRef<*>)
            21 -> invoke(target as AuthorityHandler, value as ArrayList<*>?)
            22 -> invoke(target as InAppRepository, value as CampaignError?)
            23 -> invoke(target as InAppRepository, value as String?)
            24 -> invoke(target as BasicViewHolder, value as CardWidget?)
            25 -> invoke(target as IllustrationViewHolder, value as CardWidget?)
            26 -> invoke(target as InAppMarshaller, value as InAppBatchData?)
            27 -> invoke(target as InAppMarshaller, value as InAppEventData?)
            28 -> toggleState(target as StateHolder, value as ResponseHolder)
            else -> invoke(target as ApiManager, value as DeviceType?)
        }
    }

    private fun invoke(pushMessageListener: PushMessageListener, bundle: Bundle?): Any {
        // A null bundle is rendered as the text null by string concatenation instead of throwing.
        return "PushBase_8.3.1_PushMessageListener customizeNotification() : Payload: " + bundle
    }

    private fun invoke(pushMessageListener: PushMessageListener, payload: String?): Any {
        return "PushBase_8.3.1_PushMessageListener handleCustomAction() : Custom action callback. Payload: " + payload
    }

    private fun invoke(carouselBuilder: CarouselBuilder, jsonObject: JSONObject?): Any {
        return "RichPush_5.1.1_CarouselBuilder removeFailedImagesFromPayload() : Updated Rich push payload: " + jsonObject
    }

    private fun invoke(templateBuilder: TemplateBuilder, template: Template?): Any {
        return "RichPush_5.1.1_TemplateBuilder buildBigTextStyleNotification() : Building big text notification. " + template
    }

    private fun invoke(templateBuilder: TemplateBuilder, progressInfo: ProgressInfo): Any {
        // The property is read when the message is built, not when this instance was created.
        return "RichPush_5.1.1_TemplateBuilder buildTemplate() : progressAlarmId: " + progressInfo.progressAlarmId
    }

    private fun invoke(apiManager: ApiManager, deviceType: DeviceType?): Any {
        return "InApp_8.7.0_ApiManager appendDeviceTypeIfRequired(): Appending Device Type - " + deviceType + " to the request"
    }

    private fun invoke(timerTemplateBuilder: TimerTemplateBuilder, format: String): Any {
        return "RichPush_5.1.1_TimerTemplateBuilder checkAndAddChronometer(): format: " + format
    }

    private fun invoke(carouselBuilder: CarouselBuilder, carouselCard: CarouselCard?): Any {
        return "RichPush_5.1.1_CarouselBuilder buildAutoStartCarousel() : Building Card: " + carouselCard
    }

    private fun invoke(carouselBuilder: CarouselBuilder, bitmapRef: Ref.ObjectRef<*>): Any {
        // Both dimensions come from whatever the shared ObjectRef holds when invoke() runs, so the
        // caller must have stored a Bitmap there first; a null element or another type makes the
        // cast throw.
        return "RichPush_5.1.1_CarouselBuilder buildAutoStartCarousel() : Image Dimensions: Height: " +
            (bitmapRef.element as Bitmap).height + " Width: " + (bitmapRef.element as Bitmap).width
    }

    private fun invoke(carouselBuilder: CarouselBuilder, successCount: IntArray): Any {
        // The IntArray serves as a mutable counter shared with the caller; only index 0 is read,
        // so an empty array throws, and a count of 3 yields "success count: 3".
        return "RichPush_5.1.1_CarouselBuilder downloadAndSaveImages() : Download complete, success count: " + successCount[0]
    }

    private fun invoke(templateHelper: TemplateHelper, displayMetrics: DisplayMetrics): Any {
        // For a display reporting 1080 by 2340 pixels, the text ends with "width: 1080 height:
        // 2340".
        return "RichPush_5.1.1_TemplateHelper scaleBitmap() : Device dimensions: width: " + displayMetrics.widthPixels + " height: " + displayMetrics.heightPixels
    }

    private fun invoke(categoryFragment: CategoryFragment, hasUpdates: Boolean?): Any {
        // Gets the tag through the CategoryFragment.tagOf helper, while the overload below reads
        // the tag property of the fragment directly.
        return CategoryFragment.tagOf(categoryFragment) + " onChanged() hasUpdates: " + hasUpdates
    }

    private fun invoke(categoryFragment: CategoryFragment, cardMessage: CardMessage?): Any {
        return categoryFragment.tag + " messageObserver: " + cardMessage
    }

    private fun invoke(cardFragment: CardFragment, list: List<*>?): Any {
        // A null category list is printed as null rather than failing.
        return cardFragment.logTag + " onCreateView(): Category Names: " + list
    }

    private fun invoke(cardFragment: CardFragment, tab: g_2): Any {
        return cardFragment.logTag + " onTabSelected() : " + tab.d
    }

    private fun invoke(basicViewHolder: BasicViewHolder, cardWidget: CardWidget?): Any {
        return basicViewHolder.tag + " onBind() : Widget: " + cardWidget
    }

    private fun invoke(illustrationViewHolder: IllustrationViewHolder, cardWidget: CardWidget?): Any {
        return illustrationViewHolder.tag + " onBind() : Widget: " + cardWidget
    }

    private fun invoke(authorityHandler: AuthorityHandler, arrayList: ArrayList<*>?): Any {
        return "Core_AuthorityHandler updateAuthorityFromServer(): new authorities " + arrayList
    }

    private fun invoke(sdkConfigHelper: SdkConfigHelper, jsonObject: JSONObject): Any {
        // toString(4) pretty-prints the stored config with four-space indentation, giving
        // multi-line output; no other branch formats its value this way.
        return "Core_RemoteConfigHandler loadConfig() : Stored Config: " + jsonObject.toString(4)
    }

    private fun invoke(coreRepository: CoreRepository, requestId: String): Any {
        return "Core_CoreRepository syncReports() : Syncing reports: requestId: " + requestId
    }

    private fun invoke(moERichPushIntentService: MoERichPushIntentService, nextIndex: Ref.IntRef): Any {
        // The index is read from the IntRef when the message is built, so it shows the latest
        // value the caller stored.
        return moERichPushIntentService.a + " onHandleIntent() : Next index: " + nextIndex.element
    }

    private fun invoke(authorityHandler: AuthorityHandler, authoritiesRef: Ref.ObjectRef<*>): Any {
        // Takes the host of the first Authority in the list held by the ObjectRef; the element
        // must be a non-empty List whose first item is an Authority, or the cast or index throws.
        return "Core_AuthorityHandler getNonBlockedAuthority(): " + ((authoritiesRef.element as List<*>)[0] as Authority).host
    }

    private fun invoke(eventStore: EventStore, attributeRecord: AttributeRecord?): Any {
        return "Core_LocalRepositoryImpl addOrUpdateAttribute() : Attribute: " + attributeRecord
    }

    private fun invoke(eventStore: EventStore, deviceAttribute: DeviceAttribute?): Any {
        return "Core_LocalRepositoryImpl addOrUpdateDeviceAttribute() : " + deviceAttribute
    }

    private fun invoke(actionHandler: ActionHandler, navigationAction: NavigationAction?): Any {
        return "CardsUI_2.4.1_ActionHandler navigationAction() : Navigation " + navigationAction
    }

    private fun toggleState(stateHolder: StateHolder, responseHolder: ResponseHolder): Any {
        // The holder must currently contain a Boolean; true becomes false, and a second run
        // restores true.
        stateHolder.value = !(stateHolder.value as Boolean)
        // Completion is flagged only after the flip, so a reader that sees completed as true also
        // finds the new value already stored.
        responseHolder.completed = true
        // Unit is returned here, whereas every other branch returns a String.
        return Unit
    }

    private fun invoke(inAppRepository: InAppRepository, campaignError: CampaignError?): Any {
        return "InApp_8.7.0_InAppRepository processCampaignsFailure() : Error: " + campaignError
    }

    private fun invoke(inAppRepository: InAppRepository, campaignId: String?): Any {
        return "InApp_8.7.0_InAppRepository updateCampaignStateForControlGroup() : Updating campaign state for id: " + campaignId
    }

    private fun invoke(inAppMarshaller: InAppMarshaller, inAppBatchData: InAppBatchData?): Any {
        return "InApp_8.7.0_Marshaller testInAppBatchToContentValues(): " + inAppBatchData
    }

    private fun invoke(inAppMarshaller: InAppMarshaller, inAppEventData: InAppEventData?): Any {
        return "InApp_8.7.0_Marshaller testInAppEventToContentValues(): " + inAppEventData
    }
}
