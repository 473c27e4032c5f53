/*
 * Pairs an icon style with an icon string for one rating-icon state.
 */
package rating.icon

import style.IconStyle

public data class RatingIconState(
    public val style: IconStyle,
    public val icon: String,
)
