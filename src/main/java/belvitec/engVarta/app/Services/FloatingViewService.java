/*
 * Shows a draggable overlay above other apps that counts down to a reserved call and opens
 * ClaimedCallBackScreen either when one minute remains or when the bubble is tapped. onCreate adds
 * the window and replaces any countdown stored in GlobalConstants with a new one seeded from
 * ReservedCallRemainingSeconds. Each tick writes the remaining seconds back there so the next
 * screen or instance resumes from them. A touch listener on the label moves the window while the
 * user drags and treats a release that barely moved as a tap. onDestroy removes the window.
 */
package belvitec.engVarta.app.Services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import belvitec.engVarta.app.Activities.ClaimedCallBackScreen;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class FloatingViewService extends Service {
    private GlobalConstants gc;
    private View mFloatingView;
    private WindowManager mWindowManager;
    private float startX;
    private float startY;
    private TextView tvReservedCallback;
    /**
     * Call mode forwarded to ClaimedCallBackScreen; it is assigned only in onBind, from the
     * binding intent's extras.
     */
    String call_mode;
    public FloatingViewService() {
        gc = GlobalConstants.INSTANCE;
    }
    /**
     * Countdown length in seconds; stays 0 when no remaining time is stored, which gives a
     * zero-length timer.
     */
    int Seconds = (0);
    /**
     * Largest movement, in raw screen pixels on each axis, between press and release for a touch
     * to count as a tap.
     */
    private float CLICK_ACTION_THRESHOLD = (float) .5;

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        call_mode = intent.getStringExtra("call_mode");
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        //getting the widget layout from xml using layout inflater
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, null);

        //setting the layout parameters
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        //getting windows services and adding the floating view to it
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY draws above other apps and needs the overlay permission;
        // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath.
        mWindowManager.addView(mFloatingView, params);
        tvReservedCallback = mFloatingView.findViewById(R.id.tv_reserved_callback);

        // Only one countdown may run, so a timer left by an earlier instance is cancelled before
        // the shared field is replaced.
        if (gc.FloatingCallbackTimer != null) {
            gc.FloatingCallbackTimer.cancel();
        }
        if(!gc.ReservedCallRemainingSeconds.isEmpty())
        {
            // Example: a stored "125" gives a 125000 ms timer that ticks once a second.
            Seconds = (Integer.parseInt(gc.ReservedCallRemainingSeconds));
        }


        //counting down the reserved call time, ticking every second
        gc.FloatingCallbackTimer=new CountDownTimer(Seconds*1000, 1000)
        {
            public void onTick(long millisUntilFinished) {

                // Writing the remaining time back keeps GlobalConstants current, so the
                // claimed-call screen and later instances start from the live value.
                gc.ReservedCallRemainingSeconds=String.valueOf(millisUntilFinished / 1000);
                Log.d("seconds remaining from service:",gc.ReservedCallRemainingSeconds);

               long seconds = millisUntilFinished / 1000;
               long minutes=seconds / 60;
               // When exactly 60 seconds remain, the overlay stops itself and opens the
               // claimed-call screen with the remaining time and call mode. Push_context is used
               // when it is set, and the application context from AppController otherwise.
               // NEW_TASK is required to start an activity from outside an activity.
               if(seconds==60){
                   stopSelf();
                   Log.d("Check_click on service");
                   if(gc.Push_context !=null) {
                       Intent reserved_call = new Intent(gc.Push_context, ClaimedCallBackScreen.class);
                       reserved_call.putExtra("time", gc.ReservedCallRemainingSeconds);
                       reserved_call.putExtra("call_mode",call_mode);
                       reserved_call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                       gc.Push_context.startActivity(reserved_call);

                   }
                   else
                   {
                       Intent reserved_call = new Intent(AppController.getContext(), ClaimedCallBackScreen.class);
                       reserved_call.putExtra("time", gc.ReservedCallRemainingSeconds);
                       reserved_call.putExtra("call_mode",call_mode);
                       reserved_call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                       AppController.getContext().startActivity(reserved_call);

                   }
               }
                // Example: 125 seconds left gives minutes 2 and shows "Reserved Call in 2 Min 5
                // Sec"; 45 seconds left shows "Reserved Call in 45 Sec".
                if(minutes>0)
                {
                    tvReservedCallback.setText("Reserved Call in "+minutes+" Min "+seconds % 60+" Sec");
                }
                else
                    tvReservedCallback.setText("Reserved Call in "+seconds % 60+" Sec");

            }

            // At zero the reserved-callback flag in GlobalConstants is cleared and the overlay
            // removes itself.
            public void onFinish() {
                gc.checkCallBackReserved = false;
                stopSelf();
            }
        };
        gc.FloatingCallbackTimer.start();
        mFloatingView.findViewById(R.id.tv_reserved_callback).setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The window position and the finger's raw position at press time form the
                        // origin that ACTION_MOVE offsets from.
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        // Raw coordinates are kept separately as well; they are used only for tap
                        // detection.
                        startX = event.getRawX();
                        startY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:

                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();

                        float endX = event.getRawX();
                        float endY = event.getRawY();

                       // Example: a press at (100, 200) and a release at (100.3, 200.2) differ by
                       // 0.3 and 0.2, both under 0.5, so this counts as a tap. A tap stops the
                       // overlay and opens ClaimedCallBackScreen as the one-minute tick does. A
                       // release at (101, 200) differs by 1.0 and ends a drag instead.
                       if (shouldClickActionWork(startX, endX, startY, endY)) {
                           stopSelf();
                           Log.d("floating_view:","click in move");

                           if(gc.Push_context !=null) {
                               Intent reserved_call = new Intent(gc.Push_context, ClaimedCallBackScreen.class);
                               reserved_call.putExtra("time", gc.ReservedCallRemainingSeconds);
                               reserved_call.putExtra("call_mode",call_mode);
                               reserved_call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                               gc.Push_context.startActivity(reserved_call);

                           }
                           else
                            {
                                Intent reserved_call = new Intent(AppController.getContext(), ClaimedCallBackScreen.class);
                                reserved_call.putExtra("time", gc.ReservedCallRemainingSeconds);
                                reserved_call.putExtra("call_mode",call_mode);
                                reserved_call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                AppController.getContext().startActivity(reserved_call);

                            }

                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The window follows the finger by adding the raw movement since the press
                        // to the starting window position; for example, a start x of 50 and a
                        // finger moved from 300 to 340 places the window at x 90.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        mWindowManager.updateViewLayout(mFloatingView, params);
                        return true;
                }
                return false;
            }
        });
    }
    /**
     * True only when both axis distances are strictly below CLICK_ACTION_THRESHOLD, so a distance
     * of exactly 0.5 is not a tap.
     */
    private boolean shouldClickActionWork(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        if (CLICK_ACTION_THRESHOLD > differenceX && CLICK_ACTION_THRESHOLD > differenceY) {
            return true;
        }
        return false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The overlay window was added through WindowManager, so it is removed explicitly here
        // when the service ends.
        if (mFloatingView != null) mWindowManager.removeView(mFloatingView);
    }
}
