/*
 * Singleton that runs the call setup flow: it fetches call credentials from the server, then hands
 * off to the call, join, availability or speed-test flows. startSDKRegistration is the entry
 * point. For the three call kinds of SDK_INIT it shows a progress dialog, requests keys through
 * NetworkRequests, and on a good response either opens a phone-call dialog or passes control to
 * onSDKRegistrationComplete, which dispatches on the SDK_INIT value. All methods share the static
 * context and instance-wide flags: sdkRegistrationInProgress blocks re-entry, and
 * sdkUserRegistrationStatus decides whether logout closes a session. The snackbar helpers report
 * session registration and re-enable the UI once registration succeeds or fails.
 */
package belvitec.engVarta.app.call;

import com.google.android.material.snackbar.Snackbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.VolleyError;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Activities.TeacherDashboard;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Enums.SDK_INIT;
import belvitec.engVarta.app.FeatureCalls.CalvofenMethodCalls;
import belvitec.engVarta.app.FeaturesInterfaces.CallSDKInterface;
import belvitec.engVarta.app.FeaturesInterfaces.CalvofenInterface;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.FontManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.SpeedTestViewModel;

public class CallSDK implements CallSDKInterface {
    private static final String TAG = "CallSDK";
    /**
     * Created by the first getSharedInstance call and kept afterwards, so every caller shares the
     * flags and counters below.
     */
    private static CallSDK instance = null;
    /**
     * Replaced on every getSharedInstance call, so dialogs, snackbars and view models here use
     * whichever context was passed most recently. Only showRegistrationInProcess checks that it is
     * an Activity. The other two snackbar helpers cast it directly, and a non-Activity context
     * ends in their catch blocks.
     */
    private static Context context;





    @Override
    public int getAllowedNoise() {
        return allowedNoise;
    }

    // Registration on the SDK is always treated as done.
    @Override
    public boolean getUserRegistrationStateOnSDK() {

        // Writing the field as well as returning it means a later logoutCallSDK goes down the
        // closeSession branch.
        sdkUserRegistrationStatus = true;
        return sdkUserRegistrationStatus;
    }

    /**
     * Private so that getSharedInstance is the only way to obtain the object.
     */
    private CallSDK() {


    }

    /**
     * Rebinds the shared context on every call, including when the instance already exists.
     */
    public static CallSDK getSharedInstance(Context Context) {
        if (instance == null)
            instance = new CallSDK();
        context = Context;
        return instance;
    }
    /**
     * Set true only for the call kinds, just before the key request. It is cleared on every
     * response path, on network failure and in showRegistrationFailed. While it is true,
     * startSDKRegistration returns at once.
     */
    private boolean sdkRegistrationInProgress = false;
    /**
     * Set true once initSDK has been handed a stored key and secret.
     */
    private boolean sdkInitStatus = false;
    /**
     * Holds the snackbar shown last, so the success path can dismiss the in-progress bar and the
     * delayed runnable can dismiss the success bar.
     */
    private Snackbar registrationStatusBar;
    /**
     * Set true by a successful session start and by getUserRegistrationStateOnSDK. Set false by a
     * failed session start or a successful logout. logoutCallSDK reads it to decide whether a
     * session must be closed.
     */
    public boolean sdkUserRegistrationStatus = false;
    /**
     * Limit on retries after the first attempt. With 3, a user creation gets at most four
     * startSession attempts in a row.
     */
    private int MaxRetryUserCreation = 3;
    private int retryUserCreationCount = 0;

    /**
     * Default used until a response carrying calvofen_comfort_noise replaces it.
     */
    private int allowedNoise = 3;


    /**
     * Initializes the calling library only when both stored credentials are non-null and
     * non-empty. Otherwise it abandons the call in progress rather than starting without
     * credentials.
     */
    private void initiateCalvofenSDKAndRegisterEvents() {
        Log.d(TAG, "initiateCalvofenSDK() called");
        if (PreferenceManager.getKeyCalvofen() != null && PreferenceManager.getKeyCalvofen().length() > 0 &&
                PreferenceManager.getSecretCalvofen() != null && PreferenceManager.getSecretCalvofen().length() > 0) {
            CalvofenMethodCalls.getSharedInstance().initSDK(PreferenceManager.getKeyCalvofen(), PreferenceManager.getSecretCalvofen());

            sdkInitStatus = true;
        } else {
            Log.d(TAG, "initiateCalvofenSDK: Keys or Secrate something is missing!");
            // Both the dialog and the running call are torn down, so the user is not left on a
            // spinner for a call that cannot start.
            hideCallInProgressDialog();
            CallViewModel.getSharedInstance(context).finishRunningCall();
        }
    }


