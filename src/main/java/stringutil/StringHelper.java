package stringutil;

/** String building helpers. */
public final class StringHelper {
    private StringHelper() {
    }

    /** Appends each part to the builder, in order. */
    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) builder.append(part);
        return builder;
    }
}
