/*
 * Lists free videos from a JSONArray, one row each with a title, a reformatted last_refreshed time
 * and a remote thumbnail. Tapping a row opens a confirmation dialog. Confirming it sends analytics
 * events and then opens the video's watch page through an ACTION_VIEW intent. convertDate turns
 * the server timestamp into display text. The constructor resets GlobalsFunctions.lastPosition
 * before any row is bound and passed to setAnimation.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;

public class FreeVideoAdapter extends RecyclerView.Adapter<FreeVideoAdapter.ViewHolder> {
    private final Context context;
    private static final String TAG = "FreeVideoAdapter";
    /**
     * The constructor's array; at bind time each element is read as a JSONObject with title,
     * last_refreshed and video_id fields.
     */
    private JSONArray tutorialList;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Any exception in this block ends binding where it occurs and is only printed. Views set
        // before the failing step keep their new values, and later ones keep what the recycled row
        // showed before.
        try {
            JSONObject tutorialListModal = (JSONObject) tutorialList.get(position);
            holder.tvNew.setVisibility(View.GONE);

            holder.title.setText(tutorialListModal.getString("title"));
            holder.description.setText(convertDate(tutorialListModal.getString("last_refreshed")));
            holder.duration.setVisibility(View.GONE);

            // The bundled drawable is set before the remote load starts; any failure getting it is
            // ignored and binding goes on.
            try {
                holder.thumb.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_solid, context.getApplicationContext().getTheme()));
            } catch (Exception ignore) {
            }

            // The current time in milliseconds is appended as a query parameter, so each bind
            // requests a URL string that no earlier bind used.
            String imageUrl = "https://img.youtube.com/vi/" + tutorialListModal.getString("video_id") + "/mqdefault.jpg" + "?unique=" + System.currentTimeMillis();
            Log.d(TAG, "onBindViewHolder: thumbnail image url - " + imageUrl);

            new GlobalsFunctions(context).LoadImageView(imageUrl, holder.thumb, context);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final AlertDialog confirmation = new AlertDialog.Builder(context).create();
                    confirmation.setMessage("Watch this Video?");
                    confirmation.setButton(DialogInterface.BUTTON_NEGATIVE, "Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Dialogs.dismissDialog(confirmation);
                        }
                    });
                    // Analytics events are sent before the intent is started, so they are recorded
                    // even when no app can open the link. Any exception from either step, such as
                    // a missing field or no matching activity, ends in the toast instead.
                    confirmation.setButton(DialogInterface.BUTTON_POSITIVE, "Watch Video", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Dialogs.dismissDialog(confirmation);
                            try {

                                AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("youtube_video_played");
                                AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook("youtube_video_played");

                                HashMap<String, Object> prop = new HashMap<>();
                                prop.put("Video ID", tutorialListModal.getString("video_id"));
                                prop.put("Video Title", tutorialListModal.getString("title"));
                                AppController.getInstance().getWebEngageAnalytics().sendCleverTapEvent("Free Video Viewed", prop);
                                AppController.getInstance().getAppFireBaseAnalytics().logCTEventsToFirebase("Free Video Viewed", prop);

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + tutorialListModal.getString("video_id")));
                                context.startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(context, "No app found to play this video", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    Dialogs.showDialogWithExceptionHandlingWithoutBack(confirmation);
                }
            });
            GlobalsFunctions.setAnimation(holder.itemView, position, context);
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tutorial_vid_list_item, parent, false);
        return new ViewHolder(view);
    }

    public FreeVideoAdapter(JSONArray tutorialListModal, Context context) {
        this.context = context;
        this.tutorialList = tutorialListModal;
        // Sets the static GlobalsFunctions.lastPosition back to -1 when the adapter is built,
        // before setAnimation is called with any bound position.
        GlobalsFunctions.lastPosition = -1;
    }


    /**
     * Reparses a "yyyy-MM-dd HH:mm:ss" timestamp and prints it as "dd MMM yyyy | hh:mm a": English
     * month abbreviation, 12-hour clock, AM/PM marker. Both formats use the same zone, so the
     * wall-clock time is kept and only its layout changes. On a parse failure the input string is
     * returned unchanged. SimpleDateFormat.parse reads from the start of the string, so trailing
     * text after the seconds is ignored.
     */
    private static String convertDate(String date) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        parser.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy | hh:mm a", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        Date date1 = null;
        try {
            date1 = parser.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        return formatter.format(date1);


    }


    @Override
    public int getItemCount() {
        return tutorialList.length();
    }


    /**
     * Row views are looked up once when the holder is created; duration and tvNew are hidden on
     * every successful bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title,description,duration,tvNew;
        LinearLayout item;
        public ViewHolder(View view) {
            super(view);
            thumb=view.findViewById(R.id.iv_thumbnail);
            title=view.findViewById(R.id.tv_title);
            description=view.findViewById(R.id.tv_description);
            tvNew=view.findViewById(R.id.tv_new);
            item=view.findViewById(R.id.ll_list_item);
            duration=view.findViewById(R.id.tv_duration);
        }
    }
}
