/*
 * Runs a network quality check built on a ping test and shows its outcome as a progress animation,
 * a ping/loss/jitter line, a coloured verdict and optional dialogs. A test starts from the start
 * button, or straight from onCreate when the launching intent asks for the poor-call-rating flow.
 * intitiateTests checks connectivity and hands off to intitiatePingTest, which starts the progress
 * animation and PingService. The PingService callback then sets ping_result, may show a dialog,
 * and calls showResults to restore the button. The flag isShowOpenTicket is set once at launch and
 * decides, in every later step, whether ticket-oriented dialogs are offered.
 */
package belvitec.engVarta.app.Activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.AsyncTaskCompleteListener;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PingService;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.PingResult;

public class SpeedTestActivity extends BaseActivity {


    private static final int MULTIPLE_PERMISSIONS = 10;
    private Context context;

    private LinearLayout ll_speedtest_result;
    private TextView download_speed, upload_speed, progress_text, tv_final_result, tv_final_result_title;
    private TextView requirements, text_download, text_upload, pingTestResult;
    private ImageView close;
    private Button start_stop;

    private String url;

    private long end, startt;

    /**
     * isShowOpenTicket is set only from the launch intent; ping_result is written by the ping
     * callback and read by isInternetSpeedGood; error is read by SpeedTestResult.
     */
    private boolean isShowOpenTicket, error, ping_result;
    private CircleProgress progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        context = this;

        new GlobalsFunctions(this).storeTicketParsing(context);

        url = URLs.UPLOAD_TEST_LINK;

        this.start_stop = (Button) this.findViewById(R.id.button_start_stop);

        this.upload_speed = (TextView) this.findViewById(R.id.tv_upload_speed);
        this.download_speed = (TextView) this.findViewById(R.id.tv_download_speed);
        this.ll_speedtest_result = (LinearLayout) this.findViewById(R.id.ll_speedtest_result);
        this.progress_text = (TextView) this.findViewById(R.id.progress_text);
        this.requirements = (TextView) this.findViewById(R.id.tv_requirements);
        this.tv_final_result_title = (TextView) this.findViewById(R.id.tv_final_result_title);
        this.pingTestResult = (TextView) this.findViewById(R.id.tv_results);
        this.tv_final_result = (TextView) this.findViewById(R.id.tv_final_result);

        this.text_download = (TextView) this.findViewById(R.id.text_download);
        this.text_upload = (TextView) this.findViewById(R.id.text_upload);
        // The latency, loss and jitter limits are read from preferences each time the screen is
        // created, so changed server limits show on the next open.
        this.requirements.setText("Download/Upload Speed: >=1 Mbps \n" +
                "Ping: < " + PreferenceManager.getString("ping_max_latency") + " ms |  Loss: < " + PreferenceManager.getString("ping_max_loss") + " % | Jitter: < " +
                PreferenceManager.getString("ping_max_jitter") + " ms");

        Drawable dwupload = getResources().getDrawable(R.drawable.upload_icon);
        this.text_upload.setCompoundDrawablesWithIntrinsicBounds(dwupload, null, null, null); // set left icon

        Drawable dwdownload = getResources().getDrawable(R.drawable.download_icon);
        this.text_download.setCompoundDrawablesWithIntrinsicBounds(dwdownload, null, null, null); // set left icon

        this.close = (ImageView) this.findViewById(R.id.iv_close_speedtest);

        this.progressBar = (CircleProgress) findViewById(R.id.progress_bar);

