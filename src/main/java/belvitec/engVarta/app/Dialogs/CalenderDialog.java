/*
 * Fetches the user's calendar entries for the seven days ending yesterday and shows them in a
 * full-screen dialog, with one letter marker per day. show() computes the range and calls
 * findMyCalender. findMyCalender sends a Volley GET, parses the reply into CalenderItem objects
 * with a present or absent status, and passes the full list to showActual. showActual builds a new
 * dialog, limits the calendar to the span of the returned entries, and picks one marker drawable
 * per entry from its status and from its date compared with today. Server errors, bad JSON and an
 * empty list end in a toast or a log line without a dialog.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.applandeo.materialcalendarview.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.CalenderItem;

import com.applandeo.materialcalendarview.EventDay;

import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;

public class CalenderDialog {


    /**
     * Recreated on every showActual call and dismissed by the close icon and button listeners.
     */
    private Dialog CalendarDialog;
    private Context context;

    /**
     * Stores the context only; the request starts in show().
     */
    public CalenderDialog(Context context){
        this.context = context;


    }

    /**
     * The two date strings go into the query unchanged; the result is handled in the Volley
     * callbacks, not on return.
     */
    private void findMyCalender(String startDate, String endDate) {


        // Neither a back press nor an outside touch closes the progress dialog, so it depends on
        // the callbacks to dismiss it.
        final CustomProgressDialog progressBar = new CustomProgressDialog(context, 0);
        progressBar.setCancelableTouchOutSide(false);
        progressBar.setCancelable(false);
        progressBar.setMessage("Getting data....");
        progressBar.show();

        // The unique timestamp makes each request URL different; the values are appended without
        // URL encoding.
        String _url = URLs.URL_My_Calender +
                "?" + "user_id" + "=" + PreferenceManager.getUserId()
                + "&" + "auth_token" + "=" + PreferenceManager.getAuthToken()
                + "&" + "start_date" + "=" + startDate
                + "&" + "end_date" + "=" + endDate
                + "&" + "unique" + "=" + System.currentTimeMillis()
                + "&" + "app_version" + "=" + AppController.getInstance().app_version;

        // The auth token is kept out of the log
        Log.d("URL calender me: " + URLs.URL_My_Calender
                + " start_date=" + startDate + " end_date=" + endDate);

        StringRequest strRequest = new StringRequest(Request.Method.GET,
                _url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.dismiss();
                        Log.d("Response my calender me: " + response);
                        try {

                            // The first character decides the shape: "{" is read as an object
                            // reply carrying an "error" flag, anything else as an array of days.
                            // An empty body goes to the array branch, whose parse fails with a
                            // JSONException that the catch below handles.
                            String is_error = (response.isEmpty() ? "" : response.substring(0, 1));


                            if (is_error.contains("{")) {


                                JSONObject jObj = new JSONObject(response);

                                // An object reply without "error", or with it false, shows
                                // nothing; a non-boolean "error" throws into the catch.
                                if (jObj.has("error")) {
                                    boolean error = jObj.getBoolean("error");
                                    if (error) {
                                        ToastHelper.info(context, "Unable to get calendar data", 0);
                                    }
                                }

                            } else {

                                JSONArray jsonArray = new JSONArray(response);

                                List<CalenderItem> calender_objects = new ArrayList<>();

                                if (jsonArray.length() > 0) {

                                    // The calendar's bounds come from the first and last elements
                                    // in the order the server sent them.
                                    Calendar startDate = stringToDate(jsonArray.getJSONObject(0).getString("date"));
                                    Calendar endDate = stringToDate(jsonArray.getJSONObject(jsonArray.length() - 1).getString("date"));

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        CalenderItem calenderItem = new CalenderItem();

                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        // A missing "date", "event_type" or "assignment" key
                                        // throws, which abandons the whole list and shows the
                                        // catch toast.
                                        calenderItem.setDate(stringToDate(obj.getString("date")));
                                        calenderItem.setSession_type(obj.getString("event_type"));
                                        calenderItem.setAssignment(obj.getString("assignment"));
                                        // The parse sets "present" for a non-empty call_history
                                        // array and "absent" for a missing or empty one; a
                                        // non-array value throws.
                                        if (obj.has("call_history")) {
                                            JSONArray call_history = obj.getJSONArray("call_history");

                                            if (call_history.length() > 0) {
                                                calenderItem.setStatus("present");
                                            } else {
                                                calenderItem.setStatus("absent");
                                            }
                                        } else {
                                            calenderItem.setStatus("absent");
                                        }


                                        calender_objects.add(calenderItem);

                                        // The dialog opens only once, after the last entry is in
                                        // the list.
                                        if (jsonArray.length() - 1 == i) {

                                            showActual(startDate, endDate, calender_objects);

                                        }

                                    }


                                } else {
                                    // An empty array gives only this toast.
                                    ToastHelper.info(context, "No Record Found", 0);

                                }


                            }


                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                            ToastHelper.info(context, "Unable to get calendar data", 0);

                        }

                        progressBar.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport or HTTP errors close the progress dialog and are logged, with no
                // message to the user.
                progressBar.dismiss();
                Log.e("error match me: " + error);
            }
        });


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, "req_match_me");

    }

    /**
     * Returns today moved by days as year-month-day without zero padding; negative values move
     * back, so -7 early in a month gives a day in the previous month.
     */
    private String getDateString(int days) {
        Calendar cal = Calendar.getInstance();
        if (days !=0){
            cal.add(Calendar.DATE, days);
        }
        String currentMonth = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String date = cal.get(Calendar.YEAR) + "-" + currentMonth + "-" + cal.get(Calendar.DATE);
        return date;
    }

    /**
     * Each call builds a fresh dialog; the markers are set once, and no day-click listener is
     * added.
     */
    private void showActual(Calendar startDate, Calendar endDate, List<CalenderItem> calender_objects) {

        CalendarDialog = new Dialog(context);
        CalendarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        CalendarDialog.setContentView(R.layout.calendar_dialog);

        Window window = CalendarDialog.getWindow();

        if (window != null) {


            // Full-screen size with a transparent window background, so only the layout's own
            // drawing shows.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width  = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }


        TextView title = (TextView) CalendarDialog.findViewById(R.id.tv_title);
        Button btnDismiss = (Button) CalendarDialog.findViewById(R.id.btn_dismiss);
        ImageView tv_close = CalendarDialog.findViewById(R.id.tv_close);





        final CalendarView calendarView = (CalendarView) CalendarDialog.findViewById(R.id.calendarView);

        List<EventDay> events = new ArrayList<>();

        // If any setter throws OutOfDateRangeException, the setters after it are skipped.
        try {
            // Moving the passed-in startDate back one day before it becomes the minimum puts the
            // day before the first entry inside the allowed range.
            startDate.add(Calendar.DATE, -1);
            // The view opens on the current date, which falls after the requested range.
            calendarView.setDate(Calendar.getInstance());
            calendarView.setMaximumDate(endDate);
            calendarView.setMinimumDate(startDate);
        } catch (OutOfDateRangeException e) {
            e.printStackTrace();
        }


        if (calender_objects.size() > 0) {
            for (int i = 0; i < calender_objects.size(); i++) {


                CalenderItem calenderItem = calender_objects.get(i);

                // Maps each status to a drawable: present to letter_p, sunday to letter_s, off to
                // letter_o, absent as decided below, and any other value to letter_blank.
                switch (calenderItem.getStatus()) {

                    case "present":

                        events.add(new EventDay(calender_objects.get(i).getDate(), R.drawable.letter_p));


                        break;

                    case "sunday":
                        events.add(new EventDay(calender_objects.get(i).getDate(), R.drawable.letter_s));
                        break;

                    case "off":
                        events.add(new EventDay(calender_objects.get(i).getDate(), R.drawable.letter_o));
                        break;


                    case "absent":

                        // stringToDate keeps the time of day from parsing, so an entry for today
                        // is already slightly before the later Calendar.getInstance(). The
                        // day-of-month check then keeps today blank instead of letter_a. Earlier
                        // days get letter_a, and later days get letter_blank.
                        if (calenderItem.getDate().before(Calendar.getInstance())){
                            if (calenderItem.getDate().get(Calendar.DAY_OF_MONTH) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)){

                                events.add(new EventDay(calender_objects.get(i).getDate(), R.drawable.letter_a));
                            }else{
                                events.add(new EventDay(calender_objects.get(i).getDate(), R.drawable.letter_blank));

                            }
                        }else{
                            events.add(new EventDay(calender_objects.get(i).getDate(), R.drawable.letter_blank));
                        }


                        break;

                    default:
                        events.add(new EventDay(calender_objects.get(i).getDate(), R.drawable.letter_blank));
                        break;
                }

            }
        }



        // All markers are applied in one call after the loop.
        calendarView.setEvents(events);


        // Both the close icon and the dismiss button only dismiss the dialog.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CalendarDialog.dismiss();

            }
        });


        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CalendarDialog.dismiss();

            }
        });


        CalendarDialog.show();
    }

    /**
     * Splits "year-month-day" on "-", turns the month into Calendar's 0-based index ("12" becomes
     * 11) and keeps the current time of day. If parsing fails, the stack trace is printed and the
     * current date and time are returned.
     */
    private Calendar stringToDate(String startDate) {

        Calendar calendar = Calendar.getInstance();
        try {

           calendar.set(Integer.parseInt(startDate.split("-")[0]),Integer.parseInt(startDate.split("-")[1])-1,Integer.parseInt(startDate.split("-")[2]));

        }catch (Exception e){

            e.printStackTrace();
        }
        return calendar;

    }

    public void show(){
        // Requests the seven days from a week ago up to and including yesterday; today is not part
        // of the query.
        findMyCalender(getDateString(-7), getDateString(-1));
    }


}
