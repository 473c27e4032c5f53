/*
 * Lazily produces a log string, or runs a side effect, chosen by an integer mode and built from
 * one boolean and one untyped target. Modes 7 and 8 return Unit instead of text.
 */
package app.nudge

import android.app.Activity
import ui.Toggle

class BooleanLogSupplier : () -> Any {
    private val mode: Int
    private val target: Any?
    private val flag: Boolean

    /**
     * The parameter order here is target, flag, mode. The third constructor stores the same fields
     * with flag and target swapped in its parameter list.
     */
    constructor(target: Any?, flag: Boolean, mode: Int) {
        this.mode = mode
        this.target = target
        this.flag = flag
    }

    /**
     * This constructor always uses mode 8, so the action runs on invoke only when flag is true.
     */
    constructor(flag: Boolean, action: () -> Any?) {
        mode = 8
        this.flag = flag
        target = action
    }

    constructor(flag: Boolean, target: Any?, mode: Int) {
        this.mode = mode
        this.flag = flag
        this.target = target
    }

    /**
     * Any mode outside 0 to 12, negatives included, yields the focus-change text.
     */
    override fun invoke(): Any = when (mode) {
        // Modes 0, 7, 8 and 12 cast target and throw ClassCastException if it has another type.
        0 -> "${(target as ResizeableNudgeBuilder).tag} handleAudioController(): isMute=$flag"
        1 -> "PushBase_8.3.1_NotificationHandler handleNotification() : isReNotification: $flag"
        2 -> "PushBase_8.3.1_Utils deleteCachedImages(): " +
                "Will try to delete cached images for the campaign. isNotificationClicked=$flag " +
                "payload=$target"
        3 -> "CardsCore_2.3.1_CardRepository isModuleEnabled() : isEnabled? $flag"
        4 -> "PushBase_8.3.1_PermissionHandler updatePermissionStateIfRequired():shouldTriggerSync: " +
                "$flag, source: $target"
        5 -> "PushBase_8.3.1_PermissionHandler updatePermissionStateIfRequired(): currentState: $flag, " +
                "deviceAttribute: $target"
        6 -> "InApp_8.7.0_InAppRepository isModuleEnabled() : $flag"
        // Mode 7 enables or disables the Toggle according to flag.
        7 -> {
            (target as Toggle).setEnabled(flag)
            Unit
        }
        8 -> {
            if (flag) {
                (target as Function0<*>).invoke()
            }
            Unit
        }
        9 -> "InApp_8.7.0_DeliveryLogger isStatsLoggingEnabled() : $flag"
        10 -> "InApp_8.7.0_InAppController updateSessionTerminationInProgressState(): $flag"
        11 -> "InApp_8.7.0_InAppModuleManager isNudgePositionProcessing(): position: " +
                "$target: isNudgeProcessing: $flag"
        12 -> "InApp_8.7.0_InAppModuleManager registerActivity() : ${(target as Activity).javaClass.name}, fromOnResume: $flag"
        else -> "InApp_8.7.0_WidgetBuilder onFocusChange() : hasFocus: $flag"
    }
}
