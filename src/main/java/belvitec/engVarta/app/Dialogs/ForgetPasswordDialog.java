/*
 * Runs the forgot-password one-time-code screen as a full-screen dialog. It sends a code to the
 * phone or email given to the constructor, checks what the user types, and on success stores the
 * returned login state and opens the next activity. Phone numbers containing "+91" and all email
 * addresses use the app's own server and a 4-digit code. Other phone numbers use Firebase phone
 * auth with a 6-digit code, and the resulting Firebase ID token is then posted to a separate
 * server verify URL. show() must run first, because it finds the views and creates the Firebase
 * callbacks that the send, resend and verify methods rely on.
 */
package belvitec.engVarta.app.Dialogs;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;

import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import tracking.DataCollectionToken;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;


import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Activities.EngVartaSupport;
import belvitec.engVarta.app.Activities.MakeProfileWizard;
import belvitec.engVarta.app.Activities.TeacherDashboard;
import belvitec.engVarta.app.Activities.VerificationScreenActivity;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.MoEngageManager;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.ZendeskHelper;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

/**
 * Keeps the identity passed in and the views found in show(). Throughout the class, an empty phone
 * string is what selects the email path in place of the phone path. The context is cast to both
 * BaseActivity and Activity, so it must be an instance of both or a ClassCastException follows.
 */
public class ForgetPasswordDialog {
    private static final String TAG = "ForgetPasswordDialog";
    private Context context;
    public Dialog otpWrongDialog;
    private String phone;
    private String email;
    private String fname;
    private String lname;
    /**
     * When true, show() opens with a 20-second countdown instead of the resend/support row. As a
     * Boolean it is unboxed in show(), so it must not be null.
     */
    private Boolean progress;
    /**
     * Minimum code length the verify button accepts. It starts at 4, stays 4 for email and "+91"
     * numbers, and becomes 6 when setLength sees the Firebase path.
     */
    private int otp_digit = 4;
    private GlobalsFunctions globals;
    private EditText verification_code;
    TextView tvContactSupport,tvChangeNumber,tvWaitText;
    private TextView tvsent_otp_phone,tvNote,tvOtpHeader;
    TextView tvProgressText;
    ImageView ivHelp;
    LinearLayout llResendSupport;
    LinearLayout llLogin;
    ImageView myTicket;
    RelativeLayout rlProgressLayout;
    private DonutProgress progressBar;
    /**
     * Shared singleton. This class writes the dialog and the help-center view into it and reads
     * its ticket map and Push_context.
     */
    private GlobalConstants gc = GlobalConstants.INSTANCE;
    private FirebaseAuth mAuth;
    /**
     * Built in show() and handed to Firebase in sendOTPFromFirebase, so the Firebase path depends
     * on show() having run first.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private Handler handler;
    /**
     * Set when Firebase reports the code sent. The delayed task in onCodeSent hides the
     * auto-verify banner only while this is true.
     */
    private boolean autoVerificationEnabled;
    private LinearLayout autoVerify;
    /**
     * Failed server verifications counted for this instance. The first failure shows a plain error
     * and every later one shows the contact-support dialog.
     */
    private int countError = 0;
    /**
     * Created anew each time the resend link is tapped. The field keeps only the most recent one.
     */
    private Dialog resendOTPDialog;

    /**
     * Only stores its arguments. Nothing is shown or sent until show() is called.
     */
    public ForgetPasswordDialog(Context context, String phone, String fname, String lname, String email, Boolean progress) {
        this.context = context;
        this.phone = phone;
        this.fname = fname;
        this.lname = lname;
        this.email = email;
        this.progress = progress;
    }

    /**
     * Builds the dialog, fills in the phone-or-email texts, wires every button, and registers the
     * Firebase callbacks. The first code is sent from the on-show listener, not from here.
     */
    public void show() {
        Dialog terms = new Dialog(context, R.style.DialogFullScreen);
        // Published on the shared constants so that other code can reach this dialog.
        gc.forgetPasswordDialog = terms;
        Window window = terms.getWindow();
        final WindowManager.LayoutParams layoutParams;

        if (window != null) {
            layoutParams = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimation);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
        }
        terms.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        terms.setCanceledOnTouchOutside(false);
        terms.setContentView(R.layout.forget_password_dialog_big);
        Log.d("check_phone", phone);
        Button btvarify = terms.findViewById(R.id.btn_verify);
        ivHelp = terms.findViewById(R.id.iv_help);
        // Records sign-up step "2" in preferences. It is set again further down before Firebase is
        // obtained.
        PreferenceManager.setSignUpStep("2");


        TextView ev_resend_code = terms.findViewById(R.id.ev_resend_code);

