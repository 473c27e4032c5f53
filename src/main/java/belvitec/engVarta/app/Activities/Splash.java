/*
 * Entry activity that routes the app at launch. A duplicate launcher start inside an existing task
 * is dropped. Otherwise the activity registers itself as the shared Push_context, runs app
 * initialisation and user setup, and either jumps to the incoming-call screen or hands off to
 * StartApp. Branch session setup happens in onStart and again in onNewIntent, and onDestroy hands
 * Push_context over to the application context.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.MoEngageManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CallModel;

public class Splash extends BaseActivity {
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    private static final String TAG = "Splash";
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so it applies when the window is created.
        setTheme(R.style.AppTheme222333);
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate: Splash belvitec.engVarta.app");

        // Matches a launcher-icon start while the app's task already has another activity at its
        // root, which would otherwise restart the app over the running screens.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            // Splash is not the task root, so finish it without doing anything
            Log.d(TAG, "onCreate: Here we need to finish the Splash");
            // Calling finish inside onCreate skips onStart and onResume, so the Branch call in
            // onStart never runs with the still-null context.
            finish();
            return;
        }

        context = this;
        // Push_context holds this Splash instance until it is destroyed. The CallViewModel lookups below use it.
        globalConstants.Push_context = Splash.this;
        final GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.SplashInit(getIntent());
        MoEngageManager.getInstance().createUser(false, false);
        // The call screen is opened only when all three hold: a call is running, it has a
        // conference id, and it is incoming.
        if (CallViewModel.getSharedInstance(globalConstants.Push_context).hasRunningCall()
                && CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId() != null
                && CallViewModel.getSharedInstance(globalConstants.Push_context).getCallType() == CallModel.Call_TYPE.Incomming_Call) {
            Log.d(TAG, "CallReceived is on so launching the call screen");
            try {
                // The call screen class is loaded by name; if loading or starting fails, the
                // exception is only printed, and the Splash stays open without calling StartApp.
                Intent callScreen = new Intent(context, Class.forName("belvitec.engVarta.app.call.CallScreenReceiver"));
                callScreen.setPackage(context.getPackageName());
                // NEW_TASK together with CLEAR_TOP lets the call screen reuse an existing instance
                // and drop the activities stacked above it.
                callScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                callScreen.setAction("nothing");
                startActivity(callScreen);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            globalsFunctions.StartApp(context);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start of this activity, including returns from the background, not only on
        // first creation.
        new GlobalsFunctions(context).BranchSessionInit(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so getIntent returns the new intent for the Branch re-init and for
        // later lifecycle calls.
        setIntent(intent);
        new GlobalsFunctions(context).BranchSessionReInit(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only the instance that still holds Push_context resets it, so a newer Splash that
        // already replaced it keeps its own reference.
        if (globalConstants.Push_context == this) {
            globalConstants.Push_context = getApplicationContext();
        }
        super.onDestroy();
    }

}
