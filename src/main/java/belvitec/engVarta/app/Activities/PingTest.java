/*
 * Runs a fixed ping command and shows its text output on screen. onCreate shows a modal progress
 * dialog, then starts a plain thread that calls startPingTest. startPingTest hands the command to
 * executeCmd, which stores the command, the root flag and the dialog in activity fields.
 * executeCmd then starts TestAsync on the thread pool. The task reads those fields, runs the
 * process, and on completion dismisses the dialog and puts the collected output into start_test.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.R;

public class PingTest extends BaseActivity {

    private String cmd;
    private boolean sudo;
    private CustomProgressDialog progressDialog;

    private List<String> result_string = new ArrayList<>();
    LinearLayout ll_container;
    private Context context;
    private TextView start_test;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_test);
        context = PingTest.this;
        start_test = findViewById(R.id.start_test);

        // The dialog cannot be cancelled by back or by an outside touch, so it stays up until
        // onPostExecute dismisses it.
        final CustomProgressDialog dialog = new CustomProgressDialog(context, 0);
        dialog.setMessage("Ping test running");
        dialog.setCancelable(false);
        dialog.setCancelableTouchOutSide(false);
        dialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                startPingTest(dialog);
            }
        }).start();

    }

    private void startPingTest(CustomProgressDialog dialog) {
        // Sends 10 echo requests at 0.2 s spacing, so the run takes about 2 s plus the last
        // reply's wait. The system property ping.host names another host to ping.
        executeCmd("ping -i 0.2 -c 10 " + System.getProperty("ping.host", "203.0.113.10"),false,dialog);
    }

    /**
     * These fields must be set before the task starts, because TestAsync reads cmd and sudo from
     * the enclosing activity when doInBackground runs, and reads progressDialog in onPostExecute.
     */
    private void executeCmd(String cmd, boolean sudo, CustomProgressDialog dialog) {
        this.cmd = cmd;
        this.sudo = sudo;
        this.progressDialog = dialog;
        new TestAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public class TestAsync extends AsyncTask<Void, Integer, String> {

        String TAG = getClass().getSimpleName();

        @Override
        public String doInBackground(Void... params) {
            Process process = null;
            try {
                // With sudo false, Runtime.exec splits the string on whitespace into arguments.
                // With sudo true, the whole command goes to su -c as one argument.
                if (!sudo)
                    process = Runtime.getRuntime().exec(cmd);
                else
                    process = Runtime.getRuntime().exec(new String[]{"su", "-c", cmd});
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        process.getInputStream()));
                String output = "";
                String line;
                // The loop reads standard output until the process closes it. Each line is added
                // both to the returned text and to the activity's result_string list.
                while ((line = reader.readLine()) != null) {
                    output = output + line + "\n";
                    result_string.add(line);
                }
                process.destroy();
                return output;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }


        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // This runs on the main thread. It closes the dialog and replaces the start_test label
            // with the full output.
            progressDialog.dismiss();
            start_test.setText(result);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
}
