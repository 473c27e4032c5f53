/*
 * Coordinates a network speed test: it collects MOS samples, averages them, maps the average to a
 * rating band from GlobalConstants.mosList and reports the result to the speed test activity. One
 * shared instance holds the run state, and getSharedInstance stores the context and activity that
 * the other methods use. startSpeedTest refuses while a call with a conference id is running;
 * otherwise it resets the samples and starts SDK registration if needed. saveSpeedTestMOS appends
 * samples and a text log kept in preferences. speedTestFinished averages once and leaves the
 * conference, and endSpeedTest resets everything.
 */
package belvitec.engVarta.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import belvitec.engVarta.app.Activities.CalvofenSpeedTestActivity;
import belvitec.engVarta.app.Enums.SDK_INIT;
import belvitec.engVarta.app.FeatureCalls.CallSDKMethodCalls;
import belvitec.engVarta.app.FeatureCalls.CalvofenMethodCalls;
import belvitec.engVarta.app.FeaturesInterfaces.CalvofenInterface;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.MOS;

public class SpeedTestViewModel {
    private String SpeedTestId = "";
    /**
     * Samples added by saveSpeedTestMOS, cleared on start and end, and averaged by
     * calculateAverage.
     */
    private ArrayList<Double> MOSList = new ArrayList<Double>();
    /**
     * Timestamped lines accumulated per sample and written to the SpeedTestMos preference after
     * each sample.
     */
    private String mosResultString = "";
    /**
     * Guards speedTestFinished and is reset only by endSpeedTest, so speedTestFinished takes
     * effect at most once between calls to endSpeedTest.
     */
    private boolean isSpeedTestFinished = false;
    private boolean speedTestRuning = false;

    private static SpeedTestViewModel instance = null;
    /**
     * Static, so every caller shares it; only the two-argument getSharedInstance sets it, and
     * finishSpeedTestUI clears it.
     */
    private static CalvofenSpeedTestActivity activity = null;
    private static Context context = null;
    private GlobalConstants gc = GlobalConstants.INSTANCE;

    private final static String TAG = "SpeedTestViewModel";

    /**
     * Creates the singleton on first use and replaces the stored context on every call, so the
     * last caller's context is used for strings and dialogs.
     */
    public static SpeedTestViewModel getSharedInstance(Context context){
        if(instance == null)
            instance = new SpeedTestViewModel();

        instance.context = context;
        return instance;
    }
    public static SpeedTestViewModel getSharedInstance(Context context, CalvofenSpeedTestActivity activity){
        if(instance == null)
            instance = new SpeedTestViewModel();

        instance.activity = activity;
        instance.context = context;
        return instance;
    }
    private SpeedTestViewModel(){}
    /**
     * Example: samples 3.1, 3.4 and 4.0 sum to 10.5, giving 3.5, formatted as "3.50" and parsed
     * back as 3.5f for checkMosForSpeedTest. An empty list ends the test instead of rating it.
     */
    private void calculateAverage(){
        Log.d(TAG,"calculateAverage() called");
        float avg = 0;
        if(MOSList.size() == 0){
            endSpeedTest();
            return;
        }
        double sum = 0;
        for (Double mos: MOSList){
            sum +=mos;
        }
        try {
            sum = sum/MOSList.size();
        }catch (Exception e){
            Log.d("exception to get avg"," "+e.getMessage());
        }
        // Fixed locale so the rounded value can be parsed back as a float
        String strAvg = String.format(Locale.US, "%.2f",sum);
        try {
            avg=Float.parseFloat(strAvg);
            checkMosForSpeedTest(avg);
        } catch (NumberFormatException e) {
           belvitec.engVarta.app.Helper.Log.d("Handling NumberFormatException :", e.getMessage());
        }
    }

