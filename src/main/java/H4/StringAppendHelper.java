package H4;

/** The app's own outlined string helper (a shrinker moved it here): joins its parts in order. */
public final class StringAppendHelper {

    private StringAppendHelper() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
