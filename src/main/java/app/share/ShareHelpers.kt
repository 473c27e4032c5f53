/*
 * Gathers unrelated static helpers: building Facebook platform share bundles, dumping ASN.1 trees
 * as indented text, setting animated attributes on views through reflection, text-range and size
 * arithmetic, converting in-app payloads to config metadata, and thread and logging checks.
 * buildShareBundle starts each supported content kind from buildCommonBundle and then adds its own
 * keys. asn1ToString hands off to appendAsn1Dump, which recurses through nested nodes and calls
 * applicationSpecificToString, which in turn calls appendAsn1Dump again. applyAnimatedValue packs
 * colors with clampToByte. The volatile sharedInstance is the only mutable state.
 */
package app.share

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.compose.runtime.Composable
import asn1.ApplicationSpecificNode
import asn1.BerApplicationSpecificNode
import asn1.BerOctetStringNode
import asn1.BerSequenceNode
import asn1.BerSetNode
import asn1.BerTaggedNode
import asn1.BmpStringNode
import asn1.BooleanNode
import asn1.DerApplicationSpecificNode
import asn1.DerBitStringNode
import asn1.DerSequenceNode
import asn1.DerSetNode
import asn1.EncodableNode
import asn1.EnumeratedNode
import asn1.ExternalNode
import asn1.GeneralizedTimeNode
import asn1.GraphicStringNode
import asn1.Ia5StringNode
import asn1.IntegerNode
import asn1.NullNode
import asn1.ObjectIdentifierNode
import asn1.OctetStringNode
import asn1.PrimitiveNode
import asn1.PrintableStringNode
import asn1.SequenceNode
import asn1.SetNode
import asn1.T61StringNode
import asn1.TaggedNode
import asn1.UtcTimeNode
import asn1.Utf8StringNode
import asn1.VideotexStringNode
import asn1.VisibleStringNode
import borders.BorderStyle
import campaign.HtmlInAppPayload
import campaign.InAppPayload
import campaign.WebInAppPayload
import campaignutil.CampaignUtils
import codec.ByteArrays
import codec.TextBytes
import com.facebook.FacebookException
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareOpenGraphContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideoContent
import constraints.WidgetGroup
import debug.DebugConfig
import enums.EnumIndex
import formatting.LenientFormat
import futures.ResultFuture
import geometry.SizeValues
import hex.HexCodec
import inappconfig.InAppConfigMeta
import inappconfig.NonIntrusiveConfigMeta
import inappconfig.WebInAppConfigMeta
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigInteger
import java.util.Enumeration
import java.util.UUID
import modifiers.ElementModifier
import notification.NotificationArgs
import org.json.JSONException
import positioning.PositionTarget
import app.config.SdkInstance
import shapes.OutlineShape
import sharecontent.ShareContentUtil
import shareutil.ShareBundles
import shareutil.ShareValidation
import sizes.SizePacking
import surfaces.SurfaceLayout
import text.TextRangeUtil
import theme.LocalThemeColors
import theme.LocalThemeShapes
import theme.contentColorFor
import viewattrs.ViewAttribute

/**
 * The helpers are static members of the companion object; the only member a subclass must supply
 * is applyPosition.
 */
abstract class ShareHelpers {

