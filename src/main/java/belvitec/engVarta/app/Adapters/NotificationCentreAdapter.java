/*
 * Shows notification-centre rows in a RecyclerView and turns a tap on a row into a mark-as-read
 * request plus, when the row allows it, an action chosen by its fcmType. onBindViewHolder fills
 * each row and sets its background from the read flag. The tap handler calls processFcmClick first
 * and then sendReadStatus. sendReadStatus issues a GET request tagged with the notification id; a
 * response whose "error" field is false makes setReadStatus set the model's flag and rebind the
 * list, so the row turns white. The list given to the constructor is kept by reference and is the
 * one setReadStatus changes.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.core.content.ContextCompat;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.AssignmentActvity;
import belvitec.engVarta.app.Activities.MGB.MGBActivity;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.NotificationCentreModal;

import zendesk.support.request.RequestActivity;

public class NotificationCentreAdapter extends RecyclerView.Adapter<NotificationCentreAdapter.ViewHolder> {
    private static final String TAG = "NotificationCentreAdapter";
    private final Context context;
    /**
     * Kept by reference: setReadStatus writes back into this same list, and getItemCount reads its
     * size directly.
     */
    private List<NotificationCentreModal> notificationCentreList;
    /**
     * Supplies Push_context, the context whose LocalBroadcastManager sends the
     * dynamic_push_notification broadcast.
     */
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    public NotificationCentreAdapter(List<NotificationCentreModal> notificationCentreList, Context context) {
        this.context = context;
        this.notificationCentreList = notificationCentreList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_centre_list_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // position comes from the RecyclerView at bind time. An out-of-range index throws and
            // is swallowed by the outer catch, so the recycled row keeps showing its previous
            // content.
            NotificationCentreModal notificationCentreModal = notificationCentreList.get(position);

            holder.date.setText(notificationCentreModal.getDate());
            holder.time.setText(notificationCentreModal.getTime());
            holder.content.setText(notificationCentreModal.getContent());

            // Read rows get the White resource and unread rows get notification_bg. Each colour
            // resource is read back as a string and parsed with Color.parseColor, which accepts
            // hex forms such as #RRGGBB.
            if (notificationCentreModal.isRead_status()) {
                int white = Color.parseColor(context.getString(R.color.White));
                holder.item.setBackgroundColor(white);
            } else {
                int lightGray = Color.parseColor(context.getString(R.color.notification_bg));
                holder.item.setBackgroundColor(lightGray);
            }

            // The lambda captures this bind's position and model, and a later tap uses them. For
            // rows whose fcmClickEnable is "1", processFcmClick runs first. sendReadStatus then
            // always runs, so a branch that already called it sends a second request under the
            // same tag, which cancels the first if it is still pending.
            holder.item.setOnClickListener(v -> {
                if (notificationCentreModal.getFcmClickEnable().equalsIgnoreCase("1")) {
                    processFcmClick(notificationCentreModal.getFcmType(), notificationCentreModal.getFcmResponse(), position, notificationCentreModal.getId(), notificationCentreModal);
                }
                sendReadStatus(position, notificationCentreModal.getId());
            });

            // The title always has " ●" appended, so the contains check always passes and the
            // green span covers exactly that last character. Example: the title "New task" becomes
            // "New task ●", and the span runs from index 9 to 10.
            final String textToColor = notificationCentreModal.getTitle() + " ●";
            final int clr = ContextCompat.getColor(context, R.color.green);
            if (textToColor.contains("●")) {
                SpannableString spannableString = new SpannableString(textToColor);
                try {
                    spannableString.setSpan(new ForegroundColorSpan(clr), textToColor.indexOf("●"), textToColor.indexOf("●") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // Only the five listed fcmType values show the coloured dot; every other type
                    // shows the bare title. A null fcmType throws here, and the inner catch falls
                    // back to the bare title.
                    String fcmType = notificationCentreModal.getFcmType();
                    if (fcmType.equalsIgnoreCase("zendesk") || fcmType.equalsIgnoreCase("new_assignment") || fcmType.equalsIgnoreCase("mgb_penalty")
                            || fcmType.equalsIgnoreCase("mgb_earning") || fcmType.equalsIgnoreCase("rating")) {
                        holder.title.setText(spannableString);
                    } else {
                        holder.title.setText(notificationCentreModal.getTitle());
                    }
                } catch (Exception e) {
                    holder.title.setText(notificationCentreModal.getTitle());
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // the position is no longer in the list; leave the row as it is
        }
    }

    /**
     * Builds the mark-as-seen GET URL from the stored auth token, user id, notification id and app
     * version. The timestamp in "unique" makes each request URL differ from the previous one.
     */
    private void sendReadStatus(final int position, final String notification_id) {
        Log.d(TAG, "sendReadStatus() called with: position = [" + position + "], notification_id = [" + notification_id + "]");
        String url = URLs.URL_MARK_AS_SEEN + "?auth_token="
                + PreferenceManager.getAuthToken() + "&user_id="
                + PreferenceManager.getUserId() + "&notification_id="
                + notification_id + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;

        Log.d("NetworkRequests", "String response of feed " + url);
        // Pending seen requests for this same notification are cancelled before the new request
        // is queued under that notification's tag. Doing it in this order keeps the new request
        // from cancelling itself.
        AppController.getInstance().cancelPendingRequests("seen_status_" + notification_id);
        StringRequest request = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The row is marked read only when the body is JSON whose "error"
                            // boolean is false. A missing "error" key or a non-JSON body raises
                            // JSONException, which is logged, and the row stays unread.
                            if (!jsonObject.getBoolean("error")) {
                                setReadStatus(position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("NetworkRequests", "String response of feed " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("NetworkRequests", "error response of feed: " + error);
                    }
                }
        );
        // Queued under the same per-notification tag that was cancelled above, so a later call for
        // this id can cancel it.
        AppController.getInstance().addToRequestQueue(request, "seen_status_" + notification_id);
    }

    /**
     * Sets the flag on the model at position and puts the same object back at the same index, so
     * the list size does not change. notifyDataSetChanged then rebinds the visible rows, which
     * repaints this one white. position is the value captured at bind time; an index that is now
     * out of range is caught and logged.
     */
    private void setReadStatus(final int position) {
        try {
            NotificationCentreModal modal = notificationCentreList.get(position);
            modal.setRead_status(true);
            notificationCentreList.remove(position);
            notificationCentreList.add(position, modal);
            notifyDataSetChanged();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return notificationCentreList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView date, title, content, time;
        LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            item = itemView.findViewById(R.id.ll_notification_item);
        }
    }

    /**
     * Picks an action by fcmType, compared case-insensitively, with fcmResponse parsed as JSON. If
     * parsing fails, jData stays null, and the dynamic branch then throws inside its own try and
     * sends nothing. The new_assignment, mgb and rating branches send the read status themselves.
     * Zendesk, completed and unmatched types leave that to the click handler, and unmatched types
     * do nothing here.
     */
    public void processFcmClick(@NonNull String fcmType, @NonNull String fcmResponse, int index, String log_id, NotificationCentreModal model) {
        Log.d(TAG, "processFcmClick() called with: fcmType = [" + fcmType + "], fcmResponse = [" + fcmResponse + "], index = [" + index + "], log_id = [" + log_id + "], model = [" + model + "]");

        JSONObject jData = null;
        try {
            jData = new JSONObject(fcmResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (fcmType.equalsIgnoreCase("zendesk")) {
            /*Zendesk ticket_id*/
            try {
                RequestActivity.builder()
                        .withRequestId(jData.getString("ticket_id"))
                        .show(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (fcmType.equalsIgnoreCase("new_assignment") && PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
            context.startActivity(new Intent(context, AssignmentActvity.class));
            sendReadStatus(index, log_id);
        } else if (fcmType.equalsIgnoreCase("mgb_penalty") || (fcmType.equalsIgnoreCase("mgb_earning") && PreferenceManager.getLoggedInType().equalsIgnoreCase("expert"))) {
            context.startActivity(new Intent(context, MGBActivity.class).putExtra("type", 1).putExtra("isUsed", true));
            sendReadStatus(index, log_id);
        } else if (fcmType.equalsIgnoreCase("rating") && PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
            /*custom-ticket-rating*/
            new GlobalsFunctions(context).createCustomTicket("App Feedback", "", "ticket_feedback", "");
            sendReadStatus(index, log_id);
        } else if (fcmType.equalsIgnoreCase("completed")) {
            /*Do Nothing*/
        } else if (fcmType.equalsIgnoreCase("dynamic_push_notification")) {
            try {
                // Collects extras for a local "dynamic_push" broadcast. title and body come from
                // the payload when present and otherwise from the stored notification; the other
                // extras come only from the payload.
                Intent dynamic_push_notification = new Intent("dynamic_push");
                dynamic_push_notification.putExtra("isRefresh", true);

                if (jData.has("show_cancel_button")) {
                    dynamic_push_notification.putExtra("show_cancel_button", jData.getString("show_cancel_button"));
                }

                if (jData.has("title")) {
                    dynamic_push_notification.putExtra("title", jData.getString("title"));
                } else {
                    if (model.getTitle() != null) {
                        dynamic_push_notification.putExtra("title", model.getTitle());
                    }
                }

                if (jData.has("body")) {
                    dynamic_push_notification.putExtra("body", jData.getString("body"));
                } else {
                    if (model.getContent() != null) {
                        dynamic_push_notification.putExtra("body", model.getContent());
                    }
                }

                if (jData.has("other_button_title")) {
                    dynamic_push_notification.putExtra("other_button_title", jData.getString("other_button_title"));
                }

                // When other_button_action_android is present, email_verified "1" replaces its
                // value with "email_verified". A plain other_button_action key, checked next,
                // overwrites either value, so it wins when both keys exist.
                if (jData.has("other_button_action_android")) {
                    if (jData.has("email_verified") && jData.getString("email_verified").equalsIgnoreCase("1")) {
                        dynamic_push_notification.putExtra("other_button_action", "email_verified");
                    } else {
                        dynamic_push_notification.putExtra("other_button_action", jData.getString("other_button_action_android"));
                    }
                }

                if (jData.has("other_button_action")) {
                    dynamic_push_notification.putExtra("other_button_action", jData.getString("other_button_action"));
                }

                // The broadcast is sent only when both title and body were found. If either is
                // missing, nothing is sent and no error is raised.
                if (dynamic_push_notification.hasExtra("title") && dynamic_push_notification.hasExtra("body")) {
                    LocalBroadcastManager.getInstance(globalConstants.Push_context).sendBroadcast(dynamic_push_notification);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
