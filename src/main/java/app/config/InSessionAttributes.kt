/*
 * Serializable session attributes stored under fixed wire keys, such as USER_TYPE for the visit
 * type; the utm_source value is optional and defaults to null.
 */
package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.InSessionAttributes")
internal data class InSessionAttributes(
    @SerialName(
        "USER_TYPE"
    )
    val visitType: VisitType,
    @SerialName(
        "DAY_OF_THE_WEEK"
    )
    val dayOfTheWeek: String,
    @SerialName(
        "TIME_OF_THE_DAY"
    )
    val timeOfTheDay: String,
    @SerialName("utm_source")
    val source: String? = null
)
