/*
 * Installs an on-demand Play Feature Delivery module and reports progress through an optional
 * progress dialog and an InstallBlock callback. A single lazily created instance owns one
 * SplitInstallManager and one registered state listener. downloadFeature starts a request, and its
 * success callback stores the session id. onStateUpdate ignores other sessions and updates the
 * dialog text; on installed, failed or canceled it dismisses the dialog, clears the installing
 * flag and notifies the callback. A request that fails to start takes the same clean-up path
 * through handleInstallFailure, and releaseInstance unregisters the listener and drops the
 * singleton.
 */
package belvitec.engVarta.app;

import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;

public class DownloadAppFeatures {
    /**
     * Set by the first getInstance call and cleared by releaseInstance, so the next getInstance
     * builds a new instance.
     */
    private static DownloadAppFeatures instance = null;
    private final static String TAG = "DownloadAppFeatures";
    private final Context context;

    private final SplitInstallManager splitInstallManager;
    /**
     * Set by downloadFeature for the Call feature and cleared on a terminal session state or a
     * start failure; isModuleInstalling returns it.
     */
    private boolean isCallModuleInstalling = false;
    /**
     * Id of the latest started install, filled in asynchronously when startInstall succeeds; it
     * starts at 0, so updates that arrive before that callback are compared against 0 or a
     * previous session's id.
     */
    private int sessionID;
    /**
     * Callback from the most recent downloadFeature call; a later call replaces it, so
     * onStateUpdate notifies only the latest caller.
     */
    private InstallBlock callBackForInstall;
    private SplitInstallStateUpdatedListener listener;
    /**
     * Created on the first showUpgradeDialog call and reused afterwards; it stays null if no async
     * download was ever requested.
     */
    private CustomProgressDialog upgradeDialog;

    /**
     * Does nothing when the dialog was never created or is already hidden, so every terminal path
     * can call it without checks.
     */
    private void dismissUpgradeDialog(){
        belvitec.engVarta.app.Helper.Log.d(TAG,"dismissUpgradeDialog() called");
        if (upgradeDialog!=null && upgradeDialog.isShowing()){
            upgradeDialog.dismiss();
        }
    }

    /**
     * Synchronized so concurrent first calls build only one instance; because the constructor
     * registers a listener, each new instance adds exactly one listener to its manager.
     */
    public static synchronized DownloadAppFeatures getInstance(){
        if (instance==null){
            instance = new DownloadAppFeatures();
        }

        return instance;
    }

    /**
     * Only logs a description of the Play Core error code and changes no state; unknown codes are
     * logged with their raw value.
     */
    private void handleSplitInstallError(int errorCode) {
        switch (errorCode) {
            case SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: ACTIVE_SESSIONS_LIMIT_EXCEEDED - Too many active installation sessions.");
                break;
            case SplitInstallErrorCode.MODULE_UNAVAILABLE:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: MODULE_UNAVAILABLE - The requested module is unavailable.");
                break;
            case SplitInstallErrorCode.INVALID_REQUEST:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: INVALID_REQUEST - The request is invalid.");
                break;
            case SplitInstallErrorCode.SESSION_NOT_FOUND:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: SESSION_NOT_FOUND - No installation session found.");
                break;
            case SplitInstallErrorCode.API_NOT_AVAILABLE:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: API_NOT_AVAILABLE - Play Core Library is not available.");
                break;
            case SplitInstallErrorCode.NETWORK_ERROR:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: NETWORK_ERROR - Please check your internet connection.");
                break;
            case SplitInstallErrorCode.ACCESS_DENIED:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: ACCESS_DENIED - Access to the Play Store is denied.");
                break;
            case SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: INCOMPATIBLE_WITH_EXISTING_SESSION - Incompatible with an existing session.");
                break;
            case SplitInstallErrorCode.SPLITCOMPAT_EMULATION_ERROR:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: SPLITCOMPAT_EMULATION_ERROR - Emulation failed.");
                break;
            case SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: SPLITCOMPAT_VERIFICATION_ERROR - Verification failed.");
                break;
            case SplitInstallErrorCode.SPLITCOMPAT_COPY_ERROR:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: SPLITCOMPAT_COPY_ERROR - Error copying the module.");
                break;
            case SplitInstallErrorCode.PLAY_STORE_NOT_FOUND:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: PLAY_STORE_NOT_FOUND - Play Store not found.");
                break;
            case SplitInstallErrorCode.APP_NOT_OWNED:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: APP_NOT_OWNED - The app is not owned.");
                break;
                case SplitInstallErrorCode.INSUFFICIENT_STORAGE:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: INSUFFICIENT_STORAGE - Not enough storage to install the module.");
                break;
            case SplitInstallErrorCode.INTERNAL_ERROR:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: INTERNAL_ERROR - An internal error occurred.");
                break;
            case SplitInstallErrorCode.NO_ERROR:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: NO_ERROR - No error.");
                break;
            default:
                belvitec.engVarta.app.Helper.Log.e(TAG, "Error: Unknown error code: " + errorCode);
                break;
        }
    }

