/*
 * Measures connection quality by running the system ping command and turning its output into
 * latency, jitter, packet loss and a MOS score graded against GlobalConstants.INSTANCE.mosList.
 * start checks connectivity and the enable_ping_test preference, builds the command and calls
 * executeCmd, which stores the command, root flag and dialog in fields and runs TestAsync.
 * doInBackground collects each output line into result_string, and onPostExecute parses those
 * lines, fills pingResult, saves status and summary through PreferenceManager and reports to the
 * listener. Because cmd, result_string and pingResult live on the outer instance, two runs on one
 * PingService share that state.
 */
package belvitec.engVarta.app.Helper;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.MOS;
import belvitec.engVarta.app.pojo.PingResult;

public class PingService {
    private Context context;
    LinearLayout ll_container;
    String cmd;
    boolean sudo;
    /**
     * Holds the raw stdout lines of the current run: executeCmd clears it and doInBackground fills
     * it. onPostExecute parses this list rather than its string argument.
     */
    List<String> result_string = new ArrayList<>();
    CustomProgressDialog progressDialog;
    /**
     * start creates a new one for each run, and onPostExecute fills it before handing it to the
     * listener.
     */
    PingResult pingResult;
    String count;
    String gap;
    String ip;


    public PingService(Context context) {
        this.context = context;
    }

    public class TestAsync extends AsyncTask<Void, Integer, String> {
        String TAG = getClass().getSimpleName();
        private long start, end;
        private Context context;
        private AsyncTaskCompleteListener<String> callback;

        public TestAsync(Context c, AsyncTaskCompleteListener<String> cb) {
            context = c;
            callback = cb;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            start = System.currentTimeMillis();
        }