        autoVerify = terms.findViewById(R.id.ll_autoVerfy);
        verification_code = terms.findViewById(R.id.et_verfication_code);
        handler = new Handler();
        LinearLayout mLinearLayout = terms.findViewById(R.id.ll_container);
        globals = new GlobalsFunctions(context);
        tvContactSupport = terms.findViewById(R.id.tv_contact_support);
        tvChangeNumber = terms.findViewById(R.id.tv_change_number);
        tvProgressText = terms.findViewById(R.id.tv_progress_text);
        tvsent_otp_phone = terms.findViewById(R.id.sent_otp_phone);
        tvWaitText = terms.findViewById(R.id.tv_wait_text);
        tvNote = terms.findViewById(R.id.tv_note);
        tvOtpHeader = terms.findViewById(R.id.tv_otp_header);
        // The texts switch as a set. For example, a non-empty phone shows the number with "change
        // number" wording, while an empty phone shows the email with the email wording.
        if (!phone.isEmpty()){
            tvsent_otp_phone.setText(phone);
            tvChangeNumber.setText(context.getString(R.string.change_number));
            tvWaitText.setText(context.getString(R.string.loading_text));
            tvNote.setText(context.getString(R.string.phone_note));
            tvOtpHeader.setText(context.getString(R.string.otp_phone));
        }
        else {
            tvsent_otp_phone.setText(email);
            tvChangeNumber.setText(context.getString(R.string.change_email));
            tvWaitText.setText(context.getString(R.string.loading_email));
            tvNote.setText(context.getString(R.string.email_note));
            tvOtpHeader.setText(context.getString(R.string.otp_email));
        }