    /**
     * Stores the key, secret and settings from the calvofen_token object and reports whether the
     * credentials changed. Returns true only when a previously stored non-empty key or secret
     * differs, case-sensitively, from the new one. A first store over null or empty gives false.
     */
    private boolean checkCalvofenKeySecretChanges(JSONObject response, SDK_INIT init) {
        Log.d(TAG, "checkCalvofenKeySecretChanges() called with: response = [" + response + "], init = [" + init + "]");
        try {
            // Read before the new values are stored, so the comparison below sees the old
            // credentials.
            String prevKey = PreferenceManager.getKeyCalvofen();
            String prevSecret = PreferenceManager.getSecretCalvofen();
            Log.i(TAG, "checkCalvofenKeySecretChanges: OLD: CalvofenKey = " + prevKey);

            // A missing calvofen_token throws here and is caught below, so nothing is stored and the
            // result is false.
            JSONObject obj = response.getJSONObject("calvofen_token");
            // An absent field leaves the stored value unchanged. The old and new values then match
            // and do not count as a change.
            if (obj.has("key")) {
                PreferenceManager.setKeyCalvofen(obj.getString("key"));
            }
            if (obj.has("secret")) {
                PreferenceManager.setSecretCalvofen(obj.getString("secret"));
            }
            // Only a true flag is saved. A false or missing dolby_conf leaves the stored
            // preference as it was.
            if (obj.has("dolby_conf") && obj.getBoolean("dolby_conf")) {
                PreferenceManager.saveDolbyPreference(true);
            }
            if (obj.has("calvofen_comfort_noise")) {
                // getInt throws on a non-numeric value. The key and secret have already been
                // written by then, so the catch returns false after a partial store.
                allowedNoise = obj.getInt("calvofen_comfort_noise");
            }
            Log.i(TAG, "checkCalvofenKeySecretChanges: NEW: CalvofenKey = " + PreferenceManager.getKeyCalvofen());
            // Worked cases: old key "a", new key "b" gives true. Old key "" with new key "b" gives
            // false, because an empty previous value never counts. Old "Ab" with new "ab" gives
            // true, since the values are compared with equals.
            if ((prevKey != null && !prevKey.equalsIgnoreCase("") && !prevKey.equals(PreferenceManager.getKeyCalvofen())) || (prevSecret != null && !prevSecret.equalsIgnoreCase("") && !prevSecret.equals(PreferenceManager.getSecretCalvofen()))) {
                Log.d(TAG, "checkCalvofenKeySecretChanges: We are getting different calvofen Keys.");
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Starts a session with the id, name and image from the user data map. On failure it calls
     * itself again until the retry limit is reached.
     */
    private void createUserOnSDK(final SDK_INIT init) {
        Log.d(TAG, "createUserOnSDK() called");
        Map<String,String> userDataMap = GlobalsFunctions.getUserDataForSDKLogin();

        CalvofenMethodCalls.getSharedInstance().startSession(userDataMap.get("user_id"), userDataMap.get("user_name"), userDataMap.get("user_image"), new CalvofenInterface.sessionHandler() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "createUserOnSDK: User created on SDK Successfully");
                sdkUserRegistrationStatus = true;
                // Reset so that a later registration gets the full number of retries.
                retryUserCreationCount = 0;
                // The call type comes from Dashboard.active_type here, not from the type
                // startSDKRegistration computes.
                onSDKRegistrationComplete(init, Dashboard.active_type);
            }

            @Override
            public void onFail(Throwable error) {
                Log.e(TAG, "createUserOnSDK onError: ", error);
                sdkUserRegistrationStatus = false;
                // Trace: the first failure raises the count to 1 and retries. The failures at
                // counts 1 and 2 retry again. The failure at count 3 resets the count and shows
                // the failed snackbar, which makes four attempts in all.
                if (retryUserCreationCount < MaxRetryUserCreation) {
                    retryUserCreationCount = retryUserCreationCount + 1;
                    Log.d(TAG, "createUserOnSDK onError: Going to retry user creation: Attempt " + retryUserCreationCount);
                    createUserOnSDK(init);
                } else {
                    Log.d(TAG, "createUserOnSDK onError: Retry attempts completed. Failed to Create User");
                    retryUserCreationCount = 0;
                    showRegistrationFailed();
                }
            }
        });
    }


