/*
 * Holds a set of loosely typed fields, each of which takes a different meaning depending on the
 * constructor used. Those meanings are a timed session with a UUID, a node in a linked list of
 * index ranges, a query description, and a builder whose fields build checks and turns into a
 * b0.b_2 config. Each method casts fields to the types one constructor stores, so it only works on
 * instances set up that way. A mismatched cast throws ClassCastException.
 */
package app.session

import app.strings.StringHelpers
import D5.O_2
import Fb.g_2
import app.query.QueryTarget
import app.ranges.Position
import android.preference.PreferenceManager
import java.io.Serializable
import java.util.Objects
import java.util.UUID

class SessionInfo {
    @JvmField
    var yAlign: Any? = null
    @JvmField
    var sourceApplicationInfo: Any? = null
    @JvmField
    var interruptionCount: Int = 0
    @JvmField
    var sessionId: Any? = null
    @JvmField
    var sessionStartTime: Serializable? = null

    @JvmField
    var sessionEndTime: Any? = null

    constructor(startTime: Long?, endTime: Long?) {
        // Each session gets a new random UUID, and either time may be null.
        val randomUUID = UUID.randomUUID()
        this.sessionStartTime = startTime
        this.sessionEndTime = endTime
        this.sessionId = randomUUID
    }

    constructor(start: Position?, end: Position?, extra: Position?, flags: Int, tag: String?) {
        // Range nodes made here start with no next node, because sessionId stays null.
        this.yAlign = start
        this.sourceApplicationInfo = end
        this.sessionEndTime = extra
        this.interruptionCount = flags
        this.sessionStartTime = tag
    }

    // Copies the extra position, flags, tag and next node of the source for a new range
    constructor(source: SessionInfo, start: Position?, end: Position?) : this(
        start, end, source.sessionEndTime as Position?, source.interruptionCount, source.sessionStartTime as String?
    ) {
        // The source's next link is cast to a node, so the source must be a range node, not a
        // session holding a UUID.
        this.sessionId = source.sessionId as SessionInfo?
    }

    // Bits 0x10 and 0x20 of defaultsMask select the default for name and index
    constructor(
        projection: Array<String>, target: QueryTarget, name: String?, index: Int, defaultsMask: Int
    ) {
        // For example, a mask of 0x30 gives a null name and index -1, while 0x10 alone nulls only
        // the name and keeps the index.
        val resolvedName = if ((defaultsMask and 0x10) != 0) null else name
        val resolvedIndex = if ((defaultsMask and 0x20) != 0) -1 else index
        this.yAlign = projection
        this.sourceApplicationInfo = target
        // Both time fields are cleared, so build on this form reports mimeType and sampleRate as
        // missing.
        this.sessionStartTime = null
        this.sessionEndTime = null
        this.sessionId = resolvedName
        this.interruptionCount = resolvedIndex
    }

    /**
     * Leaves every reference field null and the count 0, so build on a fresh instance throws and
     * lists all six property names.
     */
    constructor()

    /**
     * Gathers the name of every missing property, each with a leading space, and throws
     * IllegalStateException if any are missing. For example, if only yAlign and sessionId are
     * null, the message ends in " profile channelCount". Otherwise it builds the config, but
     * rejects the AAC mime type when the profile is -1.
     */
    fun build(): b0.b_2 {
        var str = ""
        if (sessionStartTime == null) {
            str += " mimeType"
        }
        if (yAlign == null) {
            str = StringHelpers.concat(str, " profile")
        }
        if (this.interruptionCount == 0) {
            str = StringHelpers.concat(str, " inputTimebase")
        }
        if (sourceApplicationInfo == null) {
            str = StringHelpers.concat(str, " bitrate")
        }
        if (sessionEndTime == null) {
            str = StringHelpers.concat(str, " sampleRate")
        }
        if (sessionId == null) {
            str = StringHelpers.concat(str, " channelCount")
        }
        if (str.isEmpty()) {
            // These casts require build-style contents, so a session's Long start time here throws
            // ClassCastException.
            val mimeType = sessionStartTime as String
            val profile = yAlign as Int
            val inputTimebase = this.interruptionCount
            val bitrate = sourceApplicationInfo as Int
            val sampleRate = sessionEndTime as Int
            val channelCount = sessionId as Int
            val config = b0.b_2(profile, inputTimebase, bitrate, sampleRate, channelCount, mimeType)
            // The config object is already built before this check, but it is returned only when
            // the check passes.
            if (Objects.equals(mimeType, "audio/mp4a-latm") && profile == -1) {
                throw IllegalArgumentException("Encoder mime set to AAC, but no AAC profile was provided.")
            } else {
                return config
            }
        }
        throw IllegalStateException("Missing required properties:$str")
    }

