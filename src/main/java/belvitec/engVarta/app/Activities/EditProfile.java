/*
 * Loads the signed-in user's profile into an edit form, lets the user change it through pickers
 * and text fields, checks the input and posts the changes back. onCreate wires the views and
 * listeners. Each onResume calls refreshInfo, which fetches the profile, stores it through
 * PreferenceManager and fills the fields from there. It then calls getCountry, which loads the
 * country list, splits the stored mobile number into a code and a local part, and sets
 * Constants.country_sort_name. The save button checks the form and calls editProfileInfo, which
 * posts to the expert or customer endpoint and reloads silently on success. The picker dialogs,
 * getProfessionText and the save handler share state through the static
 * Constants.country_sort_name, state_id and city_name and through gc.professionId and goalId.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.CustomViews.CityDialog;
import belvitec.engVarta.app.CustomViews.CountryDialog;
import belvitec.engVarta.app.CustomViews.EnglishLevelSpinner;
import belvitec.engVarta.app.CustomViews.FirstLanguageSpinner;
import belvitec.engVarta.app.CustomViews.GoalSpinner;
import belvitec.engVarta.app.CustomViews.ProfessionSpinner;
import belvitec.engVarta.app.CustomViews.StateDialog;
import belvitec.engVarta.app.Dialogs.MatchingDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.FontManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.Validations;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

/**
 * Customers and experts share this screen: the logged-in type from PreferenceManager picks which
 * fields are visible, which endpoint is called and which parameter names are sent.
 */
public class EditProfile extends BaseActivity {
	private EditText fname, lname, email, mobile, first_language, english_level, hobbies, profession, goal;
	private EditText country, street, state, city, zip, nickName, country_code;
	/**
	 * Shown in place of country_code when the stored phone code belongs to a country with several
	 * codes; its selection listener copies the chosen code into country_code.
	 */
	Spinner SpinMultipleCountryCode;
	private String user_id, auth_token;
	private GlobalsFunctions globals;
	private CustomProgressDialog progressDialog;
	/**
	 * Field text captured when the country or state picker opens; the text watchers compare new
	 * text against it to decide whether the city must be cleared.
	 */
	private String temp_country, temp_state;
	private Context context;
	LinearLayout match_ll;
	/**
	 * Either "1" or "0", taken from the "match_status" preference in onCreate and sent as
	 * data[match_for_daily_practice] by ChangeStatus.
	 */
	private String match = "0";
	private ToggleButton match_status;
	private TextView tv_match_text;
	private ArrayList<String> countryList = new ArrayList<>();  //entries joined with "_": name, +phonecode, sortname, phonecode_multiple.
	private CircleImageView user_pic;
	/**
	 * isPhoneNoChanged is set by editProfileInfo before each save. freshActivity is true only from
	 * onCreate until the first onResume, so only that first refresh shows a blocking progress
	 * dialog.
	 */
	private boolean isPhoneNoChanged = false, freshActivity = false;
	private boolean isReceiverRegistered;
	public GlobalConstants gc = GlobalConstants.INSTANCE;

    private static final String TAG = "EditProfile";
	
	private ImageView ivVerifyEMail;

	/**
	 * Posts only the matching flag plus device details to the user-info endpoint; on success it
	 * reloads the profile without a dialog through refreshInfo(0).
	 */
	private void ChangeStatus(final ToggleButton b) {
		String url = URLs.UPDATE_USER_INFORMATION + "?auth_token="
				+ auth_token + "&user_id=" + user_id  + "&app_version=" + AppController.getInstance().app_version;
		// Cancelling by the "update_status" tag leaves at most one status update from this screen
		// in the queue, so rapid toggles do not send stale values.
		AppController.getInstance().cancelPendingRequests("update_status");
		BaseActivity.showProgressDialog("saving changes...");
		StringRequest strReq = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d(TAG, "update_status url : " + URLs.UPDATE_USER_INFORMATION);
						Log.d(TAG, "update_status response : " + response);
						BaseActivity.hideProgressDialog();
						// An empty body shows this dialog, and parsing still runs below; new
						// JSONObject("") throws JSONException, which the catch prints, so nothing
						// else is shown.
						if (response == null || response.equals("")) {
							Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
						}
						try {
							JSONObject jObj = new JSONObject(response);
							boolean error = jObj.getBoolean("error");
							// Check for error node in json
							if (!error) {
								// user matching status successfully updated
								refreshInfo(0);
								if (match == "1")
									ToastHelper.success(context, "Enabled!");
								else
									ToastHelper.success(context, "Disabled!");
							} else {
								// Error from the server. Show its message
								if(jObj.has("logout")) {
									if (jObj.getBoolean("logout")) {
										Dialogs.ErrorDialog(EditProfile.this,"", "Session Expired.");
										finish();
									}
								}
								String errorMsg = jObj.get("message").toString();
								Dialogs.ErrorDialog(EditProfile.this,"", errorMsg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Dialogs.ErrorDialog(EditProfile.this, "",
								"Could not reach to server. Check internet connection.");
						BaseActivity.hideProgressDialog();
					}
				}) {

			/**
			 * Passing the request parameters
			 * */
			@Override
			public Map<String, String> getParams() {
				HashMap<String, String> params = new HashMap<String, String>();
				// The only profile field this request changes; send_otp is always "0" here.
				params.put("data[match_for_daily_practice]", match);
				params.put("send_otp", "0");
				params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
				params.put("data[os_version]", GlobalConstants.OS_VERSION);
				params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
				Log.d(TAG, "update profile params: " + params);
				return params;
			}

		};
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(strReq, "update_status");
	}

