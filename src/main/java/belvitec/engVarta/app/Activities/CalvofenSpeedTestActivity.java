/*
 * Runs a network quality test screen and shows its result. A test starts from onResume when call
 * permissions are granted, or from the start button, through the shared SpeedTestViewModel.
 * intitiatePingTest fills the circular progress over 66 seconds and tells the view model when it
 * reaches 100. updateView then replaces the progress with a green or orange result, and from there
 * the user can share the stored result as a support request. When launched with the
 * mbg_release_case extra, the screen returns to MGBActivity with the slot extras and a penalty
 * flag that depends on the result.
 */
package belvitec.engVarta.app.Activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;


import belvitec.engVarta.app.Activities.MGB.MGBActivity;
import belvitec.engVarta.app.Enums.SDK_INIT;
import belvitec.engVarta.app.FeatureCalls.CallSDKMethodCalls;
import belvitec.engVarta.app.Helper.DialogCallbacks;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.ZendeskCallbacks;
import belvitec.engVarta.app.Helper.ZendeskHelper;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.SpeedTestViewModel;
import androidx.core.content.ContextCompat;

public class CalvofenSpeedTestActivity extends BaseActivity {

    /**
     * Set to true each time FinishActivity or endSpeedTestAndFinishActivity cancels a running
     * progress animator.
     */
    public Boolean CancelClick = false;
    private static final String TAG = "CalvofenSpeedTestActivity";

