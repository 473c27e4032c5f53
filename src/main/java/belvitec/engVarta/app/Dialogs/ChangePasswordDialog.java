/*
 * Runs the change-password flow. show() builds a full-screen form, and its button checks the three
 * entries locally before changePassword() posts the new password to the server with Volley. Each
 * tap copies the typed values into fields, and validation reads them back through the getters.
 * user_id, auth_token and globals are filled only in show(), so show() must run before any request
 * is built. On a successful reply the new password is stored in preferences and
 * ConfirmPasswordChanged() shows a separate success dialog over the form.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;

public class ChangePasswordDialog {
	private Context context;
	private String user_id,auth_token;
	private Dialog change_password;
	private GlobalsFunctions globals;
	private EditText old_pwd,new_pwd,confirm_pwd;
	/**
	 * Snapshots of the three EditTexts, refreshed on every tap of the update button before
	 * validation reads them.
	 */
	private String confirm_password,old_password,new_password;
	/**
	 * Shows a small success dialog on top of the form. Cancelling and dismissing both reset the
	 * upgrade-complete preference to false, so the flag ends up cleared however the user leaves
	 * it.
	 */
	private void ConfirmPasswordChanged() {

		final Dialog upgrade = new Dialog(context);
		upgrade.setCanceledOnTouchOutside(false);
		upgrade.setCanceledOnTouchOutside(false);
		upgrade.requestWindowFeature(Window.FEATURE_NO_TITLE);
		upgrade.setContentView(R.layout.upgrade_complete_dialog);
		Window window = upgrade.getWindow();
		if (window != null) {
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setWindowAnimations(R.style.DialogAnimationZoom);
			SharedHelpers.setupWindow(0, upgrade.getWindow(), window, wlp);
		}
		TextView text_message = (TextView) upgrade.findViewById(R.id.ev_dialog_messege);
		TextView tv_title = (TextView) upgrade.findViewById(R.id.tv_title);
		tv_title.setText(R.string.text_success);
		text_message.setText("Password changed successfully.");
		Button btn_ok = (Button) upgrade.findViewById(R.id.btn_positive);
		btn_ok.setText(R.string.text_ok);
		upgrade.setCanceledOnTouchOutside(false);
		Dialogs.showDialogWithExceptionHandlingWithoutBack(upgrade);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upgrade.dismiss();
			}
		});
		upgrade.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				PreferenceManager.setUpgradeComplete(false);
			}
		});
		// Tapping OK calls dismiss(), which lands here, so the flag is reset on that path as well
		// as on cancel.
		upgrade.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				PreferenceManager.setUpgradeComplete(false);
			}
		});
	}

	public ChangePasswordDialog(Context context) {
		this.context = context;
	}

	public void show() {
		// A new Dialog is built on every call and replaces the stored reference, so
		// getChangePassword() returns the most recent one.
		change_password =  new Dialog(context, R.style.DialogFullScreen);
	    change_password.setCanceledOnTouchOutside(false);
	    change_password.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    change_password.setContentView(R.layout.change_password_dialog_full);
	    Window window = change_password.getWindow();
    	if (window != null) {
	        WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setWindowAnimations(R.style.DialogAnimation);
			SharedHelpers.setupWindow(0, change_password.getWindow(), window, wlp);
		}

    	final TextView text_message = (TextView) change_password.findViewById(R.id.toolbar_title);
    	ImageView back_btn = (ImageView) change_password.findViewById(R.id.toolbar_logo);
    	old_pwd = (EditText) change_password.findViewById(R.id.et_old_password);
    	new_pwd = (EditText) change_password.findViewById(R.id.et_new_password);
    	confirm_pwd = (EditText) change_password.findViewById(R.id.et_confirm_password);
    	Button changePwd = (Button) change_password.findViewById(R.id.btn_change_password);
    	LinearLayout ll_container = (LinearLayout) change_password.findViewById(R.id.ll_container);

		text_message.setText("Change Password");
		text_message.setTextColor(Color.parseColor(context.getString(R.color.colorWhite)));
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				change_password.dismiss();
			}
		});
		change_password.show();
		// These are read on each show(), before any click can happen. changePassword() builds its
		// URL from user_id and auth_token, so the values current at the time the form opened are
		// the ones sent.
		globals = new GlobalsFunctions(context);
		user_id = PreferenceManager.getUserId();
		auth_token = PreferenceManager.getAuthToken();
		changePwd.setText("Update Password");

    	// Tapping empty space in the form hides the soft keyboard.
    	ll_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				globals.hideKeyboard(v);
			}
		});

		changePwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNewPassword(getNewPwd().getText().toString());
				setConfirmPassword(getConfirmPwd().getText().toString());
				setOldPassword(getOldPwd().getText().toString());

				// Checks run in a fixed order and stop at the first failure, starting with
				// connectivity. For example, a correct old password with new and confirm both
				// "abc12" passes the match check but then fails the length check, since 5 < 6.
				if (haveNetworkConnection()){
					if (getOldPassword().equals("")) {
						Dialogs.ErrorDialog(getContext(), "", "Enter Old Password");
					} else if (!PreferenceManager.isPassword(getOldPassword())) {
						Dialogs.ErrorDialog(getContext(), "", "Old password is wrong!");
					} else if (getNewPassword().equals("")) {
						Dialogs.ErrorDialog(getContext(), "", "Enter new password");
					} else if (getConfirmPassword().equals("")) {
						Dialogs.ErrorDialog(getContext(), "", "Confirm Password field cannot be empty");
					} else if (!getNewPassword().equals(getConfirmPassword())) {
						Dialogs.ErrorDialog(getContext(), "", "New passwords do no match!");
					} else if(getNewPassword().length()<6){
						Dialogs.ErrorDialog(getContext(),"","Password too Short");
					}else {
						changePassword(getNewPassword());
					}
				}
				else
					Dialogs.ErrorDialog(getContext(),"","Could not reach to server. Check internet connection.");

			}
		});
	}



	private String getNewPassword() {
		return new_password;
	}

	private String getOldPassword() {
		return old_password;
	}

	private String getConfirmPassword() {
		return confirm_password;
	}


	/**
	 * Sends the change as a POST. The auth token and user id travel in the query string, and the
	 * new password travels only in the form body built by getParams().
	 */
	private void changePassword(final String newPassword) {
		StringBuilder builder = new StringBuilder();
		builder.append(URLs.CHANGE_PASSWORD_URL).append("?auth_token=").append(auth_token).append("&&user_id=");
		String url = builder.append(SharedHelpers.appendParam(builder, user_id, "&app_version=").app_version).toString();
		// The pending-request cancel uses the same tag the new request is queued under at the end
		// of this method.
		AppController.getInstance().cancelPendingRequests("req_change_password");
		((BaseActivity) context).showProgressDialog("Please wait....");
		StringRequest strRegRqst = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// An empty reply shows an error here and then still goes on to parsing,
						// which throws JSONException. The catch block skips its own dialog for
						// that case, so only one error appears.
						if (response == null || response.equals("")) {
							Dialogs.ErrorDialog(getContext(), "", getContext().getString(R.string.text_error_msg_null_response));
						}

						((BaseActivity) getContext()).hideProgressDialog();
						try {
							JSONObject jsonResponse = new JSONObject(response);
							// getBoolean throws JSONException when the key is missing, and that
							// lands in the catch below like any unreadable reply.
							boolean error = jsonResponse.getBoolean("error");
							if (!error) {
								// Storing the new password keeps the local old-password check in
								// step with the server for the next change in this session.
								PreferenceManager.setPassword(newPassword);
								PreferenceManager.setChangePasswordFired(false);
								ConfirmPasswordChanged();
								getOldPwd().setText("");
								getNewPwd().setText("");
								getConfirmPwd().setText("");
							} else {
								// optBoolean yields false when the key is absent, so only an
								// explicit logout flag closes the form. Other failures leave it
								// open for another try.
								if (jsonResponse.optBoolean("logout")) {
									Dialogs.ErrorDialog(getContext(), "", "Session Expired.");
									Dialogs.dismissDialog(getChangePassword());
								} else {
									Dialogs.ErrorDialog(getContext(), "", "Could not change password. Please try again.");
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
							if (response != null && !response.equals("")) {
								Dialogs.ErrorDialog(getContext(), "", getContext().getString(R.string.text_error_msg_null_response));
							}
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Every Volley failure, including HTTP error statuses, gets the same
						// connectivity message and also hides the progress indicator.
						Dialogs.ErrorDialog(getContext(),"","Could not reach to server. Check internet connection.");
						((BaseActivity) getContext()).hideProgressDialog();
					}
				}) {
			@Override
			public Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("password", newPassword);
				return params;
			}
		};
		AppController.getInstance().addToRequestQueue(strRegRqst, "req_change_password");
	}
	/**
	 * Counts only networks whose type name is WIFI or MOBILE, compared case-insensitively, and
	 * that are connected. Other network types give false. Without a ConnectivityManager the array
	 * stays empty and the result is false.
	 */
	private boolean haveNetworkConnection() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] info = new NetworkInfo[0];
		if (cm != null) {
			info = cm.getAllNetworkInfo();
		}
		boolean conWifi = false;
		boolean conMobile = false;
		if (cm != null) {
			for (NetworkInfo ni : info) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI"))
					if (ni.isConnected())
						conWifi = true;
				if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
					if (ni.isConnected())
						conMobile = true;
			}
		}
		return (conWifi || conMobile);
	}

	/**
	 * Null until show() has run.
	 */
	public Dialog getChangePassword() {
		return change_password;
	}
	
	public EditText getOldPwd() {
		return old_pwd;
	}

	public EditText getNewPwd() {
		return new_pwd;
	}

	public EditText getConfirmPwd() {
		return confirm_pwd;
	}

	public Context getContext() {
		return context;
	}

	private void setNewPassword(String new_password){
		this.new_password = new_password;
	}

	private void setOldPassword(String old_password){
		this.old_password = old_password;
	}

	private void setConfirmPassword(String confirm_password){
		this.confirm_password = confirm_password;
	}

}