        /**
         * Runs cmd directly, or through "su -c" when sudo is set, and reads stdout line by line
         * until the process closes it. Each line goes both into result_string and into one
         * newline-joined string. If the command fails to start or reading throws, the exception is
         * printed and whatever was read so far is returned.
         */
        @Override
        public String doInBackground(Void... params) {
            String final_output = "";
            Process process = null;
            BufferedReader reader = null;
            try {
                if (!sudo)
                    process = Runtime.getRuntime().exec(cmd);
                else
                    process = Runtime.getRuntime().exec(new String[]{"su", "-c", cmd});

                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line = "";

                while ((line = reader.readLine()) != null) {
                    final_output = final_output + line + "\n";
                    result_string.add(line);
                }

                if (process != null) {
                    process.destroy();
                }

                return final_output;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
                if (process != null) {
                    process.destroy();
                }
            }
            return final_output;
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        public void onPostExecute(String resultString) {
            super.onPostExecute(resultString);

            end = System.currentTimeMillis();

            // Runs even when start skipped showing the dialog for a call start.
            progressDialog.dismiss();

            int count = 0;
            int avg = 0;
            float avg_ping = 0;
            float max_ping = 0;
            float total_ping = 0;
            float total_jitter = 0;
            float prev_ping = 0;

            pingResult.setPacket_loss("0%");
            for (int j = 0; j < result_string.size(); j++) {
                String ping_result = result_string.get(j);

                if (ping_result.contains("bytes from")) {

                    String[] res = result_string.get(j).split(" ");

                    // Takes the seventh space-separated token of a reply line. For "64 bytes from
                    // host: icmp_seq=1 ttl=117 time=23.4 ms" that token is "time=23.4", and the
                    // part after "=" is 23.4.
                    String ping = res[6].split("=")[1] != null ? res[6].split("=")[1] : "0";

                    float fl_ping = Float.parseFloat(ping);

                    // jitter is the difference between consecutive replies
                    if (avg > 0) {
                        // avg counts replies like count does, so the first reply only sets
                        // prev_ping. For replies of 20, 30 and 25 ms the differences are 10 and 5,
                        // giving total_jitter 15 and max_ping 10; max_ping holds the largest
                        // jitter step, not the largest ping.
                        float tot = Float.valueOf(prev_ping - fl_ping);

                        total_jitter += Math.abs(tot);

                        if (Math.abs(tot) > max_ping) {
                            max_ping = Math.abs(tot);
                        }
                    }
                    total_ping += Float.valueOf(res[6].split("=")[1]);
                    count++;
                    avg++;

                    prev_ping = fl_ping;
                }
                // Reads the summary line. For "3 packets transmitted, 3 received, 0% packet loss,
                // time 2003ms" the comma field " 0% packet loss" is trimmed and its first word
                // "0%" is stored, replacing the "0%" default set before the loop.
                if (result_string.get(j).contains("packets transmitted")) {

                    String[] res = result_string.get(j).split(",");
                    for (String field : res) {
                        if (field.contains("packet loss")) {
                            pingResult.setPacket_loss(field.trim().split(" ")[0]);
                        }
                    }
                }

            }

            float avg_jitter=0;
            // Both averages divide by the reply count. For 20, 30 and 25 ms, avg_ping is 25 and
            // avg_jitter is 15 / 3 = 5 rather than 15 / 2; with no replies, both stay 0.
            if(count !=0) {
                avg_ping = total_ping / count;
                avg_jitter = total_jitter / count;
            }

            pingResult.setJitter(String.valueOf(avg_jitter));
            pingResult.setLatency(String.valueOf(avg_ping));

            int _avgPing = Math.round(avg_ping);
            // The score formula uses the largest single jitter step, not avg_jitter, so in the
            // example above _avgJit is 10.
            int _avgJit = Math.round(max_ping);
            int _packet_loss = 0;

                // Strips "%" and rounds, so "33.3%" gives 33; a null or unparsable loss string
                // gives 0.
                try{if(pingResult.getPacket_loss() != null)
                {
                    String abc = pingResult.getPacket_loss();String xyz = "";
                    abc=abc.replace("%",xyz);
                    Float Pk=Float.valueOf(abc);
                    _packet_loss = Math.round(Pk);
                }
                    else
                {
                    _packet_loss = 0;
                }}catch(Exception e){_packet_loss = 0;}

            // Effective latency and R factor, mapped to a MOS score
            double delay = _avgJit * 2 + _avgPing + 10;
            double B;
            // With _avgPing 25 and _avgJit 10, delay is 10 * 2 + 25 + 10 = 55, which is under 160,
            // so B is 40. From 160 upward, 120 is taken off and the rest is divided by 10, so a
            // delay of 200 costs 8 points instead of 5.
            if (delay < 160) {
                B = 40;
            } else {
                delay -= 120;
                B = 10;
            }
            // In the example, R = 93.2 - 55 / 40 - 0 * 2.5 = 91.825; each percent of loss removes
            // 2.5 more.
            double R = 93.2 - delay / B - _packet_loss * 2.5;

            double mos = 0.0;

            // With R at 91.825, mos = 0.035 * 91.825 + 1 + 8.175 * (31.825 * 0.000643), which is
            // about 4.38. An R of 0 or below leaves mos at 0.
            if(R > 0) {
                mos = 0.035 * R + 1 + (100 - R) * ((R - 60) * (7e-06 * R));
            }

            // Entries 0 to 3 act as falling thresholds, and entry 4 covers scores below entry 3.
            // The list therefore needs four entries for any score and five when mos is under entry
            // 3's value. The checks are not exclusive: a score equal to a threshold meets two
            // ranges, and the later range's fields win. When the list is null or empty, or no
            // range matches, pingResult holds only latency, jitter and loss.
            if (GlobalConstants.INSTANCE.mosList != null && !GlobalConstants.INSTANCE.mosList.isEmpty()) {
                if (mos > GlobalConstants.INSTANCE.mosList.get(0).getValue()) {

                    pingResult.setMos_value((float) mos);
                    pingResult.setCall(GlobalConstants.INSTANCE.mosList.get(0).isCall_can_happen());
                    pingResult.setMessage(GlobalConstants.INSTANCE.mosList.get(0).getMessage());
                    pingResult.setTitle(GlobalConstants.INSTANCE.mosList.get(0).getTitle());
                    pingResult.setShow(GlobalConstants.INSTANCE.mosList.get(0).isShow_dialog());
                }
                if (mos <= GlobalConstants.INSTANCE.mosList.get(0).getValue() && mos >= GlobalConstants.INSTANCE.mosList.get(1).getValue()) {

                    pingResult.setMos_value((float) mos);
                    pingResult.setCall(GlobalConstants.INSTANCE.mosList.get(1).isCall_can_happen());
                    pingResult.setMessage(GlobalConstants.INSTANCE.mosList.get(1).getMessage());
                    pingResult.setTitle(GlobalConstants.INSTANCE.mosList.get(1).getTitle());
                    pingResult.setShow(GlobalConstants.INSTANCE.mosList.get(1).isShow_dialog());
                }
                if (mos <= GlobalConstants.INSTANCE.mosList.get(1).getValue() && mos >= GlobalConstants.INSTANCE.mosList.get(2).getValue()) {

                    pingResult.setMos_value((float) mos);
                    pingResult.setCall(GlobalConstants.INSTANCE.mosList.get(2).isCall_can_happen());
                    pingResult.setMessage(GlobalConstants.INSTANCE.mosList.get(2).getMessage());
                    pingResult.setTitle(GlobalConstants.INSTANCE.mosList.get(2).getTitle());
                    pingResult.setShow(GlobalConstants.INSTANCE.mosList.get(2).isShow_dialog());
                }
                if (mos <= GlobalConstants.INSTANCE.mosList.get(2).getValue() && mos >= GlobalConstants.INSTANCE.mosList.get(3).getValue()) {

                    pingResult.setMos_value((float) mos);
                    pingResult.setCall(GlobalConstants.INSTANCE.mosList.get(3).isCall_can_happen());
                    pingResult.setMessage(GlobalConstants.INSTANCE.mosList.get(3).getMessage());
                    pingResult.setTitle(GlobalConstants.INSTANCE.mosList.get(3).getTitle());
                    pingResult.setShow(GlobalConstants.INSTANCE.mosList.get(3).isShow_dialog());
                }
                if (mos < GlobalConstants.INSTANCE.mosList.get(3).getValue()) {

                    pingResult.setMos_value((float) mos);
                    pingResult.setCall(GlobalConstants.INSTANCE.mosList.get(4).isCall_can_happen());
                    pingResult.setMessage(GlobalConstants.INSTANCE.mosList.get(4).getMessage());
                    pingResult.setTitle(GlobalConstants.INSTANCE.mosList.get(4).getTitle());
                    pingResult.setShow(GlobalConstants.INSTANCE.mosList.get(4).isShow_dialog());
                }
            }
            // Runs after isShow is assigned from mosList above, so it reads the graded value.
            if (!pingResult.isShow()) {
                // ping_status is stored as the inverse of the show flag, so it is true when the
                // graded entry asks for no dialog.
                PreferenceManager.setBoolean("ping_status", true);
            }else{
                PreferenceManager.setBoolean("ping_status", false);
            }
            // The listener receives the filled pingResult before the title, message and summary
            // below are written to preferences.
            if (callback != null) {
                callback.onTaskComplete(pingResult);
            }
            PreferenceManager.setString("low_network_title",pingResult.getTitle());
            PreferenceManager.setString("low_network_message",pingResult.getMessage());
            Log.d("PingService","@@@PING RESULTS:  Ping: " + pingResult.getLatency() + " ms  Loss: " + pingResult.getPacket_loss() + " Jitter: " + pingResult.getJitter() + " ms MOS: " + pingResult.getMos_value()+" title: "+pingResult.getTitle()+" message: "+pingResult.getMessage()+" isCall: "+pingResult.isCall()+" isShow: "+pingResult.isShow());
            PreferenceManager.setPingResult("PING RESULTS:  Ping: " + pingResult.getLatency() + " ms  Loss: " + pingResult.getPacket_loss() + " Jitter: " + pingResult.getJitter() + " ms MOS: " + pingResult.getMos_value()+" ( "+pingResult.getTitle()+" )");
        }
    }