    companion object {
        /**
         * Volatile, so a holder written by one thread is seen by readers on other threads without
         * extra locking.
         */
        @Volatile
        @JvmField
        var sharedInstance: InstanceHolder? = null

        // Surface that takes its shape and color from the theme unless given.
        @Composable
        @JvmStatic
        fun ThemedSurface(
            modifier: ElementModifier,
            shape: OutlineShape = LocalThemeShapes.current.surfaceShape,
            color: Long = LocalThemeColors.current.surface(),
            border: BorderStyle? = null,
            elevation: Float,
            content: @Composable () -> Unit
        ) {
            // The content color is derived from the surface color, so a caller-supplied background
            // still gets a matching foreground; shape and color default to the values from the
            // current theme.
            SurfaceLayout(modifier, shape, color, contentColorFor(color), border, elevation, content)
        }

        @JvmStatic
        fun assertMainThread() {
            android.support.v4.media.session.g_2.g("Not in application's main thread", isMainThread())
        }

        // Branch-free clamp to 0..255.
        @JvmStatic
        fun clampToByte(i: Int): Int {
            // The mask (i shr 31).inv() is 0 for negative i and all ones otherwise, so negatives
            // become 0 before 255 is subtracted; for i = -5 this gives -255.
            val shifted = (i and (i shr Integer.SIZE - 1).inv()) - 255
            // A negative shifted is kept and 255 is added back, while a non-negative one is masked
            // to 0 and yields 255: 100 gives -155 then 100, and 300 gives 45 then 255.
            return (shifted and (shifted shr Integer.SIZE - 1)) + 255
        }

        @JvmStatic
        fun getUninterruptibly(future: ResultFuture<*>): Any? {
            // Precondition: the future must already be complete, so the get loop below returns
            // without blocking for long.
            if (!future.isDone) {
                throw IllegalStateException(LenientFormat.format("Future was expected to be done: %s", future))
            }
            var interrupted = false
            try {
                // An interrupt during get is noted and the call retried, so the result is always
                // returned instead of an InterruptedException.
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    // A swallowed interrupt is restored on the way out, so callers further up
                    // still see the thread as interrupted.
                    Thread.currentThread().interrupt()
                }
            }
        }

        @JvmStatic
        fun buildShareBundle(callId: UUID, shareContent: ShareContent<*, *>): Bundle? {
            var data: Bundle? = null
            // Both arguments are checked before any bundle is built.
            ShareValidation.notNull(shareContent, "shareContent")
            ShareValidation.notNull(callId, "callId")
            // Only link, photo and Open Graph content produce a bundle; video and any other
            // ShareContent type leave data null.
            if (shareContent is ShareLinkContent) {
                val linkContent: ShareLinkContent = shareContent
                data = buildCommonBundle(linkContent)
                // Title and description are added on top of the link, place, ref and friends keys
                // from buildCommonBundle.
                ShareBundles.putNonEmptyString("com.facebook.platform.extra.TITLE", linkContent.contentTitle, data)
                ShareBundles.putNonEmptyString("com.facebook.platform.extra.DESCRIPTION", linkContent.contentDescription, data)
                val imageUri = linkContent.imageUrl
                // The image key is written only when an image URL is present.
                if (imageUri != null) {
                    ShareBundles.putNonEmptyString(
                        "com.facebook.platform.extra.IMAGE",
                        imageUri.toString(),
                        data
                    )
                }
            } else if (shareContent is SharePhotoContent) {
                // Photo URLs are resolved for this callId before the common bundle is created and
                // stored as a string list.
                val photoUrls = ShareContentUtil.photoUrls(shareContent, callId)
                val photoContent: SharePhotoContent = shareContent
                data = buildCommonBundle(photoContent)
                data.putStringArrayList(
                    "com.facebook.platform.extra.PHOTOS",
                    ArrayList<String>(photoUrls)
                )
            } else if (shareContent is ShareVideoContent) {
                data = null
            } else if (shareContent is ShareOpenGraphContent) {
                try {
                    // The action JSON is built first, so a JSONException leaves no partly filled
                    // bundle behind.
                    val actionsBundle = ShareContentUtil.openGraphActionJson(callId, shareContent)
                    data = buildCommonBundle(shareContent)
                    ShareBundles.putNonEmptyString(
                        "com.facebook.platform.extra.PREVIEW_PROPERTY_NAME",
                        shareContent.previewPropertyName,
                        data
                    )
                    ShareBundles.putNonEmptyString(
                        "com.facebook.platform.extra.ACTION_TYPE",
                        shareContent.action.bundle.getString("og:type"),
                        data
                    )
                    ShareBundles.putNonEmptyString(
                        "com.facebook.platform.extra.ACTION",
                        actionsBundle.toString(),
                        data
                    )
                } catch (e: JSONException) {
                    // JSON failures are rethrown as FacebookException with the original message
                    // appended.
                    throw FacebookException(
                        "Unable to create a JSON Object from the provided ShareOpenGraphContent: " +
                                e.message
                    )
                }
            }
            // Null here means the content kind has no bundle form, either video or an unrecognised
            // type.
            return data
        }
        // Common parameters between ShareLinkContent, SharePhotoContent and ShareOpenGraphContent.
        @JvmStatic
        fun buildCommonBundle(shareContent: ShareContent<*, *>): Bundle {
            // Every key is optional except DATA_FAILURES_FATAL; the link is added only when
            // contentUrl is non-null.
            val data = Bundle()
            val contentUrl = shareContent.contentUrl
            if (contentUrl != null) {
                ShareBundles.putNonEmptyString("com.facebook.platform.extra.LINK", contentUrl.toString(), data)
            }
            ShareBundles.putNonEmptyString("com.facebook.platform.extra.PLACE", shareContent.placeId, data)
            ShareBundles.putNonEmptyString("com.facebook.platform.extra.REF", shareContent.ref, data)
            // Always written as false, whatever the content.
            data.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", false)
            val peopleIds = shareContent.peopleIds
            // Friends are added only when the people list is neither null nor empty.
            if (!ShareBundles.isNullOrEmpty(peopleIds)) {
                data.putStringArrayList(
                    "com.facebook.platform.extra.FRIENDS",
                    ArrayList<String>(peopleIds)
                )
            }

            return data
        }

