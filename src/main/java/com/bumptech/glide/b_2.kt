/*
 * Collects static helpers for an in-app messaging UI, exposed through the companion of an abstract
 * result listener whose subclasses handle failures in x and outcomes in y. Layout helpers turn
 * styles, alignments and positions into Android gravity, borders, colors and text sizes: H feeds
 * B, and n feeds m and o. Swipe helpers build a composed drag modifier and pick the anchor a drag
 * settles on, and the Compose functions show a popup menu only while its state is open. Lifecycle
 * helpers dismiss views on TV devices when the app goes to the background, handle focus and the
 * keyboard, and lazily create shared singletons under a class lock. The remaining helpers parse
 * and serialize JSON, locate a zip's central directory, and append native library directories to a
 * class loader through reflection.
 */
package com.bumptech.glide

import actions.CampaignAction
import anchors.Anchor
import anchors.LinkTask
import android.app.Service
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import campaign.Border
import campaign.ButtonWidget
import campaign.CampaignPayload
import campaign.HtmlInAppPayload
import campaign.RgbaColor
import controller.ControllerProvider
import controller.DisplayState
import controller.NonIntrusiveDisplay
import controller.StateResetter
import sdk.utils.CoreUtils
import diagnostics.DefaultLogger
import errors.RuntimeFailure
import exceptions.UnsupportedValueException
import focus.FocusTask
import geometry.PositionConversions
import gestures.DragAxis
import graphics.PackedColors
import inapp.InAppKeyListener
import injection.InjectorHost
import lazyitems.ItemProvider
import listeners.ResultListener
import loader.DexPathHelper
import menu.MenuGestureHandler
import menu.MenuGestureKey
import menu.MenuPopup
import menu.MenuPositionProvider
import menu.MenuState
import menu.OpenStatus
import model.LifecycleType
import model.Orientation
import model.ViewAlignment
import org.json.JSONException
import org.json.JSONObject
import parsing.ContainerParseException
import position.InAppPosition
import reflection.FieldAccessor
import registry.ViewRegistry
import results.Outcome
import app.config.Dimension
import app.config.SdkInstance
import shared.SharedState
import splitinstall.NativeLibraryPaths
import stats.CampaignState
import style.ButtonStyle
import style.InAppStyle
import swipe.SwipeDefaults
import swipe.SwipeModifierFactory
import swipe.SwipeState
import swipe.ThresholdPolicy
import sync.SyncIntervals
import tasks.ViewTask
import tracking.DismissTracker
import widgets.AnchorTarget
import widgets.PopupMenuContent
import zipinfo.CentralDirectoryInfo
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Arrays
import java.util.zip.ZipException

/**
 * Subclasses supply the two callbacks. The companion helpers never touch instance state, so
 * callers can use them without any instance.
 */
public abstract class b_2 : ResultListener {

    public abstract fun x(error: Throwable)

    public abstract fun y(outcome: Outcome)