    /**
     * Routes each SDK_INIT value to its next step. INIT and any other value do nothing here.
     */
    private void onSDKRegistrationComplete(SDK_INIT init, String activeType) {
        Log.d(TAG, "onSDKRegistrationComplete() called with: init = [" + init + "]");
        // startSDKRegistration already returns earlier when the phone method is preferred for
        // these call kinds, so this guard matters for calls arriving from createUserOnSDK.
        if (PreferenceManager.getPreferredCallingMethod().equalsIgnoreCase("phone") && (init == SDK_INIT.CALL_INIT_EXPERT || init == SDK_INIT.CALL_INIT_USER || init == SDK_INIT.CALL_INIT_PEER)) {
            Log.d(TAG, "onSDKRegistrationComplete: Call Will take place via Telecom");
            return;
        }

        if (init == SDK_INIT.CALL_INIT_EXPERT || init == SDK_INIT.CALL_INIT_PEER || init == SDK_INIT.CALL_INIT_USER) {
            CallViewModel.getSharedInstance(context).makeCall(activeType, init);
        } else if (init == SDK_INIT.INIT_AND_AVAILABLE_EXPERT) {
            TeacherDashboard.ConfirmAvailabilityDialog(context);
        } else if (init == SDK_INIT.INIT_AND_JOIN) {
            CallViewModel.getSharedInstance(context).joinCall();
        } else if (init == SDK_INIT.INIT_AND_SPEED_TEST) {
            SpeedTestViewModel.getSharedInstance(context).startSpeedTest();
        }
    }