        @JvmStatic
        fun logDebug(tag: String, message: String) {
            // Debug messages are dropped unless DebugConfig.enabled is set.
            if (DebugConfig.enabled) {
                Log.d(tag, message)
            }
        }

        @JvmStatic
        fun asn1ToString(e: EncodableNode?): String {
            val buf = StringBuffer()
            val asn1: PrimitiveNode
            // Nodes that are already primitive are dumped as is; others are converted with
            // toPrimitive first. A null node returns "unknown object type null" without dumping.
            if (e is PrimitiveNode) {
                asn1 = e
            } else if (e != null) {
                asn1 = e.toPrimitive()
            } else {
                return "unknown object type " + e.toString()
            }
            appendAsn1Dump("", asn1, buf)
            return buf.toString()
        }

        @JvmStatic
        fun appendAsn1Dump(prefix: String, obj: PrimitiveNode, buff: StringBuffer) {
            val nl = TextBytes.LINE_SEPARATOR
            // Branches are tried in order and the first matching type wins; each nesting level
            // adds four spaces to prefix.
            if (obj is SequenceNode) {
                val e: Enumeration<*> = obj.objects()
                val tab = "$prefix    "
                buff.append(prefix)
                buff.append(
                    if (obj is BerSequenceNode) "BER Sequence" else if (obj is DerSequenceNode) "DER Sequence" else "Sequence"
                )
                buff.append(nl)
                while (e.hasMoreElements()) {
                    val o = e.nextElement()
                    // Both a Kotlin null and NullNode.INSTANCE print as NULL; a DER sequence
                    // holding NULL and Integer 5 prints "DER Sequence", then "    NULL", then "
                    // Integer(5)".
                    if (o == null || o == NullNode.INSTANCE) {
                        buff.append(tab)
                        buff.append("NULL")
                        buff.append(nl)
                    } else if (o is PrimitiveNode) {
                        appendAsn1Dump(tab, o, buff)
                    } else {
                        // Any other element is cast to EncodableNode and converted before
                        // recursing.
                        appendAsn1Dump(tab, (o as EncodableNode).toPrimitive(), buff)
                    }
                }
            } else if (obj is TaggedNode) {
                val tab = "$prefix    "
                buff.append(prefix)
                buff.append(if (obj is BerTaggedNode) "BER Tagged [" else "Tagged [")
                val to: TaggedNode = obj
                buff.append(to.tagNo.toString())
                buff.append(']')
                // Implicit tagging is marked after the tag number, so tag 2 that is not explicit
                // prints "Tagged [2] IMPLICIT ".
                if (!to.explicit) {
                    buff.append(" IMPLICIT ")
                }
                buff.append(nl)
                // The tagged base object is always converted and dumped one level deeper.
                appendAsn1Dump(tab, to.baseObject.toPrimitive(), buff)
            } else if (obj is SetNode) {
                val tab = "$prefix    "
                buff.append(prefix)
                buff.append(
                    if (obj is BerSetNode) "BER Set" else if (obj is DerSetNode) "DER Set" else "Set"
                )
                buff.append(nl)
                // Sets are shown like sequences, with the same NULL handling, but iterate elements
                // instead of an Enumeration.
                for (item in obj.elements) {
                    if (item == null) {
                        buff.append(tab)
                        buff.append("NULL")
                        buff.append(nl)
                    } else if (item is PrimitiveNode) {
                        appendAsn1Dump(tab, item, buff)
                    } else {
                        appendAsn1Dump(tab, item.toPrimitive(), buff)
                    }
                }
            } else if (
            obj is OctetStringNode
            ) {
                // Only the octet count is printed, never the bytes; a BerOctetStringNode is
                // labelled BER and every other octet string DER, such as "DER Octet String[16] ".
                if (obj is BerOctetStringNode) {
                    buff.append("${prefix}BER Constructed Octet String[${(obj as OctetStringNode).octets.size}] ")
                } else {
                    buff.append(
                        prefix + "DER Octet String" + "[" + (obj as OctetStringNode).octets.size + "] "
                    )
                }
                buff.append(nl)
            } else if (obj is DerBitStringNode) {
                val text = obj as DerBitStringNode
                // Shows the byte count and the number of pad bits, such as "DER Bit String[3, 4]
                // ".
                buff.append(
                    prefix + "DER Bit String" + "[" + text.bytes().size + ", " + text.padBits + "] "
                )
                buff.append(nl)
            } else if (obj is ObjectIdentifierNode) {
                buff.append(prefix + "ObjectIdentifier(" + (obj as ObjectIdentifierNode).identifier + ")" + nl)
            } else if (obj is BooleanNode) {
                buff.append(prefix + "Boolean(" + (obj as BooleanNode).isTrue() + ")" + nl)
            } else if (obj is IntegerNode) {
                buff.append(prefix + "Integer(" + (obj as IntegerNode).value() + ")" + nl)
            } else if (obj is PrintableStringNode) {
                // Byte-based string types are decoded through TextBytes.fromBytes, while BMP and
                // UTF8 strings use their own string() form.
                buff.append(prefix + "PrintableString(" + TextBytes.fromBytes((obj as PrintableStringNode).contents) + ") " + nl)
            } else if (obj is VisibleStringNode) {
                buff.append(prefix + "VisibleString(" + TextBytes.fromBytes((obj as VisibleStringNode).contents) + ") " + nl)
            } else if (obj is Ia5StringNode) {
                buff.append(prefix + "IA5String(" + TextBytes.fromBytes((obj as Ia5StringNode).contents) + ") " + nl)
            } else if (obj is BmpStringNode) {
                buff.append(prefix + "BMPString(" + (obj as BmpStringNode).string() + ") " + nl)
            } else if (obj is Utf8StringNode) {
                buff.append(prefix + "UTF8String(" + (obj as Utf8StringNode).string() + ") " + nl)
            } else if (obj is T61StringNode) {
                buff.append(prefix + "T61String(" + TextBytes.fromBytes((obj as T61StringNode).contents) + ") " + nl)
            } else if (obj is GraphicStringNode) {
                buff.append(prefix + "GraphicString(" + TextBytes.fromBytes((obj as GraphicStringNode).contents) + ") " + nl)
            } else if (obj is VideotexStringNode) {
                buff.append(prefix + "VideotexString(" + TextBytes.fromBytes((obj as VideotexStringNode).contents) + ") " + nl)
            } else if (obj is UtcTimeNode) {
                buff.append(prefix + "UTCTime(" + (obj as UtcTimeNode).time() + ") " + nl)
            } else if (obj is GeneralizedTimeNode) {
                buff.append(prefix + "GeneralizedTime(" + (obj as GeneralizedTimeNode).time() + ") " + nl)
            } else if (obj is BerApplicationSpecificNode) {
                // BER application-specific nodes get the "BER" keyword; DER ones get an empty
                // keyword, so their line starts with a space after the prefix.
                buff.append(applicationSpecificToString("BER", prefix, obj, nl))
            } else if (obj is DerApplicationSpecificNode) {
                buff.append(
                    applicationSpecificToString("", prefix, obj, nl)
                )
            } else if (obj is EnumeratedNode) {
                val text = obj as EnumeratedNode
                // BigInteger reads the bytes as big-endian two's complement, so bytes 0x01 0x00
                // print as "DER Enumerated(256)".
                buff.append(
                    (prefix
                            + "DER Enumerated(" + BigInteger(text.bytes) + ")" + nl)
                )
            } else if (obj is ExternalNode) {
                val ext = obj as ExternalNode
                buff.append(prefix + "External " + nl)
                val tab = "$prefix    "
                // Direct reference, indirect reference and descriptor are printed only when
                // present; encoding and content always are.
                if (ext.directReference != null) {
                    buff.append(tab + "Direct Reference: " + (ext.directReference).identifier + nl)
                }
                if (ext.indirectReference != null) {
                    buff.append(tab + "Indirect Reference: " + (ext.indirectReference).toString() + nl)
                }
                if (ext.dataValueDescriptor != null) {
                    appendAsn1Dump(tab, ext.dataValueDescriptor, buff)
                }
                buff.append(tab + "Encoding: " + ext.encoding + nl)
                appendAsn1Dump(tab, ext.externalContent, buff)
            } else {
                // Any type not matched above falls back to its own toString.
                buff.append(prefix + obj.toString() + nl)
            }
        }

