package app.messages

import android.content.ContentValues
import android.database.Cursor
import app.multiplex.CampaignPathManager
import app.session.SessionInfo
import app.session.StorageContainer
import app.config.SdkInstance
import corelog.StaticLogger
import database.DatabaseAction
import database.DatabaseOpenHelper
import inbox.CampaignPayload
import app.logging.LoggerRegistry
import marshal.MessageMarshaller
import messagelogs.RepositoryLog
import repository.SdkHolder
import schema.TriggerColumns

/**
 * Reads and updates rows of the `MESSAGES` table in the local database.
 *
 * Errors are logged at the error level via [LoggerRegistry.logToAdapters]
 * and are not rethrown.
 */
class MessageRepository(@JvmField val dependencies: SdkHolder) {

    /**
     * Return a list of local messages whose message tag matches the
     * supplied [msgTag].  If no cursor can be opened, no row matches or an
     * exception occurs, an empty list is returned.
     */
    fun getMessagesByTag(msgTag: String): List<CampaignPayload> {
        val holder = dependencies
        var result: List<CampaignPayload> = emptyList()

        var cursor: Cursor? = null
        try {
            // Query the messages with the given tag, ordered by gtime descending.
            cursor = (holder.storage as StorageContainer).database.query(
                "MESSAGES",
                SessionInfo(
                    TriggerColumns.MESSAGE_COLUMNS,
                    CampaignPathManager(3, "msg_tag = ? ", arrayOf(msgTag)),
                    "gtime DESC",
                    0,
                    44
                )
            )
            // moveToFirst is false for an empty result, so no matching tag returns the empty list.
            // The finally block still closes the cursor.
            if (cursor == null || !cursor.moveToFirst()) {
                // nothing to map
                return result
            }
            // The cursor is already on its first row when it is handed to the marshaller.
            result = (holder.marshaller as MessageMarshaller).cursorToCardPayloads(cursor)
        } catch (t: Throwable) {
            // A failure in the query or the mapping leaves result as the empty list.
            val ctx = (holder.sdkInstance as SdkInstance).logger
            val template = RepositoryLog(holder, 2)
            LoggerRegistry.logToAdapters(ctx, 1, t, null, template, 4)
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Mark a particular message as clicked in the database and return
     * the number of rows affected.  If an exception occurs the update
     * is skipped and `-1` returned.
     */
    fun markMessageClicked(payload: CampaignPayload): Int {
        val holder = dependencies
        val messageId = payload.messageId

        // Stays -1 when the database lookup or the update throws, so a failure can be told apart
        // from 0 matched rows.
        var updatedRows = -1
        try {
            val values = ContentValues().apply {
                put("msgclicked", 1)
            }
            val database = (holder.storage as StorageContainer).database
            // The id is bound as a string argument rather than built into the where clause.
            val whereArgs = arrayOf(messageId.toString())
            val accessor = database.accessor
            // Update errors are logged here through StaticLogger. The outer catch only sees
            // failures that happen before this call.
            try {
                updatedRows = (accessor.openHelper as DatabaseOpenHelper).writableDatabase
                    .update("MESSAGES", values, "_id = ? ", whereArgs)
            } catch (t: Throwable) {
                StaticLogger.log(1, t, null, DatabaseAction(accessor, 5), 4)
            }
        } catch (t: Throwable) {
            val ctx = (holder.sdkInstance as SdkInstance).logger
            val template = RepositoryLog(holder, 4)
            LoggerRegistry.logToAdapters(ctx, 1, t, null, template, 4)
        }
        return updatedRows
    }
}
