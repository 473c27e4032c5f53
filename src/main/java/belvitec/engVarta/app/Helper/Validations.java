/*
 * Static input checks for sign-up style fields. Each method tests one string against a regex or an
 * Android Patterns matcher and returns the result.
 */
package belvitec.engVarta.app.Helper;

import android.util.Patterns;

public class Validations {

    String class_name = "Validations";

    public static boolean isValidName(String name) {
        String pattern = "[a-zA-Z ]+";

        if (name.matches(pattern))
            return true;
        else
            return false;
    }

    public static boolean isValidEmail(String mail) {
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isValidIFSC(String IFSC) {

        // Four letters, a literal 0, then six letters or digits, anchored at both ends, for eleven
        // characters in all.
        String pattern = "^[A-Za-z]{4}[0]{1}[a-zA-Z0-9]{6}$";

        if (IFSC.matches(pattern))
            return true;
        else
            return false;
    }

    public static boolean isValidPhone(String mobile) {
        Boolean h = false;

        // The length check runs first, so strings shorter than 6 or longer than 13 characters are
        // rejected without running the PHONE pattern.
        if (mobile.length() >= 6 && mobile.length() <= 13) {
            h = android.util.Patterns.PHONE.matcher(mobile).matches();
            Log.d("check_valid_length", h + "");
        }

        return h;
    }
}
