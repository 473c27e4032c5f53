/*
 * Groups top-level helpers that have no link to one another. They cover a null-marked Parcel read
 * and write pair, a composable that builds a stroke state, a pointer wait loop, push handlers, a
 * frame-header validator with its block-size decoder, tagged Android logging, position and
 * progression arithmetic, and reflection lookups. Both push handlers, o and p, call e, and e calls
 * f, so template metadata and campaign attributes are collected before the tracking job is
 * submitted. The reflection helpers r and s depend on t and u, which search a class and then its
 * superclasses and throw NoWhenBranchException when nothing matches.
 */
@file:JvmName("c_2")

package com.bumptech.glide

import anchors.AnchorLink
import anchors.AnchorTarget
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.compose.runtime.Composer
import animation.AnimationSpecs
import animation.ValueAnimations
import app.logging.CampaignAttributes
import audio.StreamParams
import bytes.ByteReader
import bytes.ChecksumTables
import composition.ComposerHandle
import composition.StateFactory
import composition.ValueState
import config.LongHolder
import constraints.AnchorContainer
import app.config.SdkInstance
import app.keys.NoWhenBranchException
import graphics.ColorValue
import graphics.FlatBrush
import interaction.InteractionTracker
import interactionstate.InteractionStates
import itemlist.KeyedItemProvider
import app.logging.LoggerRegistry
import modules.SdkInstanceRegistry
import org.json.JSONObject
import pointer.EventPass
import pointer.PointerChangeInfo
import pointer.PointerEventBatch
import pointer.PointerScope
import push.EventTrackTask
import push.PushControllerProvider
import app.log.SharedPushLogMessage
import pushbase.NotificationRegistrar
import reflection.FieldAccessor
import stroke.StrokeSpec
import tasks.BackgroundJob
import textfield.ColorSet
import units.Length
import java.lang.reflect.Array
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Arrays

@JvmField
var a = false

/** Reads a parcelable written by [b], or null if a null marker was written. */
fun Parcel.a(creator: Parcelable.Creator<*>): Any? =
    if (readInt() != 0) creator.createFromParcel(this) else null

/** Inverse of [a]. */
fun Parcel.b(parcelable: Parcelable?) {
    // A leading int marker, 1 for present and 0 for null, tells a() whether to call the creator.
    // Writer and reader must keep this same order, or every later read from the parcel goes out of
    // step.
    if (parcelable != null) {
        writeInt(1)
        parcelable.writeToParcel(this, 0)
    } else {
        writeInt(0)
    }
}

/**
 * Returns a state holding a stroke. Its width is [collapsedSize] while [interactionSource] is active and
 * [expandedSize] otherwise (animated only when [expanded] is true); its brush uses the color from [sizeSpec].
 */
fun c(expanded: Boolean, animated: Boolean, interactionSource: InteractionTracker, sizeSpec: ColorSet,
      collapsedSize: Float, expandedSize: Float, composer: Composer, i: Int,): ValueState {
    // This startGroup must pair with the endGroup before the return, and each branch in between
    // must close its own nested group, or the composer's group structure is left unbalanced.
    val composerHandle = composer as ComposerHandle
    composerHandle.startGroup(1097899920)
    val groupComposer = composerHandle

    val transition = InteractionStates.collectActive(interactionSource, groupComposer, i shr 6 and 14)

    val animatedSize = sizeSpec.colorState(
        expanded,
        animated,
        interactionSource,
        groupComposer,
        i and 8190
    )

    // Example: with collapsedSize 2f and expandedSize 4f, an active interaction targets 2f and an
    // idle one targets 4f.
    val targetSize = if (transition.value as Boolean) collapsedSize else expandedSize

    // The two branches open groups with different keys, so the animated value and the remembered
    // value keep separate slots. In the non-animated branch the width is always expandedSize,
    // which means the interaction state only changes the width when expanded is true.
    val animatedContainerSize = if (expanded) {
        groupComposer.startGroup(1685712037)
        val animatedTarget = ValueAnimations.animateLength(
            targetSize,
            AnimationSpecs.timed(150, 0, null, 6),
            groupComposer
        )
        groupComposer.endGroup(false)
        animatedTarget
    } else {
        groupComposer.startGroup(1685712135)
        val fallback = StateFactory.rememberValue(
            Length(expandedSize), groupComposer
        )
        groupComposer.endGroup(false)
        fallback
    }

    // The stroke is rebuilt from the current width and color on every composition and then held
    // through rememberValue below.
    val targetDimension = StrokeSpec(
        (animatedContainerSize.value as Length).amount,
        FlatBrush((animatedSize.value as ColorValue).value)
    )

    val container = StateFactory.rememberValue(
        targetDimension,
        groupComposer
    )

    groupComposer.endGroup(false)

    return container
}

