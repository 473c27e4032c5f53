/*
 * Returns one of two log messages, picked by mode, that embed both Boolean flags. The two-flag
 * constructor sets mode 0 for the permission-tracking text, and the builder constructor sets mode
 * 1 for the timer-layout text.
 */
package notification.tracking

import kotlin.jvm.internal.Lambda

import template.TimerTemplateBuilder

public class PermissionStateMessage private constructor(
    private val mode: Int,
    // In mode 1 these two flags hold hasButton and hasExactAlarmPermission.
    private val shouldIgnoreCachedValue: Boolean,
    private val shouldTriggerSync: Boolean,
) : Lambda<Any>(0), Function0<Any> {

    public constructor(
        builder: TimerTemplateBuilder?,
        hasButton: Boolean,
        hasExactAlarmPermission: Boolean,
    ) : this(1, hasButton, hasExactAlarmPermission)

    public constructor(
        shouldIgnoreCachedValue: Boolean,
        shouldTriggerSync: Boolean,
    ) : this(0, shouldIgnoreCachedValue, shouldTriggerSync)

    /**
     * Any mode other than 0 gives the timer-layout text. For example, mode 1 with flags true and
     * false reads "hasButton: true, hasExactAlarmPermission: false".
     */
    override fun invoke(): Any =
        when (mode) {
            0 -> "Core_PermissionTracker trackNotificationPermissionState() : shouldIgnoreCachedValue: $shouldIgnoreCachedValue, shouldTriggerSync: $shouldTriggerSync"
            else -> "RichPush_5.1.1_TimerTemplateBuilder getDecoratedStyleExpandedProgressbarLayoutId() : hasButton: $shouldIgnoreCachedValue, hasExactAlarmPermission: $shouldTriggerSync"
        }
}
