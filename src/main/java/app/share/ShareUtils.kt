/*
 * Gathers unrelated helpers: building share-dialog Bundles from share content, sharing debugger
 * details and resolving the SDK instance a debug screen targets, positioning and animating card
 * backgrounds, list index checks, XML attribute lookup and subtree skipping, date filter
 * comparisons, and closing streams with IOException rewrapped. Nearly all of it is stateless
 * companion functions. The only state is the constructor's time zone, which formatDate and
 * isWithinOneDay read. Several helpers feed one another: shareStoryDialog starts every branch from
 * createBaseParams, updateBackgroundOffset hands off to updateParentOffset, and isWithinOneDay
 * chains formatDate into isWithinRange, which calls isEqual.
 */
package app.share

import platform.AttachmentStore
import platform.BundleUtils
import platform.ShareMediaAttachment
import platform.Validation

import input.EditingState

import style.StyleVariant

import app.multiplex.MultiplexHandler
import app.multiplex.SdkConfigBuilder

import sharing.CameraEffectJson
import sharing.MessengerTemplates
import sharing.ShareContentUtils

import card.AlternateStyleVariant
import card.CardBackgroundDrawable
import card.DefaultStyleVariant

import values.ValueHolder

import app.registry.SdkInstanceRegistry

import app.config.SdkInstance

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.ExtractedText

import inapp.tasks.DispatchTask

import com.facebook.g_2
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMedia
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerGenericTemplateContent
import com.facebook.share.model.ShareMessengerMediaTemplateContent
import com.facebook.share.model.ShareMessengerOpenGraphMusicTemplateContent
import com.facebook.share.model.ShareOpenGraphContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.moengage.sdk.debugger.MoEDebuggerActivity

import debugger.DebuggerInfo

import filters.ComparableFilterValue
import filters.DateFilterValue
import filters.FilterValue

import files.StorageException

import logging.Logger

import messages.DebuggerLogMessages

import safety.CrashShield

import session.SessionCallback

import tasks.TaskRequest

import java.io.Closeable
import java.io.IOException
import java.io.OutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import kotlin.math.abs
import kotlin.time.Duration.Companion.days

import timing.TimedValue

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import views.ViewMetrics

import text.TextRangeUtil

/**
 * The nullable timeZone is the only instance state; when it is null, formatDate falls back to the
 * default zone of SimpleDateFormat, and the same null is passed on to the end DateFilterValue
 * built in isWithinOneDay.
 */
