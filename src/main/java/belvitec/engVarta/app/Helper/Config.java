package belvitec.engVarta.app.Helper;

// The signed-in user's request parameters, read when this class is first used.
public class Config {

    public static String DEFAULT_AUTH_TOKEN = PreferenceManager.getAuthToken();
    public static String loggedInId = PreferenceManager.getUserId();
    public static String app_version = AppController.getInstance().app_version;
}