    private void createSpeedTestConference(){
        Log.d(TAG,"createSpeedTestConference() called but we have disabled it for now");
    }
    /**
     * Expects five entries with thresholds in descending order. A value above entry 0 picks entry
     * 0, each later band lies between consecutive thresholds with both ends inclusive, and
     * anything below entry 3 falls to entry 4. Example with thresholds 4.0, 3.5, 3.0, 2.5: 3.6
     * picks entry 1 and 2.0 picks entry 4. With fewer entries the index error is caught and
     * printed.
     */
    public void checkMosForSpeedTest(float MOS){
        Log.d(TAG,"checkMosForSpeedTest() called with: mos = ["+MOS+"]");
        try{
            List<MOS> mosList = gc.mosList;
            if (mosList!=null && !mosList.isEmpty()){
                String title;
                String message;
                Boolean showPopup;
                if (MOS > mosList.get(0).getValue()){
                    title = mosList.get(0).getTitle();
                    message = mosList.get(0).getMessage();
                    showPopup = mosList.get(0).isShow_dialog();
                } else if (MOS <= mosList.get(0).getValue() && MOS >= mosList.get(1).getValue()){
                    title = mosList.get(1).getTitle();
                    message = mosList.get(1).getMessage();
                    showPopup = mosList.get(1).isShow_dialog();
                } else if (MOS <= mosList.get(1).getValue() && MOS >= mosList.get(2).getValue()){
                    title = mosList.get(2).getTitle();
                    message = mosList.get(2).getMessage();
                    showPopup = mosList.get(2).isShow_dialog();
                } else if (MOS <= mosList.get(2).getValue() && MOS >= mosList.get(3).getValue()){
                    title = mosList.get(3).getTitle();
                    message = mosList.get(3).getMessage();
                    showPopup = mosList.get(3).isShow_dialog();
                } else{
                    title = mosList.get(4).getTitle();
                    message = mosList.get(4).getMessage();
                    showPopup = mosList.get(4).isShow_dialog();
                }

            // Appends the rated summary after the per-sample log already stored under
            // SpeedTestMos.
            String newmos = context.getString(R.string.speed_test_complete) + MOS + " mos" + "( "+title+" )" + "\n\nThank you!";
            newmos = belvitec.engVarta.app.Helper.PreferenceManager.getString("SpeedTestMos") + newmos;
            Log.d(TAG,"MOS Result - " + newmos);
            belvitec.engVarta.app.Helper.PreferenceManager.setString("SpeedTestMos", newmos);
            // Without an activity from the two-argument getSharedInstance, the result is saved but
            // not shown.
            if (activity != null) {
                activity.updateView(title, message, showPopup);
            }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Resets all run state, including the finished guard, and leaves the conference only if one is
     * active; the leave result is ignored.
     */
    public void endSpeedTest(){
        Log.d(TAG,"endSpeedTest() called");
        speedTestRuning = false;
        SpeedTestId = "";
        MOSList.clear();
        mosResultString = "";
        isSpeedTestFinished = false;
        if (CalvofenMethodCalls.getSharedInstance().isInConference()) {
            CalvofenMethodCalls.getSharedInstance().leaveConference(new CalvofenInterface.LeaveHandler() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onFail() {
                }
            });
        }
    }
    /**
     * Drops the static reference after finishing, so a finished activity is not updated later.
     */
    public void finishSpeedTestUI(){
        Log.d(TAG,"finishSpeedTestUI() called");
        if(activity != null)
            activity.finish();

        activity = null;
    }
    public boolean isSpeedTestRuning(){
        return speedTestRuning;
    }
    public void saveSpeedTestMOS(Double mos){
        Log.d(TAG,"saveSpeedTestMOS() called with: mos = ["+mos+"]");
        MOSList.add(mos);
        String str = "Network Quality Score = " + mos + " mos";
        Date d = Calendar.getInstance().getTime();
        str = d + " " + str + "\n";
        mosResultString += str;
        belvitec.engVarta.app.Helper.PreferenceManager.setString("SpeedTestMos", mosResultString);
    }
    /**
     * The activity is told about the failure only when the stored context is the speed test
     * activity itself; state is reset in either case.
     */
    public void speedTestFailed(){
       Log.d(TAG,"speedTestFailed() called");
        if(instance.context instanceof CalvofenSpeedTestActivity){
            ((CalvofenSpeedTestActivity)instance.context).SpeedTestFailed();
        }
        endSpeedTest();
    }
    /**
     * Averages before leaving the conference, and leaves without checking isInConference. If there
     * were no samples, calculateAverage has already called endSpeedTest, which resets the finished
     * guard.
     */
    public void speedTestFinished(){
        Log.d(TAG,"speedTestFinished() called");
        if (!isSpeedTestFinished) {
            isSpeedTestFinished = true;
            speedTestRuning = false;
            calculateAverage();
            CalvofenMethodCalls.getSharedInstance().leaveConference(new CalvofenInterface.LeaveHandler() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onFail() {
                }
            });
        }
        else {
           Log.d(TAG,"speedTestFinished: Speed Test is already finished");
        }
    }
    public void startSpeedTest() {
        Log.d(TAG,"startSpeedTest() called");
        // Blocks only when a running call also has a conference id; a running call without one
        // does not stop the test.
        if (CallViewModel.getSharedInstance(context).hasRunningCall()) {
            if (CallViewModel.getSharedInstance(context).callConferenceId() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Error!");
                builder.setMessage("There is a runing call we can not start speed test");
                builder.setPositiveButton("Dimiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                return;
            }
        }
        speedTestRuning = true;
        MOSList.clear();
        // Starts the text log with the "started" string; saveSpeedTestMOS appends to it.
        mosResultString = context.getString(R.string.speed_test_started);
        // If the user is already registered with the call SDK, createSpeedTestConference is called
        // directly; otherwise registration starts with INIT_AND_SPEED_TEST.
        if (CallSDKMethodCalls.getSharedInstance().getUserRegistrationStateOnSDK()){
            createSpeedTestConference();
        }else {
            CallSDKMethodCalls.getSharedInstance().startSDKRegistration(SDK_INIT.INIT_AND_SPEED_TEST);
        }
    }
}
