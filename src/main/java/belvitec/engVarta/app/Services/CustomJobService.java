/*
 * Turns a scheduled job's extras into a string map and hands it to the app-wide job data handler
 * on the calling thread, then reports the job as finished.
 */
package belvitec.engVarta.app.Services;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Bundle;

import java.util.Map;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.BundleConverter;
import belvitec.engVarta.app.Helper.DebugLog;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class CustomJobService  extends JobService {

    private static String logTag = CustomJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        DebugLog.e(logTag,"onStartJob() called with: jobParameters = ["+jobParameters+"]");
        Bundle bundle=new Bundle();
        // The extras arrive as a PersistableBundle, so they are copied into a plain Bundle for the
        // converter.
        bundle.putAll(jobParameters.getExtras());
        Map<String,String> data= BundleConverter.bundleToMap(bundle);

        DebugLog.e(logTag,"onStartJob: Thread: "+Thread.currentThread().getName());

        AppController.getInstance().getJobDataHandler().handleData(data);

        // Handling ran synchronously above, so nothing is pending and no reschedule is requested.
        jobFinished(jobParameters,false);

        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // False means a stopped job is not rescheduled.
        return false;
    }
}