        llResendSupport = terms.findViewById(R.id.ll_resend_support);
        llLogin = terms.findViewById(R.id.ll_login);
        rlProgressLayout = terms.findViewById(R.id.rl_progress_layout);
        myTicket = terms.findViewById(R.id.iv_myTicket);
        // Opens a ticket titled "Forgot Password - OTP Issue" under the key "ticket_forgotPass".
        // The key is what showMyTicket later looks up in the shared ticket map.
        myTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.isEmpty()){
                    new GlobalsFunctions(context).createCustomTicket("Forgot Password - OTP Issue",email,"ticket_forgotPass","");
                }
                else {
                    new GlobalsFunctions(context).createCustomTicket("Forgot Password - OTP Issue",phone,"ticket_forgotPass","");
                }
            }
        });
        // Saved on the shared constants so that showHelpCenter, showMyTicket and the send handlers
        // can toggle its visibility.
        gc.llHelpCenter = terms.findViewById(R.id.ll_help_center_layout);
        gc.llHelpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.isEmpty()){
                    new GlobalsFunctions(context).createCustomTicket("Forgot Password - OTP Issue",email,"ticket_forgotPass","");
                }
                else {
                    new GlobalsFunctions(context).createCustomTicket("Forgot Password - OTP Issue",phone,"ticket_forgotPass","");
                }
            }
        });
        new GlobalsFunctions(context).removeOldTicket(gc.llHelpCenter);

        progressBar = terms.findViewById(R.id.progress_bar);
        Log.d("check_identity with progress", "" + progress);
        // With progress on, the resend/support row stays hidden until the 20-second countdown
        // ends. fillProgressBar then calls showMyTicket and reveals the row.
        if (progress) {
            llResendSupport.setVisibility(View.GONE);
            rlProgressLayout.setVisibility(View.VISIBLE);
            Log.d("check_identity", "2");
            new ZendeskHelper(context).setIdentity(email,fname,lname,true);
            progressBar.setMax(20);
            // The maximum of 20 matches the animated range 0..20, so the ring fills completely in
            // 20 seconds.
            fillProgressBar(progressBar, 20);
        } else {
            // With no countdown, the help center's visibility is decided immediately from the
            // ticket map.
            showMyTicket();
            llResendSupport.setVisibility(View.VISIBLE);
            rlProgressLayout.setVisibility(View.GONE);
        }
        tvContactSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the phone in preferences before the ticket is created. For the email path
                // it stores an empty string.
                PreferenceManager.setMobile(phone);
                if (phone.isEmpty()){
                    new GlobalsFunctions(context).createCustomTicket("Forgot Password - OTP Issue",email,"ticket_forgotPass","");
                }
                else {
                    new GlobalsFunctions(context).createCustomTicket("Forgot Password - OTP Issue",phone,"ticket_forgotPass","");
                }

            }
        });

        // Dismisses this dialog and reopens the entry dialog that matches the current channel, so
        // the user can enter a different number or email.
        tvChangeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                terms.dismiss();
                if (!phone.isEmpty()){
                    new SmsFwdPassDialog(context).show();
                }
                else {
                    new EmailFwdPassDialog(context).show();
                }

            }
        });

        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, EngVartaSupport.class));
            }
        });

        // The help icon gets a listener but is hidden at once, so that listener is not reachable
        // from this screen as set up here.
        ivHelp.setVisibility(View.GONE);

        // Checks run in order: an empty field gives a toast; a too-short code gives an error
        // dialog; otherwise the code is verified.
        btvarify.setOnClickListener(v -> {
            if (verification_code.getText().toString().equals("")) {
                ToastHelper.info(context, "OTP field cannot be blank.",Toast.LENGTH_SHORT);
            } else if (verification_code.getText().toString().length() < otp_digit) {
                Dialogs.ErrorDialog(context, "", "OTP should be of "+otp_digit+" digits.");
            } else {
                // Saves first name, last name and email joined by underscores as the sign-up info
                // before verifying.
                String username = PreferenceManager.getFName() + "_" + PreferenceManager.getLName();
                PreferenceManager.setSignUpInfo(username + "_" + PreferenceManager.getEmail());
                new GlobalsFunctions(context).removeOldTicket(gc.llHelpCenter);
                Log.d("check_identity", "4");
                new ZendeskHelper(context).setIdentity(email,fname,lname,true);

                // The stored isOTPviaAPI flag, written by sendOTP, decides the phone route. Email
                // always goes to the server with via "api".
                if (!phone.isEmpty()){
                    if (!PreferenceManager.isOTPviaAPI()) {
                        // Uses the verification id that onCodeSent stored under "verfication_id".
                        // If no code was sent in this session, that value may be missing or stale.
                        verifyPhoneNumberWithCode(PreferenceManager.getString("verfication_id"), verification_code.getText().toString());

                    } else {
                        // The raw typed code goes in the idToken argument; VerifyOtp sends it as
                        // both "idToken" and "otp".
                        VerifyOtp(verification_code.getText().toString(), phone, PreferenceManager.getLoggedInType(), PreferenceManager.getDeviceId(), "api");
                    }
                }
                else {
                    VerifyOtp(verification_code.getText().toString(), email, PreferenceManager.getLoggedInType(), PreferenceManager.getDeviceId(), "api");
                }

            }
        });

        ev_resend_code.setOnClickListener(view -> {
            otpResendDialog();
        });



        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globals.hideKeyboard(v);
            }
        });
        PreferenceManager.setSignUpStep("2");
        mAuth = FirebaseAuth.getInstance();


        // Firebase calls these while sendOTPFromFirebase's request is in progress. Each callback
        // hides the progress dialog that the send showed.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                Log.d(TAG, "onVerificationCompleted:" + credential);
                ((BaseActivity) context).hideProgressDialog();
                // Firebase may complete verification without the user typing a code. The
                // credential then goes through the same sign-in as a typed code.
                signInWithPhoneAuthCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.e(TAG, "onVerificationFailed :" + e.getLocalizedMessage() + "  " + phone);
                ((BaseActivity) context).hideProgressDialog();
                // Only these two exception types produce a message; any other failure just hides
                // the progress dialog.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    Dialogs.ErrorDialog(context, "", "Invalid mobile number.");

                }
                else if (e instanceof FirebaseTooManyRequestsException) {
                    Dialogs.ErrorDialog(context, "", "Too many attempts, please contact support.");
                }
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                SharedHelpers.logValue("onCodeSent:",verificationId, TAG);

                ToastHelper.success(context, "OTP sent");

                ((BaseActivity) context).hideProgressDialog();
                // Saved to preferences so that the verify button can build the credential later,
                // even after this callback has finished.
                PreferenceManager.setString("verfication_id", verificationId);

                autoVerificationEnabled = true;
                autoVerify.setVisibility(View.VISIBLE);
                // Shows the auto-verify banner and schedules it to hide 10,000 ms later, as long
                // as autoVerificationEnabled is still true then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (autoVerificationEnabled) {
                            autoVerify.setVisibility(View.GONE);
                        }
                    }
                }, 10000);
            }
        };

        // Sending from the on-show listener ties the first code to the dialog actually appearing.
        // Because of this, the listener must be registered before the dialog is shown.
        terms.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (!phone.isEmpty()){
                    sendOTP(phone);
                }
                else {
                    // Email codes are always 4 digits, so the field length and otp_digit are set
                    // here instead of through setLength.
                    verification_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                    otp_digit = 4;
                    SendEmailOTP(email);
                }

            }

        });
        // Shows the dialog after the on-show listener is registered, which in turn triggers the
        // first send.
        Dialogs.showDialogWithExceptionHandlingWithoutBack(terms);

        llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation box is built on gc.Push_context, not on this dialog's context.
                AlertDialog.Builder builder = new AlertDialog.Builder(gc.Push_context);
                builder.setTitle("Confirmation");
                builder.setMessage("Are you sure you want to proceed?");
                builder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,int which) {
                                        // Confirming "Yes" unregisters Zendesk, closes the screen
                                        // and records a "Dismissed" forgot-password result.
                                        new ZendeskHelper(context).UnRegisterZendesk();
                                        terms.dismiss();
                                        HashMap<String, Object> status = new HashMap<>();
                                        status.put("Result", "Dismissed");
                                        AppAnalytics.sendCleverTapEvent("Forgot Password Status", status);
                                    }
                                });
                builder.setNegativeButton("No",
                                (DialogInterface.OnClickListener) (dialog, which) -> {
                                    // If user click no
                                    // then dialog box is canceled.

                                });
