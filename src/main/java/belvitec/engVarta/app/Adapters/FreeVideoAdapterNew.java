/*
 * Lists free videos from a JSONArray in two layouts, chosen per item by its "featured" field.
 * getItemViewType maps "1" to type 1 and anything else, including a missing field, to type 0.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder switches on the same field
 * so its cast matches the holder it was given. Both layouts show a title, a date-only form of
 * published_at and a remote thumbnail. A tap opens a confirmation dialog that logs analytics and
 * then opens the video's watch page.
 */
package belvitec.engVarta.app.Adapters;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;

public class FreeVideoAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Log lines use the same tag string as FreeVideoAdapter, so output from both adapters appears
     * under one tag.
     */
    private static final String TAG = "FreeVideoAdapter";
    /**
     * Read live on every count, type lookup and bind. Each element is expected to be a JSONObject
     * with featured, title, published_at and video_id.
     */
    private final JSONArray tutorialList;

    public FreeVideoAdapterNew(JSONArray tutorialListModal, Context context) {
        this.context = context;
        this.tutorialList = tutorialListModal;
        GlobalsFunctions.lastPosition = -1;
    }

    /**
     * Parses the same input pattern as the other adapter but prints only "yyyy-MM-dd". Both sides
     * use one zone, so the printed day is the day written in the input. A string that fails to
     * parse is returned as is, and trailing text after the seconds is ignored by parse.
     */
    private static String convertDate(String date) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        parser.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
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
     * The featured value is matched as a string. "1" gives the featured layout. "0", any other
     * string, or a JSONException from a missing field or an out-of-range position all give the
     * regular layout.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            JSONObject object = (JSONObject) tutorialList.get(position);
            switch (object.getString("featured")) {
                case "1":
                    return 1;
                case "0":
                default:
                    return 0;
            }
        } catch (JSONException e) {
            return 0;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // A JSONException from a missing field ends binding at that point and clears the row.
        try {
            JSONObject tutorialListModal = (JSONObject) tutorialList.get(position);
            // This switch repeats getItemViewType's mapping, so "1" lands on a FeatureViewHolder
            // and every other value on a ViewHolder. A missing field throws here instead, and the
            // catch below clears the row.
            String viewType = tutorialListModal.getString("featured");
            switch (viewType) {
                case "0":
                default:

                    ((ViewHolder) holder).title.setText(tutorialListModal.getString("title"));
                    ((ViewHolder) holder).date.setText(convertDate(tutorialListModal.getString("published_at")));

                    // The time-based query parameter makes each bind's URL unique, so Glide, which
                    // keys its caches by the load model, never finds an earlier result for it.
                    String imageUrl = "https://img.youtube.com/vi/" + tutorialListModal.getString("video_id") + "/mqdefault.jpg" + "?unique=" + System.currentTimeMillis();
                    Log.d(TAG, "onBindViewHolder: thumbnail image url - " + imageUrl);
                    Glide.with(context).load(imageUrl).into(((ViewHolder) holder).thumb);

                    ((ViewHolder) holder).item.setOnClickListener(new View.OnClickListener() {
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
                            // Analytics calls run before startActivity, so events are recorded
                            // even if no app handles the URL. Any exception, including a missing
                            // title or video_id, shows the toast instead of opening the video.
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
                    // Reached only after every field bound without error; a JSONException earlier
                    // skips the animation call.
                    GlobalsFunctions.setAnimation(holder.itemView, position, context);
                    break;
                case "1":
                    ((FeatureViewHolder) holder).title.setText(tutorialListModal.getString("title"));
                    ((FeatureViewHolder) holder).date.setText(convertDate(tutorialListModal.getString("published_at")));

                    // The bundled icon is set directly and also passed to Glide as placeholder and
                    // error image, so it shows while loading and after a failed download. A
                    // failure getting the drawable is ignored.
                    try {
                        ((FeatureViewHolder) holder).thumb.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_solid, context.getApplicationContext().getTheme()));
                    } catch (Exception ignore) {
                    }

                    // Featured rows request a different thumbnail file name than regular rows,
                    // with the same time-based query parameter.
                    String imageUrl2 = "https://img.youtube.com/vi/" + tutorialListModal.getString("video_id") + "/maxresdefault.jpg" + "?unique=" + System.currentTimeMillis();
                    Log.d(TAG, "onBindViewHolder: thumbnail image url - " + imageUrl2);


                    // Disk caching is off and the request gets high priority in Glide's queue.
                    // Combined with the unique URL, this image is fetched from the network on
                    // every bind.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.icon_solid)
                            .error(R.drawable.icon_solid)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .priority(Priority.HIGH);

                    Glide.with(context).load(imageUrl2).apply(options).into(((FeatureViewHolder) holder).thumb);
                    ((FeatureViewHolder) holder).item.setOnClickListener(new View.OnClickListener() {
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
                    break;
            }

        } catch (JSONException e) {
            Log.d(TAG, "onBindViewHolder: " + e.getMessage());
            // The holder type is checked with instanceof rather than the featured field, since
            // reading that field may be what threw. Text, pending image load and click listener
            // are all cleared, so a recycled row shows nothing from its previous item.
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).title.setText("");
                ((ViewHolder) holder).date.setText("");
                // Glide's clear cancels any load still pending for this view and releases its
                // image, so a late response cannot fill the cleared row.
                Glide.with(context).clear(((ViewHolder) holder).thumb);
                ((ViewHolder) holder).item.setOnClickListener(null);
            } else if (holder instanceof FeatureViewHolder) {
                ((FeatureViewHolder) holder).title.setText("");
                ((FeatureViewHolder) holder).date.setText("");
                Glide.with(context).clear(((FeatureViewHolder) holder).thumb);
                ((FeatureViewHolder) holder).item.setOnClickListener(null);
            }
        }


    }

    /**
     * Types 0 and 1 come from getItemViewType, which returns no other value; each type gets its
     * own layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tutorial_video_new, parent, false);
                return new ViewHolder(view);
            case 1:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_featured_tutorial_video_new, parent, false);
                return new FeatureViewHolder(view2);
        }
        return null;
    }

    /**
     * Static holders keep no reference to the adapter. Both holder classes look up identical ids
     * and differ only in the layout they are built from, which is why binding must cast to the
     * matching one.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView thumb;
        AppCompatTextView title, date;
        LinearLayoutCompat item;

        public ViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_thumbnail);
            title = view.findViewById(R.id.tv_title);
            item = view.findViewById(R.id.ll_list_item);
            date = view.findViewById(R.id.tv_date);
        }
    }

    public static class FeatureViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView thumb;
        AppCompatTextView title, date;
        LinearLayoutCompat item;

        public FeatureViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_thumbnail);
            title = view.findViewById(R.id.tv_title);
            item = view.findViewById(R.id.ll_list_item);
            date = view.findViewById(R.id.tv_date);
        }
    }
}
