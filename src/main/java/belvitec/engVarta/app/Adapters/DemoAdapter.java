/*
 * Lists demo recordings by title and acts on taps by type. An audio tap opens MusicPlayActivity:
 * with a local file path when the title is in the comma-separated downloaded-demo preference,
 * otherwise with the remote URL while DownloadFileFromURL saves the file under the app's files
 * directory. When that download task ends, refreshList rebuilds the preference from the non-empty
 * files in that directory, which is what isDemoDownloaded checks on the next tap. Any other
 * non-null type opens the FAQ section through GlobalsFunctions.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belvitec.engVarta.app.Activities.MusicPlayActivity;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.DemoRec;

public class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.ViewHolder> {
    private static final String TAG = "DemoAdapter";
    GlobalConstants gc = GlobalConstants.INSTANCE;

    private List<DemoRec> demoList = new ArrayList<>();
    private Context context;


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView demoTitle;

        ImageView demoImage;
        LinearLayout llDemoRecording;

        public ViewHolder(View view) {
            super(view);
            demoTitle = (TextView) view.findViewById(R.id.demo_title);
            demoImage = view.findViewById(R.id.iv_demo_image);
            llDemoRecording = view.findViewById(R.id.ll_demo_recording);
        }
    }

    public DemoAdapter(List<DemoRec> demoList, Context context) {
        this.demoList = demoList;
        this.context = context;
        // GlobalsFunctions.lastPosition is static, so this reset is shared with all code that
        // reads that field.
        GlobalsFunctions.lastPosition = -1;

    }

    @Override
    public DemoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.demo_list_item_customer, parent, false);

        return new DemoAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final DemoAdapter.ViewHolder holder, final int position) {

        final DemoRec rec = demoList.get(position);
        // 1-based number used to build both the download file name and the title looked up by
        // isDemoDownloaded; position 0 becomes "Demo Recording 1".
        final int recordNumber = position + 1;
        if (rec != null) {
            // A null title leaves whatever text a recycled holder already shows.
            if (rec.getTitle() != null) {
                holder.demoTitle.setText(rec.getTitle());
            }

        }

        try {

            if (rec.getType().equalsIgnoreCase("audio")) {
                if (rec.getType() != null) {
                }
            } else {
                if (rec.getType() != null) {
                }
            }
        } catch (Exception e) {

        }

        holder.llDemoRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling equalsIgnoreCase on the literal keeps a null type out of this branch. In
                // the else branch a null type then does nothing.
                if ("audio".equalsIgnoreCase(rec.getType())) {
                    if (rec.getType() != null) {
                        // Builds the local path off the main thread, then posts play_download_demo
                        // back to the main looper. That method starts an activity and executes an
                        // AsyncTask, and an AsyncTask must be executed from the UI thread.
                        new Thread(new Runnable() {
                            public void run() {

                                // For example, the third row gives the files directory plus "/Demo
                                // Recording 3", the same place DownloadFileFromURL writes a file
                                // named by the title.
                                final String link = context.getFilesDir() + "/" + "Demo Recording " + recordNumber;
                                Handler mainHandler = new Handler(Looper.getMainLooper());

                                Runnable myRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        play_download_demo(rec.getUrl(), "Demo Recording " + recordNumber, link);
                                    }
                                };
                                mainHandler.post(myRunnable);
                            }
                        }).start();

                    }
                } else {
                    if (rec.getType() != null) {
                        new GlobalsFunctions(context).FaqSection("FAQ Questions", "", rec.getType(), rec.getArticle_id());

                    }
                }

            }

        });


        GlobalsFunctions.setAnimation(holder.itemView, position, context);

    }

    /**
     * Downloads f_url[0] into the files directory under the name f_url[1], then refreshes the
     * downloaded-demo list. doInBackground always returns null.
     */
    public class DownloadFileFromURL extends AsyncTask<String, String, String> {

        String PATH = context.getFilesDir() + "/";

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... f_url) {
            int count;
            File outputFile = null;
            FileOutputStream fos = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                File file = new File(PATH);
                file.mkdirs();
                outputFile = new File(file, f_url[1]);

                // An empty file exists from here on, but refreshList skips zero-length files, so
                // it is listed only once bytes have been written.
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
                fos = new FileOutputStream(outputFile);
                URL url = new URL(f_url[0]);
                URLConnection conection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // The content length and the body both come from this connection.
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(conection.getInputStream(), 8192);

                // Output stream to write file
                output = new FileOutputStream(context.getFilesDir() + "/" + f_url[1]);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                fos.close();

            }

            catch (Exception e) {
                // On any failure the partial file is deleted, so refreshList cannot list it as
                // downloaded. Streams closed here are closed again in finally, which Closeable
                // permits because closing an already closed stream has no effect.
                Log.e("PlayDemoDialog", "Exception in download: " + e);
                closeQuietly(output);
                closeQuietly(fos);
                if (outputFile != null) {
                    outputFile.delete();
                }
            } finally {
                closeQuietly(output);
                closeQuietly(input);
                closeQuietly(fos);
            }

            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
        }

        /**
         * After completing background task, refresh the list of downloaded demos
         **/
        @Override
        public void onPostExecute(String file_url) {
            // Runs on the UI thread after success and failure alike, so the preference list is
            // rebuilt from the directory either way.
            refreshDemoList(DemoAdapter.this);
        }

    }

    public static Context getContext(DemoAdapter demoAdapter) {
        return demoAdapter.context;
    }

    /**
     * Static bridge to the private play_download_demo for code that holds an adapter reference.
     */
    public static void playDownloadDemo(DemoAdapter demoAdapter, String url, String title, String link) {
        demoAdapter.play_download_demo(url, title, link);
    }

    /**
     * Both branches open MusicPlayActivity with stream_type 1 and differ only in link: the local
     * path when the title is listed as downloaded, else the remote URL. In the remote case the
     * download to a file named by the title starts right after the player is launched, so this
     * play streams and later taps can play the saved file once the list is refreshed.
     */
    private void play_download_demo(String url, String title, String link) {
        if (isDemoDownloaded(title)) {
            Intent mintent = new Intent(context, MusicPlayActivity.class);
            mintent.putExtra("link", link);
            mintent.putExtra("title", title);
            mintent.putExtra("stream_type", 1);
            context.startActivity(mintent);
        } else {
            Intent mintent = new Intent(context, MusicPlayActivity.class);
            mintent.putExtra("link", url);
            mintent.putExtra("title", title);
            mintent.putExtra("stream_type", 1);
            context.startActivity(mintent);

            new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, title);

        }
    }

    @Override
    public int getItemCount() {
        return demoList.size();
    }


    private boolean isDemoDownloaded(String demotitle) {
        boolean isDownloaded = false;
        // The preference holds names joined by commas, and matching is exact and case-sensitive.
        // For example, "Demo Recording 1,Demo Recording 3" matches "Demo Recording 3" but not
        // "demo recording 3".
        List<String> downloadedDemos = Arrays.asList(PreferenceManager.getDemoList().split(","));

        for (String downloadedDemosItem : downloadedDemos) {
            if (demotitle.equals(downloadedDemosItem))
                return true;
        }
        return isDownloaded;
    }

    /**
     * On a background thread, clears the stored list, then appends the name of every non-empty
     * file in the files directory, demo or not. A null listing leaves the list empty.
     */
    private void refreshList() {
        new Thread(new Runnable() {
            public void run() {
                PreferenceManager.setDemoList("");
                String PATH = context.getFilesDir() + "/";
                File directory = new File(PATH);
                File[] files = directory.listFiles();

                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].length() > 0) {
                            PreferenceManager.AppendDemoList(files[i].getName());
                        }
                    }
                }

            }
        }).start();
    }

    /**
     * Closes c when non-null and swallows IOException, so cleanup in the download's catch and
     * finally blocks cannot throw.
     */
    static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Used by onPostExecute to rebuild the downloaded-demo list after each download attempt.
     */
    public static void refreshDemoList(DemoAdapter demoAdapter) {
        demoAdapter.refreshList();

    }

}
