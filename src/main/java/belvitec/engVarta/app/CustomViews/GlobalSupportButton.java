/*
 * Provides a floating support button that the user can drag around its parent and tap to get help.
 * The touch listener on the inner image button records where the gesture starts. Once the finger
 * travels more than 10 pixels it moves the view, and a release without a drag is treated as a
 * click, which ends in performClick. performClick picks a route by login state: logged-in users
 * get GlobalSupportActivity, and others either reopen a stored ticket or fill in a name, email and
 * message form. A valid form sets a Zendesk identity, registers it and schedules a delayed action
 * while a progress dialog blocks input. An invalid form shows an alert whose listener receives the
 * entered values.
 */
package belvitec.engVarta.app.CustomViews;

import app.log.ActivityTrackAction;

import app.registry.DialogClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import belvitec.engVarta.app.Activities.GlobalSupportActivity;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ZendeskHelper;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.DialogTargetListener;

import zendesk.support.Support;
import zendesk.support.request.RequestActivity;

public class GlobalSupportButton extends FrameLayout {

    private static final String TAG = "GlobalSupportButton";

    public GlobalConstants gc = GlobalConstants.INSTANCE;
    private Context ctx;
    /**
     * View position from getX/getY captured on ACTION_DOWN; each move is computed from this start
     * point rather than from the previous move event.
     */
    private float initialX, initialY;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; raw values are used because event getX
     * is relative to the button, which itself moves while dragging.
     */
    private float initialTouchX, initialTouchY;
    /**
     * Set once a move passes the threshold and read on ACTION_UP so that a drag does not also
     * count as a tap; reset on every ACTION_DOWN.
     */
    private boolean isDragging = false;

    /**
     * Every constructor stores the context and inflates the layout, so the button behaves the same
     * whether built in code or inflated from XML.
     */
    public GlobalSupportButton(Context context) {
        super(context);
        this.ctx = context;
        initView(context);

    }