/**
 * Suspends until an event of a matching type arrives whose changes all pass the check,
 * then returns the first change.
 */
suspend fun d(scope: PointerScope): Any? {
    var select = scope.awaitEvent(EventPass.Main)
    while (true) {
        val event = select as PointerEventBatch
        val value = event.changes
        val thisPhase = event.type
        // Only events whose type shares a bit with the 0x42 mask are inspected. Any other event is
        // skipped and the loop waits for the next one on the main pass.
        val phase = thisPhase and 0x42

        if (phase != 0) {
            val list = value as List<*>
            var allReady = true

            for (i in 0 until list.size) {
                val change = list[i] as PointerChangeInfo
                // One change that is consumed, historical or not pressed rejects the whole event,
                // and the loop keeps waiting.
                if (change.isConsumed() || change.isHistorical || !change.pressed) {
                    allReady = false
                    break
                }
            }

            if (allReady) return list[0]
        }
        select = scope.awaitEvent(EventPass.Main)
    }
}

/** Adds campaign attributes parsed from the [payload] into the supplied [attributes] bag. */
fun e(payload: Bundle, attributes: CampaignAttributes, sdkInstance: SdkInstance) {
    // Any exception ends processing and is logged, for example a JSONException from malformed
    // moe_cid_attr. Attributes added before the failure stay in the bag.
    try {
        if (payload.containsKey("shownOffline")) {
            attributes.addAttribute(true, "shownOffline")
        }

        // containsKey is true even when the stored value is null, so source can be added with a
        // null value.
        if (payload.containsKey("moe_push_source")) {
            attributes.addAttribute(payload.getString("moe_push_source"), "source")
        }

        if (payload.containsKey("from_appOpen")) {
            // toBoolean() gives true only for "true" in any case, false for any other text, and a
            // missing string stays null.
            attributes.addAttribute(payload.getString("from_appOpen")?.toBoolean(), "from_appOpen")
        }

        // Template metadata goes in before the campaign attributes. f catches its own errors, so
        // bad template JSON does not stop the steps below.
        f(payload, attributes, sdkInstance)

        if (payload.containsKey("moe_cid_attr").not()) {
            return
        }

        val campaignAttributesJson = payload.getString("moe_cid_attr") ?: return
        val jsonObject = JSONObject(campaignAttributesJson)

        if (jsonObject.length() == 0) {
            return
        }

        val keysIterator = jsonObject.keys()

        while (keysIterator.hasNext()) {
            val key = keysIterator.next()
            val value = jsonObject.getString(key)
            attributes.addAttribute(value, key)
        }
    } catch (t: Throwable) {
        LoggerRegistry.logToAdapters(sdkInstance.logger, 1, t, null, SharedPushLogMessage.BUNDLE_TO_JSON_LOG, 4)
    }
}

/** Parses the template meta keys. */
fun f(bundle: Bundle, attributes: CampaignAttributes, sdkInstance: SdkInstance) {
    try {
        if (bundle.containsKey("moe_template_meta")) {
            val templateMeta = bundle.getString("moe_template_meta")

            // A null or empty string is skipped without parsing. Non-empty invalid JSON throws and
            // is logged by the catch.
            if (!templateMeta.isNullOrEmpty()) {
                val json = JSONObject(templateMeta)
                // getString throws when templateName is absent. A missing card or widget id reads
                // as -1.
                val templateName = json.getString("templateName")
                val cardId = json.optInt("cardId", -1)
                val widgetId = json.optInt("widgetId", -1)

                if (templateName.isNotBlank()) {
                    attributes.addAttribute(templateName, "template_name")
                }

                // Because -1 also marks a missing value, a cardId or widgetId that really is -1 is
                // never recorded.
                if (cardId != -1) {
                    attributes.addAttribute(cardId, "card_id")
                }

                if (widgetId != -1) {
                    attributes.addAttribute(widgetId, "widget_id")
                }
            }
        }
    } catch (t: Throwable) {
        LoggerRegistry.logToAdapters(sdkInstance.logger, 1, t, null, SharedPushLogMessage.ADD_TEMPLATE_META_LOG, 4)
    }
}