    companion object {
        /**
         * Removes the span from start up to end, or to Int.MAX_VALUE when end is null, from every
         * node of the list. It returns the new head. start must not be null, or the !! throws.
         * Ranges are half-open, so a span that only touches a node leaves that node as it is.
         */
        @JvmStatic
        fun insertRange(node: SessionInfo?, start: Position?, end: Position?): SessionInfo? {
            if (node == null) return null

            // The tail is processed first so that any node built below copies the already updated
            // next link.
            node.sessionId =
                insertRange(node.sessionId as SessionInfo?, start, end)
            val nodeStart = node.yAlign as Position
            val nodeStartIndex = nodeStart.index
            val nodeEnd = node.sourceApplicationInfo as Position
            val nodeEndIndex = nodeEnd.index
            val startIndex = start!!.index
            val endIndex = end?.index ?: Int.MAX_VALUE
            // For example, removing 5 to 25 from a 10 to 20 node drops it and returns its next
            // node. Removing 5 to 15 instead returns a new node from 15 to 20.
            return if (startIndex >= nodeEndIndex || endIndex <= nodeStartIndex) {
                // side by side - no intersect
                node
            } else if (startIndex <= nodeStartIndex) {
                if (endIndex >= nodeEndIndex) {
                    // A contained within B
                    node.sessionId as SessionInfo?
                } else {
                    // B covers the start of A, A not wholly contained
                    SessionInfo(
                        node,
                        end,
                        nodeEnd
                    )
                }
            } else {
                // Removing 15 to the open end from a 10 to 20 node returns a new node from 10 to
                // 15.
                if (endIndex >= nodeEndIndex) {
                    // B start inside A, A not wholly contained
                    SessionInfo(node, nodeStart, start)
                } else {
                    // B within A, A not wholly contained
                    node.sessionId =
                        SessionInfo(node, end, nodeEnd)
                    // Removing 12 to 15 from a 10 to 20 node splits it into 10 to 12 followed by
                    // 15 to 20, which then links to the processed tail.
                    SessionInfo(node, nodeStart, start)
                }
            }
        }
    }

    /**
     * Writes the session's times, interruption count and UUID to the default shared preferences
     * under fixed keys. Null times are stored as 0. The UUID cast throws if sessionId holds
     * anything else, including null. The source application details go through a second editor
     * only when present, so when they are absent any values stored earlier are left in place.
     */
    fun saveToPreferences() {
        val sdkSet = com.facebook.l_2.a
        O_2.n()
        val editor =
            PreferenceManager.getDefaultSharedPreferences(com.facebook.l_2.i).edit()
        val startTime = sessionStartTime as Long?
        editor.putLong("com.facebook.appevents.SessionInfo.sessionStartTime", startTime?.toLong() ?: 0L)
        val endTime = sessionEndTime as Long?
        editor.putLong("com.facebook.appevents.SessionInfo.sessionEndTime", endTime?.toLong() ?: 0L)
        editor.putInt("com.facebook.appevents.SessionInfo.interruptionCount", interruptionCount)
        editor.putString(
            "com.facebook.appevents.SessionInfo.sessionId", (sessionId as UUID).toString()
        )
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, without reporting failure.
        editor.apply()
        val sourceInfo = sourceApplicationInfo as g_2?
        if (sourceInfo != null) {
            O_2.n()
            val editor =
                PreferenceManager.getDefaultSharedPreferences(com.facebook.l_2.i).edit()
            editor.putString(
                "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                sourceInfo.c as String?
            )
            editor.putBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", sourceInfo.b)
            editor.apply()
        }
    }
}