    /**
     * Stores the command settings in fields that the task reads later and clears result_string so
     * an earlier run's lines are not parsed again. It then runs the task on the thread pool
     * instead of AsyncTask's default serial executor.
     */
    public void executeCmd(String cmd, boolean sudo, CustomProgressDialog progressDialog, AsyncTaskCompleteListener listener) {
        this.cmd = cmd;
        this.sudo = sudo;
        this.progressDialog = progressDialog;
        result_string.clear();
        new TestAsync(context, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * With no network connection, nothing happens and the listener is not called. For gap "1",
     * count "3" and ip host, the command is "ping -i 1 -c 3 host". The test runs when
     * enable_ping_test is set or forceEnable is true, and a call start runs it without showing the
     * dialog. Otherwise latency, jitter and loss are set to "0" and the listener gets
     * onTaskError(0) without any ping.
     */
    public void start(String ip, String gap, String count, AsyncTaskCompleteListener listener, boolean isCallStart,boolean forceEnable) {
        GlobalsFunctions gf = new GlobalsFunctions(context);
        if(gf.haveNetworkConnection()) {
            CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
            progressDialog.setMessage("Checking your connection..");
            progressDialog.setCancelable(false);
            progressDialog.setCancelableTouchOutSide(false);

            pingResult = new PingResult();
            String cmd = "ping -i " + gap + " -c " + count + " " + ip;
            boolean isPingEnabled = PreferenceManager.isBoolean("enable_ping_test");
            if(forceEnable){
                isPingEnabled=true;
            }
            if (isPingEnabled) {
                if (!isCallStart) {
                    progressDialog.show();
                }
                executeCmd(cmd, false, progressDialog, listener);
            }else{
                pingResult.setJitter("0");
                pingResult.setPacket_loss("0");
                pingResult.setLatency("0");
                if(listener !=null){
                    listener.onTaskError(0);
                }
            }
        }
    }
}
