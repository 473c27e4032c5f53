/*
 * Formats a log message from two integers, and messageType decides how owner is cast:
 * VideoNudgeBuilder for 0, not used for 1, and DatabaseOpenHelper for any other value.
 */
package app.nudge

import storage.DatabaseOpenHelper

class ErrorMessage(
    private val owner: Any,
    private val firstValue: Int,
    private val secondValue: Int,
    private val messageType: Int
) : () -> Any {
    override fun invoke(): Any = when (messageType) {
        0 -> "${(owner as VideoNudgeBuilder).logTag} createView(): onErrorListener(): error type:$firstValue, extra: $secondValue"
        1 -> "RichPush_5.1.1_TemplateHelper scaleBitmap() : Actual Dimension - width: $firstValue   height: $secondValue"
        else -> "${(owner as DatabaseOpenHelper).tag} onUpgrade() : Old version: $firstValue, New version: $secondValue"
    }
}
