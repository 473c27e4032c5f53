/*
 * An inclusive char interval that iterates one code at a time through CharProgressionIterator and
 * compares by its bounds. Any range whose first is greater than last counts as empty, so all such
 * ranges are equal and hash to -1.
 */
package range.chars

public class CharRange(start: Char, endInclusive: Char) : ClosedRange<Char>, Iterable<Char> {
    public val first: Char = start
    public val last: Char = endInclusive
    override val start: Char get() = first
    override val endInclusive: Char get() = last

    override fun iterator(): CharIterator = CharProgressionIterator(first, last, 1)

    public fun isInRange(char: Char): Boolean = first <= char && char <= last

    public override fun equals(other: Any?): Boolean =
        other is CharRange && (first > last && other.first > other.last || first == other.first && last == other.last)

    public override fun hashCode(): Int = if (first > last) -1 else (31 * first.code + last.code)

    public override fun toString(): String = "$first..$last"

    private companion object {
        init {
            CharRange('\u0001', '\u0000')
        }
    }
}