class ShareUtils(val timeZone: TimeZone?) {
    companion object {
        /**
         * Produces "UTC +hh:mm" or "UTC -hh:mm" for the offset in effect at timeMillis, so
         * daylight saving at that instant is included.
         */
        fun formatUtcOffset(timeZone: TimeZone, timeMillis: Long): String {
            val offsetMillis = timeZone.getOffset(timeMillis)
            // Integer division truncates toward zero before abs, so hours and minutes are both
            // non-negative magnitudes; e.g. an offset of -19,800,000 ms gives -5 hours, which
            // becomes 5.
            val hours = abs((offsetMillis / (1000 * 60 * 60)).toDouble())
            // Same example: -19,800,000 / 60,000 = -330 and -330 % 60 = -30, so abs gives 30
            // minutes, and the result becomes "UTC -05:30".
            val minutes = abs(((offsetMillis / (1000 * 60)) % 60).toDouble())
            // The format %02.0f zero-pads to two digits with no decimals. The sign is taken from
            // offsetMillis and not from the hours, so an offset of -30 minutes still prints
            // "-00:30".
            val formattedOffset = String.format(Locale.ENGLISH, "%02.0f:%02.0f", hours, minutes)
            val sign = if (offsetMillis >= 0) "+" else "-"
            return "UTC $sign$formattedOffset"
        }

        /**
         * Runs only while the drawable's overlay is present and enabled; otherwise the stored
         * parentOffset stays as it was.
         */
        fun updateParentOffset(parent: View, screenCardBackground: CardBackgroundDrawable) {
            if (screenCardBackground.state.overlay != null && screenCardBackground.state.overlay.enabled) {
                var top: Float = 0.0f
                var parentView: ViewParent? = parent.parent
                // Walks up the ancestor chain summing ViewMetrics.offsetOf for each ancestor that
                // is a View, and stops at the first parent that is not a View, such as the view
                // root.
                while (parentView is View) {
                    val parentViewGroup = parentView as View
                    top += ViewMetrics.offsetOf(parentViewGroup)
                    parentView = parentView.parent
                }

                val offsetOfParent = top
                // The drawable is refreshed only when the summed offset differs from the stored
                // one, so repeated calls with an unchanged layout trigger no redraw.
                if (screenCardBackground.state.parentOffset != offsetOfParent) {
                    screenCardBackground.state.parentOffset = offsetOfParent
                    screenCardBackground.refresh()
                }
            }
        }

        /**
         * Concatenation builds one field per line, each indented eight spaces, with a leading
         * newline and a trailing run of spaces. trimIndent then drops the blank first and last
         * lines and strips the common eight-space indent, leaving flush-left "Label: value" lines.
         */
        fun toDebugString(debugInfo: DebuggerInfo): String {
            return ("\n        Status: " + debugInfo.status + "\n        Log Level: " + debugInfo.logLevel
                    + "\n        Start Time: " + debugInfo.startTime + "\n        End Time: " + debugInfo.endTime
                    + "\n        Time Zone: " + debugInfo.timeZone + "\n        Workspace Id: " + debugInfo.workspaceId
                    + "\n        SDK Environment: " + debugInfo.environment + "\n        Device Id: " + debugInfo.deviceId
                    + "\n        Unique Id: " + debugInfo.uniqueId + "\n    ").trimIndent()
        }

        /**
         * Sends the debugger details as a plain-text ACTION_SEND with the subject from the info
         * object. The activity is started only when some app can resolve the intent, so with no
         * handler nothing happens. Any throwable, including one raised while building the text, is
         * logged at level 1 and not rethrown.
         */
        fun shareDebugInfo(activity: MoEDebuggerActivity, localization: DebuggerInfo) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, localization.subject)
                shareIntent.putExtra(Intent.EXTRA_TEXT, toDebugString(localization))
                if (shareIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(shareIntent)
                }
            } catch (throwable: Throwable) {
                Logger.print(1, throwable, message = DebuggerLogMessages.SHARE_FAILED)
            }
        }

        fun getSecurityAlgorithmName(category: Int): String {
            return when (category) {
                5 -> "qTESLA-p-I"
                6 -> "qTESLA-p-III"
                else -> throw IllegalArgumentException("unknown security category: $category")
            }
        }

        /**
         * Reports the whole editing text as a full update: startOffset 0, with partialStartOffset
         * -1, which the platform's ExtractedText treats as "this is the full text" and not a
         * partial change.
         */
        fun createExtractedText(state: EditingState): ExtractedText {
            return ExtractedText().apply {
                text = state.annotatedString.text
                startOffset = 0
                partialEndOffset = state.annotatedString.text.length
                partialStartOffset = -1
                // Selection bounds come from TextRangeUtil applied to the state's selection.
                state.selection.let {
                    selectionStart = TextRangeUtil.start(it)
                    selectionEnd = TextRangeUtil.end(it)
                }
                // FLAG_SINGLE_LINE is set only when the text has no newline, so empty text is also
                // reported as single line.
                flags = if (!state.annotatedString.text.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
            }
        }

        /**
         * Only a null descriptor is rejected, with the path in the StorageException message; a
         * non-null descriptor passes without further checks.
         */
        fun checkFileDescriptor(path: String, fileDescriptor: ParcelFileDescriptor?) {
            if (fileDescriptor == null) {
                throw StorageException("Could not read file descriptor from file at path = $path")
            }
        }

        /**
         * Returns null, after logging, when the Bundle or its appId is missing or no instance is
         * registered under the id. It throws UnsupportedOperationException when the "_DEBUG"
         * suffix and the instance's test-environment flag disagree.
         */
        fun resolveSdkInstance(arguments: Bundle?): SdkInstance? {
            val appId = arguments?.getString("appId")
            if (appId == null) {
                Logger.print(message = DebuggerLogMessages.APP_ID_MISSING)
                return null
            }

            // The suffix check is case-sensitive. The id is cut at the first "_DEBUG" occurrence,
            // so "ABC_DEBUG" looks up "ABC".
            val sdkId = if (appId.endsWith("_DEBUG", false)) {
                appId.substring(0, appId.indexOf("_DEBUG"))
            } else {
                appId
            }

            val registered = SdkInstanceRegistry.getInstance(sdkId)
            if (registered == null) {
                Logger.print(message = DebuggerLogMessages.INSTANCE_NOT_FOUND)
                return null
            }

            // A "_DEBUG" id must map to a test-environment instance, and a plain id to a non-test
            // one; each mismatch throws with its own message.
            if (appId.endsWith("_DEBUG", false) && !registered.instanceMeta.isTestEnvironment) {
                throw UnsupportedOperationException("Live Environment Integration cannot be verified in Debug Build")
            }

            if (!appId.endsWith("_DEBUG", false) && registered.instanceMeta.isTestEnvironment) {
                throw UnsupportedOperationException("Test Environment Integration cannot be verified in Release Build")
            }

            return registered
        }

        /**
         * Equality is defined through compareTo == 0 and not through equals. The unchecked cast
         * means a first value that is not Comparable fails with ClassCastException at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        fun isEqual(first: FilterValue, second: FilterValue): Boolean {
            return (first as Comparable<Any>).compareTo(second) == 0
        }

        /**
         * The range includes its start and excludes its end: true when date equals startDate or
         * lies strictly between the two, so a date equal to endDate gives false.
         */
        fun isWithinRange(date: ComparableFilterValue, startDate: ComparableFilterValue, endDate: ComparableFilterValue): Boolean {
            return (isEqual(date, startDate) || (date > startDate && date < endDate))
        }

        /**
         * Checks run in a fixed order: order of indices first (IllegalArgumentException), then a
         * negative start, then an end beyond size (both IndexOutOfBoundsException). Equal indices,
         * an empty range, and toIndex == size are all accepted because the end is exclusive.
         */
        fun checkRangeBounds(list: List<*>, fromIndex: Int, toIndex: Int) {
            val size = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        /**
         * Valid indices are 0 through size - 1, so every index fails on an empty list.
         */
        fun checkElementIndex(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        /**
         * Builds the Bundle for a share dialog by content type, and returns null for types the
         * when does not list. Every branch starts from createBaseParams with data failures marked
         * non-fatal, then adds type-specific keys. Attachments are registered with AttachmentStore
         * once their list is complete, and only their URLs go into the Bundle.
         */
        fun shareStoryDialog(callId: UUID, contentToShare: ShareContent<*, *>): Bundle? {
            // Both arguments are checked through Validation.notNull before any branch runs.
            Validation.notNull(contentToShare, "shareContent")
            Validation.notNull(callId, "callId")

            return when (contentToShare){
                is ShareLinkContent -> {
                    val shareLinkContent: ShareLinkContent = contentToShare as ShareLinkContent
                    val params: Bundle = createBaseParams(shareLinkContent, false)
                    BundleUtils.putNonEmptyString("TITLE", shareLinkContent.h, params)
                    BundleUtils.putNonEmptyString("DESCRIPTION", shareLinkContent.g, params)
                    val imageUrl: Uri? = shareLinkContent.i
                    if (imageUrl != null) {
                        BundleUtils.putNonEmptyString("IMAGE", imageUrl.toString(), params)
                    }
                    BundleUtils.putNonEmptyString("QUOTE", shareLinkContent.p, params)
                    // The same deep link, when present, is written under both MESSENGER_LINK and
                    // TARGET_DISPLAY.
                    val mobileAppDeepLink: Uri? = shareLinkContent.a
                    if (mobileAppDeepLink != null) {
                        BundleUtils.putNonEmptyString("MESSENGER_LINK", mobileAppDeepLink.toString(), params)
                    }
                    if (mobileAppDeepLink != null) {
                        BundleUtils.putNonEmptyString("TARGET_DISPLAY", mobileAppDeepLink.toString(), params)
                    }
                    params
                }
                is SharePhotoContent -> {
                    val sharePhotoContent: SharePhotoContent = contentToShare as SharePhotoContent
                    // ShareContentUtils.getPhotoUrls receives the callId together with the
                    // content, and the returned strings are stored as the PHOTOS list.
                    val photoImages: List<String> = ShareContentUtils.getPhotoUrls(sharePhotoContent, callId)
                    val params: Bundle = createBaseParams(sharePhotoContent, false)
                    params.putStringArrayList("PHOTOS", ArrayList(photoImages))
                    params
                }
                is ShareVideoContent -> {
                    var videoUrl: String? = null
                    val videoContent = contentToShare as ShareVideoContent
                    // CrashShield guard: when ShareContentUtils is blocked, the video step is
                    // skipped. A throwable inside it is handed to CrashShield.handle. Either way
                    // videoUrl stays null, and putNonEmptyString below is then given a null URL
                    // for VIDEO.
                    if (!CrashShield.isBlocked(ShareContentUtils::class.java)) {
                        try {
                            val video: ShareVideo? = videoContent.p
                            if (video != null) {
                                // The attachment is tied to this callId, and its attachmentUrl is
                                // read only after addAttachments has registered it.
                                val videoAttachment = ShareMediaAttachment(null, video.b, callId)
                                val attachments: MutableList<ShareMediaAttachment> = ArrayList(1)
                                attachments.add(videoAttachment)
                                AttachmentStore.addAttachments(attachments)
                                videoUrl = videoAttachment.attachmentUrl
                            }
                        } catch (t: Throwable) {
                            CrashShield.handle(t, ShareContentUtils::class.java)
                        }
                    }
                    val params: Bundle = createBaseParams(videoContent, false)
                    BundleUtils.putNonEmptyString("TITLE", videoContent.h, params)
                    BundleUtils.putNonEmptyString("DESCRIPTION", videoContent.g, params)
                    BundleUtils.putNonEmptyString("VIDEO", videoUrl, params)
                    params
                }
                is ShareOpenGraphContent -> {
                    val openGraphContent: ShareOpenGraphContent = contentToShare as ShareOpenGraphContent
                    // A JSONException while converting the action or reading the "og:type" string
                    // is rethrown with the original message appended.
                    try {
                        val openGraphAction = ShareContentUtils.toOpenGraphAction(callId, openGraphContent)
                        val actionWithAttachmentUrlsRemoved: JSONObject =
                            ShareContentUtils.removeAttachmentUrls(openGraphAction, false)
                        val params: Bundle = createBaseParams(openGraphContent, false)
                        BundleUtils.putNonEmptyString("PREVIEW_PROPERTY_NAME", ShareContentUtils.parseNamespacedName(openGraphContent.h).second, params)
                        BundleUtils.putNonEmptyString("ACTION_TYPE", openGraphContent.g.a.getString("og:type"), params)
                        BundleUtils.putNonEmptyString("ACTION", actionWithAttachmentUrlsRemoved.toString(), params)
                        params
                    } catch (e: JSONException) {
                        throw g_2(
                            "Unable to create a JSON Object from the provided ShareOpenGraphContent: " + e.message
                        )
                    }
                }
                is ShareMediaContent -> {
                    val mediaContent: ShareMediaContent = contentToShare as ShareMediaContent
                    var mediaInfo: List<Bundle>? = null
                    // Same CrashShield guard as the video branch. If the media step is blocked or
                    // fails, the MEDIA key is simply left out of the result.
                    if (!CrashShield.isBlocked(ShareContentUtils::class.java)) {
                        try {
                            val media: List<ShareMedia<*, *>>? = mediaContent.g
                            if (media != null) {
                                val attachments: MutableList<ShareMediaAttachment> = ArrayList()
                                // BundleUtils.map turns each media item into a Bundle through the
                                // MultiplexHandler, which also receives the attachments list. That
                                // list is registered with AttachmentStore right after the map
                                // call.
                                val mediaWithAttachments: List<Bundle> =
                                    BundleUtils.map(
                                        media,
                                        MultiplexHandler(13, callId, attachments)
                                    )
                                AttachmentStore.addAttachments(attachments)
                                mediaInfo = mediaWithAttachments
                            }
                        } catch (t: Throwable) {
                            CrashShield.handle(t, ShareContentUtils::class.java)
                        }
                    }
                    val params: Bundle = createBaseParams(mediaContent, false)
                    if (mediaInfo != null) {
                        params.putParcelableArrayList(
                            "MEDIA",
                            ArrayList(mediaInfo)
                        )
                    }
                    params
                }
                is ShareCameraEffectContent -> {
                    val cameraEffectContent: ShareCameraEffectContent =
                        contentToShare as ShareCameraEffectContent
                    var effectTextures: Bundle? = null
                    if (!CrashShield.isBlocked(ShareContentUtils::class.java)) {
                        try {
                            val textures: CameraEffectTextures? = cameraEffectContent.i
                            if (textures != null) {
                                val textureBundle: BaseBundle = textures.a
                                val textureParams = Bundle()
                                val attachments: MutableList<ShareMediaAttachment> = ArrayList()
                                // Each texture entry is either a Uri or a Bitmap; the safe casts
                                // leave the other one null, and both are passed to
                                // createAttachment. The texture Bundle then maps the same key to
                                // the attachment URL.
                                val keyIterator: Iterator<String> = textureBundle.keySet().iterator()
                                while (keyIterator.hasNext()) {
                                    val key: String = keyIterator.next()
                                    val textureUri: Uri? = textureBundle.get(key) as? Uri
                                    val texture: Bitmap? = textureBundle.get(key) as? Bitmap
                                    val attachment: ShareMediaAttachment =
                                        ShareContentUtils.createAttachment(texture, textureUri, callId)
                                    attachments.add(attachment)
                                    textureParams.putString(key, attachment.attachmentUrl)
                                }
                                AttachmentStore.addAttachments(attachments)
                                effectTextures = textureParams
                            }
                        } catch (t: Throwable) {
                            CrashShield.handle(t, ShareContentUtils::class.java)
                        }
                    }
                    val params: Bundle = createBaseParams(cameraEffectContent, false)
                    BundleUtils.putNonEmptyString("effect_id", cameraEffectContent.g, params)
                    if (effectTextures != null) {
                        params.putBundle("effect_textures", effectTextures)
                    }
                    // Effect arguments are written only when CameraEffectJson.toJson returns
                    // non-null, and a JSONException from it is rethrown with its message appended.
                    try {
                        val effectArguments: JSONObject? =
                            CameraEffectJson.toJson(cameraEffectContent.h)
                        if (effectArguments != null) {
                            BundleUtils.putNonEmptyString("effect_arguments", effectArguments.toString(), params)
                        }
                        params
                    } catch (e: JSONException) {
                        throw g_2(
                            "Unable to create a JSON Object from the provided CameraEffectArguments: " + e.message
                        )
                    }
                }
                is ShareMessengerGenericTemplateContent -> {
                    val messengerGenericTemplateContent: ShareMessengerGenericTemplateContent =
                        contentToShare as ShareMessengerGenericTemplateContent
                    val params: Bundle = createBaseParams(messengerGenericTemplateContent, false)
                    try {
                        // With MessengerTemplates not blocked, the generic element is written into
                        // params and the template JSON is stored under MESSENGER_PLATFORM_CONTENT.
                        // A throwable here goes to CrashShield.handle, and params is returned
                        // without those keys.
                        if (!CrashShield.isBlocked(MessengerTemplates::class.java)) {
                            try {
                                MessengerTemplates.putGenericElement(params, messengerGenericTemplateContent.i)
                                BundleUtils.putJson(params, "MESSENGER_PLATFORM_CONTENT", MessengerTemplates.genericTemplateJson(messengerGenericTemplateContent))
                            } catch (t: Throwable) {
                                CrashShield.handle(t, MessengerTemplates::class.java)
                            }
                        }
                        params
                    } catch (e: JSONException) {
                        throw g_2(
                            "Unable to create a JSON Object from the provided ShareMessengerGenericTemplateContent: " + e.message
                        )
                    }
                }
                is ShareMessengerOpenGraphMusicTemplateContent -> {
                    val messengerOpenGraphMusicTemplateContent: ShareMessengerOpenGraphMusicTemplateContent =
                        contentToShare as ShareMessengerOpenGraphMusicTemplateContent
                    val params: Bundle =
                        createBaseParams(messengerOpenGraphMusicTemplateContent, false)
                    try {
                        // Unlike the other Messenger branches, this call has no CrashShield guard;
                        // only a JSONException is caught and rethrown with its message appended.
                        MessengerTemplates.putOpenGraphMusicTemplate(
                            params,
                            messengerOpenGraphMusicTemplateContent
                        )
                        params
                    } catch (e: JSONException) {
                        throw g_2(
                            "Unable to create a JSON Object from the provided ShareMessengerOpenGraphMusicTemplateContent: " + e.message
                        )
                    }
                }
                is ShareMessengerMediaTemplateContent -> {
                    val messengerMediaTemplateContent: ShareMessengerMediaTemplateContent =
                        contentToShare as ShareMessengerMediaTemplateContent
                    val params: Bundle = createBaseParams(messengerMediaTemplateContent, false)
                    try {
                        // Same guard pattern as the generic template: a failure in the media
                        // template step leaves params with just the base keys.
                        if (!CrashShield.isBlocked(MessengerTemplates::class.java)) {
                            try {
                                MessengerTemplates.putMediaTemplate(
                                    params,
                                    messengerMediaTemplateContent
                                )
                                BundleUtils.putJson(params, "MESSENGER_PLATFORM_CONTENT", MessengerTemplates.mediaTemplateJson(messengerMediaTemplateContent))
                            } catch (t: Throwable) {
                                CrashShield.handle(t, MessengerTemplates::class.java)
                            }
                        }
                        params
                    } catch (e: JSONException) {
                        throw g_2(
                            "Unable to create a JSON Object from the provided ShareMessengerMediaTemplateContent: " + e.message
                        )
                    }
                }
                is ShareStoryContent -> {
                    val storyContent: ShareStoryContent = contentToShare as ShareStoryContent
                    // The background asset is built only when ShareContentUtils is not blocked and
                    // the story has background media. The single item is mapped through
                    // SdkConfigBuilder with the callId and an attachments list, the attachments
                    // are registered, and the first resulting Bundle is used.
                    val backgroundAsset: Bundle? = if (CrashShield.isBlocked(ShareContentUtils::class.java)) {
                        null
                    } else run {
                        val backgroundMedia: ShareMedia<*, *>? = storyContent.g
                        if (backgroundMedia != null) {
                            try {
                                val mediaList: MutableList<ShareMedia<*, *>> = ArrayList()
                                mediaList.add(backgroundMedia)
                                val attachments: MutableList<ShareMediaAttachment> = ArrayList()
                                val media: List<Bundle> =
                                    BundleUtils.map(
                                        mediaList, SdkConfigBuilder(14, callId, attachments)
                                    )
                                AttachmentStore.addAttachments(attachments)
                                return@run media[0]
                            } catch (t: Throwable) {
                                CrashShield.handle(t, ShareContentUtils::class.java)
                            }
                        }
                        return@run null
                    }
                    // The sticker photo goes through createPhotoAttachment. Each attachment
                    // becomes a Bundle holding its URL under "uri", plus an "extension" entry when
                    // one can be derived from the original Uri, and the first such Bundle is used
                    // as the interactive asset.
                    val interactiveAsset: Bundle? = if (CrashShield.isBlocked(ShareContentUtils::class.java)) {
                        null
                    } else run {
                        val stickerImage: SharePhoto? = storyContent.h
                        if (stickerImage != null) {
                            try {
                                val imagesWithMetaData: MutableList<SharePhoto> = ArrayList()
                                imagesWithMetaData.add(stickerImage)
                                val atts: MutableList<ShareMediaAttachment> =
                                    ArrayList()
                                val i: Iterator<*> = imagesWithMetaData.iterator()
                                while (i.hasNext()) {
                                    val image: SharePhoto = i.next() as SharePhoto
                                    val attachment: ShareMediaAttachment? =
                                        ShareContentUtils.createPhotoAttachment(callId, image)
                                    if (attachment != null) {
                                        atts.add(attachment)
                                    }
                                }
                                var out: MutableList<Bundle?>? = null
                                if (atts.size != 0) {
                                    out = ArrayList()
                                    val attachmentIterator: Iterator<*> = atts.iterator()
                                    while (attachmentIterator.hasNext()) {
                                        val attachment: ShareMediaAttachment =
                                            attachmentIterator.next() as ShareMediaAttachment
                                        val b: Bundle = Bundle()
                                        b.putString("uri", attachment.attachmentUrl)
                                        val extension: String? = ShareContentUtils.getExtension(attachment.originalUri)
                                        if (extension != null) {
                                            BundleUtils.putNonEmptyString("extension", extension, b)
                                        }
                                        out.add(b)
                                    }
                                    if (out.size == 0) {
                                        out = null
                                    }
                                }
                                // An empty attachment list is handed on as null
                                AttachmentStore.addAttachments(if (atts.size != 0) atts else null)
                                return@run out!![0]
                            } catch (t: Throwable) {
                                CrashShield.handle(t, ShareContentUtils::class.java)
                            }
                        }
                        return@run null
                    }
                    // Only assets that resolved to non-null Bundles are added, under bg_asset and
                    // interactive_asset_uri.
                    val params: Bundle = createBaseParams(storyContent, false)
                    if (backgroundAsset != null) {
                        params.putParcelable("bg_asset", backgroundAsset)
                    }
                    if (interactiveAsset != null) {
                        params.putParcelable("interactive_asset_uri", interactiveAsset)
                    }
                    // The top background colors are wrapped in an unmodifiable view and then
                    // copied into an ArrayList, and only when the list is non-null and non-empty.
                    val topColor: List<String>? =
                        storyContent.i?.let { Collections.unmodifiableList(it) }
                    val color: List<String>? = topColor
                    if (!BundleUtils.isNullOrEmpty(color)) {
                        params.putStringArrayList(
                            "top_background_color_list",
                            ArrayList(color!!)
                        )
                    }
                    BundleUtils.putNonEmptyString("content_url", storyContent.p, params)
                    params
                }
                else -> {
                    return null
                }
            }
        }

        /**
         * Always sets DATA_FAILURES_FATAL. LINK and HASHTAG are added only when their source
         * objects are non-null, and FRIENDS only when the list is non-null and non-empty. PLACE,
         * PAGE and REF go through putNonEmptyString.
         */
        fun createBaseParams(content: ShareContent<*, *>, dataErrorsFatal: Boolean): Bundle {
            val params = Bundle()
            val contentUrl = content.a
            if (contentUrl != null) {
                BundleUtils.putNonEmptyString("LINK", contentUrl.toString(), params)
            }

            BundleUtils.putNonEmptyString("PLACE", content.c, params)
            BundleUtils.putNonEmptyString("PAGE", content.d, params)
            BundleUtils.putNonEmptyString("REF", content.e, params)
            params.putBoolean("DATA_FAILURES_FATAL", dataErrorsFatal)
            val peopleIds: List<String>? = content.b
            if (!BundleUtils.isNullOrEmpty(peopleIds)) {
                params.putStringArrayList("FRIENDS", ArrayList(peopleIds!!))
            }

            val hashtag = content.f
            if (hashtag != null) {
                BundleUtils.putNonEmptyString("HASHTAG", hashtag.a, params)
            }
            return params
        }

        /**
         * Wraps any Int into 0..65535. Kotlin's % keeps the dividend's sign, so negative
         * remainders get 65536 added: -1 gives 65535, and 70000 gives 4464.
         */
        fun toUnsignedShort(value: Int): Int {
            val positive = value % 65536
            return if (positive < 0) positive + 65536 else positive
        }

        /**
         * All animators are attached to the first one with play(...).with(...), so every target
         * runs its translationY animation at the same time. No targets yields an empty
         * AnimatorSet. The set is returned unstarted.
         */
        fun createTranslationAnimatorSet(from: Float, to: Float, vararg targets: View): AnimatorSet {
            val animatorSet = AnimatorSet()
            if (targets.isEmpty()) return animatorSet

            var animatorSetBuilder = animatorSet.play(createTranslationYAnimator(targets[0], from, to))
            for (i in 1 until targets.size) {
                animatorSetBuilder.with(createTranslationYAnimator(targets[i], from, to))
            }
            return animatorSet
        }

        /**
         * Animates the view's translationY property by name from from to to, with default duration
         * and interpolator.
         */
        fun createTranslationYAnimator(target: View, from: Float, to: Float): ObjectAnimator {
            return ObjectAnimator.ofFloat(target, "translationY", from, to)
        }

        /**
         * Does nothing when the card's background is not a CardBackgroundDrawable; the same rule
         * holds in updateBackgroundOffset.
         */
        fun setBackgroundProgress(screenCard: ViewGroup, progress: Float) {
            val background = screenCard.background
            if (background is CardBackgroundDrawable) {
                background.setProgress(progress)
            }
        }

        fun updateBackgroundOffset(screenCard: ViewGroup) {
            val background = screenCard.background
            if (background is CardBackgroundDrawable) {
                val screenCardBackground = background
                updateParentOffset(screenCard, screenCardBackground)
            }
        }

        /**
         * Type 1 selects AlternateStyleVariant; 0 and every other value fall back to
         * DefaultStyleVariant.
         */
        fun createTransitionForType(animationType: Int): StyleVariant {
            return when (animationType) {
                0 -> {
                    DefaultStyleVariant()
                }
                1 -> {
                    AlternateStyleVariant()
                }
                else -> {
                    DefaultStyleVariant()
                }
            }
        }

        /**
         * Builds a synchronised TaskRequest with a fixed tag, whose DispatchTask receives the
         * instance, the context, the callback and the constant 20. Nothing is run here.
         */
        fun createSessionTerminationTask(
            context: Context?,
            sdkInstance: SdkInstance,
            sessionEndTime: SessionCallback?
        ): TaskRequest {

            return TaskRequest(
                tag = "TEST_IN_APP_SESSION_TERMINATION_TASK",
                isSynchronised = true,
                task = DispatchTask(sdkInstance, context, sessionEndTime, 20)
            )
        }

        /**
         * Linear scan over the current tag's attributes that returns the value of the first exact,
         * case-sensitive name match, or null when none matches.
         */
        fun findAttributeValue(attributeName: String?, parser: XmlResourceParser): String? {
            val count: Int = parser.attributeCount
            for (i in 0 until count) {
                if (parser.getAttributeName(i) == attributeName) {
                    return parser.getAttributeValue(i)
                }
            }
            return null
        }

        @Throws(IOException::class, XmlPullParserException::class)
        fun skipSubtree(parser: XmlResourceParser) {
            var outerDepth = 1
            while (outerDepth != 0) {
                when (parser.next()) {
                    XmlPullParser.START_TAG -> {
                        outerDepth++
                    }
                    XmlPullParser.END_TAG -> {
                        outerDepth--
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        }

        /**
         * The argument order is flipped: time becomes the first constructor argument, and the Long
         * is wrapped in a ValueHolder.
         */
        fun newTimedValue(value: Long, time: Float): TimedValue {
            return TimedValue(time, ValueHolder(value))
        }

        /**
         * A null stream is a no-op, and an IOException from close is rethrown wrapped in
         * StorageException. closeOutputStream below follows the same rule.
         */
        @Throws(StorageException::class)
        fun closeStream(stream: Closeable?) {
            try {
                stream?.close()
            } catch (e: IOException) {
                throw StorageException(e)
            }
        }

        @Throws(StorageException::class)
        fun closeOutputStream(stream: OutputStream?) {
            try {
                stream?.close()
            } catch (e: IOException) {
                throw StorageException(e)
            }
        }
    }

    /**
     * Formats as local date and time with no zone suffix, e.g. "2020-01-02T03:04:05". A new
     * SimpleDateFormat is created per call, so no formatter state is shared between calls.
     */
    fun formatDate(it: Date): String {
        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val tz: TimeZone? = timeZone
        tz?.let { simpleDateFormat.timeZone = it }

        return simpleDateFormat.format(it)
    }

    /**
     * The reference value is read as a Double number of milliseconds, and 86,400,000 is added to
     * form the end of the window. For example, 0.0 becomes 86400000, which is formatted and
     * wrapped as an "absolute"/"on" DateFilterValue. The check is then inclusive at the reference
     * and exclusive at the end.
     */
    fun isWithinOneDay(date: DateFilterValue, formattedDate: DateFilterValue) : Boolean {
        val tomorrowNoTime = (formattedDate.value as Double + 1.days.inWholeMilliseconds).toLong()
        val formattedTomorrow = formatDate(Date(tomorrowNoTime))
        val endDate = DateFilterValue(formattedTomorrow, "absolute", "on", timeZone)
        return isWithinRange(date, formattedDate, endDate)
    }
}
