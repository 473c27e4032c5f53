/*
 * Wraps a call SDK that lives in a separately downloaded feature module and is reached only
 * through reflection and CallSDKInterface. getSharedInstance loads the SDK when the module is
 * installed, or else starts a download unless one is running. When that download finishes, it
 * loads the SDK and runs the registration mode recorded in the meantime. Each forwarding method
 * checks that the module is installed and the SDK is loaded, only logs otherwise, and swallows
 * exceptions, returning a default where a value is needed. The SDK handle and the pending mode are
 * static, so all callers share them.
 */
package belvitec.engVarta.app.FeatureCalls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.reflect.Method;

import belvitec.engVarta.app.DownloadAppFeatures;
import belvitec.engVarta.app.Enums.SDK_INIT;
import belvitec.engVarta.app.FeaturesInterfaces.CallSDKInterface;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class CallSDKMethodCalls {

    private static final String TAG = "CallSDKMethodCalls";
    /**
     * Created lazily on the first getSharedInstance call and reused afterwards.
     */
    private static CallSDKMethodCalls instance = null;
    /**
     * Stays null until the module is installed and the reflective lookup succeeds; every
     * forwarding method checks it.
     */
    private static CallSDKInterface CallSDKIn;
    private static final GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * Registration mode to run once a download finishes. startSDKRegistration sets it while the
     * module is installing; it stays INIT if nothing was requested.
     */
    private static SDK_INIT sdkDownloadedForCall = SDK_INIT.INIT;
    private Context ctx = null;

    private CallSDKMethodCalls() {
    }

    /**
     * Every call repeats the module check. If the module is installed, the SDK is looked up again
     * through its static getSharedInstance(Context) using gc.Push_context. Exceptions are printed
     * and the wrapper is still returned, so callers get a non-null instance even when the SDK is
     * absent.
     */
    public static CallSDKMethodCalls getSharedInstance() {
        if (instance == null) {
            instance = new CallSDKMethodCalls();
        }
        try {
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                Log.d(TAG, "getSharedInstance: Module already downloaded");
                String className = "belvitec.engVarta.app.call.CallSDK";
                // Class.forName resolves this class only once the module's code is available, so
                // the installed check has to come first.
                Class<?> clazzzz = Class.forName(className);
                Method mh = clazzzz.getDeclaredMethod("getSharedInstance", Context.class);
                // The receiver is null because the SDK's getSharedInstance is static.
                Object callSDK = mh.invoke(null, gc.Push_context);
                CallSDKIn = (CallSDKInterface) callSDK;
            } else {
                // A running download is not restarted; its featureInstalled callback will run the
                // pending registration.
                if (!DownloadAppFeatures.getInstance().isModuleInstalling()) {
                    Log.d(TAG, "getSharedInstance: Module going to Download");
                    DownloadAppFeatures.getInstance().downloadFeature(DownloadAppFeatures.Feature.Call,
                            true, new DownloadAppFeatures.InstallBlock() {
                                @Override
                                public void featureFailedToInstall() {
                                    Log.d(TAG, "featureFailedToInstall() called");
                                    // Re-enables the registration-related UI before offering the
                                    // user a retry.
                                    GlobalsFunctions.enableConcerningUIsOnSDKRegistration();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(gc.Push_context);
                                    builder.setTitle("Failed!");
                                    builder.setMessage("Failed to enable Calling Feature. Please contact support team");
                                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Retry re-enters getSharedInstance, which repeats the
                                            // installed check and may start the download again.
                                            getSharedInstance();
                                        }
                                    });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                }

                                @Override
                                public void featureInstalled() {
                                    Log.d(TAG, "featureInstalled() called");
                                    try {
                                        String className = "belvitec.engVarta.app.call.CallSDK";
                                        Class<?> clazzzz = Class.forName(className);
                                        Method mh = clazzzz.getMethod("getSharedInstance", Context.class);
                                        Object callSDK = mh.invoke(null, gc.Push_context);
                                        CallSDKIn = (CallSDKInterface) callSDK;
                                        // Runs the mode that startSDKRegistration recorded during
                                        // the download; this getSharedInstance call re-checks the
                                        // module and reloads the SDK before forwarding.
                                        getSharedInstance().startSDKRegistration(sdkDownloadedForCall);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        GlobalsFunctions.enableConcerningUIsOnSDKRegistration();
                                    }
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * Returns 3 when the SDK is not loaded or its call throws.
     */
    public int getAllowedNoise() {
        Log.d(TAG, "getAllowedNoise() called");
        try {
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call) && CallSDKIn != null) {
                return CallSDKIn.getAllowedNoise();
            } else {
                Log.d(TAG, "getUserRegistrationStateOnSDK: Module is not installed yet");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 3;
    }

    /**
     * Returns false unless the loaded SDK reports the user as registered; a missing module or an
     * exception also gives false.
     */
    public boolean getUserRegistrationStateOnSDK() {
        Log.d(TAG, "getUserRegistrationStateOnSDK() called");
        boolean result = false;
        try {
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call) && CallSDKIn != null) {
                result = CallSDKIn.getUserRegistrationStateOnSDK();
            } else {
                Log.d(TAG, "getUserRegistrationStateOnSDK: Module is not installed yet");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void hideCallInProgressDialog() {
        Log.d(TAG, "hideCallInProgressDialog() called");
        try {
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call) && CallSDKIn != null) {
                CallSDKIn.hideCallInProgressDialog();
            } else {
                Log.d(TAG, "hideCallInProgressDialog: Module is not installed yet");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logSocketStatus() {
        Log.d(TAG, "logSocketStatus() called");
        try {
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call) && CallSDKIn != null) {
                CallSDKIn.logSocketStatus();
            } else {
                Log.d(TAG, "getUserRegistrationStateOnSDK: Module is not installed yet");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the SDK is not loaded, the logout is not forwarded and the given handler is never
     * called.
     */
    public void logoutCallSDK(CallSDKInterface.SDKLogout logout) {
        Log.d(TAG, "logoutCallSDK() called with: handler = [" + logout + "]");
        try {
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call) && CallSDKIn != null) {
                CallSDKIn.logoutCallSDK(logout);
            } else {
                Log.d(TAG, "getUserRegistrationStateOnSDK: Module is not installed yet");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCallInProgressDialog() {
        Log.d(TAG, "showCallInProgressDialog() called");
        try {
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call) && CallSDKIn != null) {
                CallSDKIn.showCallInProgressDialog();
            } else {
                Log.d(TAG, "showCallInProgressDialog: Module is not installed yet");
            }
        } catch (Exception e) {
            Log.d(TAG, "showCallInProgressDialog: Exception " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Forwards at once when the SDK is loaded. While the module is installing, only the latest
     * mode is kept, and the download's featureInstalled callback runs it. Otherwise the request is
     * dropped and no download is started.
     */
    public void startSDKRegistration(SDK_INIT init) {
        Log.d(TAG, "startSDKRegistration() called with: init = [" + init + "]");
        try {
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call) && CallSDKIn != null) {
                CallSDKIn.startSDKRegistration(init);
            } else {
                if (DownloadAppFeatures.getInstance().isModuleInstalling()) {
                    Log.d(TAG, "startSDKRegistration: Module Instaling");
                    sdkDownloadedForCall = init;
                } else {
                    Log.d(TAG, "startSDKRegistration: Module is not installed yet");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