    /**
     * Each constant carries the module name that toString returns; both the install request and
     * isModuleInstalled rely on that string rather than the constant name.
     */
    public enum Feature {
        Call("call");

        private final String moduleName;

        Feature(String moduleName){
            this.moduleName = moduleName;
        }

        @Override
        public String toString() {
            return moduleName;
        }
    }

    /**
     * Takes its context from AppController, so that context has to be available before the first
     * getInstance call, or getApplicationContext fails with a NullPointerException.
     */
    private DownloadAppFeatures(){
        context = AppController.getContext();

        // Create the shared split install component once and reuse it
        // Falls back to the given context when getApplicationContext() returns null.
        Context applicationContext = context.getApplicationContext();
        splitInstallManager = SplitInstallManagerFactory.create(applicationContext != null ? applicationContext : context);

        // Setup install listener
        initializeListener();
    }

    /**
     * The listener is kept in a field so that releaseInstance can unregister the same object.
     */
    private void initializeListener(){
        listener = new DownloadAppFeaturesHolder(this);
        splitInstallManager.registerListener(listener);
    }

    /**
     * Reached through the DownloadAppFeaturesHolder registered above.
     */
    void onStateUpdate(SplitInstallSessionState state) {
            int installStatus = state.status();
            int sessionId = state.sessionId();
            belvitec.engVarta.app.Helper.Log.d(TAG, "Listener triggered: status = " + installStatus + ", sessionId = " + sessionId);
            // The manager's listener hears every install session of the app, so only the session
            // whose id handleSessionIdReceived stored is handled here.
            if (sessionId != sessionID) return;

            // Intermediate statuses only change the dialog text; any status not listed falls
            // through with no action.
            switch (state.status()) {
                case SplitInstallSessionStatus.DOWNLOADING:
                    belvitec.engVarta.app.Helper.Log.d(TAG, "Feature Downloading");
                    if (upgradeDialog!=null){
                        upgradeDialog.setMessage("Downloading Call Feature...");
                    }
                    break;
                case SplitInstallSessionStatus.DOWNLOADED:
                    belvitec.engVarta.app.Helper.Log.d(TAG, "Feature Downloaded");
                    if (upgradeDialog!=null){
                        upgradeDialog.setMessage("Call Feature Downloaded. Installing...");
                    }
                    break;
                case SplitInstallSessionStatus.INSTALLING:
                    belvitec.engVarta.app.Helper.Log.d(TAG, "Feature Installing");
                    if (upgradeDialog!=null){
                        upgradeDialog.setMessage("Installing Call Feature...");
                    }
                    break;
                case SplitInstallSessionStatus.INSTALLED:
                    belvitec.engVarta.app.Helper.Log.d(TAG, "Feature Installed");
                    if (upgradeDialog!=null){
                        upgradeDialog.setMessage("Call Feature Installed");
                    }
                    // The dialog is dismissed and the flag cleared before the callback runs, so
                    // featureInstalled already sees isModuleInstalling() return false.
                    dismissUpgradeDialog();
                    isCallModuleInstalling = false;
                    if (callBackForInstall!=null){
                        callBackForInstall.featureInstalled();
                    }
                    break;
                // Failed and canceled share one path: the same clean-up as a successful install,
                // but with featureFailedToInstall called instead.
                case SplitInstallSessionStatus.FAILED:
                case SplitInstallSessionStatus.CANCELED:
                    belvitec.engVarta.app.Helper.Log.e(TAG, "Feature Installation Failed or Canceled");
                    dismissUpgradeDialog();
                    isCallModuleInstalling = false;
                    if (callBackForInstall!=null){
                        callBackForInstall.featureFailedToInstall();
                    }
                    break;
            }
    }

