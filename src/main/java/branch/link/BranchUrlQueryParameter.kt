package branch.link

import java.util.Date

/**
 * Holds one query parameter; every field is mutable and defaults to null, false or zero.
 */
data class BranchUrlQueryParameter (
    /** The name of this query parameter  */
    var name: String? = null,

    /** The value of this query parameter  */
    var value: String? = null,

    var timestamp: Date? = null,

    var isDeepLink: Boolean = false,

    var validityWindow: Long = 0
)
