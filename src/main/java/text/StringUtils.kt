package text

/** String checks used by the SDK. */
object StringUtils {
    @JvmStatic
    fun isBlank(s: String?): Boolean = s == null || s.isBlank()
}
