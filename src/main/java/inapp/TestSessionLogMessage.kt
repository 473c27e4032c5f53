/*
 * Builds one of two test session log strings, chosen by index, when invoke() runs, so the
 * session's values are read at that time rather than at construction.
 */
package inapp

import kotlin.jvm.internal.Lambda
import logging.MessageProvider
import model.InAppTestSession

// Supplies the test session log message selected by index.
class TestSessionLogMessage(
    @JvmField val controller: InAppController,
    @JvmField val session: InAppTestSession,
    @JvmField val index: Int
) : Lambda<Any>(0), MessageProvider {

    override fun invoke(): Any {
        // Index 0 puts the whole session's string form into the message; every other index uses
        // only session.campaignId.
        return when(index){
            0 -> {
                "InApp_8.7.0_InAppController startNewSession(): Starting New TestInApp Session $session"
            }
            else -> {
                "InApp_8.7.0_InAppController startNewSession() : Test InApp Session Started for : ${session.campaignId}"
            }
        }
    }
}