// Create the Alert dialog
                AlertDialog alertDialog = builder.create();
// Show the Alert Dialog box
                alertDialog.show();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void otpResendDialog() {
        Log.d(TAG, "otpResendDialog() called");

        resendOTPDialog = new Dialog(context);
        resendOTPDialog.setCanceledOnTouchOutside(false);
        resendOTPDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resendOTPDialog.setContentView(R.layout.otp_resend_dialog);
        TextView mTextView = resendOTPDialog.findViewById(R.id.ev_dialog_messege);
        Button btn_exit = resendOTPDialog.findViewById(R.id.btn_exit);
        Button btn_resend = resendOTPDialog.findViewById(R.id.btn_resend);
        TextView tvNote = resendOTPDialog.findViewById(R.id.tv_note);

        // The prompt names the same target the code was sent to: the phone if one was given,
        // otherwise the email.
        if (!phone.isEmpty()){
            mTextView.setText("Would you like  to resend \n OTP to "+phone);
            tvNote.setText(context.getString(R.string.phone_note));
        }
        else {
            mTextView.setText("Would you like  to resend \n OTP to "+email);
            tvNote.setText(context.getString(R.string.email_note));
        }
        // The edit-number button is always hidden in this prompt, leaving only exit and resend.
        resendOTPDialog.findViewById(R.id.btn_edit_number).setVisibility(View.GONE);
        btn_exit.setVisibility(View.VISIBLE);

        Window window = resendOTPDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }

        mTextView.setVisibility(View.VISIBLE);
        btn_resend.setVisibility(View.VISIBLE);

        btn_exit.setOnClickListener(view -> resendOTPDialog.dismiss());

        // Resending repeats the on-show send: sendOTP for a phone (re-deciding the route and
        // length), or a 4-digit email send.
        btn_resend.setOnClickListener(view -> {


            if (!phone.isEmpty()){
                sendOTP(phone);
            }
            else {
                verification_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                otp_digit = 4;
                SendEmailOTP(email);
            }
            resendOTPDialog.dismiss();
        });

        resendOTPDialog.setOnShowListener(dialogInterface -> {
        });
        resendOTPDialog.setCanceledOnTouchOutside(false);
        resendOTPDialog.show();
    }

    /**
     * Makes the shared help-center view visible, with no check of the ticket map.
     */
    public void showHelpCenter(){
        gc.llHelpCenter.setVisibility(View.VISIBLE);
    }
    /**
     * Decides visibility from the shared ticket map. The ticket icon ends up hidden in all three
     * branches. The help center is shown only when the map holds "ticket_forgotPass"; both an
     * empty map and a map without that key hide it.
     */
    public void showMyTicket(){
        if (gc.TicketDataHashMap.size()<=0) {
            myTicket.setVisibility(View.GONE);
            gc.llHelpCenter.setVisibility(View.GONE);
        }
        else if (!gc.TicketDataHashMap.containsKey("ticket_forgotPass")){
            myTicket.setVisibility(View.GONE);
            gc.llHelpCenter.setVisibility(View.GONE);
        }
        else {
            myTicket.setVisibility(View.GONE);
            gc.llHelpCenter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Animates an integer from 0 to time over time seconds, counting down in the label and filling
     * the ring. When it ends, it swaps the countdown for the resend/support row.
     */
    private void fillProgressBar(DonutProgress progressBar, final int time) {
        ValueAnimator animator = ValueAnimator.ofInt(0, time);
        // Seconds become milliseconds, so time 20 gives a 20,000 ms animation.
        animator.setDuration(time * 1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The label shows the seconds left. For example, with time 20 and an animated
                // value of 5, it shows "15", and it shows "0" at the end.
                tvProgressText.setText(String.valueOf(time - ((int) animation.getAnimatedValue())));
                progressBar.setProgress((int) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showMyTicket();
                llResendSupport.setVisibility(View.VISIBLE);
                rlProgressLayout.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Builds the error dialog used after a second or later failed verification. It shows the
     * server message followed by a fixed support sentence, with "Contact Support" and "Cancel"
     * buttons.
     */
    public void otpWrongDialog(Context context, String title, String message) {
        otpWrongDialog = new Dialog(context);
        otpWrongDialog.setCanceledOnTouchOutside(false);
        otpWrongDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpWrongDialog.setContentView(R.layout.otp_wrong_dialog);
        Window window = otpWrongDialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, otpWrongDialog.getWindow(), window, wlp);
        }

        Button btn_positive = otpWrongDialog.findViewById(R.id.btn_positive);
        Button btn_exit = otpWrongDialog.findViewById(R.id.btn_exit);
        TextView tv_message = otpWrongDialog.findViewById(R.id.ev_dialog_messege);
        TextView tv_title = otpWrongDialog.findViewById(R.id.tv_title);

        // The server message comes first, then the fixed support sentence. For example, "Invalid
        // OTP." becomes "Invalid OTP. If you're facing problem...".
        tv_message.setText(message+" If you're facing problem with resetting your account password. Please contact our support.");
        tv_title.setText(title);

        btn_positive.setText("Contact Support");
        btn_exit.setText("Cancel");

        // Skips showing when the activity is finishing, because showing a dialog on a finishing
        // activity can fail. The listeners below are still attached in that case.
        if (!((Activity) context).isFinishing()) {
            otpWrongDialog.show();
        }

        // Contact Support opens the same "ticket_forgotPass" ticket as the other support entries,
        // then closes this dialog.
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.isEmpty()){
                    new GlobalsFunctions(context).createCustomTicket("Forgot Password - OTP Issue",email,"ticket_forgotPass","");
                }
                else {
                    new GlobalsFunctions(context).createCustomTicket("Forgot Password - OTP Issue",phone,"ticket_forgotPass","");
                }

                otpWrongDialog.dismiss();
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpWrongDialog.dismiss();
            }
        });
    }

    /**
     * Starts Firebase phone verification for a non-empty number; an empty number only shows a
     * toast. The results arrive in mCallbacks, which show() must already have created.
     */
    private void sendOTPFromFirebase(String phone) {
        Log.d(TAG, "OTP Number: " + this.phone);
        if(!phone.equals(""))
        {
            try {
                ((BaseActivity) context).showProgressDialog("Sending OTP... ");

                // Uses the default FirebaseApp, a 17-second auto-retrieval timeout, and the
                // context as the Activity that the callbacks are bound to.
                PhoneAuthProvider.getInstance(FirebaseAuth.getInstance(FirebaseApp.getInstance()))
                        .verifyPhoneNumber(phone, 17, TimeUnit.SECONDS, (Activity) context, mCallbacks);
            }
            catch (Exception e)
            {
                // A synchronous failure here is reported as a non-fatal issue. The progress dialog
                // shown above is not hidden on this path.
                GlobalsFunctions.sendNonFatalIssues("otp send exception: "+e+"phone: "+phone);
            }

        }
        else
        {
            ToastHelper.info(context,"No mobile number found");
        }
    }

    /**
     * Picks the route by a substring test. For example, "+91..." goes to the server API, while
     * "+44..." has no "+91" and goes to Firebase.
     */
    private void sendOTP(String phone) {
        if (phone.contains("+91")) {
            SendOTPViaAPI(phone);
            // The flag must be stored before setLength runs, because setLength reads it back from
            // preferences to pick 4 or 6 digits. The verify button later reads the same flag.
            PreferenceManager.setOTPviaAPI(true);
            setLength();
        } else {
            sendOTPFromFirebase(phone);
            PreferenceManager.setOTPviaAPI(false);
            setLength();
        }
    }

    /**
     * Syncs the input limit with otp_digit from the stored route flag: 6 for Firebase and 4 for
     * the API. This keeps the too-short check in the verify button consistent with the field.
     */
    private void setLength() {
        if (!PreferenceManager.isOTPviaAPI()) {

            verification_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            otp_digit = 6;
        } else {
            otp_digit = 4;
            verification_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
    }

    /**
     * Turns the stored verification id and the typed code into a Firebase credential and signs in
     * with it. The progress dialog shown here stays up until sign-in fails or VerifyOtp's request
     * returns.
     */
    private void verifyPhoneNumberWithCode(String verficationID, String code) {
        ((BaseActivity) context).showProgressDialog("Verifying....");

        try {
            // getCredential throws IllegalArgumentException if it rejects its arguments. That case
            // is caught below with a generic error.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(
                    verficationID, code);

            signInWithPhoneAuthCredential(credential);
        } catch (IllegalArgumentException e) {
            ((BaseActivity) context).hideProgressDialog();

            Dialogs.ErrorDialog(context, "", "Something went wrong, Please try again later");

        }
    }

    /**
     * Signs in to Firebase with the credential. On success it fetches the user's ID token and
     * hands it to VerifyOtp with via "firebase". On failure it hides the progress dialog, and only
     * an invalid-code error gets a message.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener((Activity) context, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            Log.d(TAG, "signInWithCredential:success");

                            AuthResult result = task.getResult();
                            FirebaseUser user = result.getUser();
                            // The phone is marked verified as soon as Firebase sign-in succeeds,
                            // before the server has replied. VerifyOtp's redirects read this flag
                            // later.
                            PreferenceManager.setMobileVerified(true);

                            // getIdToken(false) does not force a refresh, so a cached token can be
                            // returned.
                            user.getIdToken(false).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                @Override
                                public void onComplete(Task<GetTokenResult> task) {
                                    if (task.isSuccessful()) {
                                        String idToken = task.getResult().getToken();

                                        Log.d("idToken received");
                                        // Sends Firebase's own phone number for the signed-in
                                        // user, not the phone field. In getParams, the parameter
                                        // name is still chosen from the phone field.
                                        VerifyOtp(idToken, user.getPhoneNumber(), PreferenceManager.getLoggedInType(), PreferenceManager.getDeviceId(), "firebase");
                                    } else {
                                        ((BaseActivity) context).hideProgressDialog();
                                        Dialogs.ErrorDialog(context, "", "Something went wrong, Please try again later");
                                    }
                                }
                            });

                        } else {
                            ((BaseActivity) context).hideProgressDialog();
                            Log.d(TAG, "signInWithCredential:failure" + task.getException());
                            // Other sign-in failures only hide the progress dialog, with no
                            // message to the user.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                Dialogs.ErrorDialog(context, "", "Invalid Verification Code");

                            }
                        }
                    }
                });
    }

    /**
     * Posts the code or Firebase token to the server and, on success, stores the auth token and
     * user id and then starts the next activity based on the user's role. On failure, it escalates
     * from a plain error to the support dialog.
     */
    private void VerifyOtp(String idToken, String uid, String user_type, String devID, String via) {


        // Cancels by "req_verify_otp", the tag this request is queued under at the end of the
        // method.
        AppController.getInstance().cancelPendingRequests("req_verify_otp");
        ((BaseActivity) context).showProgressDialog("Verifying....");
        // The default URL serves typed codes (via "api"); via "firebase" switches to the
        // token-verify URL.
        String url = URLs.FORGET_PASSWORD_VERIFY_OTP_URL2;

        if (via.equals("firebase"))
            url = URLs.FORGET_PASSWORD_VERIFY_OTP_URL;

        Log.d(TAG, "verify otp url " + url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject userDetail;
                        ((BaseActivity) context).hideProgressDialog();

                        try {
                            Log.d(TAG, "verify to server response received");

                            if (response == null || response.equals("")) {

                                Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                            }

                            JSONObject jObj = new JSONObject(response);

                            // In this block, "error" false means the code was accepted. The role
                            // flags "is_expert" and "is_customer" then decide the destination.
                            if (!jObj.getBoolean("error")) {
                                // Stores the change-password flag, the auth token and the referral
                                // state before the branches, so all roles get them.
                                PreferenceManager.setChangePasswordFired(true);
                                String auth_token = jObj.getString("auth_token");

                                PreferenceManager.setAuthToken(auth_token);
                                PreferenceManager.setReferralStepState(true);
                                JSONObject user = jObj.getJSONObject("user");
                                // The expert check comes first. If both flags were "1", the
                                // customer branch would not run.
                                if (user.getString("is_expert").equals("1")) {
                                    userDetail = user.getJSONObject("expert_detail");
                                    PreferenceManager.setUserId(userDetail.getString("tutor_id"));
                                    GlobalsFunctions.updateExpertData(userDetail);
                                    PreferenceManager.setLoggedIn(true);
                                    PreferenceManager.setLoggedInType("expert");
                                    Log.d("LoginScreen", "step 2");

                                    // For experts, the mobile comes from preferences: none leads
                                    // to the verification screen with "no", verified leads to the
                                    // teacher dashboard, and otherwise it is verification with
                                    // true.
                                    if (PreferenceManager.getMobile().equals("")) {

                                        Intent intent = new Intent(context, VerificationScreenActivity.class);
                                        intent.putExtra("havingMobile", "no");
                                        context.startActivity(intent);
                                        ((Activity) context).finish();

                                    } else if (PreferenceManager.getMobileVerified()) {
                                        // finishAffinity clears the back stack, so the user cannot
                                        // go back to the forgot-password flow.
                                        Intent myIntent = new Intent(context, TeacherDashboard.class);
                                        context.startActivity(myIntent);
                                        ((Activity) context).finishAffinity();
                                    } else {
                                        Intent myIntent = new Intent(context, VerificationScreenActivity.class);
                                        myIntent.putExtra("havingMobile", true);
                                        context.startActivity(myIntent);
                                        ((Activity) context).finish();
                                    }
                                } else if (user.getString("is_customer").equals("1")) {
                                    // The "Success" analytics result is recorded only in the
                                    // customer branch.
                                    HashMap<String, Object> ForgotPasswordStatus = new HashMap<>();
                                    ForgotPasswordStatus.put("Result", "Success");
                                    AppAnalytics.sendCleverTapEvent("Forgot Password Status", ForgotPasswordStatus);

                                    PreferenceManager.setLoggedIn(true);
                                    PreferenceManager.setLoggedInType("customer");
                                    userDetail = user.getJSONObject("user_detail");
                                    PreferenceManager.setUserId(userDetail.getString("user_id"));
                                    GlobalsFunctions.updateUserData(userDetail);
                                    String hobbies = userDetail.getString("hobbies");
                                    String new_profession = userDetail.getString("new_profession");

                                    String new_learning_goal = userDetail.getString("new_learning_goal");

                                    String engVarta_level = userDetail.getString("english_level");

                                    // For customers, the mobile comes from the server's
                                    // user_detail, not from preferences.
                                    if (userDetail.getString("mobile").equals("")) {

                                        Intent intent = new Intent(context, VerificationScreenActivity.class);
                                        intent.putExtra("havingMobile", "no");
                                        context.startActivity(intent);
                                        ((Activity) context).finish();

                                    } else if (PreferenceManager.getMobileVerified()) {
                                        // If any one of the four profile fields is empty, the user
                                        // goes to the profile wizard. For example, an empty
                                        // "hobbies" is enough, even if the rest are filled.
                                        if (hobbies.equals("") || new_profession.equals("") ||
                                                new_learning_goal.equals("") || engVarta_level.equals("")) {
                                            Log.d("going_in_make_profile_wizard ,", "place 1");
                                            Intent bt = new Intent(context, MakeProfileWizard.class);
                                            context.startActivity(bt);
                                            ((Activity) context).finish();
                                        } else {
                                            Intent myIntent = new Intent(context, Dashboard.class);
                                            myIntent.putExtra("isFirstLogin", true);
                                            PreferenceManager.setProfileComplete(true);
                                            context.startActivity(myIntent);
                                            ((Activity) context).finishAffinity();
                                        }
                                    } else {
                                        Intent myIntent = new Intent(context, VerificationScreenActivity.class);

                                        myIntent.putExtra("havingMobile", true);
                                        context.startActivity(myIntent);
                                        ((Activity) context).finish();
                                    }


                                }
                                // Runs after any accepted response, including one where neither
                                // role flag is "1" and no activity is started.
                                MoEngageManager moEngage = MoEngageManager.getInstance();
                                moEngage.createUser(false, false);
                                Objects.requireNonNull(AppController.getInstance().getWebEngageAnalytics());
                                AppAnalytics.sendCleverTapEvent("User Logged In");
                                new DataCollectionToken(20).apply(context);
                                AppAnalytics appAnalytics = AppAnalytics.getInstance();
                                Objects.requireNonNull(AppController.getInstance().getWebEngageAnalytics());
                                appAnalytics.sendAppAnalytics("Logged In");
                            } else {

                                // With countError at 0, the server message appears in a plain
                                // error dialog. The counter then becomes 1, so every later failure
                                // shows otpWrongDialog with the support options.
                                if (countError<1) {
                                    Dialogs.ErrorDialog(context, "Error!", jObj.get("message").toString());
                                }
                                else {
                                    // Before the support dialog, the old ticket view is cleared
                                    // and the Zendesk identity is set again, so a new ticket can
                                    // be raised.
                                    new GlobalsFunctions(context).removeOldTicket(gc.llHelpCenter);
                                    Log.d("check_identity", "5");
                                    new ZendeskHelper(context).setIdentity(email,fname,lname,true);
                                    otpWrongDialog(context,"Oops!",jObj.get("message").toString());
                                }
                                // Increments after choosing the dialog, so the first failure is
                                // always counted as the plain-error case.
                                ++countError;
                                HashMap<String, Object> ForgotPasswordStatus = new HashMap<>();
                                ForgotPasswordStatus.put("Result", "Failed");
                                AppAnalytics.sendCleverTapEvent("Forgot Password Status", ForgotPasswordStatus);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An empty or null response gets no generic message here. A non-empty
                            // response that cannot be parsed or lacks expected keys gets one.
                            if (response != null && !response.equals("")) {
                                Dialogs.ErrorDialog(context, "", "Something went wrong, Please try again later");
                            }
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ((BaseActivity) context).hideProgressDialog();
                        // Network or HTTP failures all produce the same connectivity message after
                        // the progress dialog is hidden.
                        Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");

                    }
                }
        ) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();


                params.put("device_id", devID);
                params.put("fcm_key", PreferenceManager.getFCMtoken());
                params.put("type", "android");
                // The same value fills both "idToken" and "otp": a Firebase token on the Firebase
                // path, or the typed code on the API path.
                params.put("idToken", idToken);
                params.put("otp", idToken);
                // The key is chosen by the phone field, while the value is uid. On the Firebase
                // path uid is Firebase's phone number for the user.
                if (!phone.isEmpty()){
                    params.put("mobile", uid);
                }
                else {
                    params.put("email", uid);
                }
                params.put("login_type", PreferenceManager.getLoggedInType());
                params.put("app_version", AppController.getInstance().app_version);


                // Only the keys are logged; the values hold the token and the OTP.
                Log.d(TAG, "forget password params place 3: " + params.keySet());
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "req_verify_otp");
    }

    /**
     * Asks the server to email a code, using the shared "forget_password_req" tag. On success it
     * hides the help center and restarts the 20-second countdown. On failure it shows the server
     * message. Both outcomes are recorded as "OTP Resent" analytics.
     */
    private void SendEmailOTP(String email) {
        Log.d(TAG, "SendEmailOTP() called with: mobile = [" + email + "]");
        // Cancels by "forget_password_req", the same tag that the phone send uses, before this
        // request is queued under it.
        AppController.getInstance().cancelPendingRequests("forget_password_req");
        ((BaseActivity) context).showProgressDialog("Sending OTP...");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.FORGET_PASSWORD_URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject jObj;
                        ((BaseActivity) context).hideProgressDialog();
                        Log.d(TAG, "forget password Response 2" + response);
                        try {
                            jObj = new JSONObject(response);
                            // In this response, "error" false means the server accepted the send.
                            // Only then does the countdown start and the toast name the email.
                            if (!jObj.getBoolean("error")) {
                                HashMap<String, Object> OtpResent = new HashMap<>();
                                OtpResent.put("Type","Email");
                                OtpResent.put("Status","Success");
                                OtpResent.put("Screen","Forgot Password");
                                AppAnalytics.sendCleverTapEvent("OTP Resent",OtpResent);

                                gc.llHelpCenter.setVisibility(View.GONE);
                                llResendSupport.setVisibility(View.GONE);
                                rlProgressLayout.setVisibility(View.VISIBLE);
                                progressBar.setMax(20);
                                fillProgressBar(progressBar, 20);
                                Toast.makeText(context, "OTP Sent to " + email, Toast.LENGTH_LONG).show();

                            } else {

                                // A refusal shows the server's message and leaves the
                                // resend/support row as it was.
                                Dialogs.ErrorDialog(context, "", jObj.getString("message"));
                                HashMap<String, Object> OtpResent = new HashMap<>();
                                OtpResent.put("Type","Email");
                                OtpResent.put("Status","Failed");
                                OtpResent.put("Screen","Forgot Password");
                                AppAnalytics.sendCleverTapEvent("OTP Resent",OtpResent);
                            }
                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ((BaseActivity) context).hideProgressDialog();
                        Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");

                    }
                }) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("email", ForgetPasswordDialog.this.email);
                // "send_otp" set to "1" and "send_via" set to "email" are the only parameters that
                // mark this request as the email send, as the phone send posts to the same URL.
                params.put("send_otp", "1");
                params.put("login_type", PreferenceManager.getLoggedInType());
                params.put("app_version", AppController.getInstance().app_version);
                params.put("send_via", "email");
                // device_id is sent only when one is stored; a null id leaves the key out
                // completely.
                if (PreferenceManager.getDeviceId() != null)
                    params.put("device_id", PreferenceManager.getDeviceId());

                SharedHelpers.logParams("forget password params place 2: ", TAG,params);
                return params;
            }
        };

        // Adding request to requestQueue
        AppController.getInstance().addToRequestQueue(stringRequest, "forget_password_req");

    }
    /**
     * Asks the server to text a 4-digit code to a "+91" number, posting to the same URL and tag as
     * the email send. On success it starts the 20-second countdown and records "OTP Resent"
     * analytics with Type "Phone".
     */
    private void SendOTPViaAPI(String mobile) {
        Log.d(TAG, "SendOTPViaAPI() called with: mobile = [" + mobile + "]");
        // Cancels by the same tag as the email send, so starting one send drops a pending send of
        // either kind.
        AppController.getInstance().cancelPendingRequests("forget_password_req");
        ((BaseActivity) context).showProgressDialog("Sending OTP...");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.FORGET_PASSWORD_URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject jObj;
                        ((BaseActivity) context).hideProgressDialog();
                        Log.d(TAG, "forget password Response" + response);
                        try {
                            jObj = new JSONObject(response);
                            // On success, the help center and support row are hidden while the
                            // countdown runs, and they return when fillProgressBar's animation
                            // ends.
                            if (!jObj.getBoolean("error")) {

                                gc.llHelpCenter.setVisibility(View.GONE);
                                llResendSupport.setVisibility(View.GONE);
                                rlProgressLayout.setVisibility(View.VISIBLE);
                                progressBar.setMax(20);
                                fillProgressBar(progressBar, 20);
                                Toast.makeText(context, "OTP Sent to " + mobile, Toast.LENGTH_LONG).show();
                                HashMap<String, Object> OtpResent = new HashMap<>();
                                OtpResent.put("Type","Phone");
                                OtpResent.put("Status","Success");
                                OtpResent.put("Screen","Forgot Password");
                                AppAnalytics.sendCleverTapEvent("OTP Resent",OtpResent);

                            } else {

                                Dialogs.ErrorDialog(context, "", jObj.getString("message"));
                                HashMap<String, Object> OtpResent = new HashMap<>();
                                OtpResent.put("Type","Phone");
                                OtpResent.put("Status","Failed");
                                OtpResent.put("Screen","Forgot Password");
                                AppAnalytics.sendCleverTapEvent("OTP Resent",OtpResent);
                            }
                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ((BaseActivity) context).hideProgressDialog();
                        Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");

                    }
                }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", mobile);
                params.put("login_type", PreferenceManager.getLoggedInType());
                params.put("app_version", AppController.getInstance().app_version);
                if (PreferenceManager.getDeviceId() != null)
                    params.put("device_id", PreferenceManager.getDeviceId());

                SharedHelpers.logParams("forget password params place 1: ",TAG, params);
                return params;
            }
        };

        // Adding request to requestQueue
        AppController.getInstance().addToRequestQueue(stringRequest, "forget_password_req");

    }


}
