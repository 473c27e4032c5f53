package textutil;

/** String building helpers. */
public final class StringAppendHelper {
    private StringAppendHelper() {
    }

    /** A new builder holding first then second. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