    public companion object {
        // Appends a LinkTask to the target's task list. Bit 2 of defaultsMask marks the margin as
        // omitted, which forces the offset to 0: with margin 8, mask 2 gives 0 and mask 0 gives 8.
        // The gone margin is always 0. target.tasks must be an ArrayList at runtime, or the cast
        // throws ClassCastException.
        @JvmStatic
        public fun v(
            target: AnchorTarget,
            anchor: Anchor,
            margin: Float,
            defaultsMask: Int,
        ) {
            val offsetPx = if ((defaultsMask and 2) != 0) 0f else margin
            val goneMargin = 0f
            (target.tasks as ArrayList<Any?>).add(
                LinkTask(target, anchor, offsetPx, goneMargin, 0),
            )
        }

        @JvmStatic
        public fun m(
            border: Border,
            drawable: GradientDrawable,
            density: Float,
        ) {
            // Border values are in density-independent units and are scaled by density. A zero
            // radius leaves the drawable's existing corners untouched.
            val radius = border.radius
            if (radius != 0.0) {
                drawable.setCornerRadius(radius.toFloat() * density)
            }
            val color = border.color
            // A stroke is drawn only when there is both a color and a non-zero width. The width is
            // truncated after scaling: width 1.5 at density 2 gives 3 px, but width 0.4 at density
            // 2 gives 0.
            if (color != null) {
                val width = border.width
                if (width != 0.0) {
                    drawable.setStroke((width * density).toInt(), n(color))
                }
            }
        }

        @JvmStatic
        public fun B(
            params: LinearLayout.LayoutParams,
            parentOrientation: Orientation,
            h: InAppStyle,
        ) {
            // An explicit alignment always wins. Without one, only a vertical parent gets
            // horizontal centering, and any other parent leaves params.gravity as it was. H throws
            // for alignment ordinals above 5.
            val gravity = H(h.alignment)
            if (gravity == null) {
                if (Orientation.VERTICAL == parentOrientation) {
                    params.gravity = Gravity.CENTER_HORIZONTAL
                }
            } else {
                params.gravity = gravity
            }
        }

        @JvmStatic
        @Throws(ContainerParseException::class)
        public fun k(
            message: String?,
            condition: Boolean,
        ) {
            // Assertion helper for parsing: a false condition becomes a ContainerParseException
            // that carries the message and no cause.
            if (!condition) {
                throw ContainerParseException.create(message, null)
            }
        }

        @JvmStatic
        public fun w(
            packed: Long,
            factor: Float,
        ): Long =
            if (!factor.isNaN() && !(factor >= 1.0f)) {
                // Scales only the alpha channel, and only when factor is a number below 1. For
                // example, alpha 0.8 with factor 0.5 becomes 0.4. The NaN test is needed because
                // !(NaN >= 1) is true, so NaN would otherwise reach the multiplication.
                PackedColors.withAlpha(packed, PackedColors.alpha(packed) * factor)
            } else {
                packed
            }

        @JvmStatic
        public fun G(
            sdkInstance: SdkInstance,
            view: View,
            widget: ButtonWidget,
            isPressed: Boolean,
        ) {
            sdkInstance.logger.log { "setButtonTextSize() : isPressed: $isPressed" }
            // Views that are not Buttons are skipped without any change. The widget's style must
            // be a ButtonStyle, or the cast throws.
            if (view is Button) {
                val style = widget.component.style as ButtonStyle
                var buttonTextSize = style.font.size
                // The focused font size replaces the normal one only while pressed, and only if a
                // focused state is defined. Otherwise the normal font size stays.
                if (isPressed) {
                    val focusedState = style.focusedState
                    if (focusedState != null) {
                        buttonTextSize = focusedState.font.size
                    }
                }
                sdkInstance.logger.log { "setButtonTextSize() : buttonTextSize: $buttonTextSize" }
                view.textSize = buttonTextSize
            }
        }

        @JvmStatic
        public fun h(
            view: View,
            drawable: Drawable,
        ) {
            view.background = drawable
            // With the outline taken from the background and clipping enabled, the view's content
            // is clipped to the drawable's shape, such as rounded corners set through m.
            view.outlineProvider = ViewOutlineProvider.BACKGROUND
            view.clipToOutline = true
        }

        @JvmStatic
        public fun E(
            state: SwipeState,
            anchors: Map<*, *>,
            orientation: DragAxis,
            enabled: Boolean,
            reverseDirection: Boolean,
            thresholds: ThresholdPolicy,
            velocityThreshold: Float,
            defaultsMask: Int,
        ): Modifier {
            // Each defaultsMask bit selects a default in place of the passed argument: 0x10 for
            // reverseDirection (false), 0x40 for thresholds and 0x100 for velocityThreshold.
            // Modifier.composed defers building the swipe modifier until it is composed.
            val reverse = if ((defaultsMask and 0x10) != 0) false else reverseDirection
            val resolvedThresholds = if ((defaultsMask and 0x40) != 0) ThresholdPolicy.DEFAULT else thresholds
            val resolvedVelocity = if ((defaultsMask and 0x100) != 0) SwipeDefaults.VELOCITY_THRESHOLD else velocityThreshold
            return Modifier.composed(
                factory =
                    SwipeModifierFactory(
                        anchors,
                        state,
                        orientation,
                        enabled,
                        null,
                        reverse,
                        null,
                        resolvedThresholds,
                        resolvedVelocity,
                    ),
            )
        }

        @JvmStatic
        public fun A(
            context: Context,
            sdkInstance: SdkInstance,
        ) {
            sdkInstance.logger.log { "Dismissing in-Apps on background" }
            // The early return means dismissal on background happens only on TV devices; other
            // devices keep their in-apps.
            if (!CoreUtils.isAndroidTv(context)) {
                sdkInstance.logger.log { "isAndroidTV() : Non TV Device, in-apps not dismissed." }
                return
            }

            for ((key, value) in ViewRegistry.getConfigs(sdkInstance)) {
                sdkInstance.logger.log { "Dismissing in-App campaign: $key" }
                val rawViewMap = ViewRegistry.views
                // A config with no registered view is skipped entirely, so no dismissal is tracked
                // for it.
                val inAppView = rawViewMap[key] ?: continue
                CoreUtils.postOnMainThread(ViewTask(inAppView, 6))
                // Any failure while resetting state is logged and swallowed, so the dismissal is
                // still tracked and the loop goes on to the next campaign.
                try {
                    sdkInstance.logger.log { "Dismissing in-Apps on background" }
                    val viewHandler = ControllerProvider.get(sdkInstance).viewHandler
                    sdkInstance.logger.log { "In-App dismissal handler in resetting the state." }
                    DisplayState.setShowing(false)
                    val resetter =
                        StateResetter.instance ?: synchronized(StateResetter::class.java) {
                            val created = StateResetter.instance ?: StateResetter(0)
                            StateResetter.instance = created
                            created
                        }
                    resetter.reset()
                    // The view was looked up by the config key, but it is removed by the payload's
                    // campaignId.
                    rawViewMap.remove(value.campaignId)
                    ControllerProvider.get(sdkInstance).onLifecycleEvent(value, LifecycleType.DISMISS)
                    sdkInstance.logger.log { "Background view removed from window." }
                    viewHandler.onDismissed()
                } catch (e: Throwable) {
                    sdkInstance.logger.log { "There was an exception while dismissing the in-App associated with campaign" }
                }
                // Runs whether or not the try block succeeded, with the reason "app_background".
                DismissTracker.track(context, sdkInstance, value, "app_background")
                sdkInstance.logger.log { "Dismissed in-App campaign: $key" }
            }
        }

        @JvmStatic
        public fun F(jsonObject: JSONObject): SyncIntervals? =
            try {
                // The four getLong keys are required: a missing or non-numeric one throws, is
                // caught, and yields null. Only "immediate" is optional and defaults to 0.
                SyncIntervals(
                    jsonObject.getLong("app_open"),
                    jsonObject.getLong("app_inbox"),
                    jsonObject.getLong("pull_to_refresh"),
                    jsonObject.getLong("user_activity"),
                    jsonObject.optLong("immediate", 0L),
                )
            } catch (e: Throwable) {
                DefaultLogger.print(1, e) { "Error while parsing sync intervals" }
                null
            }

        @JvmStatic
        public fun I(
            classLoader: ClassLoader,
            paths: HashSet<File>,
            helper: DexPathHelper,
        ) {
            // With no paths, the class loader is left untouched.
            if (paths.isEmpty()) return
            // A HashSet, so files in the same directory add that directory only once.
            val extraDexDirs = HashSet<Any?>()
            for (path in paths) {
                extraDexDirs.add(path.parentFile)
            }
            val pathListField = c_2.t(classLoader, "pathList")
            val dexPathList: Any? =
                try {
                    Any::class.java.cast(pathListField.get(classLoader))
                } catch (e: Exception) {
                    throw RuntimeFailure(
                        "Failed to get value of field " + pathListField.name + " of type " +
                            classLoader.javaClass.name + " on object of type " + Any::class.java.name,
                        e,
                    )
                }
            val nativeDirectories =
                FieldAccessor(16, dexPathList, c_2.t(dexPathList, "nativeLibraryDirectories"), List::class.java, false)
            // The lock on NativeLibraryPaths serializes read-modify-write updates of the directory
            // list across callers. The existing list is copied, and directories already in it are
            // removed from extraDexDirs, so only new ones are appended and the next steps see only
            // those.
            synchronized(NativeLibraryPaths::class.java) {
                val existingNativeDirectories = nativeDirectories.get() as Collection<*>
                val newNativeDirectories = ArrayList<Any?>(existingNativeDirectories)
                extraDexDirs.removeAll(newNativeDirectories)
                newNativeDirectories.addAll(extraDexDirs)
                nativeDirectories.set(newNativeDirectories)
            }
            val suppressedExceptions = ArrayList<IOException>()
            val newDirectories = ArrayList<Any?>(extraDexDirs)
            // Path elements are built reflectively from only the new directories and then handed
            // to nativeLibraryPathElements under the same lock.
            val additionalElements =
                c_2.s(
                    dexPathList,
                    "makePathElements",
                    Array<Any>::class.java,
                    List::class.java,
                    newDirectories,
                ) as Array<Any?>
            if (suppressedExceptions.isNotEmpty()) {
                val suppressedDexError = RuntimeFailure("Error in makePathElements")
                for (i in 0 until suppressedExceptions.size) {
                    try {
                        Throwable::class.java
                            .getDeclaredMethod("addSuppressed", Throwable::class.java)
                            .invoke(suppressedDexError, suppressedExceptions[i])
                    } catch (ignored: Exception) {
                        // Attaching suppressed exceptions is best effort.
                    }
                }
                throw suppressedDexError
            }
            synchronized(NativeLibraryPaths::class.java) {
                c_2.r(dexPathList, Any::class.java, "nativeLibraryPathElements")
                    .setFromList(Arrays.asList(*additionalElements))
            }
        }

        @JvmStatic
        public fun p(): SharedState =
            SharedState.instance ?: synchronized(SharedState::class.java) {
                val created = SharedState.instance ?: SharedState()
                SharedState.instance = created
                created
            }

        @JvmStatic
        public fun q(
            bitmap: Bitmap,
            dimension: Dimension,
        ): Bitmap = Bitmap.createScaledBitmap(bitmap, dimension.width, dimension.height, true)

        @JvmStatic
        public fun r(
            payload: HtmlInAppPayload,
            context: Context,
            view: View,
            inAppView: RelativeLayout,
            sdkInstance: SdkInstance,
        ) {
            sdkInstance.logger.log {
                "handleInAppFocus() : Will try to handle focus. Target Window: $inAppView, Target View: $view"
            }
            // Non-intrusive templates never take focus. All others have focus handled on the main
            // thread.
            if (payload.templateType == "NON_INTRUSIVE") {
                return
            }
            CoreUtils.postOnMainThread(FocusTask(view, context, sdkInstance, inAppView, payload, 1))
        }

        @JvmStatic
        public fun s(
            view: View?,
            sdkInstance: SdkInstance,
        ) {
            try {
                sdkInstance.logger.log { "hideKeyboard() : Will try to hide keyboard" }
                // A null view, or a device that is not a TV, ends the call without touching the
                // keyboard. Any exception is logged and swallowed, so callers never see a failure
                // from here.
                if (view == null) {
                    sdkInstance.logger.log { "hideKeyboard() : View reference is null." }
                    return
                }
                val context = view.context
                if (!CoreUtils.isAndroidTv(context)) {
                    sdkInstance.logger.log { "hideKeyboard() : Non TV Device, skipping." }
                    return
                }
                val inputMethodManager =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (t: Throwable) {
                sdkInstance.logger.log { "hideKeyboard() : There was an exception while trying to hide keyboard" }
            }
        }

        // Picks the anchor a drag settles on. With anchors {0, 100}, position 60, currentValue 0,
        // velocity 0 and a threshold function giving 50, 60 is not below 50, so the result is 100.
        // Moving back (currentValue 100) with velocity -500 against a threshold of 400 returns 0.
        @JvmStatic
        public fun d(
            position: Float,
            currentValue: Float,
            anchors: Set<Float>,
            computeThreshold: (Float, Float) -> Float,
            velocity: Float,
            velocityThreshold: Float,
        ): Float {
            // Anchors within this tolerance of the position count on both sides.
            val lowerAnchor = anchors.filter { it.toDouble() <= position + 0.001 }.maxOrNull()
            // When the position lies within tolerance of an anchor, both bounds resolve to that
            // anchor and it is returned alone. For example, position 100 gives lower = upper =
            // 100.
            val upperAnchor = anchors.filter { it.toDouble() >= position - 0.001 }.minOrNull()
            val bounds: List<Float> =
                when {
                    // A position below every anchor has only an upper bound, and one above every
                    // anchor has only a lower bound. Either way, that single anchor is returned.
                    lowerAnchor == null -> if (upperAnchor != null) listOf(upperAnchor) else emptyList()
                    upperAnchor == null -> listOf(lowerAnchor)
                    lowerAnchor.toFloat() == upperAnchor.toFloat() -> listOf(lowerAnchor)
                    else -> listOf(lowerAnchor, upperAnchor)
                }
            return when (bounds.size) {
                // An empty anchor set leaves the value where it is.
                0 -> currentValue
                1 -> bounds[0]
                else -> {
                    val lower = bounds[0]
                    val upper = bounds[1]
                    // currentValue at or below the position means the drag moves toward larger
                    // values. A fling fast enough in that direction jumps straight to the upper
                    // anchor. Otherwise the position is compared with the threshold computed from
                    // the starting anchor to the target anchor.
                    if (currentValue <= position) {
                        if (velocity >= velocityThreshold) {
                            return upper
                        }
                        if (position < computeThreshold(lower, upper)) lower else upper
                    } else {
                        // Mirror case for movement toward smaller values: a velocity at or below
                        // the negative threshold snaps to the lower anchor.
                        if (velocity <= -velocityThreshold) {
                            return lower
                        }
                        if (position > computeThreshold(upper, lower)) upper else lower
                    }
                }
            }
        }

        @JvmStatic
        public fun e(
            map: Map<*, *>,
            value: Any?,
        ): Float? = map.entries.firstOrNull { it.value == value }?.key as Float?

        @JvmStatic
        public fun g(
            campaignId: String?,
            actions: List<*>,
        ) {
            // Only CampaignAction elements are changed. A null campaignId still overwrites their
            // existing id.
            actions.filterIsInstance<CampaignAction>().forEach { it.campaignId = campaignId }
        }

        @JvmStatic
        @Throws(JSONException::class)
        public fun j(campaignStats: CampaignState): JSONObject {
            val jsonObject = JSONObject()
            // put returns the same object, so the chain fills one JSONObject with the five stats.
            jsonObject
                .put("localShowCount", campaignStats.localShowCount)
                .put("isClicked", campaignStats.isClicked)
                .put("firstReceived", campaignStats.firstReceived)
                .put("firstSeen", campaignStats.firstSeen)
                .put("totalShowCount", campaignStats.totalShowCount)
            return jsonObject
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun l(zipFile: RandomAccessFile): CentralDirectoryInfo {
            val fileLength = zipFile.length()
            // The end of central directory record is at least 22 bytes long.
            var scanPosition = fileLength - 22L
            var lowestPosition = 0L
            if (scanPosition < 0L) {
                throw ZipException("File too short to be a zip file: " + zipFile.length())
            }
            // The record may be followed by a comment of up to 65535 bytes.
            val commentLimit = fileLength - 65558L
            if (commentLimit >= 0L) {
                lowestPosition = commentLimit
            }
            // readInt reads big-endian while zip fields are little-endian, so the expected value
            // is byte-reversed before comparing.
            val headerSignature = Integer.reverseBytes(101010256)
            do {
                zipFile.seek(scanPosition)
                if (zipFile.readInt() == headerSignature) {
                    // Skips four 2-byte fields so that the next read lands on the central
                    // directory size.
                    zipFile.skipBytes(2)
                    zipFile.skipBytes(2)
                    zipFile.skipBytes(2)
                    zipFile.skipBytes(2)
                    val info = CentralDirectoryInfo()
                    // Size and offset are also little-endian. Masking with 0xffffffff keeps values
                    // above Integer.MAX_VALUE positive instead of sign-extended.
                    info.size = Integer.reverseBytes(zipFile.readInt()).toLong() and 0xffffffffL
                    info.offset = Integer.reverseBytes(zipFile.readInt()).toLong() and 0xffffffffL
                    return info
                }
                scanPosition -= 1L
            } while (scanPosition >= lowestPosition)
            throw ZipException("End Of Central Directory signature not found")
        }

        @JvmStatic
        public fun n(color: RgbaColor): Int =
            Color.argb((color.alpha * 255.0f + 0.5f).toInt(), color.red, color.green, color.blue)

        @JvmStatic
        public fun o(
            sdkInstance: SdkInstance,
            style: ButtonStyle,
        ): ColorStateList {
            sdkInstance.logger.log { "createButtonColorStateList() : Will try to create ColorStateList." }
            val colors = ArrayList<Int>()
            // Both slots start with the -1 sentinel, so the code can later tell whether a focused
            // entry was added.
            var states = Array(2) { intArrayOf(-1) }
            val focusedFont = style.focusedState?.font
            if (focusedFont != null) {
                sdkInstance.logger.log { "createButtonColorStateList() : Will add focused color." }
                colors.add(n(focusedFont.color))
                // The focused entry must come before the empty catch-all spec, because
                // ColorStateList uses the first spec that matches the view's state.
                states[0] = intArrayOf(android.R.attr.state_focused)
            }
            // An empty state spec matches any state and so serves as the default color.
            states[1] = IntArray(0)
            colors.add(n(style.font.color))
            val currentStates = states
            // Without a focused font the sentinel remains, so the array shrinks to just the
            // default spec. This keeps the state and color counts equal at one each.
            if (currentStates[0][0] == -1) {
                states = arrayOf(currentStates[1])
            }
            val colorStateList = ColorStateList(states, colors.toIntArray())
            sdkInstance.logger.log {
                "createButtonColorStateList() : ColorStateList created for states ${states.contentDeepToString()}"
            }
            return colorStateList
        }

        @JvmStatic
        public fun C(
            sdkInstance: SdkInstance,
            params: FrameLayout.LayoutParams,
            inAppPosition: InAppPosition,
        ) {
            sdkInstance.logger.log { "setContainerGravity() : position: $inAppPosition" }
            // Positions are matched by their declaration order.
            val gravity =
                when (inAppPosition.ordinal) {
                    // Ordinal 2, for example, gives bottom and horizontal center. Ordinal 0 and
                    // any ordinal above 4 throw UnsupportedValueException.
                    1 -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    2 -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    3 -> Gravity.BOTTOM or Gravity.START
                    4 -> Gravity.BOTTOM or Gravity.END
                    else -> throw UnsupportedValueException("Unsupported InApp position: $inAppPosition")
                }
            sdkInstance.logger.log { "setContainerGravity() : gravity: $gravity" }
            params.gravity = gravity
        }

        @JvmStatic
        public fun D(
            payload: HtmlInAppPayload,
            context: Context,
            focusView: View,
            inAppView: RelativeLayout,
            sdkInstance: SdkInstance,
        ) {
            sdkInstance.logger.log { "addKeyListener() : Will add key listener to the focus view" }
            // Replaces any key listener already set on the focus view.
            focusView.setOnKeyListener(InAppKeyListener(sdkInstance, payload, context, inAppView))
        }

        @JvmStatic
        public fun H(viewAlignment: ViewAlignment): Int? =
            // Alignments are matched by their declaration order; the first one has no gravity.
            when (viewAlignment.ordinal) {
                // The null result for ordinal 0 makes B fall back to its orientation-based
                // default. Ordinals above 5 throw RuntimeFailure.
                0 -> null
                1 -> Gravity.END
                2 -> Gravity.START
                3 -> Gravity.CENTER
                4 -> Gravity.TOP
                5 -> Gravity.BOTTOM
                else -> throw RuntimeFailure()
            }

        @Composable
        @JvmStatic
        public fun a(
            state: MenuState,
            onDismiss: () -> Unit,
            modifier: Modifier = Modifier,
            content: PopupMenuContent,
        ) {
            val status = state.status.value
            // Nothing is composed unless the menu is open.
            if (status !is OpenStatus) {
                return
            }
            val positionProvider =
                remember(status) { MenuPositionProvider(PositionConversions.toIntPosition(status.offset)) }
            MenuPopup(positionProvider, onDismiss, modifier, content)
        }

        @Composable
        @JvmStatic
        public fun b(
            state: MenuState,
            onDismiss: () -> Unit,
            menuContent: PopupMenuContent,
            modifier: Modifier = Modifier,
            enabled: Boolean,
            content: @Composable () -> Unit,
        ) {
            // Gesture handling is attached only when enabled. The constant key keeps one
            // pointer-input handler in place across recompositions.
            val areaModifier =
                if (enabled) modifier.pointerInput(MenuGestureKey, MenuGestureHandler(state, null)) else modifier
            // propagateMinConstraints passes the box's minimum size on to its children. The
            // content is composed first and the menu popup after it. The outer modifier is applied
            // to the Box, not to the popup.
            Box(areaModifier, propagateMinConstraints = true) {
                content()
                a(state, onDismiss, content = menuContent)
            }
        }

        @Composable
        @JvmStatic
        public fun c(
            itemProvider: ItemProvider,
            stateHolder: Any,
            index: Int,
            key: Any,
        ) {
            (stateHolder as SaveableStateHolder).SaveableStateProvider(key) {
                // Keying by key keeps each item's saved state separate and restores it when the
                // same key is composed again. stateHolder must be a SaveableStateHolder, or the
                // cast throws.
                itemProvider.Item(index, key)
            }
        }

        @JvmStatic
        public fun t(host: InjectorHost) {
            host.androidInjector()
            val canonicalName = host.javaClass.canonicalName
            throw NullPointerException("%s.androidInjector() returned null".replace("%s", canonicalName))
        }

        @JvmStatic
        public fun u(service: Service) {
            val application = service.application
            // The service's application must implement InjectorHost. Otherwise the
            // RuntimeException names both classes.
            if (application !is InjectorHost) {
                throw RuntimeException(
                    application.javaClass.canonicalName + " does not implement " +
                        InjectorHost::class.java.canonicalName,
                )
            }
            t(application)
            throw NullPointerException()
        }

        @JvmStatic
        public fun z(
            campaignPayload: CampaignPayload,
            sdkInstance: SdkInstance,
        ) {
            sdkInstance.logger.log { "handleNonIntrusiveDismiss() : Will try to handle non-intrusive dismissal" }
            // Only non-intrusive templates are handled. Their payload must be an HtmlInAppPayload,
            // or the cast throws ClassCastException.
            if (campaignPayload.templateType != "NON_INTRUSIVE") {
                return
            }
            NonIntrusiveDisplay.show(
                sdkInstance,
                (campaignPayload as HtmlInAppPayload).position,
                campaignPayload.campaignId,
            )
        }
    }
}
