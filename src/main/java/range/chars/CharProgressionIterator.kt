/*
 * Walks chars from first toward finalElement by step, keeping the next code as an Int, and ends
 * once finalElement itself has been returned.
 */
package range.chars

public class CharProgressionIterator(first: Char, private val finalElement: Char, private val step: Int) :
    CharIterator() {
    private var hasNext: Boolean = if (step > 0) first <= finalElement else first >= finalElement
    private var next: Int = if (hasNext) first.code else finalElement.code

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Ending needs an exact landing on finalElement. For example, 'a' to 'e' with step 2
        // yields a, c, e.
        if (value == finalElement.code) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