/**
 * Checks the frame header at the reader's position against [parser] and stores the decoded
 * number in [rttConfig].
 *
 * @return true if the header fields and the trailing CRC-8 match, false otherwise
 */
fun g(wrapper: ByteReader, parser: StreamParams, topLevelFlags: Int, rttConfig: LongHolder): Boolean {
    val currentPosition = wrapper.position
    val firstIdContent: Long = wrapper.readUInt32()

    // Layout of the 32-bit word: bits 16 to 31 hold the marker, so bgColorFlag (bit 16) is really
    // the lowest bit of topLevelFlags. lookupCode (bits 12 to 15) goes to q, sizeCode (bits 8 to
    // 11) is checked against the rate, and nestedMostSignificantBits (bits 4 to 7) against
    // channels. lzw covers bits 1 to 3, and bit 0 must be clear.
    val flags = firstIdContent ushr 16

    // The upper 16 bits must match the expected marker
    if (flags != topLevelFlags.toLong()) return false

    // Extract header fields
    val bgColorFlag = 0x1L and flags == 0x1L
    val sizeCode = 0xF and (firstIdContent shr 8).toInt()
    val nestedMostSignificantBits = 0xF and (firstIdContent shr 4).toInt()
    val lookupCode = 0xF and (firstIdContent shr 12).toInt()
    val lzw = 7 and (firstIdContent shr 1).toInt()
    val transparent = firstIdContent and 0x1L == 0x1L

    // Codes 0 to 7 must equal channels minus 1, and codes 8 to 10 require exactly 2 channels.
    // Example: a 2-channel parser accepts codes 1, 8, 9 and 10, and codes 11 to 15 always fail.
    val isMatching = if (nestedMostSignificantBits <= 7) nestedMostSignificantBits == (parser.channels - 1) else nestedMostSignificantBits <= 10 && parser.channels == 2
    if (!isMatching) return false
    // An lzw of 0 accepts any sample size. Any other value must equal the parser's sampleSizeCode.
    if (lzw != 0 && lzw != parser.sampleSizeCode) return false
    if (transparent) return false

    // Only a NumberFormatException from this variable-length read turns into false. Other
    // exceptions reach the caller.
    val duration = try { wrapper.readUtf8Long() } catch (e: NumberFormatException) { return false }

    // rttConfig is written before the remaining checks, so it can hold a value even when the
    // function later returns false. Example: with the flag clear, duration 3 and maxBlockSize
    // 4096, it stores 12288.
    rttConfig.value = if (bgColorFlag) duration else duration * parser.maxBlockSize
    val bufferSize = q(lookupCode, wrapper)

    // q returns -1 for an invalid code, so lookupCode 0 rejects the header, as does any size
    // larger than maxBlockSize.
    if (bufferSize == -1 || bufferSize > parser.maxBlockSize) return false

    // sizeCode 0 skips the rate check, and codes 1 to 11 must equal sampleRateCode. Code 12 reads
    // one byte in thousands, 13 a short as is, and 14 a short in tens, while 15 rejects. Example:
    // sampleRate 44100 with code 14 needs a stored 4410. Any bytes read here come before the
    // checksum, so the checksum covers them.
    if (sizeCode != 0) {
        if (sizeCode <= 11) {
            if (sizeCode != parser.sampleRateCode) return false
        } else {
            val expectedSizeSkipCount = parser.sampleRate

            if (sizeCode == 12) {
                if (wrapper.readUByte() * 1000 != expectedSizeSkipCount) {
                    return false
                }
            } else if (sizeCode <= 14) {
                val packedValue = wrapper.readUShort() * (if (sizeCode == 14) 10 else 1)

                if (packedValue != expectedSizeSkipCount) {
                    return false
                }
            } else {
                return false
            }
        }
    }

    // CRC-8 over the header bytes, compared with the byte that follows them
    val delimValue = wrapper.readUByte()
    val buffer = wrapper
    val bufferData = buffer.data
    val bufferEnd = buffer.position

    // The hash starts at 0 and covers every byte from the frame start up to the checksum byte, but
    // not that byte itself. bufferEnd is the position just after that byte.
    var hash = 0
    var position = currentPosition

    while (position < bufferEnd - 1) {
        val byte = bufferData[position].toInt() and 0xFF
        val reverseLookup = ChecksumTables.CRC8_TABLE[hash xor byte]
        hash = reverseLookup
        position++
    }

    return delimValue == hash
}

