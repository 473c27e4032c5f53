/*
 * Lists tutorial videos in a RecyclerView, binding each TutorialListModal to a row with its title,
 * a reformatted date, a "new" badge and a video thumbnail. Tapping a row opens a confirmation
 * dialog. Confirming logs analytics events and hands the video URL to whatever app handles
 * ACTION_VIEW. The constructor resets the shared GlobalsFunctions.lastPosition before any row is
 * bound, and each bind then calls GlobalsFunctions.setAnimation with the row position.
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
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.TutorialListModal;

public class TutorialListAdapter extends RecyclerView.Adapter<TutorialListAdapter.ViewHolder> {
    private List<TutorialListModal> tutorialList;
    private final Context context;


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TutorialListModal tutorialListItem = tutorialList.get(position);

        // Visibility is set in both branches because a recycled holder keeps whatever state the
        // previous row left.
        if (tutorialListItem.isNeww())
            holder.tvNew.setVisibility(View.VISIBLE);
        else
            holder.tvNew.setVisibility(View.GONE);

        holder.title.setText(tutorialListItem.getTitle());
        // Only the first 21 characters are passed on, so a shorter date string makes substring
        // throw. parse reads the 19-character pattern from the start and ignores the remaining
        // text.
        holder.description.setText(convertDate(tutorialListItem.getDate().substring(0, 21)));
        holder.duration.setText(tutorialListItem.getDuration());
        // The duration text is filled in but the view is hidden, so it never shows.
        holder.duration.setVisibility(View.GONE);

        // The local icon is set first so the view shows it until LoadImageView fills in the
        // thumbnail. A failure to load the icon is ignored.
        try {
            holder.thumb.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_solid, context.getApplicationContext().getTheme()));
        } catch (Exception e) {
        }


        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        // The medium-quality thumbnail is fetched from YouTube's image host by video id.
        globalsFunctions.LoadImageView("https://img.youtube.com/vi/" + tutorialListItem.getVido_id() + "/mqdefault.jpg", holder.thumb, context);

        holder.item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new dialog is built on each click, and both buttons dismiss it before doing
                // anything else.
                final AlertDialog confirmation = new AlertDialog.Builder(context).create();
                confirmation.setMessage("Watch this Video?");
                confirmation.setButton(DialogInterface.BUTTON_NEGATIVE, "Back", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Dialogs.dismissDialog(confirmation);

                    }
                });
                confirmation.setButton(DialogInterface.BUTTON_POSITIVE, "Watch Video", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Dialogs.dismissDialog(confirmation);
                        // Any exception in this block skips the remaining steps and shows the
                        // toast. This covers the analytics calls as well as startActivity when no
                        // app can open the link.
                        try {
                            AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("youtube_video_played");
                            AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook("youtube_video_played");

                            HashMap<String, Object> eventHashMap = new HashMap<>();
                            eventHashMap.put("Video ID", tutorialListItem.getVido_id());
                            eventHashMap.put("Video Title", tutorialListItem.getTitle());
                            AppAnalytics.sendCleverTapEvent("Free Video Viewed", eventHashMap);
                            AppController.getInstance().getAppFireBaseAnalytics().logCTEventsToFirebase("Free Video Viewed", eventHashMap);


                            // ACTION_VIEW with a watch URL lets the system pick an installed app
                            // or browser.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + tutorialListItem.getVido_id()));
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

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tutorial_vid_list_item, parent, false);
        return new ViewHolder(view);
    }

    public TutorialListAdapter(List<TutorialListModal> tutorialListAdapter, Context context) {
        this.context = context;
        this.tutorialList = tutorialListAdapter;
        // Resets the shared static animation position before any row of this list is bound.
        GlobalsFunctions.lastPosition = -1;

    }

    /**
     * Holds the row's views, looked up once per inflated row in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;
        TextView description;
        TextView tvNew;
        TextView duration;
        LinearLayout item;

        public ViewHolder(View view) {
            super(view);
            thumb = (ImageView) view.findViewById(R.id.iv_thumbnail);
            title = (TextView) view.findViewById(R.id.tv_title);
            description = (TextView) view.findViewById(R.id.tv_description);
            tvNew = (TextView) view.findViewById(R.id.tv_new);
            item = (LinearLayout) view.findViewById(R.id.ll_list_item);
            duration = (TextView) view.findViewById(R.id.tv_duration);
        }
    }

    @Override
    public int getItemCount() {
        return tutorialList.size();
    }

    /**
     * Reads a timestamp, such as the trimmed date from onBindViewHolder, and renders it as "dd MMM
     * yyyy | hh:mm a". Both formats use the Asia/Calcutta zone, so the clock time is not shifted
     * between input and output.
     */
    private static String convertDate(String getTimeDate) {
        SimpleDateFormat dateSourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        dateSourceFormat.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        SimpleDateFormat sdfTarget = new SimpleDateFormat("dd MMM yyyy | hh:mm a", Locale.ENGLISH);
        sdfTarget.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));

        Date dateObj;
        {
            try {
                dateObj = dateSourceFormat.parse(getTimeDate);
            } catch (ParseException e) {
                dateObj = null;
                e.printStackTrace();
            }
        }

        return sdfTarget.format(dateObj);

    }
}