        @JvmStatic
        fun applicationSpecificToString(
            keyword: String, prefix: String, obj: PrimitiveNode, nl: String
        ): String {
            val ai: ApplicationSpecificNode = ApplicationSpecificNode.from(obj)
            val buf = StringBuffer()
            if (ai.constructed) {
                return try {
                    // A constructed node's base object is re-read as a sequence; if that throws
                    // IOException, the header written so far is followed by the exception text
                    // instead of the elements.
                    val seq: SequenceNode = SequenceNode.from(ai.baseObject())
                    buf.append(prefix + keyword + " ApplicationSpecific[" + ai.applicationTag + "]" + nl)
                    val e: Enumeration<*> = seq.objects()
                    while (e.hasMoreElements()) {
                        // Each element is cast to PrimitiveNode and dumped four spaces deeper.
                        appendAsn1Dump(prefix + "    ", e.nextElement() as PrimitiveNode, buf)
                    }
                    buf.toString()
                } catch (ex: IOException) {
                    buf.append(ex)
                    buf.toString()
                }
            } else {
                // A primitive node shows its contents as hex of a cloned array, so the node's own
                // bytes are not handed to the encoder; tag 3 with keyword "BER" starts "BER
                // ApplicationSpecific[3] (".
                val octets: ByteArray = ByteArrays.cloneOf(ai.contents)
                return (prefix + keyword + " ApplicationSpecific[" + ai.applicationTag + "] ("
                        + TextBytes.fromBytes(HexCodec.encode(0, octets.size, octets)) + ")" + nl)
            }
        }
        @JvmStatic
        fun getFcmPreferences(context: Context): SharedPreferences {
            // The application context is preferred so the preferences are not tied to a
            // short-lived context; the passed context is used only when it has none.
            return (context.applicationContext ?: context).getSharedPreferences(
                "com.google.firebase.messaging",
                Context.MODE_PRIVATE
            )
        }
        @JvmStatic
        fun isMainThread(): Boolean {
            // True only when the calling thread is the very thread object of the main looper.
            return Looper.getMainLooper().thread === Thread.currentThread()
        }
        @JvmStatic
        fun logReferrerVerbose(message: String?) {
            // The message must be non-null whenever VERBOSE is loggable for this tag, because it
            // is force-unwrapped only then.
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", message!!)
            }
        }
        @JvmStatic
        fun logReferrerWarning(message: String?) {
            // Same rule as the verbose variant, checked at WARN level.
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", message!!)
            }
        }
        @JvmStatic
        fun resolveTargets(
            group: WidgetGroup?,
            targetIds: Array<String>?,
            widgets: Map<String, WidgetGroup>
        ): WidgetGroup? {
            // With no group, null ids yield null, one id yields that widget directly, and several
            // ids yield a new group of their widgets; an id missing from the map contributes a
            // null lookup.
            if (group == null) {
                if (targetIds == null) {
                    return null
                } else if (targetIds.size == 1) {
                    return widgets[targetIds[0]]
                } else if (targetIds.size > 1) {
                    // For ids ["a", "b"] a fresh group is built holding widgets a and b in that
                    // order.
                    val constraintHelper = WidgetGroup()
                    for (i in targetIds.indices) {
                        constraintHelper.add(widgets[targetIds[i]])
                    }
                    return constraintHelper
                }
            } else {
                // An existing group is extended in place and returned.
                if (targetIds != null && targetIds.size == 1) {
                    group.add(widgets[targetIds[0]])
                    return group
                } else if (targetIds != null && targetIds.size > 1) {
                    for (i in targetIds.indices) {
                        group.add(widgets[targetIds[i]])
                    }
                    return group
                }
            }
            // Reached when the id array is empty or null with a group, so the group, possibly
            // null, comes back unchanged.
            return group
        }

        @JvmStatic
        fun applyAnimatedValue(anim: ViewAttribute, view: View, values: FloatArray) {
            // The setter is found by reflection as "set" plus the attribute name on the view's
            // runtime class.
            val clazz: Class<out View?> = view.javaClass
            val methodName = "set" + anim.attributeName
            var method: Method?
            try {
                // The branch is chosen by the index from EnumIndex.ordinalOf; an index outside 0
                // to 6 sets nothing.
                when (EnumIndex.ordinalOf(anim.attributeType)) {
                    0 -> {
                        method = clazz.getMethod(methodName, Int::class.javaPrimitiveType)
                        // The value is truncated toward zero, so 2.9 becomes 2.
                        val d = values[0].toDouble()
                        method!!.invoke(view, d.toInt())
                    }
                    1 -> {
                        method = clazz.getMethod(methodName, Float::class.javaPrimitiveType)
                        method!!.invoke(view, values[0])
                    }
                    2 -> {
                        method = clazz.getMethod(methodName, Int::class.javaPrimitiveType)
                        // Color channels are raised to 1/2.2 before scaling, so 0.5 becomes about
                        // 0.7297, times 255 is 186.
                        val r = (Math.pow(
                            values[0].toDouble(),
                            1.0 / 2.2
                        ).toFloat() * 255.0f).toInt()
                        val g = (Math.pow(
                            values[1].toDouble(),
                            1.0 / 2.2
                        ).toFloat() * 255.0f).toInt()
                        val b = (Math.pow(
                            values[2].toDouble(),
                            1.0 / 2.2
                        ).toFloat() * 255.0f).toInt()
                        // Alpha is scaled linearly without the exponent, so 0.5 gives 127.
                        val a = (255.0f * values[3]).toInt()
                        // Each channel is clamped to 0..255 and packed as alpha, red, green, blue
                        // from the high byte down; inputs above 1 saturate at 255.
                        val color = (clampToByte(a) shl 24) or (clampToByte(r) shl 16) or (clampToByte(g) shl 8) or clampToByte(b)
                        method!!.invoke(view, color)
                    }
                    3 -> {
                        method = clazz.getMethod(methodName, Drawable::class.java)
                        val r = (Math.pow(
                            values[0].toDouble(),
                            1.0 / 2.2
                        ).toFloat() * 255.0f).toInt()
                        val g = (Math.pow(
                            values[1].toDouble(),
                            1.0 / 2.2
                        ).toFloat() * 255.0f).toInt()
                        val b = (Math.pow(
                            values[2].toDouble(),
                            1.0 / 2.2
                        ).toFloat() * 255.0f).toInt()
                        val a = (values[3] * 255.0f).toInt()
                        val color = (clampToByte(a) shl 24) or (clampToByte(r) shl 16) or (clampToByte(g) shl 8) or clampToByte(b)
                        // Same color math as the integer case, but the setter receives a
                        // ColorDrawable carrying the color.
                        val cD = ColorDrawable()
                        cD.setColor(color)
                        method!!.invoke(view, cD)
                    }
                    // This RuntimeException is not one of the types caught below, so it reaches
                    // the caller.
                    4 -> throw RuntimeException("unable to interpolate strings " + anim.attributeName)
                    5 -> {
                        method = clazz.getMethod(methodName, Boolean::class.javaPrimitiveType)
                        // Any value above 0.5 sets true; 0.5 itself sets false.
                        method!!.invoke(view, values[0] > 0.5f)
                    }
                    6 -> {
                        method = clazz.getMethod(methodName, Float::class.javaPrimitiveType)
                        method!!.invoke(view, values[0])
                    }
                }
            } catch (e: NoSuchMethodException) {
                // A missing or inaccessible setter is logged and swallowed, so the animation keeps
                // running without that attribute.
                Log.e("CustomSupport", "no method $methodName on View \"${com.bumptech.glide.e_2.s(view)}\"")
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                Log.e("CustomSupport", "cannot access method $methodName on View \"${com.bumptech.glide.e_2.s(view)}\"")
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                // Exceptions thrown by the setter itself are only printed, not logged or rethrown.
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun shrinkSize(l: Long, f: Float): Long {
            // Width and height each shrink by f and are floored at zero, so 10 by 4 shrunk by 6
            // becomes 4 by 0.
            return SizePacking.pack(Math.max(0.0f, SizeValues.width(l) - f), Math.max(0.0f, SizeValues.height(l) - f))
        }
        @JvmStatic
        fun toInAppConfigMeta(
            payload: InAppPayload, sdkInstance: SdkInstance
        ): InAppConfigMeta {
            return when (payload) {
                is HtmlInAppPayload -> {
                    // Only the exact template type "NON_INTRUSIVE" selects the variant that also
                    // carries placement.
                    if (payload.templateType == "NON_INTRUSIVE") {
                        NonIntrusiveConfigMeta(
                            payload.campaignId,
                            CampaignUtils.containerIdOf(payload),
                            payload.supportedOrientations,
                            payload.placement,
                            payload.inAppType,
                            payload.templateType,
                            payload.campaignName,
                            payload.campaignContext,
                            payload.container
                        )
                    } else {
                        // All other HTML templates get the base metadata, which has no placement
                        // argument.
                        InAppConfigMeta(
                            payload.campaignId,
                            CampaignUtils.containerIdOf(payload),
                            payload.supportedOrientations,
                            payload.inAppType,
                            payload.templateType,
                            payload.campaignName,
                            payload.campaignContext,
                            payload.container
                        )
                    }
                }

                is WebInAppPayload -> {
                    WebInAppConfigMeta(payload)
                }

                else -> {
                    // Payload kinds other than HTML and web cannot be converted and fail with
                    // ClassCastException.
                    throw ClassCastException("Can't convert provided CampaignPayload to InAppConfigMeta")
                }
            }
        }
        @JvmStatic
        fun subtractRectBounds(target: Long, subtraction: Long): Long {
            // Works out where the target range lies once the subtraction range has been removed
            // from the text, returning the start and end packed by NotificationArgs.pack.
            var start = TextRangeUtil.start(target)
            var end = TextRangeUtil.end(target)

            // Check for the overlap between target and subtraction
            if (TextRangeUtil.start(subtraction) < TextRangeUtil.end(target) &&
                TextRangeUtil.start(target) < TextRangeUtil.end(subtraction)) {

                // Case 1: subtraction fully contains target
                if (TextRangeUtil.start(subtraction) <= TextRangeUtil.start(target) && TextRangeUtil.end(target) <= TextRangeUtil.end(subtraction)) {
                    // Target [3,5] inside subtraction [2,8] collapses to the empty range [2,2].
                    start = TextRangeUtil.start(subtraction)
                    end = start
                }
                // Case 2: target fully contains subtraction
                else if (TextRangeUtil.start(target) <= TextRangeUtil.start(subtraction) && TextRangeUtil.end(subtraction) <= TextRangeUtil.end(target)) {
                    // Target [2,10] around subtraction [4,6] of length 2 becomes [2,8].
                    end -= TextRangeUtil.length(subtraction)
                }
                // Case 3: Partial overlap
                else {
                    // Target [4,10] starts inside subtraction [2,6] of length 4, so it becomes
                    // [2,6].
                    if (start < TextRangeUtil.end(subtraction) && TextRangeUtil.start(subtraction) <= start) {
                        start = TextRangeUtil.start(subtraction)
                        end -= TextRangeUtil.length(subtraction)
                    } else {
                        // Otherwise the target ends inside the subtraction: target [2,6] with
                        // subtraction [4,10] is cut to [2,4].
                        end = TextRangeUtil.start(subtraction)
                    }
                }
            } else {
                // No overlap: handle normally
                val isBefore = end > TextRangeUtil.start(subtraction)
                // With no overlap, end beyond the subtraction's start means the subtraction lies
                // wholly before the target, so target [10,12] with subtraction [2,5] of length 3
                // shifts to [7,9]; a subtraction after the target leaves it unchanged.
                if (isBefore) {
                    start -= TextRangeUtil.length(subtraction)
                    end -= TextRangeUtil.length(subtraction)
                }
            }

            // Return new value as TextRange
            return NotificationArgs.pack(start, end)
        }
    }

    /**
     * Subclasses decide how the coordinates x and y are applied; target may be null.
     */
    abstract fun applyPosition(target: PositionTarget?, x: Float, y: Float)
}