    /**
     * Receives the session id reported by a successful startInstall and unboxes it into the int
     * field that onStateUpdate compares against.
     */
    private void handleSessionIdReceived(Integer success) {
        belvitec.engVarta.app.Helper.Log.d(TAG,"downloadFeature: Session id "+success);
        sessionID = success;
    }

    /**
     * Runs when startInstall itself fails, so no session exists and onStateUpdate will never see a
     * terminal state for it. This method therefore does the flag and dialog clean-up itself and
     * notifies the callback passed to that call.
     */
    private void handleInstallFailure(InstallBlock callBackForInstall, Exception e) {
        belvitec.engVarta.app.Helper.Log.e(TAG,"downloadFeature: Failed to install feature "+e.getLocalizedMessage());
        isCallModuleInstalling = false;
        dismissUpgradeDialog();

        if (callBackForInstall!=null){
            callBackForInstall.featureFailedToInstall();
        }

        // Handle exception here
        if (e instanceof SplitInstallException) {
            int errorCode = ((SplitInstallException) e).getErrorCode();
            handleSplitInstallError(errorCode);
        }
    }

    /**
     * Hosts the dialog on GlobalsFunctions.gc.Push_context. Any exception from building or showing
     * it is logged and swallowed, so the install still proceeds without a visible dialog.
     */
    private void showUpgradeDialog(){
        belvitec.engVarta.app.Helper.Log.d(TAG,"showUpgradeDialog() called");
        try{
            if (upgradeDialog == null) {
                upgradeDialog = new CustomProgressDialog(GlobalsFunctions.gc.Push_context, 0);
                // Not cancelable, so only the terminal-state and failure paths close it.
                upgradeDialog.setCancelable(false);
            }
            upgradeDialog.setMessage("Downloading Call Feature...");
            upgradeDialog.show();
        }catch (Exception ex){
            belvitec.engVarta.app.Helper.Log.e(TAG,"showUpgradeDialog: Exception "+ex.getLocalizedMessage());
        }
    }

    /**
     * Sets the installing flag, the optional dialog and the callback field before starting the
     * request, so that both the state listener and the failure handler see them. isAsync only
     * decides whether the dialog is shown. Example: downloadFeature(Feature.Call, true, cb) sets
     * the flag, shows "Downloading Call Feature..." and requests module "call".
     */
    public void downloadFeature(Feature feature, boolean isAsync, InstallBlock callBackForInstall){
        belvitec.engVarta.app.Helper.Log.d(TAG,"downloadFeature() called with: feature = ["+feature+"]");
        if (feature == Feature.Call){
            isCallModuleInstalling = true;
        }

        if (isAsync){
            showUpgradeDialog();
        }

        this.callBackForInstall = callBackForInstall;
        SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule(feature.toString()).build();

        // The failure lambda captures this call's callback parameter rather than the field, so it
        // still notifies this caller even if a later call has replaced the field.
        splitInstallManager
                .startInstall(request)
                .addOnSuccessListener(this::handleSessionIdReceived)
                .addOnFailureListener(e -> handleInstallFailure(callBackForInstall,e));
    }

    /**
     * Compares the manager's installed module names with the feature's module name, for example
     * "call" for Feature.Call.
     */
    public boolean isModuleInstalled(Feature feature){
        belvitec.engVarta.app.Helper.Log.d(TAG,"isModuleInstalled() called with: feature = ["+feature+"]");
        return splitInstallManager.getInstalledModules().contains(feature.toString());
    }

    /**
     * Returns only the Call flag, whatever feature was requested.
     */
    public boolean isModuleInstalling(){
        belvitec.engVarta.app.Helper.Log.d(TAG,"isModuleInstalling() called");
        return isCallModuleInstalling;
    }

    /**
     * Stops this object from receiving session updates and clears the singleton; the dialog field
     * is left as it is.
     */
    public void releaseInstance(){
        belvitec.engVarta.app.Helper.Log.d(TAG,"releaseInstance() called");
        splitInstallManager.unregisterListener(listener);
        instance = null;
    }

    /**
     * One of these methods is called when a session reaches a terminal state, or
     * featureFailedToInstall when the request fails to start.
     */
    public interface InstallBlock{
        void featureInstalled();
        void featureFailedToInstall();
    }
}
