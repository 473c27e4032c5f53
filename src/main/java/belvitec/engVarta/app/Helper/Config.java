package belvitec.engVarta.app.Helper;

// The signed-in user's request parameters; PreferenceManager keeps the token and user id current on each sign-in.
public class Config {

    public static String DEFAULT_AUTH_TOKEN = PreferenceManager.getAuthToken();
    public static String loggedInId = PreferenceManager.getUserId();
    public static String app_version = AppController.getInstance().app_version;
}