fun h(logTag: String, msg: String, arg: Any?) {
    val currentTag = "TRuntime.$logTag"
    // The message is formatted only when debug logging is enabled for the prefixed tag, so
    // otherwise no string is built.
    if (Log.isLoggable(currentTag, Log.DEBUG)) {
        Log.d(currentTag, String.format(msg, arg))
    }
}

/**
 * @param exception [Exception] to log
 * @param tag suffix of the log tag
 * @param msg error message
 */
fun i(exception: Exception, tag: String, msg: String) {
    val currentTag = "TRuntime.$tag"
    // This uses the same TRuntime. prefix as h, and the exception is logged only when the error
    // level is loggable for that tag.
    if (Log.isLoggable(currentTag, Log.ERROR)) {
        Log.e(currentTag, msg, exception)
    }
}

/** Equal to Kotlin's Int.equals(Int) method.*/
fun j(first: Int, second: Int): Boolean {
    return first == second
}

/** Returns the current index of [previousItem], or [defaultPosition] if it can't be found. */
fun k(defaultPosition: Int, previousItem: Any?, adapter: KeyedItemProvider,): Int {
    var position = defaultPosition

    // With no previous item, or with an empty provider, defaultPosition is returned unchanged.
    if(previousItem == null) return position

    val countAfterChange: Int = adapter.getItemCount()
    if(countAfterChange == 0) return position

    // The quick check at defaultPosition comes first, and indexOf searches only on a miss.
    // Example: defaultPosition 3 with the item now keyed at 5 returns 5. If indexOf returns -1,
    // the result is 3.
    if(position < adapter.getItemCount()) {
        val nextItem: Any? = adapter.keyAt(position)
        if(previousItem == nextItem) return position
    }

    position = adapter.indexOf(previousItem)
    if(position != -1) return position
    return defaultPosition
}

/** Returns the emoji consistency set from *EmojiConsistency* class. */
@Suppress("UNCHECKED_CAST")
fun l(): Set<Any> = try {
    // If the platform class or method does not exist, forName or getMethod throws and the catch
    // returns an empty set.
    val emojiConsistencyClass = Class.forName("android.text.EmojiConsistency")
    val getEmojiConsistencySetMethod = emojiConsistencyClass.getMethod("getEmojiConsistencySet")
    // The receiver passed to invoke is null, so the method is called as a static one.
    val set = getEmojiConsistencySetMethod.invoke(null)

    if (set == null) {
        emptySet()
    } else if (set !is Set<*>) {
        emptySet()
    } else {
        val setTyped = set as Set<*>

        // Every element must be an int array, otherwise the set is not used.
        for (item in setTyped) {
            // An empty set passes this loop and is returned unchanged.
            if (item is IntArray) continue

            return emptySet()
        }

        set as Set<Any>
    }
} catch (t: Throwable) {
    emptySet()
}