        this.start_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intitiateTests();
            }
        });


        this.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With this extra the test starts at once, and the flag later switches the ping callback
        // to the support-ticket dialogs in showPingTestResult.
        if (getIntent().getBooleanExtra("create_ticket_poor_call", false)) {
            isShowOpenTicket = true;
            intitiateTests();
        }

        // Placeholder text that the ping callback overwrites with measured values; intitiateTests
        // writes the same text before each new run.
        pingTestResult.setText("Ping: -- ms    Loss: --%    Jitter: -- ms");
    }

    /**
     * Animates the circular progress from 0 to 100 over one second plus nr milliseconds; it is not
     * tied to real ping progress, so the bar can finish before or after the callback arrives.
     */
    private void fillProgressBar(final CircleProgress progressBar, long nr) {
        final ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100);
        // Example: ping_count_max "10" and ping_gap "0.5" give nr = 5000, so the bar fills in 6000
        // ms.
        progressAnimator.setDuration(1000 + nr);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                progressBar.setProgress((Integer) animation.getAnimatedValue());
                // progress_text is set to GONE before each run, so this percentage is written but
                // not visible in that flow.
                progress_text.setText((Integer) animation.getAnimatedValue() + "%");
            }
        });
        // The end listener only calls the adapter's default, so nothing happens when the bar
        // reaches 100.
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        progressAnimator.start();
    }

    /**
     * Builds a three-button dialog from the stored download/upload speeds and the "ping_status"
     * preference, resets the poor-rating counter, reveals the result panel and sets the final
     * verdict via isInternetSpeedGood. The dialog is shown only in the poor-call-rating flow.
     */
    public void SpeedTestResult() {
        PreferenceManager.setPoorRatingg(0);
        Dialog poor_rating_dialog = new Dialog(context);
        poor_rating_dialog.setCanceledOnTouchOutside(false);
        poor_rating_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        poor_rating_dialog.setContentView(R.layout.three_button_dialog);
        Window window = poor_rating_dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            layoutParams.gravity = Gravity.CENTER;
            SharedHelpers.setupWindow(0, poor_rating_dialog.getWindow(), window, layoutParams);
        }

        TextView tv_title = (TextView) poor_rating_dialog.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) poor_rating_dialog.findViewById(R.id.tv_message);
        Button btn_1 = (Button) poor_rating_dialog.findViewById(R.id.btn_1);
        Button btn_2 = (Button) poor_rating_dialog.findViewById(R.id.btn_2);
        View view_speedtest = poor_rating_dialog.findViewById(R.id.view_speedtest);
        // The ticket button and its divider start hidden; only the ticket-mode "Everything looks
        // fine" branch makes them visible again.
        btn_2.setVisibility(View.GONE);
        view_speedtest.setVisibility(View.GONE);
        Button btn_3 = (Button) poor_rating_dialog.findViewById(R.id.btn_3);
        tv_message.setText("");
        // The outer choice is the error flag, then launch mode (plain test vs. ticket flow), then
        // whether "ping_status" marks the connection as acceptable.
        if (!error) {
            if (!isShowOpenTicket) {
                if (!PreferenceManager.isBoolean("ping_status")) {
                    tv_title.setText("Internet Speed is low");
                    String message = "Download Speed: " + getString(R.string.down_arrow) + "   " + PreferenceManager.getDownloadSpeed() + " Mbps\nUpload Speed: " + getString(R.string.up_arrow) + " " + PreferenceManager.getUploadSpeed() + " Mbps\n" +
                            "Your Internet Speed is low, please make sure your have good internet speed or make yourself unavailable";
                    tv_message.setText(message + "\nMinimum required upload speed is 1 Mbps and download speed is 1 Mbps even in 4g network");
                } else {
                    tv_title.setText("Good to make calls");
                    tv_message.setText("Download Speed: " + getString(R.string.down_arrow) + " " + PreferenceManager.getDownloadSpeed() + " Mbps\nUpload Speed: " + getString(R.string.up_arrow) + " " + PreferenceManager.getUploadSpeed() + " Mbps");
                }
            } else {
                if (!PreferenceManager.isBoolean("ping_status")) {
                    tv_title.setText("Internet Speed is low");
                    String message = "Download Speed: " + getString(R.string.down_arrow) + " " + PreferenceManager.getDownloadSpeed() + " Mbps\nUpload Speed: " + getString(R.string.up_arrow) + " " + PreferenceManager.getUploadSpeed() + " MB/S\n" +
                            "Your Internet Speed is low, You need to be in a good 4G network to make calls";
                    tv_message.setText(message + "\nMinimum required upload speed is 1 Mbps and download speed is 1 Mbps even in 4g network");
                } else {
                    tv_title.setText("Everything looks fine");
                    btn_2.setVisibility(View.VISIBLE);
                    view_speedtest.setVisibility(View.VISIBLE);
                    tv_message.setText("Download Speed: " + getString(R.string.down_arrow) + " " + PreferenceManager.getDownloadSpeed() + " Mbps\nUpload Speed: " + getString(R.string.up_arrow) + " " + PreferenceManager.getUploadSpeed() + " MB/S\n" +
                            "Your speed is good to make calls, Would you like to open a support ticket for us to investigate further?");
                }
            }
        } else {
            tv_title.setText("Some Error occurred while making speedtest");
            tv_message.setText("Please try again or open a support ticket reporting your problem");
            // On error the start button is re-enabled at full opacity so the user can retry from
            // the main screen.
            start_stop.setText("Restart Speed Test");
            start_stop.setEnabled(true);
            start_stop.setAlpha(1);
        }

        btn_1.setText("Restart Speed Test");
        btn_2.setText("Open Ticket");
        btn_3.setText("Cancel");

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poor_rating_dialog.dismiss();
            }
        });

        // Opens a "Poor Call Rating" ticket tied to the stored call id, then closes the dialog.
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("check_poor_call_rating", "stage2");
                new GlobalsFunctions(context).createCustomTicket("Poor Call Rating", PreferenceManager.getCall_id(), "ticket_poorCall_Rating", "");
                poor_rating_dialog.dismiss();
            }
        });
        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poor_rating_dialog.dismiss();
            }
        });
        this.ll_speedtest_result.setVisibility(View.VISIBLE);
        if (this.isShowOpenTicket)
            Dialogs.showDialogWithExceptionHandlingWithoutBack(poor_rating_dialog);

        int colorgreen = Color.parseColor(context.getString(R.color.color_green2));
        int colorred = Color.parseColor(context.getString(R.color.danger_red));

        // The verdict colour follows isInternetSpeedGood: green "Good Network" for 1, otherwise
        // red with the server-provided alert text.
        if (isInternetSpeedGood() == 1) {
            this.tv_final_result.setText("Good Network");
            this.tv_final_result.setTextColor(colorgreen);
            this.tv_final_result.setVisibility(View.VISIBLE);
        } else {
            this.tv_final_result.setText(PreferenceManager.getString("ping_result_alert_msg"));
            this.tv_final_result.setVisibility(View.VISIBLE);
            this.tv_final_result.setTextColor(colorred);
        }
    }

    /**
     * Locks the start button and hides the old verdict, starts the progress animation, then runs
     * PingService against the stored Twilio IP with the configured gap and count. Success goes to
     * onTaskComplete, which updates the UI and ping_result; failure goes to onTaskError, which
     * only re-enables the button.
     */
    private void intitiatePingTest() {
        this.progress_text.setText("0%");
        // The percentage text is hidden so only the circle shows progress during the test.
        this.progress_text.setVisibility(View.GONE);
        // The button stays disabled and half transparent until showResults or onTaskError restores
        // it, which blocks overlapping runs.
        this.start_stop.setEnabled(false);
        this.start_stop.setAlpha(0.5f);
        this.start_stop.setText("Please wait...");
        this.tv_final_result.setVisibility(View.GONE);
        this.tv_final_result_title.setVisibility(View.GONE);
        // If either preference is missing or not numeric the parse throws and is swallowed, so the
        // ping still runs, just without a progress animation.
        try {
            // expected duration of the ping test in milliseconds
            String pinggap = PreferenceManager.getString("ping_gap");
            double pingtime = (Integer.parseInt(PreferenceManager.getString("ping_count_max")) * Float.parseFloat(pinggap)) * 1000;
            fillProgressBar(this.progressBar, Math.round(pingtime));
        } catch (Exception e) {

        }
        new PingService(context).start(PreferenceManager.getTwilioIP(), PreferenceManager.getString("ping_gap"), PreferenceManager.getString("ping_count_max"), new AsyncTaskCompleteListener() {
            @Override
            public void onTaskComplete(PingResult pingResult) {

                // Latency and jitter are rounded to whole milliseconds by roundOff; packet loss is
                // shown as received.
                pingTestResult.setText("Ping: " + roundOff(pingResult.getLatency()) + " ms     Loss: " + pingResult.getPacket_loss() + "     Jitter: " + roundOff(pingResult.getJitter()) + " ms");
                pingTestResult.setVisibility(View.VISIBLE);

                // isShow false takes the first branch; in ticket mode it opens the "Everything
                // seems fine" dialog that offers a support ticket.
                if (!pingResult.isShow()) {
                    if (isShowOpenTicket) {
                        Log.d("check_poor_call_rating", "check1");
                        showPingTestResult(true);
                    }
                    ping_result = true;
                } else {
                    // Here isShow is true, so the server title and message go into a blocking
                    // alert in the plain flow, or into the low-network dialog in ticket mode.
                    ping_result = pingResult.isShow();

                    if (isShowOpenTicket) {
                        Log.d("check_poor_call_rating", "check2");
                        showPingTestResult(false);
                    } else {
                        final CustomAlertDialog alertDialog = new CustomAlertDialog(context);
                        alertDialog.setType(1);
                        alertDialog.setCancelable(false);
                        alertDialog.setCancelableTouchOutside(false);
                        alertDialog.setTitle(pingResult.getTitle());
                        alertDialog.setBody(pingResult.getMessage());
                        alertDialog.setButton3("Ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                }
                // Runs after any dialog has been created, so the verdict lines and re-enabled
                // button appear under it whichever branch ran.
                showResults(pingResult.getTitle(), pingResult.getMessage(), pingResult.isShow());
            }

            @Override
            public void onTaskError(int error) {
                start_stop.setText("Test Again");
                start_stop.setEnabled(true);
                start_stop.setAlpha(1);
                ToastHelper.info(context, "Ping test failed, please try again");

            }
        }, true, false);
    }

    /**
     * Without a connection only a toast is shown and no UI state changes, so the button stays
     * enabled.
     */
    private void intitiateTests() {
        if (new GlobalsFunctions(context).haveNetworkConnection()) {
            pingTestResult.setText("Ping: -- ms    Loss: --%    Jitter: -- ms");
            intitiatePingTest();
        } else {
            ToastHelper.info(context, "No internet connection");
        }
    }

    /**
     * Parses the stored upload and download speeds first, so a non-numeric stored value throws
     * NumberFormatException before any event is logged. The return value depends only on
     * ping_result: 1 logs a success analytics event, 0 a failure event.
     */
    private int isInternetSpeedGood() {
        double us = Double.parseDouble(PreferenceManager.getUploadSpeed());
        double ds = Double.parseDouble(PreferenceManager.getDownloadSpeed());

        if (ping_result) {
            AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("N_speed_test_success");
            return 1;
        } else {
            AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("N_speed_test_failed");
            return 0;
        }
    }

    /**
     * Rounds half up to a whole number, for example "12.6" becomes "13" and "12.4" becomes "12"; a
     * null or non-numeric string throws.
     */
    private String roundOff(String source) {
        return String.valueOf(Math.round(Float.parseFloat(source)));
    }

    /**
     * Re-enables the start button and fills both verdict lines with the server title and message,
     * green when showTicket is false and red when it is true.
     */
    private void showResults(String title, String msg, boolean showTicket) {
        this.start_stop.setText("Test Again");
        this.start_stop.setEnabled(true);
        this.start_stop.setAlpha(1);
        int colorgreen = Color.parseColor(context.getString(R.color.color_green2));
        int colorred = Color.parseColor(context.getString(R.color.danger_red));

        if (!showTicket) {
            this.tv_final_result.setText(msg);
            this.tv_final_result.setTextColor(colorgreen);
            this.tv_final_result.setVisibility(View.VISIBLE);

            this.tv_final_result_title.setText(title);
            this.tv_final_result_title.setTextColor(colorgreen);
            this.tv_final_result_title.setVisibility(View.VISIBLE);
        } else {
            this.tv_final_result.setText(msg);
            this.tv_final_result.setVisibility(View.VISIBLE);
            this.tv_final_result.setTextColor(colorred);


            this.tv_final_result_title.setText(title);
            this.tv_final_result_title.setVisibility(View.VISIBLE);
            this.tv_final_result_title.setTextColor(colorred);
        }
    }

    /**
     * Only used in the poor-call-rating flow. good = true offers a support ticket under the
     * current call id; otherwise the title and message come from the "low_network_title" and
     * "low_network_message" preferences with a single OK button.
     */
    private void showPingTestResult(boolean good) {
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this.context);
        customAlertDialog.setType(2);
        customAlertDialog.setCancelableTouchOutside(false);
        if (good) {
            customAlertDialog.setTitle("Everything seems fine");
            customAlertDialog.setBody("  Your internet quality looks good to make calls. Would you like to open a support ticket for us to investigate further?");
            customAlertDialog.setButton1("Contact Support", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("check_poor_call_rating", "stage1");
                    new GlobalsFunctions(context).createCustomTicket("Poor Call Rating", PreferenceManager.getCall_id(), "ticket_poorCall_Rating", "");
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.setButton3("Cancel", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        } else {
            String title = PreferenceManager.getString("low_network_title");
            String body = PreferenceManager.getString("low_network_message");
            customAlertDialog.setTitle(title);
            customAlertDialog.setBody(body);
            customAlertDialog.setButton2("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
