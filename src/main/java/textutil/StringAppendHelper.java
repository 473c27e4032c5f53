package textutil;

/** The app's own outlined string helper (a shrinker moved it here): a builder holding its parts in order. */
public final class StringAppendHelper {

    private StringAppendHelper() {
    }

    public static StringBuilder builderOf(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
