package com.calvofen.sdk.utils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

/**
 * This class is responsible to encode and decode a byte array to String.
 */
public class Base64 {

    //region fields

    public static final int DEFAULT = 0;

    /**
     * Flag to request no wrapping in the Output.
     */
    public static final int NO_WRAP = 2;

    /**
     * Created on first use and shared by all callers until resetImpl clears it.
     */
    private static Impl impl;

    //endregions

    //region public methods

    /**
     * Decodes the Base64 string into a String
     *
     * @param str   The input Base64 String to decode.
     * @param flags Decoding flags.
     * @return The decoded bytes in String format.
     */
    @NonNull
    public static String decode(@NonNull String str, int flags) {
        // With no implementation set, the platform android.util.Base64 is used.
        return impl().decode(str, flags);
    }

    /**
     * Base64-encodes the given data and outputs a String.
     *
     * @param input The data to encode.
     * @param flags Encoding flags.
     * @return The encoded data in String format.
     */
    @NonNull
    public static String encode(@NonNull byte[] input, int flags) {
        return impl().encode(input, flags);
    }

    //endregion

    //region private methods

    private static Impl impl() {
        if (null == impl) impl = new DefaultImpl();
        return impl;
    }

    //endregion

    //region instance

    private Base64() {

    }

    //endregion

    //region internal methods

    @VisibleForTesting
    public static void resetImpl() {
        impl = null;
    }

    /**
     * Only succeeds while no implementation is set. Tests must call resetImpl first, including
     * after any encode or decode, because those create the default.
     */
    @VisibleForTesting
    public static void setImpl(Impl impl) {
        if (null == Base64.impl) Base64.impl = impl;
        else throw new IllegalStateException("Unble to change checker");
    }

    private static class DefaultImpl implements Impl {
        @Override
        public String decode(@NonNull String str, int flags) {
            // The decoded bytes become a String in the platform default charset, so binary data
            // may not survive.
            return new String(android.util.Base64.decode(str, flags));
        }

        @Override
        public String encode(@NonNull byte[] input, int flags) {
            return android.util.Base64.encodeToString(input, flags);
        }
    }

    /**
     * Seam so tests can replace the platform codec.
     */
    public interface Impl {
        String decode(@NonNull String str, int flags);

        String encode(@NonNull byte[] input, int flags);
    }

    //endregion
}
