package stringutil;

/** The app's own outlined string helper (a shrinker moved it here): appends its parts in order. */
public final class StringHelper {

    private StringHelper() {
    }

    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }
}
