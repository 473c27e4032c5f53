package attributes

/** Attributes tracked with an SDK event, by name. */
class CampaignAttributes() {
    val attributes = LinkedHashMap<String, Any>()

    /** The form the callers use for the no-argument constructor (flag byte and default mask). */
    constructor(flags: Byte, mask: Int) : this()

    /** Adds [value] under [key]; the value comes first. */
    fun put(value: Any, key: String): CampaignAttributes {
        attributes[key] = value
        return this
    }
}
