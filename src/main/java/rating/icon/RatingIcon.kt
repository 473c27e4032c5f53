/*
 * One rating option: its value, description, and selected and unselected looks.
 */
package rating.icon

public data class RatingIcon(
    public val value: Int,
    public val description: String,
    public val selectedState: RatingIconState,
    public val unselectedState: RatingIconState,
)
