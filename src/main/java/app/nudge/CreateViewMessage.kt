/*
 * Builds a log message lazily as a () -> Any, so the string is only formatted if the logger calls
 * it. Each message starts with the builder's logTag, and messageType selects which createView or
 * getVideoController text follows.
 */
package app.nudge

import model.NudgeContext

internal class CreateViewMessage(
    private val videoNudgeBuilder: VideoNudgeBuilder,
    private val messageType: Int
) : () -> Any {
    /**
     * Any messageType outside 0 to 8 yields the "unable to fetch video dimensions" text.
     */
    override fun invoke(): Any = when (messageType) {
        0 -> "${videoNudgeBuilder.logTag} createView(): setOnCompletion(): "
        1 -> "${videoNudgeBuilder.logTag} createView() : created widget: ${videoNudgeBuilder.widget}"
        2 -> "${videoNudgeBuilder.logTag} createView() : Will create video widget: ${videoNudgeBuilder.widget}"
        3 -> "${videoNudgeBuilder.logTag} createView(): onErrorListener(): handling error"
        // The payload is cast to NudgeContext only when this message is invoked, so a wrong
        // payload fails at logging time.
        4 -> "${videoNudgeBuilder.logTag} createView(): onErrorListener(): dismiss ${(videoNudgeBuilder.payload as NudgeContext).selfInAppContainer.templateName}"
        5 -> "${videoNudgeBuilder.logTag} createView(): onErrorListener(): "
        6 -> "${videoNudgeBuilder.logTag} createView(): setting displaySize: minimised"
        7 -> "${videoNudgeBuilder.logTag} getVideoController() : Will create video controller"
        8 -> "${videoNudgeBuilder.logTag} getVideoController() : completed"
        else -> "${videoNudgeBuilder.logTag} unable to fetch video dimensions"
    }
}
