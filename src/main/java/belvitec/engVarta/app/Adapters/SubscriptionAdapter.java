/*
 * Lists a user's subscriptions and maps each status_code to a label, a colour, an optional note
 * and an action button: 0 Active, 1 Inactive, 2 Pending, 3 Halted, 4 Cancelled. Active rows open a
 * bottom settings dialog built by SettingDialog. Confirming a cancel there calls
 * cancelSubscription, which sends a Volley GET to the cancel endpoint and, on success, asks the
 * owning MySubscriptions screen to reload through getData. Inactive and cancelled rows lead to
 * ChangePlan with the plan id. Pending and halted rows, like the history link, open CustomWebView
 * pages from URLs carried on the SubscriptionPojo. The context must be a BaseActivity, since the
 * cancel path casts it to show and hide a progress dialog.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.CustomWebView;
import belvitec.engVarta.app.Activities.MySubscriptions;
import belvitec.engVarta.app.Activities.SubscriptionPlans.ChangePlan;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.SubscriptionPojo;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.ViewHolder> {

    private int type = 0;
    private List<SubscriptionPojo> subscriptionList;
    /**
     * The screen that owns the list. It is kept so that a successful cancellation can call its
     * getData to refresh the rows.
     */
    private MySubscriptions mySubscriptions;
    /**
     * Used to start activities, build dialogs, read colour resources and, during cancellation,
     * cast to BaseActivity for the progress dialog.
     */
    private Context context;

    public SubscriptionAdapter(List<SubscriptionPojo> subscriptionList, Context context, MySubscriptions mySubscriptions) {
        this.subscriptionList = subscriptionList;
        this.mySubscriptions = mySubscriptions;
        this.context = context;
        // Every construction resets the static GlobalsFunctions.lastPosition to -1. Because the
        // field is static, the reset affects every other reader of that field.
        GlobalsFunctions.lastPosition = -1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final SubscriptionPojo subscriptionPojo = subscriptionList.get(position);

        holder.subs_name.setText(subscriptionPojo.getName());

        // Each branch sets the status text, colour, note, date visibility and button for one code.
        // A code outside 0 to 4 matches no branch, so a recycled holder keeps the texts and click
        // listener of its previous binding.
        if (subscriptionPojo.getStatus_code() == 0) {
            // The header is hidden only in this branch; the other branches leave subs_header as it
            // was.
            holder.subs_header.setVisibility(View.GONE);
            holder.subs_start_date.setText("Renew Date : " + subscriptionPojo.getSubscriptionRenewDate());
            holder.subs_start_date.setVisibility(View.VISIBLE);
            holder.subs_update.setText("Manage");
            holder.status.setText("Active");
            // The colour resource is read as text and parsed by Color.parseColor, which accepts
            // forms such as #RRGGBB or #AARRGGBB.
            int colorId = Color.parseColor(context.getString(R.color.color_green2));
            holder.status.setTextColor(colorId);
            holder.note.setVisibility(View.GONE);
            // Only active subscriptions get the settings dialog, which is the only place the
            // cancel option appears.
            holder.subs_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingDialog(subscriptionPojo);
                }
            });

        } else if (subscriptionPojo.getStatus_code() == 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            holder.status.setText("Inactive");
            int colorId = Color.parseColor(context.getString(R.color.colorBlack));
            holder.status.setTextColor(colorId);
            holder.note.setVisibility(View.GONE);
            holder.subs_start_date.setVisibility(View.GONE);
            holder.subs_update.setText("Resubscribe");
            holder.subs_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Inactive plans open ChangePlan with the old plan id passed as an extra, to
                    // subscribe again.
                    context.startActivity(new Intent(context, ChangePlan.class).putExtra("plan_id", subscriptionPojo.getPlan_id()));
                }
            });
        } else if (subscriptionPojo.getStatus_code() == 2) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            holder.status.setText("Pending");
            int colorId = Color.parseColor(context.getString(R.color.star_progress));
            holder.status.setTextColor(colorId);
            // Pending and halted rows are handled alike: each shows a visible note and a Manage
            // button that opens the subscription's manage URL in a web view.
            holder.note.setText("Note: Payment pending, your action is required");
            holder.note.setVisibility(View.VISIBLE);
            holder.subs_start_date.setVisibility(View.GONE);
            holder.subs_update.setText("Manage");
            holder.subs_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, CustomWebView.class).putExtra("url", subscriptionPojo.getManage_url()).putExtra("title", "Edit Subscription"));

                }
            });


        } else if (subscriptionPojo.getStatus_code() == 3) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            holder.status.setText("Halted");
            int colorId = Color.parseColor(context.getString(R.color.danger_red));
            holder.status.setTextColor(colorId);
            holder.note.setText("Note: Payment failed, your action is required");
            holder.note.setVisibility(View.VISIBLE);
            holder.subs_start_date.setVisibility(View.GONE);
            holder.subs_update.setText("Manage");
            holder.subs_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, CustomWebView.class).putExtra("url", subscriptionPojo.getManage_url()).putExtra("title", "Edit Subscription"));

                }
            });

        } else if (subscriptionPojo.getStatus_code() == 4) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            holder.status.setText("Cancelled");
            int colorId = Color.parseColor(context.getString(R.color.colorBlack));
            holder.status.setTextColor(colorId);
            holder.note.setVisibility(View.GONE);
            holder.subs_start_date.setVisibility(View.GONE);
            holder.subs_update.setText("Resubscribe");
            holder.subs_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelled plans are handled like inactive ones and go to ChangePlan with the
                    // plan id.
                    context.startActivity(new Intent(context, ChangePlan.class).putExtra("plan_id", subscriptionPojo.getPlan_id()));

                }
            });
        }

        // The history link is wired for every status, including codes that match no branch above.
        holder.history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, CustomWebView.class).putExtra("url", subscriptionPojo.getPayment_history_url()).putExtra("title", "Payment History"));
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.subscription_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return subscriptionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView subs_name, subs_start_date, history, subs_update, status, note,
                header_title;
        LinearLayout subs_header;
        ImageView header_image;

        public ViewHolder(View itemView) {
            super(itemView);
            subs_name = itemView.findViewById(R.id.subs_name);
            subs_start_date = itemView.findViewById(R.id.subs_start_date);
            subs_header = itemView.findViewById(R.id.subscription_header);
            history = itemView.findViewById(R.id.subs_history);
            subs_update = itemView.findViewById(R.id.subs_update);
            status = itemView.findViewById(R.id.subs_status);
            note = itemView.findViewById(R.id.subs_note);
            header_title = itemView.findViewById(R.id.subscription_headerText);
            header_image = itemView.findViewById(R.id.subscription_headerImage);

        }
    }

    /**
     * Builds a bottom-anchored, full-width settings dialog for an active subscription. Each of its
     * four options dismisses the dialog after acting.
     */
    private void SettingDialog(SubscriptionPojo subscriptionPojo) {
        final Dialog myDialog = new Dialog(context);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view must be set before the findViewById calls below, because they search
        // this layout.
        myDialog.setContentView(R.layout.settings_my_subscriptions);


        Window window = myDialog.getWindow();
        if (window != null) {
            // Changes made to wlp take effect only when setAttributes is called at the end of this
            // block.
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(R.style.DialogAnimation_2);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // A transparent window background means only the layout's own background is drawn
            // behind the options.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);

        }

        TextView cancel = myDialog.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        // Cancelling asks for confirmation in a separate CustomAlertDialog. The settings dialog
        // closes as soon as that prompt is shown, so the prompt stands alone.
        TextView unsubscribe = myDialog.findViewById(R.id.tv_cancel_subscriptions);
        unsubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
                customAlertDialog.setTitle("Confirm");
                customAlertDialog.setBody("Do you really want to cancel your subscription?");
                customAlertDialog.setButton1("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customAlertDialog.dismiss();
                    }
                });
                customAlertDialog.setButton3("Yes", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The network request starts before the prompt closes. Its callbacks show
                        // their own dialogs once the server answers.
                        cancelSubscription(subscriptionPojo);
                        customAlertDialog.dismiss();
                    }
                });
                customAlertDialog.show();
                myDialog.dismiss();
            }
        });

        TextView history = myDialog.findViewById(R.id.tv_payment_history);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, CustomWebView.class).putExtra("url", subscriptionPojo.getPayment_history_url()).putExtra("title", "Payment History"));
                myDialog.dismiss();
            }
        });

        TextView manage = myDialog.findViewById(R.id.tv_update_billing_method);
        manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, CustomWebView.class).putExtra("url", subscriptionPojo.getManage_url()).putExtra("title", "Edit Subscription"));
                myDialog.dismiss();
            }
        });

        myDialog.show();

    }

    /**
     * Sends the cancel request as a GET with the auth token, user id, subscription id and app
     * version in the query string. The progress dialog opened here is closed in both the success
     * listener and the error listener.
     */
    private void cancelSubscription(SubscriptionPojo subscriptionPojo) {
        // The unique parameter carries the current time in milliseconds, so each call builds a
        // different URL even for the same subscription.
        String url = URLs.CANCEL_SUBSCRIPTION_URL + "?auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis()
                + "&user_id=" + PreferenceManager.getUserId() + "&sub_id=" + subscriptionPojo.getSubscription_id() + "&app_version=" + AppController.getInstance().app_version;

        ((BaseActivity) context).showProgressDialog("Please Wait...");
        // Logs only the base endpoint, not the full URL that carries the auth token.
        Log.d("***url cancel subscription: " + URLs.CANCEL_SUBSCRIPTION_URL);
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ((BaseActivity) context).hideProgressDialog();
                Log.d("***response cancel subscription response: " + response);

                // No return follows this check, so an empty body still reaches the parser below.
                // There new JSONObject("") throws a JSONException, which the catch only prints,
                // leaving just this error dialog on screen.
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Success means error is false. A missing or non-boolean error key throws a
                    // JSONException, and nothing further is shown.
                    if (jsonObject.getBoolean("error") != true) {
                        Dialogs.ErrorDialog(context, "", "Subscription cancelled successfully.");
                        // Reloads the owning screen so the cancelled status appears in the list.
                        mySubscriptions.getData();
                    } else {
                        // The message and msg keys are checked independently, so a response
                        // carrying both opens two dialogs.
                        if (jsonObject.has("message")) {
                            Dialogs.ErrorDialog(context, "", jsonObject.get("message").toString());
                        }
                        if (jsonObject.has("msg")) {
                            Dialogs.ErrorDialog(context, "", jsonObject.get("msg").toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseActivity) context).hideProgressDialog();
                // Every Volley failure, including an HTTP error status, gets this same generic
                // connection message.
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");

            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }
}
