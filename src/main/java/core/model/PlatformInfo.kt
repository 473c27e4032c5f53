/*
 * Pairs a required platform type with an OS type that may be null.
 */
package core.model

data class PlatformInfo(
    val platformType: String,
    val osType: String?,
)