    @SuppressLint("ResourceType")
    private void showRegistrationInProcess() {
        Log.d(TAG, "showRegistrationInProcess() called");
        try {
            GlobalsFunctions.disableConcerningUIsOnSDKRegistration();
            // The UI is disabled even when no snackbar can be shown because the context is not an
            // Activity.
            if (context instanceof Activity) {
                registrationStatusBar = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Registering Your Device...", Snackbar.LENGTH_INDEFINITE);
                // The color resources are read as strings and parsed, which is why the
                // ResourceType lint warning is suppressed.
                int green = Color.parseColor(context.getString(R.color.color_green));
                int white = Color.parseColor(context.getString(R.color.colorWhite));

                registrationStatusBar.getView().setBackgroundColor(white);
                // The icon font lets the glyph strings appended to the messages render as icons.
                Typeface typeface1 = FontManager.getTypeface(context, "fonts/fontawesome-webfont.ttf");
                TextView textView = (TextView) registrationStatusBar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setTypeface(typeface1);
                textView.setTextColor(green);
                registrationStatusBar.show();
                Log.d(TAG, "run: registrationStatusBar Show " + registrationStatusBar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("ResourceType")
    private void showRegistrationSuccess() {
        Log.d(TAG, "showRegistrationSuccess() called");
        if (registrationStatusBar != null) {
            registrationStatusBar.dismiss();
        }
        try {
            GlobalsFunctions.enableConcerningUIsOnSDKRegistration();
            // The previous bar was dismissed above, so only one registration snackbar is on screen
            // at a time.
            registrationStatusBar = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Device Registration Successful..." + context.getString(R.string.icon_check), Snackbar.LENGTH_INDEFINITE);
            int green = Color.parseColor(context.getString(R.color.color_green));
            int white = Color.parseColor(context.getString(R.color.colorWhite));

            registrationStatusBar.getView().setBackgroundColor(white);
            Typeface typeface1 = FontManager.getTypeface(context, "fonts/fontawesome-webfont.ttf");
            TextView textView = (TextView) registrationStatusBar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTypeface(typeface1);
            textView.setTextColor(green);
            registrationStatusBar.show();
            // Posted to the main looper, so the indefinite bar is dismissed about 2000 ms later
            // from the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Dismisses whatever the field holds when the timer fires. If another bar
                        // replaced it within the two seconds, that newer bar is the one dismissed.
                        registrationStatusBar.dismiss();
                    } catch (Exception e) {

                        Log.d(TAG, "showRegistrationInProcess: ", e);

                    }
                }
            }, 2000);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("ResourceType")
    private void showRegistrationFailed() {
        Log.d(TAG, "showRegistrationFailed() called");
        try {
            // Cleared first, so the Retry action below is not rejected by the re-entry guard in
            // startSDKRegistration.
            sdkRegistrationInProgress = false;
            GlobalsFunctions.enableConcerningUIsOnSDKRegistration();
            String failed_icon = context.getString(R.string.icon_cancel);
            String message = "Device Registration Failed..." + failed_icon;

            registrationStatusBar = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
            // Retry re-enters startSDKRegistration with SDK_INIT.INIT.
            registrationStatusBar.setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startSDKRegistration(SDK_INIT.INIT);
                }
            });

            int color = Color.parseColor(context.getString(R.color.color_dark_red));

            Typeface typeface1 = FontManager.getTypeface(context, "fonts/fontawesome-webfont.ttf");
            TextView textView = (TextView) registrationStatusBar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTypeface(typeface1);
            textView.setTextColor(color);
            registrationStatusBar.show();
            // Hides the call dialog too, since a call waiting on this registration cannot go
            // ahead.
            hideCallInProgressDialog();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void startSDKRegistration(SDK_INIT init) {
        Log.d(TAG, "startSDKRegistration() called with: init = [" + init + "]");
        // Any overlapping request, such as a second tap, is dropped while a key request is
        // outstanding.
        if (sdkRegistrationInProgress) {
            Log.d(TAG, "startSDKRegistration: SDK Registration is already in progress.");
            return;
        } else {
            if (init == SDK_INIT.CALL_INIT_EXPERT || init == SDK_INIT.CALL_INIT_USER || init == SDK_INIT.CALL_INIT_PEER) {
                sdkRegistrationInProgress = true;
                showCallInProgressDialog();
                // Defaults to "audio". It becomes "video" only for a "customer" login, compared
                // ignoring case, when the is_video_call preference is true. An expert login
                // therefore always requests audio.
                String ActiveType = "audio";
                if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
                    if (PreferenceManager.isBoolean("is_video_call")) {
                        ActiveType = "video";
                    }
                }
                // A final copy is needed because the anonymous handler below captures it.
                final String FINAL_ACTIVE_TYPE = ActiveType;
                // The request is built with the application context from AppController, not the
                // shared context.
                new NetworkRequests(AppController.getContext()).getCallSDKKeys(ActiveType, init, new NetworkRequests.ResultHandler<String>() {
                    @Override
                    public void onSuccess(String response) {
                        String infoText, telNumber;
                        try {
                            // Cleared before anything that can throw, and the catch clears it
                            // again, so no response can leave registration stuck as in progress.
                            sdkRegistrationInProgress = false;
                            if (response != null && !response.equals("")) {
                                JSONObject responsJSON = new JSONObject(response);

                                Log.d(TAG, "onSuccess: Final Key Value pair For HMS - " + responsJSON.names());
                                // A response without an error field throws here, and the catch
                                // hides the dialog without showing a message.
                                if (!responsJSON.getBoolean("error")) {

                                    // With the phone method, the server's info text and number are
                                    // shown, with "" for a missing field. The flow then ends
                                    // without checking access_token.
                                    if (PreferenceManager.getPreferredCallingMethod().equalsIgnoreCase("phone")) {
                                        if (init == SDK_INIT.CALL_INIT_EXPERT || init == SDK_INIT.CALL_INIT_USER || init == SDK_INIT.CALL_INIT_PEER) {
                                            if (responsJSON.has("call_via_phone_number_info_text")) {
                                                infoText = responsJSON.getString("call_via_phone_number_info_text");
                                            } else {
                                                infoText = "";
                                            }
                                            if (responsJSON.has("call_via_phone_number")) {
                                                telNumber = responsJSON.getString("call_via_phone_number");
                                            } else {
                                                telNumber = "";
                                            }
                                            new Dialogs(context).phoneCallDialog(infoText, telNumber);
                                            hideCallInProgressDialog();
                                            GlobalsFunctions.enableConcerningUIsOnSDKRegistration();
                                            return;

                                        }
                                    }

                                    if (init == SDK_INIT.CALL_INIT_EXPERT || init == SDK_INIT.CALL_INIT_USER || init == SDK_INIT.CALL_INIT_PEER) {
                                        // A missing, JSON null or empty access_token stops the
                                        // call. For example, {"error":false,"access_token":""}
                                        // only hides the dialog and shows the support toast.
                                        if (responsJSON.has("access_token") && !responsJSON.isNull("access_token") && !responsJSON.getString("access_token").isEmpty()) {
                                            onSDKRegistrationComplete(init, FINAL_ACTIVE_TYPE);

                                        } else {

                                            hideCallInProgressDialog();
                                            Toast.makeText(GlobalConstants.INSTANCE.Push_context, "Something went wrong. Please Contact support Team at care@helpdesk.example", Toast.LENGTH_LONG).show();
                                            Log.d(TAG, "Did not receive hms access_token, hence can not proceed further with the call flow ");

                                        }
                                    }


                                } else {
                                    // For an expert, a server-reported error also triggers
                                    // callBackAbort.
                                    if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
                                        NetworkRequests.callBackAbort();
                                    }

                                    hideCallInProgressDialog();

                                    if (init == SDK_INIT.CALL_INIT_EXPERT || init == SDK_INIT.CALL_INIT_USER || init == SDK_INIT.CALL_INIT_PEER) {
                                        // The server's message is shown only when it is present
                                        // and non-empty. Otherwise the user sees no text.
                                        if (responsJSON.has("message") && !responsJSON.isNull("message") && !responsJSON.getString("message").isEmpty()) {
                                            Toast.makeText(GlobalConstants.INSTANCE.Push_context, responsJSON.getString("message"), Toast.LENGTH_LONG).show();


                                        }
                                        Log.d(TAG, "Did not receive hms access_token, hence can not proceed further with the call flow ");

                                    }

                                }
                            } else {
                                hideCallInProgressDialog();
                                // A null or empty body also ends the running call through
                                // CallViewModel, which the other failure paths here do not do.
                                if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
                                    NetworkRequests.callBackAbort();
                                }
                                CallViewModel.getSharedInstance(context).finishRunningCall();

                                if (init == SDK_INIT.CALL_INIT_EXPERT || init == SDK_INIT.CALL_INIT_USER || init == SDK_INIT.CALL_INIT_PEER) {
                                    Toast.makeText(GlobalConstants.INSTANCE.Push_context, "Failed! Something went wrong, unable to place call.", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            // Covers JSON parsing failures and any other exception in the handler.
                            // The flag is reset and the dialog hidden, but no message is shown.
                            sdkRegistrationInProgress = false;
                            if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
                                NetworkRequests.callBackAbort();
                            }
                            e.printStackTrace();
                            hideCallInProgressDialog();

                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // A transport or HTTP failure resets the flag, aborts for experts and
                        // shows a generic error dialog.
                        sdkRegistrationInProgress = false;
                        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
                            NetworkRequests.callBackAbort();
                        }
                        hideCallInProgressDialog();
                        Dialogs.ErrorDialog(context, "", "Something went wrong from our server...Please retry after some time");
                    }
                });

            } else {
                // Kinds other than the three call kinds fetch nothing and only log.
                Log.d(TAG, "SDKRegistration Not Required for 100ms");
            }

        }
    }

