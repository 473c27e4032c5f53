/*
 * Lists knowledge-centre entries with a title and an icon, and on a tap either plays an audio
 * entry or opens a non-audio entry through GlobalsFunctions.FaqSection. An audio entry opens
 * MusicPlayActivity from a saved copy when a non-empty file named after its title exists in the
 * app's files directory. Otherwise it streams from the URL while DownloadFileFromURL saves a copy
 * under the title for later taps. Access "all" plays for everyone, access "approved" needs the
 * stored approval flag to be "1", and anything else shows an error dialog. The context must be a
 * KnowledgeCentre activity, because playing audio and tapping a non-audio title cast it to show
 * the progress dialog.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import belvitec.engVarta.app.Activities.KnowledgeCentre;
import belvitec.engVarta.app.Activities.MusicPlayActivity;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.KnowledgeCentreD;

public class KnowledgeCentreAdapter extends RecyclerView.Adapter<KnowledgeCentreAdapter.ViewHolder> {
    private List<KnowledgeCentreD> demoList;
    private Context context;
    public GlobalConstants gc = GlobalConstants.INSTANCE;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listeners below act on this row's entry.
        final KnowledgeCentreD demoRec = demoList.get(position);
        holder.demoTitle.setText(demoRec.getTitle());

        // A null type makes equalsIgnoreCase throw, and the catch then falls back to the same
        // knowledge-centre icon used for non-audio entries.
        try{
            if (demoRec.getType().equalsIgnoreCase("audio") && demoRec.getType() != null){
                holder.demoImage.setBackgroundResource(R.drawable.icon_play_button);
            }else {
                holder.demoImage.setBackgroundResource(R.drawable.ic_knowledge_centre);
            }
        }catch (Exception e){
            holder.demoImage.setBackgroundResource(R.drawable.ic_knowledge_centre);
        }


        // Title and icon taps follow the same access rules; the only difference is that a title
        // tap on a non-audio entry shows the activity's progress dialog before calling FaqSection.
        holder.demoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (demoRec.getType() != null && demoRec.getType().equalsIgnoreCase("audio")){
                    // For example, access "approved" with a stored flag of "0" skips both play
                    // branches and shows the error dialog.
                    if(demoRec.getAccess().equals("all")){
                        play_download_demo(demoRec.getUrl(),demoRec.getTitle());
                    }else if(demoRec.getAccess().equals("approved") && PreferenceManager.getAproved().equals("1")){
                        play_download_demo(demoRec.getUrl(),demoRec.getTitle());
                    }else
                        Dialogs.ErrorDialog(context,"","Your profile must be approve before you listen this audio");
                }else {
                    // An entry with a null type does nothing when tapped.
                    if (demoRec.getType() != null) {
                        ((KnowledgeCentre) context).showProgressDialog("");
                        GlobalsFunctions gfs = new GlobalsFunctions(context);
                        gfs.FaqSection("Knowledge Center", "", demoRec.getType(),demoRec.getUrl());
                    }
                }
            }
        });




        holder.demoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (demoRec.getType() != null && demoRec.getType().equalsIgnoreCase("audio")){
                    if(demoRec.getAccess().equals("all")){
                        play_download_demo(demoRec.getUrl(),demoRec.getTitle());
                    }else if(demoRec.getAccess().equals("approved") && PreferenceManager.getAproved().equals("1")){
                        play_download_demo(demoRec.getUrl(),demoRec.getTitle());
                    }else
                        Dialogs.ErrorDialog(context,"","Your profile must be approve before you listen this audio");

                }else {
                    if(demoRec.getType() !=null){
                        GlobalsFunctions gfs = new GlobalsFunctions(context);
                        gfs.FaqSection("Knowledge Center","",demoRec.getType(),demoRec.getUrl());
                    }
                }

            }
        });

        // The animation helper reads the static GlobalsFunctions.lastPosition, which the
        // constructor resets.
        GlobalsFunctions.setAnimation(holder.itemView, position, context);
    }

    @Override
    public KnowledgeCentreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.demo_list_item, parent, false);
        return new KnowledgeCentreAdapter.ViewHolder(v);
    }

    public KnowledgeCentreAdapter(List<KnowledgeCentreD> demoList, Context context) {
        this.demoList = demoList;
        this.context = context;
        // lastPosition is static, so it is reset to -1 whenever a new adapter is built instead of
        // keeping the value an earlier list left behind.
        GlobalsFunctions.lastPosition = -1;
    }

    /**
     * Looks for a file whose name matches the given one, ignoring case, and whose length is above
     * zero, so a zero-length file counts as absent. If listFiles returns null, because the path is
     * not a directory or cannot be read, the result is false.
     */
    private boolean isDemoDownloaded(String filepath) {
        boolean result = false;
        File BASE_DIR = new File(context.getFilesDir() + "/");
        File[] files = BASE_DIR.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.length() > 0) {
                    if (file.getName().equalsIgnoreCase(filepath)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Shows the progress dialog, checks for a saved copy on a background thread because
     * isDemoDownloaded lists files, and then returns to the UI thread through runOnUiThread to
     * hide the dialog and start the player.
     */
    private void play_download_demo(final String url, final String name) {
        final KnowledgeCentre knowledgeCentre = (KnowledgeCentre) context;
        knowledgeCentre.showProgressDialog("Loading...");
        (new Thread(new Runnable() {
            @Override
            public void run() {

                // A saved copy plays from its local path, built as files directory + "/" + title,
                // with the same stream_type 1 used when streaming from the URL.
                if (isDemoDownloaded(name)) {
                    final String link_file = SharedHelpers.logAndStartBuilder("going_to_play/download_the_recording :", "place 1")
                            .append(context.getFilesDir()).append("/").append(name).toString();

                    knowledgeCentre.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            knowledgeCentre.hideProgressDialog();
                            Intent intent = new Intent(context, MusicPlayActivity.class);
                            intent.putExtra("link", link_file);
                            intent.putExtra("title", name);
                            intent.putExtra("stream_type", 1);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    knowledgeCentre.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            knowledgeCentre.hideProgressDialog();
                            Log.d("going_to_play/download_the_recording :", "place 2");
                            // The thread pool executor lets this download run alongside other
                            // AsyncTasks instead of queuing on the serial default; the URL arrives
                            // as f_url[0] and the title, used as the file name, as f_url[1].
                            new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, name);
                            // Streaming starts at once only when both call-screen fields are null;
                            // otherwise only the download starts and nothing plays.
                            if (gc.callScreenTeacher == null && gc.callScreenCustomer == null){
                                Intent intent = new Intent(context, MusicPlayActivity.class);
                                intent.putExtra("link", url);
                                intent.putExtra("title", name);
                                intent.putExtra("stream_type", 1);
                                context.startActivity(intent);
                            }else{
                                Log.d("going_to_play/download_the_recording :", "call is coming or we are going to initiate a call...");
                            }
                        }
                    });
                }
            }
        })).start();
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and requires the file's
     * path to begin with the base path plus a separator. The added separator keeps a sibling
     * directory such as "files2" from matching a base of "files". For example, a name of
     * "../a.mp3" resolves outside the base and returns false.
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    private void refreshList() {
        PreferenceManager.setDemoList("");
        File BASE_DIR = new File(context.getFilesDir() + "/");
        File[] _array = BASE_DIR.listFiles();
        if (_array != null) {
            for (int i = 0; i < _array.length; i++) {
                if (_array[i].length() > 0) {
                    PreferenceManager.AppendDemoList(_array[i].getName());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return demoList.size();
    }

    /**
     * Looks up the title and icon views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView demoTitle;
        ImageView demoImage;

        public ViewHolder(View itemView) {
            super(itemView);
            this.demoTitle = itemView.findViewById(R.id.demo_title);
            this.demoImage = itemView.findViewById(R.id.iv_demo_image);
        }
    }

    /**
     * Takes the URL as its first argument and the target file name as its second; all the work
     * happens in doInBackground, which returns null on every path.
     */
    public class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Downloading file in background thread
         */
        public String doInBackground(String... f_url) {
            File part = null;
            FileOutputStream fileOutputStream = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                File BASE_DIR = new File(context.getFilesDir() + "/");
                BASE_DIR.mkdirs();
                File file = new File(BASE_DIR, f_url[1]);
                // A name whose canonical path falls outside the files directory is refused, and
                // nothing is downloaded.
                if (!isInsideDirectory(BASE_DIR, file)) {
                    Log.e("PlayDemoDialog", "Invalid file name for download: " + f_url[1]);
                    return null;
                }
                // An empty file is created under the final name first; isDemoDownloaded ignores
                // zero-length files, so this placeholder does not count as a saved copy.
                if (!file.exists()) {
                    file.createNewFile();
                }
                // The bytes go to a temporary file that takes the entry's name only once complete,
                // so a tap during the download never finds a partial file under that name.
                part = File.createTempFile("download", ".part", context.getCacheDir());
                fileOutputStream = new FileOutputStream(part);
                URL url = new URL(f_url[0]);
                URLConnection conection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();


                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(conection.getInputStream(), 8192);

                // Output stream to write file
                output = new FileOutputStream(part);

                // Bytes are copied 1024 at a time, and progress is total*100/length, so 512 of
                // 2048 bytes publishes "25"; total is a long, so total*100 stays within range for
                // large files.
                byte data[] = new byte[1024];

                long total = 0;
                int count;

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
                fileOutputStream.close();
                // renameTo moves the finished file onto the entry's name; if it returns false, the
                // IOException goes to the catch below and the finally block deletes the temporary
                // file.
                if (!part.renameTo(file)) {
                    throw new IOException("Could not save download: " + f_url[1]);
                }
                // Setting part to null tells the finally block that the file has been moved and
                // must not be deleted.
                part = null;

            } catch (Exception e) {
                // A failure is only logged and the placeholder under the final name stays empty,
                // so a later tap finds no saved copy and streams and downloads again.
                Log.e("PlayDemoDialog", "Exception in download: " + e);
            } catch (StackOverflowError e) {
                Log.d("StackOverflowError exception on- Recording is too long-" + e.getMessage());
            } finally {
                // A download that stopped part way has its streams closed and its temporary file
                // removed.
                DemoAdapter.closeQuietly(output);
                DemoAdapter.closeQuietly(input);
                DemoAdapter.closeQuietly(fileOutputStream);
                if (part != null) part.delete();
            }
            return null;
        }


        /**
         * The published progress values are received here but not shown.
         */
        public void onProgressUpdate(String... progress) {

        }


        public void onPostExecute(String file_url) {


        }

    }
}