/** Moves [setStart] towards [position] so that it lies on the progression defined by [position] and [setStep]. */
fun m(position: Int, setStart: Int, setStep: Int): Int {
    // For a positive step, the result is the largest value not above setStart that is congruent to
    // position modulo step. If position is not below setStart, setStart is returned. Example:
    // position 2, setStart 10, step 3 gives 10 mod 3 = 1 and 2 mod 3 = 2, then (1 - 2) mod 3 = 2,
    // so the result is 8.
    var end = setStart

    if (setStep > 0) {
        if (position < setStart) {
            val rem0 = setStart % setStep
            // Kotlin's % keeps the sign of the dividend, so each remainder is shifted into the
            // range 0 to step - 1 before the remainders are subtracted.
            val remModTotal0 = (if (rem0 < 0) rem0 + setStep else rem0) % setStep
            val rem1 = position % setStep
            val remMod1 = if (rem1 < 0) rem1 + setStep else rem1
            val finalRemainder = ((remModTotal0) - (remMod1)) % setStep
            val finalRemainderMod = if (finalRemainder < 0) finalRemainder + setStep else finalRemainder
            end = setStart - finalRemainderMod
        }
    } else {
        // This is reached only when setStep is 0 or less, so the test catches exactly a zero step.
        if (setStep >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        // For a negative step, the result is the smallest value not below setStart that is
        // congruent to position modulo -setStep. Example: position 10, setStart 2, step -3 gives
        // (1 - 2) mod 3 = 2, so the result is 4.
        if (position > setStart) {
            val invertedStep = -setStep
            val rem0a = position % invertedStep
            val remModTotalNormalized = if (rem0a < 0) rem0a + invertedStep else rem0a
            val rem1a = setStart % invertedStep
            val remMod1a = if (rem1a < 0) rem1a + invertedStep else rem1a
            val finalRemainder = (remModTotalNormalized - (remMod1a)) % invertedStep
            val finalRemainderMod = if (finalRemainder < 0) finalRemainder + invertedStep else finalRemainder
            end = setStart + finalRemainderMod
        }
    }
    return end
}

/**
 * Creates a new [AnchorLink] to [anchor] and adds it to this container's links.
 */
@Suppress("UNCHECKED_CAST")
fun AnchorContainer.n(anchor: AnchorTarget) {
    val link = AnchorLink(this, anchor, 0, 0, 1)
    val sources = links as ArrayList<Any?>

    // The link is always appended, so adding the same anchor twice leaves two links.
    sources.add(link)
}

/** Tracks a clicked notification and passes the payload on for click handling. */
fun o(context: Context, bundle: Bundle, sdkInstance: SdkInstance,) {
    try {
        LoggerRegistry.logToAdapters(sdkInstance.logger, 0, null, null, SharedPushLogMessage.NOTIFICATION_CLICK_LOG, 7)

        // The shared registrar is created under the class lock only when none exists. The second
        // check inside the lock keeps an instance that another thread has already stored.
        val receiver = NotificationRegistrar.instance ?: synchronized(NotificationRegistrar::class.java) {
            val current = NotificationRegistrar.instance ?: NotificationRegistrar(0)
            NotificationRegistrar.instance = current
            current
        }

        // Payloads that are not recognised as SDK payloads return early, with no tracking and no
        // logging.
        if (!receiver.isSdkPayload(bundle)) {
            return
        }

        val gcmCampaignId = bundle.getString("gcm_campaign_id", "")

        if (gcmCampaignId.isNullOrBlank()) {
            LoggerRegistry.logToAdapters(sdkInstance.logger, 1, null, null, SharedPushLogMessage.NOTIFICATION_CLICK_NO_CAMPAIGN_ID_LOG, 6)
            return
        }

        val campaignAttributes = CampaignAttributes(0.toByte(), 7)
        var campaignId = gcmCampaignId

        // The id is cut at the first DTSDK marker and written back into the bundle, so
        // onNotificationClick receives the shortened id. For example, abcDTSDKx becomes abc.
        if (gcmCampaignId.contains("DTSDK")) {
            campaignId = gcmCampaignId.substring(0, gcmCampaignId.indexOf("DTSDK"))
            bundle.putString("gcm_campaign_id", campaignId)
        }

        campaignAttributes.addAttribute(campaignId, "gcm_campaign_id")

        if (bundle.containsKey("moe_action_id")) {
            campaignAttributes.addAttribute(bundle.getString("moe_action_id"), "gcm_action_id")
        }

        e(bundle, campaignAttributes, sdkInstance)

        // The click is tracked with the given instance and then forwarded below.
        sdkInstance.taskHandler.submit(
            BackgroundJob("TRACK_EVENT", false, EventTrackTask(sdkInstance, context, "NOTIFICATION_CLICKED_MOE", campaignAttributes, 6))
        )

        PushControllerProvider.get(context, sdkInstance).onNotificationClick(bundle)
    } catch (t: Throwable) {
        LoggerRegistry.logToAdapters(sdkInstance.logger, 1, t, null, SharedPushLogMessage.NOTIFICATION_CLICK_EMPTY_LOG, 4)
    }
}

/** Tracks a received notification. */
fun p(context: Context, payload: Bundle, sdkInstance: SdkInstance) {
    try {
        val receiver = NotificationRegistrar.instance ?: synchronized(NotificationRegistrar::class.java) {
            val current = NotificationRegistrar.instance ?: NotificationRegistrar(0)
            NotificationRegistrar.instance = current
            current
        }

        if (receiver.isSdkPayload(payload)) {
            val gcmCampaignId = payload.getString("gcm_campaign_id", "")

            if (gcmCampaignId.isNullOrBlank()) {
                LoggerRegistry.logToAdapters(sdkInstance.logger, 0, null, null, SharedPushLogMessage.NOTIFICATION_IMPRESSION_EMPTY_ID_LOG, 7)
                return
            }

            val attributes = CampaignAttributes(0.toByte(), 7)
            // The received event is marked non-interactive, which o does not do for clicks.
            attributes.isInteractive = false
            var campaignId = gcmCampaignId

            if (gcmCampaignId.contains("DTSDK")) {
                campaignId = gcmCampaignId.substring(0, gcmCampaignId.indexOf("DTSDK"))
                payload.putString("gcm_campaign_id", campaignId)
            }

            // The id is read back from the payload, so it is the shortened one when a DTSDK marker
            // was cut above.
            attributes.addAttribute(payload.getString("gcm_campaign_id"), "gcm_campaign_id")
            e(payload, attributes, sdkInstance)

            sdkInstance.taskHandler.submit(
                BackgroundJob("TRACK_EVENT", false, EventTrackTask(sdkInstance, context, "NOTIFICATION_RECEIVED_MOE", attributes, 6))
            )
        }
    } catch (t: Throwable) {
        LoggerRegistry.logToAdapters(sdkInstance.logger, 1, t, null, SharedPushLogMessage.NOTIFICATION_IMPRESSION_LOG, 4)
    }
}

/**
 * @param sizeCode the 4-bit code from the header
 * @param rawParser the reader, used when the size follows the header
 * @return the size for the code, or -1 if the code is invalid
 */
fun q(sizeCode: Int, rawParser: ByteReader): Int {
    // shl binds more loosely than minus, so the shift count is sizeCode minus the base. Examples:
    // code 3 gives 576 shl 1 = 1152, code 9 gives 256 shl 1 = 512, and code 6 reads one more byte,
    // so 255 gives 256. Codes 6 and 7 move the reader forward.
    return when (sizeCode) {
        1 -> 192
        2, 3, 4, 5 -> 576 shl sizeCode - 2
        6 -> rawParser.readUByte() + 1
        7 -> rawParser.readUShort() + 1
        8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl sizeCode - 8
        else -> -1
    }
}

/**
 * @param requiredObject the target object
 * @param elementClass the element type of the accessor's array class
 * @param fieldName the name of the field we want to access
 * @return the accessor of the required field
 */
fun r(requiredObject: Any, elementClass: Class<*>, fieldName: String): FieldAccessor {
    // The array class comes from an empty array of elementClass. t finds the field through the
    // superclasses and throws if the field is not there.
    return FieldAccessor(
        16,
        requiredObject,
        t(requiredObject, fieldName),
        Array.newInstance(elementClass, 0).javaClass,
        false
    )
}

fun <ReturnType> s(obj: Any, methodName: String, returnType: Class<ReturnType>, parameterType: Class<*>, argument: Any?,): ReturnType? {
    // A lookup failure from u comes out as its own NoWhenBranchException. An invocation error, or
    // a result that cannot be cast to returnType, is wrapped here with the method name.
    val method = u(obj.javaClass, methodName, parameterType)
    try {
        return returnType.cast(method.invoke(obj, argument))
    } catch (e: Exception) {
        throw NoWhenBranchException("Failed to invoke method $methodName on an object of type ${obj.javaClass}", e,)
    }
}

fun t(obj: Any, fieldName: String): Field {
    // The search starts at the runtime class and moves up the superclass chain, returning the
    // first field declared with this name after making it accessible. A field in a subclass hides
    // a field of the same name higher up.
    var currentClass: Class<*>? = obj.javaClass
    while (currentClass != null) {
        try {
            val field = currentClass.getDeclaredField(fieldName)
            if (!field.isAccessible) {
                field.isAccessible = true
            }
            return field
        } catch (e: NoSuchFieldException) {
            currentClass = currentClass.superclass
        }
    }

    throw NoWhenBranchException("Failed to find a field named $fieldName on an object of instance ${obj.javaClass.name}")
}

fun u(clazz: Class<*>, methodName: String, vararg parameters: Class<*>): Method {
    // This is the same search as t, but for methods. The first class in the chain that declares
    // exactly these parameter types wins, and interfaces are never searched.
    var currentClass: Class<*>? = clazz
    while (currentClass != null) {
        try {
            val method = currentClass.getDeclaredMethod(methodName, *parameters)
            if (!method.isAccessible) {
                method.isAccessible = true
            }

            return method
        } catch (e: NoSuchMethodException) {
            currentClass = currentClass.superclass
        }
    }

    throw NoWhenBranchException("Could not find a method named $methodName with parameters ${Arrays.asList(*parameters)} in type $clazz",)
}