    @Override
    public void showCallInProgressDialog() {
        Log.d(TAG, "showCallInProgressDialog() called");
        try {
            // Exceptions from the shared progress dialog are caught here, so a failure to show it
            // does not stop the key request.
            BaseActivity.showProgressDialog("Initiating Call...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideCallInProgressDialog() {
        Log.d(TAG, "hideCallInProgressDialog() called");
        // Unlike the show method, this is not wrapped, so an exception from hideProgressDialog
        // reaches the caller.
        BaseActivity.hideProgressDialog();
    }

    @Override
    public void logSocketStatus() {
        try {
            // Only logs whether the library reports its socket as open. Nothing else depends on
            // the result.
            Log.d(TAG, "logSocketStatus: " + (CalvofenMethodCalls.getSharedInstance().isSocketOpen() ? "OPEN" : "CLOSE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logoutCallSDK(final CallSDKInterface.SDKLogout handler) {
        Log.d(TAG, "logoutCallSDK() called");
        try {
            // A session is closed only when one is recorded as registered. Otherwise the handler
            // gets success at once, without contacting the library.
            if (sdkUserRegistrationStatus) {
                CalvofenMethodCalls.getSharedInstance().closeSession(new CalvofenInterface.sessionHandler() {
                    @Override
                    public void onFail(Throwable error) {
                        // On failure the registration flag stays true, so a later logout tries
                        // closeSession again.
                        handler.onFail();
                    }

                    @Override
                    public void onSuccess() {
                        // Cleared before the handler runs, so code in onSuccess already sees the
                        // logged-out state.
                        sdkUserRegistrationStatus = false;
                        handler.onSuccess();
                    }
                });
            } else {
                handler.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