	private void GoingToSetEvent() {

	}

	/**
	 * Picks the expert or customer endpoint from the logged-in type, records whether the phone
	 * number differs from the stored one, and posts the form. The "req_update_profile" tag cancels
	 * any earlier save that is still pending.
	 */
	private void editProfileInfo(final String fname, final String lname,
			final String email, final String mobile,
            final String hobbies, final String goal, final String english_level,
            final String profession, final String firstLang, final String countryName,
            final String country_sort_name, final String state, final String city_code,
			final String street, final String zip, final String nic_name) {

		String urlExpert = URLs.URL_UPDATE_EXPERT_INFO + "?auth_token="
				+ auth_token + "&user_id=" + user_id  + "&app_version=" + AppController.getInstance().app_version;
		String urlCustomer = URLs.UPDATE_USER_INFORMATION + "?auth_token="
				+ auth_token + "&user_id=" + user_id  + "&app_version=" + AppController.getInstance().app_version;
		final String url;
		final String baseUrl;
		if (PreferenceManager.getLoggedInType().equals("expert")) {
			url = urlExpert;
			baseUrl = URLs.URL_UPDATE_EXPERT_INFO;
		} else {
			url = urlCustomer;
			baseUrl = URLs.UPDATE_USER_INFORMATION;
		}
		// A containment test, not equality: with a stored mobile of "9876543210", the combined
		// "+919876543210" contains it, so the number counts as unchanged and is not sent.
		if (mobile.contains(PreferenceManager.getMobile())) {
			isPhoneNoChanged = false;
		} else {
			isPhoneNoChanged = true;
		}
		AppController.getInstance().cancelPendingRequests("req_update_profile");
		BaseActivity.showProgressDialog("Updating...");
		Log.d(TAG, "update profile url : " + baseUrl);
		StringRequest strReq = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d(TAG, "update profile response : " + response);
						BaseActivity.hideProgressDialog();
						if (response == null || response.equals("")) {
							Dialogs.ErrorDialog(context, "",
									getString(R.string.text_error_msg_null_response));
						}
						try {
							JSONObject jObj = new JSONObject(response);
							// On success a message is shown and refreshInfo(0) reloads the stored
							// profile into the fields without a progress dialog.
							Boolean error = jObj.getBoolean("error");
							// Check for error node in json
							if (!error) {
								if(isPhoneNoChanged) {
									Dialogs.ErrorDialog(EditProfile.this, "",
											"Information updated Successfully");
									refreshInfo(0);
								} else {
									Dialogs.ErrorDialog(EditProfile.this, "",
											"Information updated Successfully");
									refreshInfo(0);
								}
								GoingToSetEvent();
							} else {
								// A logout reply ends handling here; any other error expects
								// "message" to be an array and shows only its first entry.
								if(jObj.has("logout")) {
									if (jObj.getBoolean("logout")) {
										Dialogs.ErrorDialog(EditProfile.this,"", "Session Expired.");
										finish();
									}
									return;
								}
								if(jObj.has("message")) {
									JSONArray messagesJsonArray = jObj.getJSONArray("message");
									String errorMsg = messagesJsonArray.get(0).toString();
									Dialogs.ErrorDialog(EditProfile.this,"Oops!", errorMsg);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Dialogs.ErrorDialog(EditProfile.this, "",
								"Could not reach to server. Check internet connection.");
						BaseActivity.hideProgressDialog();
					}
				}) {

			/**
			 * Passing the request parameters
			 * */
			@Override
			public Map<String, String> getParams() {
				HashMap<String, String> params = new HashMap<String, String>();
				// Customer requests use the keys firstname and lastname; every other type uses
				// first_name and last_name.
				if (PreferenceManager.getLoggedInType().equals("customer"))
				params.put("data[firstname]", fname);
				else
					params.put("data[first_name]", fname);
				if (PreferenceManager.getLoggedInType().equals("customer"))
					params.put("data[lastname]", lname);
				else
					params.put("data[last_name]", lname);
				// Email and mobile are sent only when they differ from the stored values, using
				// the same tests as above, so an unchanged value is not resubmitted.
				if (!email.equals(PreferenceManager.getEmail()))
					params.put("data[email]", email);
				if (!mobile.contains(PreferenceManager.getMobile()))
					params.put("data[mobile]", mobile);
				// These fields are sent only for customers. The profession and goal values are the
				// numeric ids from gc that the save handler passes in, each sent under two keys.
				if (PreferenceManager.getLoggedInType().equals("customer")) {
					params.put("data[hobbies]", hobbies);
					params.put("data[learning_goal]", goal);
					params.put("data[new_learning_goal]", goal);
					params.put("data[first_language]", firstLang);
					params.put("data[english_level]", english_level);
					params.put("data[profession]", profession);
					params.put("data[new_profession]", profession);
					params.put("data[city]", city_code);
					params.put("data[country]", country_sort_name);

					if(state != null)
						params.put("data[state]",state);
					params.put("data[street_address]", street);
					params.put("data[zipcode]", zip);
				}

				// HashMap.put replaces any value added above for the same key, so the country and
				// state sent for every user type come from the shared Constants set by the pickers
				// and getCountry. A null state_id leaves state out.
				params.put("data[country]", Constants.country_sort_name);
				if(Constants.state_id != null)
					params.put("data[state]", Constants.state_id);

				// An empty nickname is left out, so the server never receives a blank
				// data[nic_name].
				if (!nic_name.isEmpty())
					params.put("data[nic_name]", nic_name);

				params.put("send_otp", "0");
				params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
				params.put("data[os_version]", GlobalConstants.OS_VERSION);
				params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);

				Log.d(TAG, "update profile params: " + params);
				return params;
			}

		};