    TextView tvShareText;
    public LinearLayout llShareResult;
    public TextView tvTopTitle, tvResultTitle, tvResultDescription;
    public ImageView ivSuccess, ivClose;
    /**
     * While true, intitiateTests only logs and starts nothing.
     */
    public boolean isTestInitiated;
    public LinearLayout llProgress, llMain;
    /**
     * Set when the animator first reports 100, so that the end listener does not report the finish
     * to the view model a second time.
     */
    private boolean isFinished;
    private Button start_stop;
    private CircleProgress progressBar;
    private ImageView ivCalvofenClose;
    /**
     * Goes into the subject of the shared result and stays empty unless something else assigns it.
     */
    public String ConferenceId = "";
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    /**
     * Holds the current progress animator so the exit paths can cancel it; it is null until the
     * first ping test.
     */
    ValueAnimator animator;
    Button cancelMBGSectionButton;
    /**
     * Penalty flag sent back to MGBActivity by the cancel button: updateView sets 0 for a good
     * result and 1 for a bad one.
     */
    int acceptPenaltyForReleaseMBG = 0;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test_calvofen);
        // Must be set before anything else here runs, because getContext, the dialogs and the view
        // model calls all read this field.
        context = this;
        new GlobalsFunctions(context).storeTicketParsing(context);

        //Text view configurations
        tvTopTitle = findViewById(R.id.tv_top_title);
        tvResultTitle = findViewById(R.id.tv_result_title);
        tvResultDescription = findViewById(R.id.tv_result_description);
        ivSuccess = findViewById(R.id.iv_success);
        ivClose = findViewById(R.id.iv_close);
        llProgress = findViewById(R.id.ll_progress);
        llMain = findViewById(R.id.ll_main);

        //Sharing result
        llShareResult = findViewById(R.id.ll_share_result);
        llShareResult.setVisibility(View.GONE);
        tvShareText = findViewById(R.id.tv_share_text);
        int textColor = ContextCompat.getColor(context, R.color.White);
        SpannableString spanString = null;
        try {
            // The text is 62 characters long, so offsets 52 to 62 cover exactly the trailing
            // "Click Here". Only that part gets the underline and the white colour.
            spanString = new SpannableString("To Send the test for diagnosis to our Support team. Click Here");
            //Color to Here
            spanString.setSpan(new UnderlineSpan(), 52, 62, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(textColor), 52, 62, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvShareText.setText(spanString);
        //Initial state
        ivSuccess.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        llProgress.setVisibility(View.VISIBLE);
        tvResultTitle.setVisibility(View.GONE);
        tvResultDescription.setVisibility(View.GONE);

        progressBar = findViewById(R.id.progress_bar);
        progressBar.setUnfinishedColor(Color.parseColor("#D4C8FC"));
        progressBar.setFinishedColor(Color.parseColor("#4527A0"));

        start_stop = findViewById(R.id.button_start_stop);
        start_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the same guard and connectivity check that onResume uses.
                intitiateTests();
            }
        });

        ivCalvofenClose = findViewById(R.id.iv_close_speedtest);
        ivCalvofenClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d(TAG, "onClick: CloseButtonAction");
                closeSpeedTest();
            }
        });
        cancelMBGSectionButton = findViewById(R.id.btn_mbg_cancel);
        cancelMBGSectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever flag the last result left, which is 0 before any result arrives.
                moveBackToMBGActivity(acceptPenaltyForReleaseMBG);
            }
        });

    }

    /**
     * Asks for confirmation before sharing. On Share it builds a support request from the stored
     * MOS result and starts it. Success shows an alert whose button finishes this activity, and
     * failure shows an error dialog.
     */
    public void ShareConfirmationDialog() {
        Log.d(TAG, "ShareConfirmationDialog() called");
        //region PopUp (Dialog) For Confirmation of Share
        final Dialog myDialog = new Dialog(context);
        // Only the two buttons close this dialog. A tap outside it does nothing.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);
        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            // The transparent window background lets the layout's own background be the only one
            // drawn.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView title = (TextView) myDialog.findViewById(R.id.tv_title);
        TextView Messege = (TextView) myDialog.findViewById(R.id.ev_dialog_messege);
        Button Positive = (Button) myDialog.findViewById(R.id.btn_positive);
        Button Cancel = (Button) myDialog.findViewById(R.id.btn_exit);

        title.setVisibility(View.GONE);
        Messege.setText("Are you sure to send the test result for diagnosis to our Support team ?");
        Positive.setText("Share");
        Cancel.setText("Cancel");
        myDialog.show(); //to show dialog

        Positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request body is the MOS result string stored under SpeedTestMos.
                String MOS_Score_SpeedTestResult = PreferenceManager.getString("SpeedTestMos");
                //Create Zendesk Ticket here
                ZendeskHelper zendeskHelper = new ZendeskHelper(getContext(CalvofenSpeedTestActivity.this));
                // For example, user id 42 with the default empty ConferenceId gives "SpeedTest
                // Result #42 - ".
                zendeskHelper.ticketSubject = "SpeedTest Result #" + PreferenceManager.getUserId() + " - " + ConferenceId;
                zendeskHelper.ticketBody = MOS_Score_SpeedTestResult;
                zendeskHelper.ticketTag = "SpeedTest_Result";
                zendeskHelper.createZendeskTicket(new ZendeskCallbacks() {
                    @Override
                    public void ticketCreated(String successTicketId) {
                        Log.d(TAG, "ticketCreated() called");
                        Dialogs.showAlertWithSingleAction(getContext(CalvofenSpeedTestActivity.this), "Shared", "Network quality stats are shared with team. Team will investigate and get back you.", "Dismiss", new DialogCallbacks() {
                            @Override
                            public void tappedButtonWithTitle(String title) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void ticketFailed(String failConfirmation, String failReasonBody) {
                        Log.d(TAG, String.format("ticketFailed() called with: reason = [%s], reasonBody = [%s]", failConfirmation, failReasonBody));
                        Dialogs.ErrorDialog(getContext(CalvofenSpeedTestActivity.this), failConfirmation, failReasonBody);
                    }
                });

                // The dialog closes as soon as the request starts. The created or failed callback
                // arrives later and opens its own dialog.
                myDialog.dismiss();
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * Shows a generic error alert. Its only button ends the test and closes the screen.
     */
    public void SpeedTestFailed() {
        Log.d(TAG, "SpeedTestFailed() called");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Error!");
        builder.setMessage("Something went wrong. Please restart the app and try again.");
        builder.setPositiveButton("Dimiss", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                endSpeedTestAndFinishActivity();
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void closeSpeedTest() {
        Log.d(TAG, "closeSpeedTest() called");
        // In the MBG release flow, closing ends the test and returns to MGBActivity with penalty
        // 0, whatever the result was. Otherwise the test ends and the activity finishes.
        if (getIntent() != null && getIntent().hasExtra("mbg_release_case") && getIntent().getBooleanExtra("mbg_release_case", false)) {
            SpeedTestViewModel.getSharedInstance(context).endSpeedTest();
            moveBackToMBGActivity(0);
        } else {
            endSpeedTestAndFinishActivity();
        }
    }

    // Back press is ignored on this screen
    @Override
    public void onBackPressed() {
    }


    /**
     * Switches the screen from progress to result, with the given title and description.
     * bad_ConnectionType is unboxed, so it must not be null. A good result shows a success icon on
     * green and sets the penalty to 0. A bad result shows a close icon on orange and sets the
     * penalty to 1.
     */
    public void updateView(String mosTitle, String mosDescription, Boolean bad_ConnectionType) {
        Log.d(TAG, String.format("updateView() called with: mosTitle = [%s], mosDescription = [%s], titleColor = [%s]", mosTitle, mosDescription, bad_ConnectionType));
        int greenColor = Color.parseColor(context.getString(R.color.color_green2));
        int orangeColor = Color.parseColor("#C45925");
        int textColor = Color.parseColor(context.getString(R.color.White));
        tvResultTitle.setText(mosTitle);
        tvResultDescription.setText(mosDescription);
        tvResultTitle.setTextColor(textColor);
        tvResultDescription.setTextColor(textColor);
        tvResultTitle.setVisibility(View.VISIBLE);
        tvResultDescription.setVisibility(View.VISIBLE);
        tvTopTitle.setTextColor(textColor);
        ivCalvofenClose.setImageResource(R.drawable.close_button_light);
        llShareResult.setVisibility(View.VISIBLE);
        llProgress.setVisibility(View.GONE);
        if (!bad_ConnectionType) {
            ivSuccess.setVisibility(View.VISIBLE);
            llMain.setBackgroundColor(greenColor);
            acceptPenaltyForReleaseMBG = 0;

            // In the release flow, the cancel section is shown even after a good result.
            if (getIntent() != null && getIntent().hasExtra("mbg_release_case") && getIntent().getBooleanExtra("mbg_release_case", false)) {
                LinearLayout cancel_mbg_lable = findViewById(R.id.ll_mbg_cancel);
                cancel_mbg_lable.setVisibility(View.VISIBLE); //Shows Cancel MGB Section in good network case as well
            } else {
                Log.d(TAG, "updateView: Normal Speed test case");
            }

            // With makeAvailableAfter, a good result goes on to switch availability. If the user
            // is not yet registered with the SDK, registration starts with INIT. Otherwise the
            // availability confirmation dialog opens.
            if (getIntent().hasExtra("makeAvailableAfter") && getIntent().getBooleanExtra("makeAvailableAfter", false) == true) {
                BaseActivity.showProgressDialog("Switching Availability...");
                if (!CallSDKMethodCalls.getSharedInstance().getUserRegistrationStateOnSDK()) {
                    CallSDKMethodCalls.getSharedInstance().startSDKRegistration(SDK_INIT.INIT);
                } else {
                    try {
                        if (GlobalsFunctions.checkOnlyCallPermissions(context, true)) {
                            TeacherDashboard.ConfirmAvailabilityDialog(context);
                        } else {
                            TeacherDashboard.ConfirmAvailabilityDialog(context);
                        }
                    } catch (Exception exception) {
                    }
                }
            }

        } else {
            ivClose.setVisibility(View.VISIBLE);
            llMain.setBackgroundColor(orangeColor);
            acceptPenaltyForReleaseMBG = 1;

            // The slow network dialog appears only when all of these hold: a plan or practice plan
            // id other than "0", trial status "0", app calling as the preferred method, and India
            // as the country.
            if ((!PreferenceManager.getPlanId().equals("0") || !PreferenceManager.getPracticePlanId().equals("0")) && PreferenceManager.getTrialStatus().equalsIgnoreCase("0") && PreferenceManager.getPreferredCallingMethod().equalsIgnoreCase("app") && PreferenceManager.getCountryName().equalsIgnoreCase("India")) {
                GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
                globalsFunctions.SlowNetworkDialog();
            }

            if (getIntent() != null && getIntent().hasExtra("mbg_release_case") && getIntent().getBooleanExtra("mbg_release_case", false)) {
                LinearLayout cancel_mbg_lable = findViewById(R.id.ll_mbg_cancel);
                cancel_mbg_lable.setVisibility(View.VISIBLE);

                // After a bad result in the release flow, the explanatory label is hidden and the
                // button becomes "Release MBG", which sends penalty 1.
                TextView MBGLabelActionTextCurrent = findViewById(R.id.tv_mbg_cancel);
                MBGLabelActionTextCurrent.setVisibility(View.GONE);
                cancelMBGSectionButton.setText("Release MBG");
            } else {
                Log.d(TAG, "updateView: Bad Network - Normal Speed test case");
            }
        }
        // Sharing becomes clickable only here, once a result exists.
        llShareResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareConfirmationDialog();
            }
        });
    }

    /**
     * Gives the anonymous listeners the activity's stored context. It returns null if onCreate has
     * not yet run.
     */
    public static Context getContext(CalvofenSpeedTestActivity calvofenSpeedTestActivity) {
        return calvofenSpeedTestActivity.context;
    }

    //Speed Test
    private void intitiateTests() {
        // Starts a test only when none is marked as started and a network connection is available.
        // Otherwise it shows a toast or writes a log line.
        Log.d(TAG, "intitiateTests() called");
        if (!isTestInitiated) {
            GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
            boolean isOnline = globalsFunctions.haveNetworkConnection();
            if (isOnline) {
                // The button is disabled here so that repeated taps cannot start a second test.
                start_stop.setEnabled(false);
                start_stop.setText("Please wait...");
                // This call, unlike the others here, also hands the view model this activity.
                SpeedTestViewModel.getSharedInstance(context, CalvofenSpeedTestActivity.this).startSpeedTest();
            } else {
                ToastHelper.info(context, "No internet connection");
            }
        } else {
            Log.d(TAG, "intitiateTests: Test already running");
        }
    }

    //Returns to the MBG screen with the slot details and the penalty choice
    private void moveBackToMBGActivity(int accept_penalty) {
        // Returns to MGBActivity, passing back the slot position, slot id, claim id and key that
        // this screen received, together with the penalty flag.
        Log.d(TAG, "moveBackToMBGActivity() called");

        Intent i = new Intent(CalvofenSpeedTestActivity.this, MGBActivity.class);
        // CLEAR_TOP removes the activities above an existing MGBActivity in the task, this one
        // included, instead of stacking a new copy on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("back_from_speed_test", true);
        // If the extra is missing, the position falls back to 0.
        i.putExtra("selectedSlotPosition", getIntent().getIntExtra("selectedSlotPosition", 0));
        i.putExtra("selectedSlotId", getIntent().getStringExtra("selectedSlotId"));
        i.putExtra("selectedClaimId", getIntent().getStringExtra("selectedClaimId"));
        i.putExtra("key", getIntent().getStringExtra("key"));
        i.putExtra("accept_penalty", accept_penalty);
        startActivity(i);

    }

    /**
     * Rounds a numeric string to the nearest whole number. For example, "12.6" gives "13" and
     * "12.4" gives "12". Text that is not numeric throws NumberFormatException.
     */
    private String roundOff(String value) {
        Log.d(TAG, String.format("roundOff() called with: value = [%s]", value));
        float f = Float.parseFloat(value);
        return String.valueOf(Math.round(f));
    }

    // show ping progress
    public void intitiatePingTest() {
        // Dims and disables the button, then animates the progress ring.
        Log.d(TAG, "intitiatePingTest() called");
        start_stop.setEnabled(false);
        start_stop.setAlpha(.5f);
        start_stop.setText("Checking...");
        // fillProgressBar adds 1000 ms, so the ring takes 66000 ms to go from 0 to 100.
        long time = 65000;
        Log.d("check_time", String.valueOf(time));
        fillProgressBar(progressBar, time);
    }


    /**
     * This static accessor and the two below give outside code access to the button, the test
     * start and the return to MBG.
     */
    public static Button getStartStopButton(CalvofenSpeedTestActivity calvofenSpeedTestActivity) {
        return calvofenSpeedTestActivity.start_stop;
    }

    public static void startTestFromButton(CalvofenSpeedTestActivity calvofenSpeedTestActivity) {
        calvofenSpeedTestActivity.intitiateTests();
    }


    public static void moveBackToMBG(CalvofenSpeedTestActivity calvofenSpeedTestActivity, int acceptPenaltyForReleaseMBG) {
        calvofenSpeedTestActivity.moveBackToMBGActivity(acceptPenaltyForReleaseMBG);
    }

    // fill progress bar during speedTest ping
    private void fillProgressBar(final CircleProgress progressBar, long time) {
        Log.d(TAG, String.format("fillProgressBar() called with: progressBar = [%s], time = [%s]", progressBar, time));
        // The animator counts whole steps from 0 to 100. The ring shows each step.
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(time + 1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressBar.setProgress((Integer) animation.getAnimatedValue());
                // Reaching 100 hides the button and reports the finish exactly once, setting
                // isFinished so the end listener skips its own report.
                if ((int) animation.getAnimatedValue() == 100) {
                    isFinished = true;
                    getStartStopButton(CalvofenSpeedTestActivity.this).setVisibility(View.GONE);
                    SpeedTestViewModel.getSharedInstance(getContext(CalvofenSpeedTestActivity.this)).speedTestFinished();
                }
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.d(TAG, "onAnimationEnd: Duration = " + animation.getDuration());
                // This is a fallback: it reports the finish only if the ring reached 100 without
                // the update listener having reported it. A cancelled animator also ends here with
                // progress below 100, so it only logs.
                if (progressBar.getProgress() == 100 && !isFinished) {
                    getStartStopButton(CalvofenSpeedTestActivity.this).setVisibility(View.GONE);
                    SpeedTestViewModel.getSharedInstance(getContext(CalvofenSpeedTestActivity.this)).speedTestFinished();
                } else {
                    Log.d(TAG, "onAnimationEnd: it's called before duration");
                }
            }
        });

        animator.start();

    }


    @Override
    public void onDestroy() {
        // Tearing down the activity also stops the animator and ends the test and its UI in the
        // view model.
        Log.d(TAG, "onDestroy() called");
        FinishActivity("Destroy");
        super.onDestroy();
    }

    /**
     * Cancels the animator and tells the view model to end the test and its UI. An exception is
     * logged and not rethrown, so onDestroy still reaches super.onDestroy.
     */
    public void FinishActivity(String Palce) {
        Log.d(TAG, String.format("FinishActivity() called with: place = [%s]", Palce));
        try {
            Log.d("verify-CalvofenSpeedTestAvtivity Finish Method :,", Palce);
            if (animator != null) {
                CancelClick = true;
                animator.cancel();
            }
            SpeedTestViewModel.getSharedInstance(context).endSpeedTest();
            SpeedTestViewModel.getSharedInstance(context).finishSpeedTestUI();
        } catch (Exception ex) {
            Log.d("verify-CalvofenSpeedTestAvtivity Finish Method Exception :,", ex.getMessage());
        }

    }

    /**
     * Relaunches this screen with the same intent and extras after finishing the current copy.
     */
    public void restart() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    //This method ends the current speedTest and finishes the Activity
    public void endSpeedTestAndFinishActivity() {
        // Unlike FinishActivity, this path does not call finishSpeedTestUI. It ends the test,
        // cancels the animator and finishes.
        Log.d(TAG, "endSpeedTestAndFinishActivity() called");
        SpeedTestViewModel.getSharedInstance(context).endSpeedTest();
        if (animator != null) {
            CancelClick = true;
            animator.cancel();
        }
        finish();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume() called");
        super.onResume();

        GlobalsFunctions globalsFunctions = new GlobalsFunctions(CalvofenSpeedTestActivity.this);
        // Reports this screen name on each resume.
        globalsFunctions.inAppScreen("Network Quality Test");

        boolean resultPermission = new GlobalsFunctions(context).checkOnlyCallPermissions(context, true);
        if (resultPermission) {
            // Runs on every resume with permission. The isTestInitiated guard is what stops a
            // running test from being started again.
            intitiateTests();
        } else {
            Log.d(TAG, "onResume: We Don't have required permission to perform speed test");
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause() called");
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop() called");
        super.onStop();
    }
}