    public GlobalSupportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        initView(context);
    }

    public GlobalSupportButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ctx = context;
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {

        this.ctx = context;

        // Attaches the inflated layout to this FrameLayout, so the image button and the update
        // badge looked up later are children of this view.
        LayoutInflater.from(ctx).inflate(R.layout.global_support_button, this, true);

        ImageButton imageButton = this.findViewById(R.id.global_support_button);

        // Routes taps on the inner image button to this view's performClick, which holds the
        // support routing.
        imageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("SupportButton", "Button clicked");
                performClick();
            }
        });

        // Set up touch listener for dragging
        imageButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true from ACTION_DOWN consumes the gesture, so the image button's own
                // touch handling never runs and never fires its click; ACTION_UP has to trigger it
                // by hand. Other actions, such as ACTION_CANCEL, return false.
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        initialX = getX();
                        initialY = getY();
                        initialTouchX = motionEvent.getRawX();
                        initialTouchY = motionEvent.getRawY();
                        isDragging = false;
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // Example: a touch starting at raw x 300 that reaches 320 gives deltaX 20,
                        // above the 10-pixel threshold, so the button moves 20 pixels right; a
                        // 6-pixel wobble moves nothing and still ends as a tap.
                        float deltaX = motionEvent.getRawX() - initialTouchX;
                        float deltaY = motionEvent.getRawY() - initialTouchY;

                        // If moved more than threshold, consider it a drag
                        if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
                            float newX = initialX + deltaX;
                            float newY = initialY + deltaY;

                            // Keep within parent bounds
                            View parent = (View) getParent();
                            int parentWidth = parent.getWidth();
                            int parentHeight = parent.getHeight();

                            newX = Math.max(0, Math.min(newX, parentWidth - getWidth()));
                            newY = Math.max(0, Math.min(newY, parentHeight - getHeight()));

                            setX(newX);
                            setY(newY);
                            isDragging = true;
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        // view.performClick runs the image button's click listener, which calls
                        // this view's performClick; after a drag the release does nothing.
                        if (!isDragging) {
                            // If it wasn't a drag, perform click
                            view.performClick();
                        }
                        return true;
                }
                return false;
            }
        });
    }



    /**
     * Opens GlobalSupportActivity for a logged-in user; FLAG_ACTIVITY_NEW_TASK is required when
     * gc.Push_context is not an Activity. Any failure to start it is only printed.
     */
    private void loginUserSupportButtonAction(){

        Log.d(TAG, "loginUserSupportButtonAction() called");

        try {
            Intent i = new Intent(gc.Push_context, GlobalSupportActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            gc.Push_context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isValidEmail(CharSequence email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }

    }

    /**
     * Shows the help form with the given name and message filled in; the email field is not
     * prefilled. Inflated with a null parent because the AlertDialog supplies its own container.
     */
    private void showFormToCreateZendeskIdentity(String prefilledName, String prefilledMesage) {

        @SuppressLint("InflateParams")
        View dialogView = LayoutInflater.from(gc.Push_context).inflate(R.layout.zendesk_gloabl_help_dialog, null);

        TextView etName = dialogView.findViewById(R.id.etName);
        etName.setText(prefilledName);
        TextView etMessage = dialogView.findViewById(R.id.etMessage);
        etMessage.setText(prefilledMesage);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(gc.Push_context, R.style.RoundedCornerDialog);
        alertDialog.setView(dialogView);

        // AlertDialog closes the form when this button is pressed, so each error path opens a
        // separate alert and hands the entered name, plus the message for missing fields, to its
        // listener.
        alertDialog.setPositiveButton("Request Help", (dialog, which) -> {
            String name, email, message;
            EditText etName1 = dialogView.findViewById(R.id.etName);
            EditText etEmail = dialogView.findViewById(R.id.etEmail);
            EditText etMesage = dialogView.findViewById(R.id.etMessage);

            name = etName1.getText().toString();
            email = etEmail.getText().toString();
            message = etMesage.getText().toString();

            // All three fields are required; the email format is checked only after none of them
            // is empty.
            if (name.isEmpty() || email.isEmpty() || message.isEmpty()) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(gc.Push_context).setTitle("Missing Required Fields!");
                alertDialogBuilder.setMessage("Please provide your name, email, and message.");
                alertDialogBuilder.setPositiveButton("OK", new DialogClickListener(GlobalSupportButton.this, name, message, 1));

                AlertDialog errorDialog = alertDialogBuilder.create();
                errorDialog.show();
            } else {
                if (!isValidEmail(email)) {

                    AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(gc.Push_context).setTitle("Invalid email!");
                    alertDialog1.setMessage("Please enter a valid email.");
                    alertDialog1.setPositiveButton("OK", new DialogTargetListener(this, name, 1));

                    AlertDialog dialog1 = alertDialog1.create();
                    dialog1.show();
                } else {

                    // Initialize the progress dialog
                    CustomProgressDialog dialog12 = new CustomProgressDialog(ctx, 0);
                    dialog12.setMessage("Creating Ticket");
                    dialog12.setCancelable(false);
                    dialog12.show();

                    // Initialises the Zendesk SDK when the init flag is 0 or Support has no
                    // provider, before the identity calls below.
                    if (GlobalConstants.zendesk_init == 0 || Support.INSTANCE.provider() == null) {
                        ZendeskHelper.initZendeskSDK(ctx.getApplicationContext());
                    }

                    ZendeskHelper zendeskHelper = new ZendeskHelper(ctx);
                    // The identity is set before RegisterZendesk, and both run before the delayed
                    // action is posted.
                    zendeskHelper.setIdentity(email, name, true);
                    zendeskHelper.RegisterZendesk();

                    // Handler() binds to the current thread's looper, which is the UI thread in
                    // this click callback, so the action runs there after 1000 ms.
                    new Handler().postDelayed(new ActivityTrackAction(this, zendeskHelper, message, dialog12, 14), 1000);
                }
            }


        });
        alertDialog.setNegativeButton("Cancel", null);

        AlertDialog updateDialog = alertDialog.create();
        // Dialog buttons exist only once the dialog is shown, so styling is done in the show
        // listener rather than on the builder.
        updateDialog.setOnShowListener(dialog -> {
            Button positiveButton = updateDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            View negativeButton = updateDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            // Apply background drawable to positive button
            positiveButton.setBackgroundResource(R.drawable.button_blue_bg);
            positiveButton.setTextColor(Color.WHITE);
            // Assumes the button bar is a LinearLayout; keeps its side and top padding and
            // replaces the bottom padding with 16dp, e.g. 32 px at density 2.0.
            LinearLayout layout = (LinearLayout) positiveButton.getParent();
            int startPadding = layout.getPaddingLeft();
            int topPadding = layout.getPaddingTop();
            int endPadding = layout.getPaddingRight();
            int bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            layout.setPadding(startPadding, topPadding, endPadding, bottomPadding);
            // Get the LayoutParams of the buttons
            LinearLayout.LayoutParams positiveLayoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
            LinearLayout.LayoutParams negativeLayoutParams = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
            // Set custom margins for the buttons
            int sideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            positiveLayoutParams.setMargins(sideMargin, 0, sideMargin, 0);  // Left, Top, Right, Bottom margins
            negativeLayoutParams.setMargins(sideMargin, 0, sideMargin, 0);  // Left, Top, Right, Bottom margins
            // Apply the updated LayoutParams back to the buttons
            positiveButton.setLayoutParams(positiveLayoutParams);
            negativeButton.setLayoutParams(negativeLayoutParams);

        });
        updateDialog.show();
    }



    @Override
    public boolean performClick() {
        // super.performClick fires any OnClickListener set on this view and the accessibility
        // click event before the support routing runs.
        super.performClick();

        // Order matters: login wins. Otherwise, a stored credential other than "0" plus a
        // non-empty stored ticket id opens that ticket in RequestActivity, and every other case
        // shows an empty form. The click is always reported as handled.
        if (PreferenceManager.isLoggedIn()) {
            loginUserSupportButtonAction();
        } else if (!PreferenceManager.getZenCred().equals("0")) {
            if (!PreferenceManager.getString("notLoggedInUserTicketID").equals("")) {
                RequestActivity.builder()
                        .withRequestId(PreferenceManager.getString("notLoggedInUserTicketID"))
                        .show(gc.Push_context);
            } else {
                showFormToCreateZendeskIdentity("", "");
            }
        } else {
            showFormToCreateZendeskIdentity("", "");
        }

        return true;
    }

    /**
     * Reopens the form with the given message placed in the name field and an empty message.
     */
    public static void retryIdentityFormWithMessage(GlobalSupportButton globalSupportButton, String message, DialogInterface dialog, int which) {
        globalSupportButton.showFormToCreateZendeskIdentity(message, "");
    }

    /**
     * Reopens the form with both the name and the message filled in.
     */
    public static void retryIdentityFormWithDetails(GlobalSupportButton globalSupportButton, String name, String message, DialogInterface dialog, int which) {
        globalSupportButton.showFormToCreateZendeskIdentity(name, message);
    }

    private String deriveTitleFromMessage(String message) {
        // Split the message into words
        String[] words = message.split("\\s+");

        // Join the first 5 words to form the title
        StringBuilder titleBuilder = new StringBuilder();
        for (int i = 0; i < Math.min(words.length, 5); i++) {
            titleBuilder.append(words[i]).append(" ");
        }

        // If there are more than 5 words, add an ellipsis
        if (words.length > 5) {
            titleBuilder.append("...");
        }

        // Trim any trailing whitespace and return the title
        return titleBuilder.toString().trim();
    }

    /**
     * Derives the title, asks the helper to create the ticket with that title and the full
     * message, then dismisses the progress dialog passed in.
     */
    public static void createTicketAndDismiss(GlobalSupportButton globalSupportButton, ZendeskHelper zendeskHelper, String message, CustomProgressDialog dialog) {
        String title = globalSupportButton.deriveTitleFromMessage(message);
        zendeskHelper.ticketWithTitle(title, message);
        dialog.dismiss();
    }

    /**
     * These static accessors let code outside the class read and write the drag state fields kept
     * by the touch listener.
     */
    public static boolean isDragging(GlobalSupportButton globalSupportButton) {
        return globalSupportButton.isDragging;
    }

    public static void setInitialTouchX(GlobalSupportButton globalSupportButton, float value) {
        globalSupportButton.initialTouchX = value;
    }

    public static void setInitialTouchY(GlobalSupportButton globalSupportButton, float value) {
        globalSupportButton.initialTouchY = value;
    }

    public static float getInitialTouchX(GlobalSupportButton globalSupportButton) {
        return globalSupportButton.initialTouchX;
    }

    public static float getInitialTouchY(GlobalSupportButton globalSupportButton) {
        return globalSupportButton.initialTouchY;
    }

    public static float getInitialX(GlobalSupportButton globalSupportButton) {
        return globalSupportButton.initialX;
    }

    public static float getInitialY(GlobalSupportButton globalSupportButton) {
        return globalSupportButton.initialY;
    }

    public static void setInitialY(GlobalSupportButton globalSupportButton, float value) {
        globalSupportButton.initialY = value;
    }

    public static void setInitialX(GlobalSupportButton globalSupportButton, float value) {
        globalSupportButton.initialX = value;
    }

    public static void setDragging(GlobalSupportButton globalSupportButton, boolean dragging) {
        globalSupportButton.isDragging = dragging;
    }

    /**
     * Shows or hides the new update indicator.
     *
     * @param show true to show the update indicator, false to hide it
     */
    public void haveUpdate(boolean show) {

        Log.d(TAG, "haveUpdate() called with: show = [" + show + "]");

        // GONE hides the badge and frees its layout space, unlike INVISIBLE; assumes the inflated
        // layout contains new_update_indicator.
        View badge = findViewById(R.id.new_update_indicator);
        badge.setVisibility(show ? VISIBLE : GONE);
    }
}
