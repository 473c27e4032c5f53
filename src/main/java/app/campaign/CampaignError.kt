/*
 * Value type for a campaign error: a numeric code, message text and whether a parsing exception
 * occurred.
 */
package app.campaign

data class CampaignError(
    val code: Int,
    val message: String,
    val hasParsingException: Boolean
)