		AppController.getInstance().addToRequestQueue(strReq,
				"req_update_profile");
	}

	/**
	 *
	 * Volley request
	 */

	private void getCountry() {
		// Both "unique" values change the URL on every call.
		int unique = (int) (1000.0 * Math.random());

		String url = URLs.GET_COUNTRY + "?unique=" + unique + "&auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() 
				+ "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
		StringRequest strReq = new StringRequest(Method.GET, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						progressDialog.dismiss();
						Log.d("CountryDialog", "url country: " + URLs.GET_COUNTRY);
						try {
							JSONArray jArray = new JSONArray (response);
							// Each country goes through setMultiplePhoneCode and is appended to
							// countryList as name_+code_sortname_codes.
							for(int i=0;i < jArray.length();i++){
								JSONObject jsonObject = jArray.getJSONObject(i);
									setMultiplePhoneCode(jsonObject);

								String name = jsonObject.getString("name") + "_" + "+"+jsonObject.getString("phonecode") + "_" + jsonObject.getString("sortname") + "_" + jsonObject.getString("phonecode_multiple");
								countryList.add(name);
								// Runs once, after the last entry is added, so getCountryCode and
								// the loop below see the whole list.
								if (i == jArray.length() - 1) {

								// Example: for a stored country "IN" with the entry
								// "India_+91_IN_91" this is "+91". A stored mobile "+919876543210"
								// then becomes "9876543210" through substring(3), and the code
								// field gets "+91".
								String mobileValue = getCountryCode();

									if (!PreferenceManager.getCountry().equals("")) {
										if (PreferenceManager.getMobile().contains("+")) {
											mobile.setText(PreferenceManager.getMobile().substring(mobileValue.length()));
											country_code.setText(mobileValue);
										} else {
											mobile.setText(PreferenceManager.getMobile());
											country_code.setText(mobileValue);
										}
									}
									// Sets Constants.country_sort_name to the stored country for
									// later state lookups and the save request. Only experts get
									// the country name written here; customers get it from
									// refreshInfo.
									for (int j = 0; j < countryList.size(); j++) {
										String[] Str = countryList.get(j).split("_");
										if (Str[2].equals(PreferenceManager.getCountry())) {
											if (PreferenceManager.getLoggedInType().equals("expert")) {
												country.setText(Str[0]);
											}
											Constants.country_sort_name = Str[2];
										}
									}
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog.dismiss();
					}
				});
		AppController.getInstance().addToRequestQueue(strReq, "req_first_lang");
	}

	/**
	 * Two passes over countryList: first the name of the country whose sort name matches the
	 * stored country, then the phone code of the entry with that name. Later matches overwrite
	 * earlier ones, and the result is "" when nothing matches. Example: "IN" leads to "India" and
	 * then "+91".
	 */
	private String getCountryCode() {
		String code = "";
		String mobileCode = "";
		for (int j = 0; j < countryList.size(); j++) {
			String[] Str = countryList.get(j).split("_");
			if (Str[2].equals(PreferenceManager.getCountry())) {
				mobileCode = Str[0];
			}
		}
		if (!mobileCode.equals("")) {
			for (int k = 0; k < countryList.size(); k++) {
				String[] Str = countryList.get(k).split("_");
				if (Str[0].equals(mobileCode)) {
					code = Str[1];
				}
			}
		}
		return code;
	}

	/**
	 * When this country's code list contains the stored phone code without its "+", the list is
	 * split on commas with any surrounding spaces and each code gets a "+" prefix. Example: "1,
	 * 1242" becomes "+1" and "+1242". The spinner is filled with these codes and replaces the code
	 * field. Any exception, such as a missing key, is swallowed.
	 */
	private void setMultiplePhoneCode(JSONObject jsonObject) {
		try {

			if(jsonObject.getString("phonecode_multiple").contains(PreferenceManager.getPhoneCode().replace("+",""))) {
				String pCode = jsonObject.getString("phonecode_multiple");

				ArrayList<String> PhoneCodeList = new ArrayList<String>();
				for (String s : Arrays.asList(pCode.split("\\s*,\\s*"))) {
					PhoneCodeList.add("+" + s);
				}
				if (!pCode.isEmpty()) {
					country_code.setVisibility(View.GONE);
					SpinMultipleCountryCode.setVisibility(View.VISIBLE);
				} else {
					country_code.setVisibility(View.VISIBLE);
					SpinMultipleCountryCode.setVisibility(View.GONE);
				}

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                        android.R.layout.simple_spinner_dropdown_item, PhoneCodeList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                SpinMultipleCountryCode.setAdapter(adapter);
            }

		}catch (Exception e){

		}
	}

	/**
	 * Records both ids in gc for the save handler. It then finds the profession with the given id,
	 * shows its title, makes its goals gc.goalList and shows the title of the goal with the given
	 * id. If the list is empty or no id matches, the texts are left unchanged.
	 */
	public void getProfessionText(EditText profession_text, int professionId, EditText goal_text, int goalId){
		gc.professionId = String.valueOf(professionId);
		gc.goalId = String.valueOf(goalId);
		if (gc.profession_goalList != null && gc.profession_goalList.size() > 0) {
			for (int i = 0; i < gc.profession_goalList.size(); i++) {
				if (gc.profession_goalList.get(i).getId() == professionId) {
					gc.goalList = gc.profession_goalList.get(i).getGoals();
					profession_text.setText(gc.profession_goalList.get(i).getTitle());
					for (int j = 0; j < gc.goalList.size(); j++) {
						if (gc.goalList.get(j).getId() == goalId) {
							Log.d("get_title_goal :", gc.goalList.get(j).getGoal());
							goal_text.setText(gc.goalList.get(j).getGoal());
						}
					}
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edit_profile);
		// Clearing the ids makes the goal picker demand a profession first and makes save reject
		// an empty profession or goal until a picker or getProfessionText fills them.
		gc.professionId = "";
		gc.professionEventName = "";
		gc.goalId = "";
		gc.goalEventName = "";
		context = this;
		new GlobalsFunctions(context).storeTicketParsing(context);
		// getProfessionText can only find titles once this profession/goal list is loaded, so it
		// is requested only when missing.
		if (gc.profession_goalList == null || gc.profession_goalList.isEmpty())
			new GlobalsFunctions(context).GetProfessionalAndGoals();
		((TextView) findViewById(R.id.toolbar_title)).setText("Edit Profile");
		(findViewById(R.id.toolbar_logo))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});

		freshActivity = true;
		match_ll = ((LinearLayout) findViewById(R.id.ll_match1));
		goal = ((EditText) findViewById(R.id.tv_goal));
        city = (EditText) findViewById(R.id.et_City);
        zip = (EditText) findViewById(R.id.et_zip_code);
		match_status = ((ToggleButton) findViewById(R.id.sw_match));
		street = (EditText) findViewById(R.id.et_street_address);

		tv_match_text = ((TextView) findViewById(R.id.tv_match_text));

		nickName = (EditText) findViewById(R.id.et_nick_name);
		// The nickname field only displays the stored value: it takes no focus, shows no cursor
		// and has a grey background.
		nickName.setFocusable(false);
		nickName.setCursorVisible(false);
		nickName.setBackgroundColor(Color.parseColor("#efefef"));
		english_level = (EditText) findViewById(R.id.tv_english_level);
        country_code = (EditText) findViewById(R.id.et_country_code);
		SpinMultipleCountryCode = (Spinner) findViewById(R.id.spinner_country_code);
		// Copies the spinner's chosen code into country_code, which the save handler reads.
		SpinMultipleCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
				country_code.setText(parent.getSelectedItem().toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
        fname = (EditText) findViewById(R.id.et_fname);
        lname = (EditText) findViewById(R.id.et_lname);
        first_language = (EditText) findViewById(R.id.tv_first_lang);
        Button save = (Button) findViewById(R.id.btn_save);
        user_pic = (CircleImageView) findViewById(R.id.iv_profile_pic);
        email = (EditText) findViewById(R.id.et_email);
        ivVerifyEMail = (ImageView) findViewById(R.id.iv_verify_email);
        // The email verify icon appears only for customers whose email is not yet verified.
        if (PreferenceManager.getEmailVerified()
                || !PreferenceManager.getLoggedInType().equalsIgnoreCase(
                "customer"))
            ivVerifyEMail.setVisibility(View.GONE);
        else
            ivVerifyEMail.setVisibility(View.VISIBLE);
		ivVerifyEMail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new GlobalsFunctions(context).ShowEmailVerification();
			}
		});
		mobile = ((EditText) findViewById(R.id.et_mobile));
		
		final ImageView ivVerifyPhone = (ImageView) findViewById(R.id.iv_verify_phone);
		if(PreferenceManager.getMobileVerified())
			ivVerifyPhone.setVisibility(View.GONE);
		else
			ivVerifyPhone.setVisibility(View.VISIBLE);
		// Opens the verification screen with ignore_country_check set to true.
		ivVerifyPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//when user clicked on verify ignore the GEO location check.
				Log.d(TAG, "onClick: International User Case: phone verification pending button tapped!");
				Intent i = new Intent(context, VerificationScreenActivity.class);
				i.putExtra("ignore_country_check", true);
				context.startActivity(i);
			}
		});
		
		country = (EditText) findViewById(R.id.et_country);
		hobbies = (EditText) findViewById(R.id.et_hobbies);
        LinearLayout mainView = (LinearLayout) findViewById(R.id.relativeLayout2);
		profession = (EditText) findViewById(R.id.et_profession);
		Button changePic = (Button) findViewById(R.id.btn_change_pic);

		state = (EditText) findViewById(R.id.et_state);

		country.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				temp_country = country.getText().toString();
				new CountryDialog(context).getCountries(country, country_code, "", SpinMultipleCountryCode);
			}
		});

		// An empty country disables state. Any other text enables state and clears the city when
		// it differs from the saved text. The state row appears only for "India", compared without
		// case; for any other country, state and city labels are hidden and Constants.state_id is
		// cleared, so no state is sent on save.
		country.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				if (s.toString().equals("")) {
					state.setEnabled(false);
				} else {
					state.setEnabled(true);
					if (!s.equals(temp_country)) {
						Constants.city_name = "";
						city.setText("");
					}
				}
				
				if (s.toString().toLowerCase().equals("india")) {
					state.setVisibility(View.VISIBLE);
					findViewById(R.id.tv_state).setVisibility(View.VISIBLE);
				} else {
					state.setVisibility(View.GONE);
					findViewById(R.id.tv_state).setVisibility(View.GONE);
					findViewById(R.id.tv_city).setVisibility(View.GONE);
					Constants.state_id = "";
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// An empty state disables the city field; choosing a different state clears the city text
		// and Constants.city_name.
		state.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().equals("")) {
					city.setEnabled(false);
				} else {
					city.setEnabled(true);
					if (!s.toString().equals(temp_state)) {
						city.setText("");
						Constants.city_name = "";
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		state.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				temp_state = state.getText().toString();
				// The state list is looked up by the country sort name that getCountry or the
				// country picker stored in Constants.
				new StateDialog(context).show(state, "", Constants.country_sort_name);
			}
		});
		
		city.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cities are looked up by Constants.state_id, so a state must be chosen before
				// this list can match anything.
				new CityDialog(context).getCities(city, null, state, "", Constants.state_id);
			}
		});

		// Goals depend on the chosen profession, so the goal picker opens only after
		// gc.professionId has been set.
		goal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (gc.professionId.isEmpty())
					Dialogs.ErrorDialog(EditProfile.this,"", getString(R.string.first_select_your_profession));
				else
                    new GoalSpinner(context).showGoalList(goal, goal.getText().toString());
			}
		});

		profession.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                // The goal field is passed along so the profession picker can update it as well.
                new ProfessionSpinner(context).show(profession, profession.getText().toString(), goal);
			}
		});
		
		// for switch button matching
		match_status.setChecked(PreferenceManager.isBoolean("match_status"));
		match_status.setClickable(false);
		if (PreferenceManager.isBoolean("match_status"))
			match = "1";
		else
			match = "0";
		//video call setting
		ToggleButton videoCallButton = ((ToggleButton) findViewById(R.id.sw_video_call));
		// The listener is attached before setChecked, so restoring the saved value also writes
		// that same value back to the preference.
		videoCallButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PreferenceManager.setBoolean("video_call_setting", isChecked);
			}
		});
		videoCallButton.setChecked(PreferenceManager.isBoolean("video_call_setting"));

		// Customers see the match row only while daily practice is on; other types see it only
		// when "is_mentor" is set, and with different label text.
		if (PreferenceManager.getLoggedInType().equals("customer")) {
			if (!PreferenceManager.isBoolean("daily_practice_status"))
				match_ll.setVisibility(View.GONE);
		} else {
			if (PreferenceManager.isBoolean("is_mentor"))
				match_ll.setVisibility(View.VISIBLE);
			else
				match_ll.setVisibility(View.GONE);
			tv_match_text.setText("Match for follow up calls");
		}
		match_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new MatchingDialog(context, false).show(match_status, null);
			}
		});
		
		english_level.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new EnglishLevelSpinner(context).showEnglishLevelList(
						english_level, english_level.getText().toString());
			}
		});
		
		first_language.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                new FirstLanguageSpinner(context).getLanguage(first_language, first_language.getText().toString());
			}
		});
		
		country.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CountryDialog(context).getCountries(country, country_code, PreferenceManager.getCountry(), SpinMultipleCountryCode);
			}
		});

		changePic.setTypeface(FontManager.getTypeface(getApplicationContext(), "fonts/fontawesome-webfont.ttf"));
		globals = new GlobalsFunctions(context);
		mainView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				globals.hideKeyboard(v);
			}
		});
		changePic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(EditProfile.this, UploadImage.class);
				i.putExtra(getString(R.string.text_profile_completed), true);
				startActivity(i);
			}
		});


		user_id = PreferenceManager.getUserId();
		auth_token = PreferenceManager.getAuthToken();

		// reset() runs after every click, whether the form passes the checks or not.
		save.setOnClickListener(new OnOneOffClickListener() {
			@Override
			public void onOneClick(View v) {
			if (v == save) {
				try {
					String _fname = fname.getText().toString();
					String _lname = lname.getText().toString();
					String _email = email.getText().toString();
					String _country = country.getText().toString();
                    String _country_code = country_code.getText().toString().trim();
                    // Accepts either a bare code or a label with the code in brackets: "India
                    // (+91)" splits at "(" into "India " and "+91)", and the ")" is then removed,
                    // giving "+91".
                    String[] getmobile = country_code.getText().toString().trim().split("\\(");
                    if(getmobile.length > 1)
                    	_country_code = getmobile[1].replace(")","");
					String _state = state.getText().toString();
					String _hobbies = hobbies.getText().toString();
					String _nickName = nickName.getText().toString();
					String _language = first_language.getText().toString();
					String _english_level = english_level.getText().toString();
					String _profession = gc.professionId;
					String _goal = gc.goalId;
					String _mobile = mobile.getText().toString();
					// Example: "+91" plus "9876543210" gives "+919876543210", which
					// editProfileInfo compares with the stored mobile.
					String _complete_mobile = _country_code + _mobile;

					// Checks run in order; the first one that fails shows its message and nothing
					// is posted.
					if (_fname.equals(getString(R.string.text_blank))) {
						Dialogs.ErrorDialog(context, "",
								getString(R.string.text_enter_first_name));
					} else if (!Validations.isValidName(_fname)) {
						Dialogs.ErrorDialog(EditProfile.this, "",
								"Enter valid first name.");
					} else if (_lname.equals("")) {
						Dialogs.ErrorDialog(context, "",
								getString(R.string.text_last_name));
					} else if (!Validations.isValidName(_lname)) {
						Dialogs.ErrorDialog(EditProfile.this, "",
								"Enter valid last name.");
					} else if (_email.equals("")) {
						Dialogs.ErrorDialog(context, "",
								getString(R.string.text_enter_email));
					} else if (Validations.isValidEmail(_email)) {
						Dialogs.ErrorDialog(context, "",
								getString(R.string.text_enter_valid_email));
					} else if (!_nickName.isEmpty() && _nickName.toLowerCase().contains(PreferenceManager.getFName().toLowerCase())) {
						Dialogs.ErrorDialog(EditProfile.this, "",
								"User Name should not contain your real name");
					} else if (_mobile.equals("")) {
						Dialogs.ErrorDialog(context, "",
								getString(R.string.text_enter_mobile));
					} else if (_country.equals("")) {
						Dialogs.ErrorDialog(EditProfile.this, "",
								"Select your country name");
					} else if (country.getText().toString().equals("") && country.getVisibility() == View.VISIBLE) {
						Dialogs.ErrorDialog(EditProfile.this, "",
								"Select Country");
					} else if (_english_level.equals("") && english_level.getVisibility() == View.VISIBLE) {
						Dialogs.ErrorDialog(context, "",
								getString(R.string.text_select_eng_level));
					} else if (_hobbies.equals("") && hobbies.getVisibility() == View.VISIBLE) {
						Dialogs.ErrorDialog(context, "",
								getString(R.string.text_enter_hobbies));
					} else if (_profession.equals("") && profession.getVisibility() == View.VISIBLE) {
						Dialogs.ErrorDialog(context, "",
								getString(R.string.text_enter_your_profession));
					} else if (_goal.equals("") && goal.getVisibility() == View.VISIBLE) {
						Dialogs.ErrorDialog(context, "",
								getString(R.string.text_select_your_goal));
					} else if (_language.equals("") && first_language.getVisibility() == View.VISIBLE) {
						Dialogs.ErrorDialog(EditProfile.this, "",
								"Select your first language");
					} else {
						new GlobalsFunctions(EditProfile.this.context).AddAnalyticesEvent(_profession);
						new GlobalsFunctions(EditProfile.this.context).AddAnalyticesEvent(_goal);
						new GlobalsFunctions(EditProfile.this.context).AddAnalyticesEvent(_language);
						new GlobalsFunctions(EditProfile.this.context).AddAnalyticesEvent(_country);
						// Country sort name and state id come from the shared Constants rather
						// than the text fields, so the values sent match the last picker or
						// getCountry result.
						editProfileInfo(_fname, _lname, _email, _complete_mobile, _hobbies, _goal,
								_english_level, _profession, _language, _country,
								Constants.country_sort_name,
								Constants.state_id, city.getText().toString(),
								street.getText().toString(),zip.getText().toString(), _nickName);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			reset();
		}
		});

		if (!PreferenceManager.getImage().equals(""))
			globals.LoadImage(PreferenceManager.getImage(), user_pic, this);

		// Callers can set "missing_info" to open this screen with a prompt to complete the
		// profile.
		Boolean missing_info = getIntent().getBooleanExtra("missing_info", false);
		if (missing_info)
			Dialogs.ErrorDialog(context, "Please update your profile", "Please give missing information to complete your profile");

		//Hiding all the Customer Fields for experts
		if (PreferenceManager.getLoggedInType().equals("expert")){
			english_level.setVisibility(View.GONE);
			hobbies.setVisibility(View.GONE);
			goal.setVisibility(View.GONE);
			profession.setVisibility(View.GONE);
			street.setVisibility(View.GONE);
			zip.setVisibility(View.GONE);
			city.setVisibility(View.GONE);
			state.setVisibility(View.GONE);
			first_language.setVisibility(View.GONE);
			findViewById(R.id.tv_state).setVisibility(View.GONE);
			findViewById(R.id.tv_city).setVisibility(View.GONE);
			findViewById(R.id.tv_address).setVisibility(View.GONE);
			findViewById(R.id.tv_zip).setVisibility(View.GONE);
			findViewById(R.id.tvv_english_level).setVisibility(View.GONE);
			findViewById(R.id.tv_hobbies).setVisibility(View.GONE);
			findViewById(R.id.tvv_goal).setVisibility(View.GONE);
			findViewById(R.id.tvv_profession).setVisibility(View.GONE);
			findViewById(R.id.tvv_first_lang).setVisibility(View.GONE);

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		new GlobalsFunctions(context).inAppScreen("Edit profile");
		Log.d(TAG, "onResume");
		// Only the first resume after onCreate shows the blocking dialog; returning from another
		// screen reloads silently.
		if (freshActivity) {
			freshActivity = false;
			refreshInfo(1);
		} else {
			refreshInfo(0);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Type 1 shows a non-cancelable progress dialog; any other type loads silently. A pending
	 * "req_user_info" request is cancelled first, so only the latest reply fills the form. The
	 * config flag and last_refreshed date are added according to GlobalConstants.isAppLaunched.
	 */
	public void refreshInfo(final int type) {
		Log.d(TAG, "refreshInfo() called with: type = [" + type + "]");
		progressDialog = new CustomProgressDialog(context, 0);
		progressDialog.setMessage("Refreshing data...");
		progressDialog.setCancelable(false);
		if (type == 1)
			progressDialog.show();
		AppController.getInstance().cancelPendingRequests("req_user_info");
		String url = URLs.USER_INFO_URL + "?user_id="
				+ PreferenceManager.getUserId() + "&auth_token="
				+ PreferenceManager.getAuthToken() + "&unique="
				+ System.currentTimeMillis() +"&app_version="
				+ AppController.getInstance().app_version+"&config="+(GlobalConstants.isAppLaunched?1:0);

		if(!GlobalConstants.isAppLaunched)
			url+="&last_refreshed="+PreferenceManager.getLastConfigRefreshDate();
		Log.d(TAG, "x "+URLs.USER_INFO_URL);
		StringRequest strReq = new StringRequest(Method.GET, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						if (progressDialog != null)
							progressDialog.dismiss();
						try {

							JSONObject jObj = new JSONObject(response);
							boolean error = jObj.getBoolean("error");

							if (!error) {
								if (progressDialog != null)
									progressDialog.dismiss();

								// The full reply is stored for the logged-in type, and the
								// GlobalsFunctions update methods copy the detail object into
								// preferences; the fields below are then read back from
								// PreferenceManager.
								if (PreferenceManager.getLoggedInType().equals(
										"customer")) {
									JSONObject user_detail = jObj
											.getJSONObject("user_detail");
									PreferenceManager.setKeyCustomerInfo(response);
									GlobalsFunctions.updateUserData(user_detail);
								} else {
									JSONObject expertData = jObj
											.getJSONObject("expert_detail");
									PreferenceManager
											.setKeyExpertInfo(response);
									GlobalsFunctions.updateExpertData(expertData);
								}
								if (!PreferenceManager.getImage().equals(""))
									globals.LoadImage(PreferenceManager.getImage(), user_pic, EditProfile.this);

								fname.setText(PreferenceManager.getFName());
								lname.setText(PreferenceManager.getLName());
								email.setText(PreferenceManager.getEmail());
								// The full stored number is shown here; getCountry later replaces
								// it with the number minus its country code once the country list
								// arrives.
								mobile.setText(PreferenceManager.getMobile());
								hobbies.setText(PreferenceManager.getHobbies());
								// A verified mobile becomes read-only and grey; an unverified one
								// keeps its current state.
								if (PreferenceManager.getMobileVerified()) {
									findViewById(R.id.iv_verify_phone).setVisibility(View.GONE);
									mobile.setFocusable(false);
									mobile.setCursorVisible(false);
									mobile.setBackgroundColor(Color.parseColor("#efefef"));
								}
								if (PreferenceManager.getEmailVerified()) {
									ivVerifyEMail.setVisibility(View.GONE);
									email.setFocusable(false);
									email.setCursorVisible(false);
									email.setBackgroundColor(Color.parseColor("#efefef"));
								} else {
									ivVerifyEMail.setVisibility(View.VISIBLE);
									email.setFocusable(true);
									email.setCursorVisible(true);
									email.setBackgroundColor(Color.parseColor("#ffffff"));
								}

								// Titles are resolved only when both stored ids are non-empty;
								// getProfessionText also records them in gc for the save checks.
								if (PreferenceManager.getProfessionId() != null && PreferenceManager.getProfessionId().length() > 0 &&
										PreferenceManager.getLearningGoalId() != null && PreferenceManager.getLearningGoalId().length() > 0) {
									getProfessionText(profession, Integer.parseInt(PreferenceManager.getProfessionId()),
											goal, Integer.parseInt(PreferenceManager.getLearningGoalId()));
								}
								first_language.setText(PreferenceManager.getFirstLang());
								english_level.setText(PreferenceManager.getEngLevel());
								country.setText(PreferenceManager.getCountryName());
								Log.d(TAG, "onResponse: state: " + PreferenceManager.getStateName());
								state.setText(PreferenceManager.getStateName());
								city.setText(PreferenceManager.getCity());
								zip.setText(PreferenceManager.getZip());
								street.setText(PreferenceManager.getAddress());
								nickName.setText(PreferenceManager.getNickName());
								// Called last, so its number split and country sort name are
								// applied after the fields are filled from preferences.
								getCountry();

                            } else if (jObj.has("logout")) {
                                if (jObj.getBoolean("logout")) {
                                    Dialogs.ErrorDialog(EditProfile.this, "", "Session Expired.");
                                    finish();
                                    return;
                                }
                            }

						} catch (JSONException e) {
							e.printStackTrace();
							Log.d("check_exception :",e.getMessage());

						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// networkResponse is null when no reply arrived at all, for example with
						// no connection; the empty catch absorbs the resulting exception, so only
						// the dialog is dismissed.
						if (progressDialog != null)
							progressDialog.dismiss();
						try {
							if(("" + error.networkResponse.statusCode) != null) {
								Log.d("check_exceptionnn :", "" + error.networkResponse.statusCode);
							}
						} catch (Exception e) {

						}
					}
				});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(strReq, "req_user_info");
	}
}
