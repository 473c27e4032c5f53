/*
 * Sends the app's backend requests through Volley and a multipart upload service, and routes each
 * reply to a ResultHandler, an activity, stored preferences or the shared GlobalConstants
 * singleton. Most methods append auth_token, user_id and a changing unique value to a URL from
 * URLs, parse the body with org.json, and queue the request on AppController, often under a tag
 * first passed to cancelPendingRequests. Static methods show dialogs on
 * GlobalConstants.Push_context, while instance methods use the constructor's Context. A call-back
 * claim runs callBackInit, then checkCallStatusOnServer when a call is running, then
 * proceedWithCallbackInit, and ends in handleCallResponse or in callBackAbort with
 * cleanUpAfterFailedCall.
 */
package belvitec.engVarta.app.NetworkRequests;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Activities.NotificationCentreActivity;
import belvitec.engVarta.app.Activities.QuestionnaireActivity;
import belvitec.engVarta.app.Activities.CalvofenSpeedTestActivity;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Enums.SDK_INIT;
import belvitec.engVarta.app.FeatureCalls.CallSDKMethodCalls;
import belvitec.engVarta.app.FeatureCalls.CalvofenMethodCalls;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.CustomProgressDialog_Quiz;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.Utilities;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.fcm.PushnotificationHelper;
import belvitec.engVarta.app.pojo.AnswerSheetModel;
import belvitec.engVarta.app.pojo.CallAssignment;
import belvitec.engVarta.app.pojo.CallModel;
import belvitec.engVarta.app.pojo.CallbackModel;
import belvitec.engVarta.app.pojo.FeedbackLog;
import belvitec.engVarta.app.pojo.Question;
import belvitec.engVarta.app.pojo.VIEWTYPE;

/**
 * Holds one Context per instance. All other state is static or lives in GlobalConstants,
 * PreferenceManager and AppController, so the static methods run without an instance, while the
 * instance methods need one built with a Context that can still host dialogs.
 */
public class NetworkRequests {
    public static String basePlanResponseData = "";
    private static final String TAG = "NetworkRequests";
    /**
     * Alias of GlobalConstants.INSTANCE. Methods read Push_context, Dash, Tdash and the call-flow
     * flags through it, and getGlobalConstants returns this same object, so a write through either
     * name is seen through the other.
     */
    private static GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    /**
     * Set by submitAnswer before it queues its POST and cleared in both listeners of that request.
     * While it is true, any further submitAnswer call returns at once, with no dialog and no
     * request. Being static, it is shared by every activity that uses this class.
     */
    private static boolean submitRequestInProgress = false;
    /**
     * Context given to the constructor. Instance methods host their progress and error dialogs on
     * it, and the anonymous listeners reach it through getContext(NetworkRequests.this).
     */
    private Context context;

    public NetworkRequests(Context context) {
        this.context = context;
    }

    /**
     * Uploads one recorded answer file for question qId as a multipart POST and reports the
     * outcome to the calling QuestionnaireActivity. The cast in subscribe requires ctx to be that
     * activity: any other Context throws ClassCastException into the catch below, which dismisses
     * the dialog but reports nothing because its instanceof check fails. isTimeout is passed
     * unchanged to answerRequestSuccessBlock.
     */
    public static void submitAnswerWithFile(final Context ctx, int questionner_id, int answersheet_id, int qId, String fileName, String filePath, final boolean isTimeout, int idx) {
        StringBuilder logBuilder = new StringBuilder("submitAnswerWithFile() called with: ctx = [");
        logBuilder.append(ctx);
        logBuilder.append("], questionner_id = [");
        logBuilder.append(questionner_id);
        logBuilder.append("], answersheet_id = [");
        logBuilder.append(answersheet_id).append("], qId = [").append(qId).append("], fileName = [");
        Log.d(TAG, logBuilder.append(fileName).append("], filePath = [").append(filePath).append("]").toString());
        // The dialog is configured here but shown only after subscribe returns, so a failure while
        // building the request never displays it.
        final CustomProgressDialog pDialog = new CustomProgressDialog(ctx, 0);
        pDialog.setMessage("Uploading Answer...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        // Credentials travel twice, in this query string and again as multipart fields below. The
        // millisecond timestamp makes each upload URL differ from the last.
        String URL = URLs.URL_POST_ANSWER_QUESTIONNER + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId() + "&unique=" + System.currentTimeMillis();
        try {
            UUID.randomUUID().toString();
            // The file part and the answers[qId] field carry the same fileName, which ties the
            // uploaded file to its question. For qId 12 and fileName rec.m4a, the form holds the
            // file rec.m4a plus answers[12]=rec.m4a.
            new MultipartUploadRequest(ctx, URL)
                    .addFileToUpload(filePath, fileName)
                    .addParameter("auth_token", PreferenceManager.getAuthToken())
                    .addParameter("user_id", PreferenceManager.getUserId())
                    .addParameter("questioner_id", String.valueOf(questionner_id))
                    .addParameter("answersheet_id", String.valueOf(answersheet_id))
                    .addParameter("answers[" + qId + "]", fileName)
                    .subscribe(ctx, (QuestionnaireActivity) ctx, new RequestObserverDelegate() {
                        @Override
                        public void onCompleted(Context context, UploadInfo uploadInfo) {
                            Log.d(TAG, "onCompleted() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "]");
                            // The dialog is dismissed from every terminal callback, so it closes
                            // whichever of them the upload library delivers.
                            pDialog.dismiss();
                        }

                        @Override
                        public void onCompletedWhileNotObserving() {
                            Log.d(TAG, "onCompletedWhileNotObserving() called");
                            pDialog.dismiss();
                        }

                        @Override
                        public void onError(Context context, UploadInfo uploadInfo, Throwable throwable) {
                            Log.d(TAG, "onError() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "], throwable = [" + throwable + "]");
                            android.util.Log.e(TAG, "king---:17");
                            pDialog.dismiss();
                            // A transport failure reports an empty message, and the activity
                            // decides what to show for it.
                            if (ctx instanceof QuestionnaireActivity) {
                                ((QuestionnaireActivity) ctx).answerRequestFailed("");
                            }
                        }

                        @Override
                        public void onProgress(Context context, UploadInfo uploadInfo) {
                            Log.d(TAG, "onProgress() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "]");
                            // At 100 percent the bytes are sent but the server has not answered
                            // yet, so the dialog closes before onSuccess parses the reply. Below
                            // 100 the text shows the percent: 45 gives Uploading Answer... 45%.
                            if (uploadInfo.getProgressPercent() == 100) {
                                pDialog.dismiss();
                            } else {
                                pDialog.setMessage("Uploading Answer... " + uploadInfo.getProgressPercent() + "%");
                            }
                        }

                        @Override
                        public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                            Log.d(TAG, "onSuccess() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "], serverResponse = [" + serverResponse.getBodyString() + "]");
                            pDialog.dismiss();
                            try {
                                String response = serverResponse.getBodyString();
                                // A null body skips all handling and reports nothing. A body that
                                // is not JSON throws into the catch below, which reports a failure
                                // with an empty message.
                                if (response != "" && response != null) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // error:true is a failure even though the upload itself
                                    // completed. The server's message, or an empty string when it
                                    // is absent, goes to answerRequestFailed.
                                    if (jsonObject.has("error") && jsonObject.getBoolean("error")) {
                                        android.util.Log.e(TAG, "king---:14");
                                        if (ctx instanceof QuestionnaireActivity) {
                                            String message = jsonObject.has("message") ? jsonObject.getString("message") : "";
                                            ((QuestionnaireActivity) ctx).answerRequestFailed(message);
                                        }
                                    } else {
                                        android.util.Log.e(TAG, "king---:15");
                                        // answerSheetID stays 0 unless answersheet is present,
                                        // non-empty, and its first element has id.
                                        // {"answersheet":[{"id":57}]} yields 57, while an empty
                                        // array or a missing key yields 0.
                                        int answerSheetID = 0;
                                        if (jsonObject.has("answersheet")) {
                                            JSONArray answersheet = jsonObject.getJSONArray("answersheet");
                                            if (answersheet.length() > 0) {
                                                // The first element is re-parsed from its string
                                                // form, so it must itself be a JSON object. A number
                                                // or plain string in that position throws and lands
                                                // in the failure path.
                                                JSONObject ansObj = new JSONObject(answersheet.get(0).toString());
                                                if (ansObj.has("id")) {
                                                    answerSheetID = ansObj.getInt("id");
                                                }
                                            }
                                        }
                                        // A file answer carries no correctness data here. The
                                        // success block receives a null JSON object, false, index
                                        // -1 and zero score values, plus the caller's isTimeout.
                                        if (ctx instanceof QuestionnaireActivity) {
                                            ((QuestionnaireActivity) ctx).answerRequestSuccessBlock(answerSheetID, null, false, -1, 0, 0, isTimeout);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                android.util.Log.e(TAG, "king---:16");
                                if (ctx instanceof QuestionnaireActivity) {
                                    ((QuestionnaireActivity) ctx).answerRequestFailed("");
                                }
                            }
                            // A second dismiss after the try covers both the success and the
                            // failure branches above.
                            pDialog.dismiss();
                        }
                    });
            // This text replaces the Uploading Answer... message set above and stays until the
            // first onProgress call rewrites it with a percentage.
            pDialog.setMessage("Uploading Recording...");
            pDialog.show();
        } catch (Exception e) {
            android.util.Log.e(TAG, "king---:18");
            android.util.Log.e(TAG, "submitAnswerWithFile: " + e.getMessage());
            e.printStackTrace();
            pDialog.dismiss();
            if (ctx instanceof QuestionnaireActivity) {
                ((QuestionnaireActivity) ctx).answerRequestFailed("");
            }
        } catch (VerifyError e) {
            android.util.Log.e(TAG, "king---:19");
            e.printStackTrace();
            if (ctx instanceof QuestionnaireActivity) {
                ((QuestionnaireActivity) ctx).answerRequestFailed("");
            }
        }
    }

    /**
     * Sends a whole answer sheet in one multipart POST. A file answer adds the file plus
     * answers[question_id]=filename; any other answer adds answers[question_id]=answer. On
     * success, isFinishQuiz chooses between answerRequestSuccessBlock and singleAnswerBlock. As in
     * the single-file overload, ctx must be a QuestionnaireActivity for the cast in subscribe.
     */
    public static void submitAnswerWithFile(final Context ctx, int questionner_id, int answersheet_id, ArrayList<AnswerSheetModel> answers, final boolean isFinishQuiz) {
        final CustomProgressDialog pDialog = new CustomProgressDialog(ctx, 0);
        pDialog.setMessage("Uploading Answer...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        String URL = URLs.URL_POST_ANSWER_QUESTIONNER + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId() + "&unique=" + System.currentTimeMillis();
        try {
            UUID.randomUUID().toString();
            MultipartUploadRequest request = new MultipartUploadRequest(ctx, URL);
            // For answers [q3 file rec.m4a, q4 text B], the form holds the file rec.m4a,
            // answers[3]=rec.m4a and answers[4]=B. An empty list sends only the four fixed fields
            // added below.
            for (int i = 0; i < answers.size(); i++) {
                if (answers.get(i).isFile()) {
                    request.addFileToUpload(answers.get(i).getFilepath(), answers.get(i).getFilename());
                    request.addParameter("answers[" + answers.get(i).getQuestion_id() + "]", answers.get(i).getFilename());
                } else {
                    request.addParameter("answers[" + answers.get(i).getQuestion_id() + "]", answers.get(i).getAnswer());
                }
            }
            // auth_token and user_id are sent both as form fields here and in the query string of
            // URL.
            request.addParameter("auth_token", PreferenceManager.getAuthToken())
                    .addParameter("user_id", PreferenceManager.getUserId())
                    .addParameter("questioner_id", String.valueOf(questionner_id))
                    .addParameter("answersheet_id", String.valueOf(answersheet_id));
            // The lifecycle binding matches the single-file overload: callbacks reach this
            // delegate while the activity observes the upload.
            request.subscribe(ctx, (QuestionnaireActivity) ctx, new RequestObserverDelegate() {
                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo) {
                    Log.d(TAG, "onCompleted() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "]");
                    pDialog.dismiss();
                }

                @Override
                public void onCompletedWhileNotObserving() {
                    Log.d(TAG, "onCompletedWhileNotObserving() called");
                    pDialog.dismiss();
                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, Throwable throwable) {
                    Log.d(TAG, "onError() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "], throwable = [" + throwable + "]");
                    pDialog.dismiss();
                    if (ctx instanceof QuestionnaireActivity) {
                        ((QuestionnaireActivity) ctx).answerRequestFailed("");
                    }
                }

                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {
                    Log.d(TAG, "onProgress() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "]");
                    // As in the single-file overload, reaching 100 percent closes the dialog
                    // before the server reply is parsed.
                    if (uploadInfo.getProgressPercent() == 100) {
                        pDialog.dismiss();
                    } else {
                        pDialog.setMessage("Uploading Answer... " + uploadInfo.getProgressPercent() + "%");
                    }
                }

                @Override
                public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    Log.d(TAG, "onSuccess() called with: context = [" + context + "], uploadInfo = [" + uploadInfo + "], serverResponse = [" + serverResponse.getBodyString() + "]");
                    pDialog.dismiss();
                    try {
                        String response = serverResponse.getBodyString();
                        if (response != "" && response != null) {
                            JSONObject jsonObject = new JSONObject(response);
                            // error:true in the reply sends the server message, or an empty
                            // string, to answerRequestFailed.
                            if (jsonObject.has("error") && jsonObject.getBoolean("error")) {
                                if (ctx instanceof QuestionnaireActivity) {
                                    String message = jsonObject.has("message") ? jsonObject.getString("message") : "";
                                    ((QuestionnaireActivity) ctx).answerRequestFailed(message);
                                }
                            } else {
                                // Uses the same extraction as the single-file overload: the id of
                                // the first answersheet element, or 0 when anything along that
                                // path is missing.
                                int answerSheetID = 0;
                                if (jsonObject.has("answersheet")) {
                                    JSONArray answersheet = jsonObject.getJSONArray("answersheet");
                                    if (answersheet.length() > 0) {
                                        JSONObject ansObj = new JSONObject(answersheet.get(0).toString());
                                        if (ansObj.has("id")) {
                                            answerSheetID = ansObj.getInt("id");
                                        }
                                    }
                                }
                                if (ctx instanceof QuestionnaireActivity) {
                                    // When isFinishQuiz is true, the result goes through
                                    // answerRequestSuccessBlock with isTimeout fixed to false.
                                    // Otherwise only the sheet id goes to singleAnswerBlock, with
                                    // a null second argument.
                                    if (isFinishQuiz) {
                                        ((QuestionnaireActivity) ctx).answerRequestSuccessBlock(answerSheetID, null, false, -1, 0, 0, false);
                                    } else {
                                        ((QuestionnaireActivity) ctx).singleAnswerBlock(answerSheetID, null);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors, including a first answersheet element that is not an
                        // object, report an empty failure message.
                        e.printStackTrace();
                        if (ctx instanceof QuestionnaireActivity) {
                            ((QuestionnaireActivity) ctx).answerRequestFailed("");
                        }
                    }
                    pDialog.dismiss();
                }
            });
            // Shown only after subscribe succeeds. The first progress event overwrites this
            // message.
            pDialog.setMessage("Uploading Recording...");
            pDialog.show();
        } catch (Exception e) {
            android.util.Log.e(TAG, "submitAnswerWithFile: " + e.getMessage());
            e.printStackTrace();
            pDialog.dismiss();
            if (ctx instanceof QuestionnaireActivity) {
                ((QuestionnaireActivity) ctx).answerRequestFailed("");
            }
        } catch (VerifyError e) {
            // VerifyError needs its own catch because it is not an Exception.
            e.printStackTrace();
            if (ctx instanceof QuestionnaireActivity) {
                ((QuestionnaireActivity) ctx).answerRequestFailed("");
            }
        }
    }

    /**
     * Reports to the server that an incoming call was not presented, together with the state and
     * id of the call already in place. Nothing waits for the outcome, since both listeners only
     * log.
     */
    public static void LogIncomingCallNotPresented(String callId, String existing_call_state, String existing_call_id) {
        Log.d(TAG, "LogIncomingCallNotPresented() called with: callId = [" + callId + "], existing_call_state =  " + existing_call_state + " existing_call_id = " + existing_call_id);

        // The unique value here is Math.random() * 1000, a double below 1000 such as 537.2, so
        // successive URLs differ.
        String URL = URLs.URL_LogIncomingCallNotPresented + "?unique=" + Math.random() * 1000 + "&auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version
                + "&call_id=" + callId + "&existing_call_state=" + existing_call_state + "&existing_call_id=" + existing_call_id;

        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25: LogIncomingCallNotPresented: " + URL);

        StringRequest req = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "\uD83D\uDE03\uD83D\uDE03: LogIncomingCallNotPresented response: " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "\uD83D\uDE14\uD83D\uDE14: error LogIncomingCallNotPresented: " + error.getMessage());
                    }
                });

        // Queued under its own tag, which no method in this class passes to cancelPendingRequests.
        AppController.getInstance().addToRequestQueue(req, "req_LogIncomingCallNotPresented");
    }

    /**
     * Fetches one order and passes the raw body, unparsed, to handler.onSuccess; a Volley error
     * goes to onFailure. handler is a raw ResultHandler, so the body reaches onSuccess as a plain
     * String. A blocking progress dialog on ctx stays up until either listener runs.
     */
    public static void getOrderDetails(final Context ctx, String orderID, final ResultHandler handler) {
        Log.d(TAG, "getOrderDetails() called with: ctx = [" + ctx + "], orderID = [" + orderID + "]");
        final CustomProgressDialog pDialog = new CustomProgressDialog(ctx, 0);
        pDialog.setMessage("Fetching Order");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();
        String URL = URLs.URL_GET_ORDER_DATA + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId() + "&order_id="+orderID + "&unique=" + System.currentTimeMillis();
        Log.d(TAG, "getOrderDetails: URL - " + URL);

        StringRequest s = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The dialog closes before the handler runs, so the handler can show its
                        // own UI on ctx.
                        pDialog.dismiss();
                        handler.onSuccess(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        handler.onFailure(error);
                    }
                });
        // Queued without a tag, so no cancelPendingRequests call in this class can drop it.
        AppController.getInstance().addToRequestQueue(s);
    }

    /**
     * Loads questionnaire questionner_id and turns each entry of questions into a Question. It
     * stores the score, result text, back-press alert and quiz level values in PreferenceManager,
     * then calls didReceiveQuestions on a QuestionnaireActivity. A parse failure or a network
     * error only dismisses the dialog, so the activity gets no call in those cases.
     */
    public static void getQuestionner(final Context ctx, int questionner_id) {
        Log.d(TAG, "getQuestionner() called with: ctx = [" + ctx + "], questionnerId = [" + questionner_id + "]");
        final CustomProgressDialog pDialog = new CustomProgressDialog(ctx, 0);
        pDialog.setMessage("Fetching Questions");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();
        String URL = URLs.URL_GET_QUESTIONNER + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&questioner_id=" + questionner_id + "&unique=" + System.currentTimeMillis();
        Log.d(TAG, "getQuestionner: URL - " + URL);

        StringRequest s = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "getQuestionner onResponse(): " + response);

                        try {
                            if (response != "" && response != null) {
                                JSONObject jsonObject = new JSONObject(response);
                                // Starts as a zero-length array, so the activity receives an empty
                                // array rather than null when questions is missing.
                                Question[] questionsList = {};

                                if (jsonObject.has("questions")) {
                                    JSONArray array = jsonObject.getJSONArray("questions");
                                    questionsList = new Question[array.length()];

                                    for (int i = 0; i < array.length(); i++) {
                                        // The array is sized first, so the i-th JSON entry becomes
                                        // the i-th Question, in server order.
                                        questionsList[i] = Utilities.makeQuestionObjectFromJsonObject(array.getJSONObject(i));
                                    }
                                }

                                // ui_choice selects the layout and is compared without case. A
                                // missing value or one_page gives RECYCLER_LAYOUT, game_ui gives
                                // GAME_UI, and anything else, for example slides, gives
                                // PAGER_LAYOUT.
                                VIEWTYPE viewType = VIEWTYPE.RECYCLER_LAYOUT;
                                if (jsonObject.has("ui_choice")) {
                                    if (!jsonObject.getString("ui_choice").equalsIgnoreCase("one_page")) {
                                        if (jsonObject.getString("ui_choice").equalsIgnoreCase("game_ui")) {
                                            viewType = VIEWTYPE.GAME_UI;
                                        } else {
                                            viewType = VIEWTYPE.PAGER_LAYOUT;
                                        }
                                    }
                                }

                                // answerSheedID stays 0 when no sheet exists yet. The first sheet
                                // element also refreshes the stored score and result text.
                                int answerSheedID = 0;
                                if (jsonObject.has("answersheet")) {
                                    JSONArray answersheet = jsonObject.getJSONArray("answersheet");
                                    if (answersheet.length() > 0) {
                                        JSONObject ansObj = new JSONObject(answersheet.get(0).toString());

                                        if (ansObj.has("id")) {
                                            answerSheedID = ansObj.getInt("id");
                                        }

                                        if (ansObj.has("score")) {
                                            // Stored under Total_Score, the same key that
                                            // submitAnswer updates after each answer.
                                            PreferenceManager.setInteger("Total_Score", ansObj.getInt("score"));
                                        }

                                        if (ansObj.has("result_text")) {
                                            PreferenceManager.setString("result_text", ansObj.getString("result_text"));
                                        }
                                    }
                                }

                                // All five keys are read with getString, so one missing key throws
                                // into the catch below. The preferences already written stay, but
                                // didReceiveQuestions is not called.
                                if (jsonObject.has("back_press_alert")) {
                                    JSONObject backPressObj = jsonObject.getJSONObject("back_press_alert");
                                    PreferenceManager.setString("back_msg", backPressObj.getString("message"));
                                    PreferenceManager.setString("left_text", backPressObj.getString("left_text"));
                                    PreferenceManager.setString("right_text", backPressObj.getString("right_text"));
                                    PreferenceManager.setString("left_action", backPressObj.getString("left_action"));
                                    PreferenceManager.setString("right_action", backPressObj.getString("right_action"));
                                }

                                if (jsonObject.has("current_quiz_level_number")) {
                                    // Stored as a string even when the server sends a number,
                                    // because getString converts the value.
                                    PreferenceManager.setString("current_quiz_level_number", jsonObject.getString("current_quiz_level_number"));
                                }

                                if (jsonObject.has("current_quiz_number")) {
                                    PreferenceManager.setString("current_quiz_number", jsonObject.getString("current_quiz_number"));
                                }

                                // Default finish text, used when the reply has no on_finish_text.
                                String on_finish_text = "Questionner Completed.";
                                if (jsonObject.has("on_finish_text")) {
                                    on_finish_text = jsonObject.getString("on_finish_text");
                                }

                                // Only a QuestionnaireActivity receives the parsed result. Any
                                // other ctx just sees the dialog close.
                                if (ctx instanceof QuestionnaireActivity) {
                                    ((QuestionnaireActivity) ctx).didReceiveQuestions(questionsList, viewType, answerSheedID, on_finish_text);
                                }
                            }
                        } catch (Exception e) {
                            // Failures are only printed, and the dialog is still dismissed below.
                            e.printStackTrace();
                        }

                        pDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error only closes the dialog; the activity is not told.
                        Log.d(TAG, "getQuestionner onErrorResponse() called with: error = [" + error + "]");
                        pDialog.dismiss();
                    }
                });
        AppController.getInstance().addToRequestQueue(s);
    }

    /**
     * Claims a free trial. Push_context must be a live context, because it hosts the blocking
     * dialog and is asked whether notifications are enabled, sent as 1 or 0. onFailure receives
     * null for an error:true answer and the VolleyError for a network failure. An empty or
     * unparsable body calls neither method.
     */
    public static void autoClaimFreeTrial(final ResultHandler<JSONObject> handler) {
        Log.d(TAG, "autoClaimFreeTrial() called with: handler = [" + handler + "]");
        final CustomProgressDialog pDialog = new CustomProgressDialog(globalConstants.Push_context, 0);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();

        StringBuilder urlBuilder = new StringBuilder();
        // call_from is fixed to start here, the same value cancelFreeTrial sends.
        urlBuilder.append(URLs.CLAIM_TRIAL)
                .append("?auth_token=").append(PreferenceManager.getAuthToken())
                .append("&user_id=").append(PreferenceManager.getUserId())
                .append("&unique=").append(System.currentTimeMillis())
                .append("&app_version=").append(AppController.getInstance().app_version)
                .append("&call_from=start")
                .append("&notification_permission=")
                .append(NotificationManagerCompat.from(globalConstants.Push_context).areNotificationsEnabled() ? "1" : "0");
        String URL = urlBuilder.toString();
        Log.d(TAG, "autoClaimFreeTrial: URL - " + URL);

        StringRequest s = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "autoClaimFreeTrial onResponse: " + response);
                        // Dismissed before the body is examined, so the dialog closes even on the
                        // paths that call no handler method.
                        pDialog.dismiss();
                        if (response != null && !response.isEmpty()) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only an error key set to true counts as failure. A reply without
                                // error, such as {"status":"ok"}, reaches onSuccess.
                                if (jsonObject.has("error") && jsonObject.getBoolean("error")) {
                                    handler.onFailure(null);
                                } else {
                                    handler.onSuccess(jsonObject);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "onErrorResponse: " + error.toString());
                        pDialog.dismiss();
                        handler.onFailure(error);
                    }
                });

        AppController.getInstance().addToRequestQueue(s);
    }

    /**
     * Cancels the free trial and returns the parsed reply. Unlike autoClaimFreeTrial, it does not
     * inspect error, so an error:true reply also reaches onSuccess and the handler must check it.
     * An empty or unparsable body calls neither handler method, and a network error calls
     * onFailure with the VolleyError. The dialog on Push_context closes in every listener path.
     */
    public static void cancelFreeTrial(final ResultHandler<JSONObject> handler) {
        Log.d(TAG, "cancelFreeTrial() called with: handler = [" + handler + "]");

        final CustomProgressDialog pDialog = new CustomProgressDialog(globalConstants.Push_context, 0);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(URLs.CANCEL_CLAIM_TRIAL)
                .append("?auth_token=").append(PreferenceManager.getAuthToken())
                .append("&user_id=").append(PreferenceManager.getUserId())
                .append("&unique=").append(System.currentTimeMillis())
                .append("&app_version=").append(AppController.getInstance().app_version)
                .append("&call_from=start");
        String URL = urlBuilder.toString();
        Log.d(TAG, "cancelFreeTrial: URL - " + URL);

        StringRequest s = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        if (response != null && !response.isEmpty()) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                handler.onSuccess(jsonObject);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "onErrorResponse: " + error.toString());
                        pDialog.dismiss();
                        handler.onFailure(error);
                    }
                });

        AppController.getInstance().addToRequestQueue(s);
    }


    /**
     * Queues a GET whose reply is only logged. It passes req_callback_init to
     * cancelPendingRequests and queues under that same tag. applyForPracticePlan, sendHeartBeat
     * and proceedWithCallbackInit also use this tag, so their pending requests are affected too.
     */
    public static void getStartImage() {
        AppController.getInstance().cancelPendingRequests("req_callback_init");
        String URL = "";
        StringRequest s = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("NetworkRequests", "String response of feed " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "error response of feed: " + error);
                    }
                });

        AppController.getInstance().addToRequestQueue(s, "req_callback_init");
    }

    /**
     * Applies for the practice plan and then shows successMessage through showQuestionFinishDialog
     * on a QuestionnaireActivity, whether the server returns error false or true. Only error false
     * also refreshes the dashboard through Dash.refreshInfo. A reply without error, bad JSON or a
     * network error closes the dialog and shows nothing.
     */
    public static void applyForPracticePlan(final Context ctx, final String successMessage) {
        Log.d(TAG, "applyForPracticePlan() called with: ctx = [" + ctx + "], successMessage = [" + successMessage + "]");
        final CustomProgressDialog pDialog = new CustomProgressDialog(ctx, 0);
        pDialog.setMessage("Sending Application...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(URLs.URL_APPLY_FOR_PRACTICE_PLAN)
                .append("?auth_token=")
                .append(PreferenceManager.getAuthToken())
                .append("&user_id=")
                .append(PreferenceManager.getUserId())
                .append("&unique=")
                .append(System.currentTimeMillis())
                .append("&app_version=")
                .append(AppController.getInstance().app_version);

        String URL = urlBuilder.toString();
        Log.d(TAG, "applyForPracticePlan: URL - " + URL);
        // Clears pending req_callback_init requests, then queues this one under the same tag. A
        // later call-back claim or heartbeat in turn clears this request if it is still pending.
        AppController.getInstance().cancelPendingRequests("req_callback_init");

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "applyForPracticePlan onResponse() called with: response = [" + response + "]");
                        pDialog.dismiss();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // getBoolean throws when error is missing, which sends the reply to
                            // the JSONException branch.
                            Boolean error = jObj.getBoolean("error");

                            if (!error) {
                                // Dash may be null, and the refresh is skipped in that case.
                                if (globalConstants.Dash != null) {
                                    globalConstants.Dash.refreshInfo("", false);
                                }

                                if (ctx instanceof QuestionnaireActivity) {
                                    ((QuestionnaireActivity) ctx).showQuestionFinishDialog(successMessage);
                                }
                            } else {
                                if (ctx instanceof QuestionnaireActivity) {
                                    ((QuestionnaireActivity) ctx).showQuestionFinishDialog(successMessage);
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "error apply for practice plan: " + e);
                            pDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "error apply for practice plan: " + error);
                        pDialog.dismiss();
                        Log.d(TAG, "applyForPracticePlan onErrorResponse: " + error);
                    }
                });

        AppController.getInstance().addToRequestQueue(jsonObjReq, "req_callback_init");
    }

    /**
     * Fetches the practice-partner question list and keeps it in AppController.questions as
     * strings of the form id_question, then persists the list through
     * PreferenceManager.setQuesion. For example, {"id":"7","question":"Hobbies?"} becomes
     * 7_Hobbies?. Nothing is passed back to the caller, and context only hosts the dialogs.
     */
    public void getQuestion(final Context context) {
        final CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setMessage("Getting Data");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();
        String url = URLs.URL_PRACTICE_PARTNER + "?" + "user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        Log.d(TAG, "URL Peer call partner: " + url);

        StringRequest peercall = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        // A null or empty body shows the null-response error string and stops
                        // before parsing.
                        if (response == null || response.equals("")) {
                            Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                            return;
                        }
                        try {
                            JSONObject jObj = new JSONObject(response);
                            String message = "";
                            if (jObj.has("message")) {
                                message = jObj.getString("message");
                            }
                            // The old list is cleared only when the reply carries questions, so a
                            // reply without that key leaves the previous list untouched.
                            if (jObj.has("questions")) {
                                AppController.getInstance().questions.clear();
                                JSONArray jData = jObj.getJSONArray("questions");
                                for (int i = 0; i < jData.length(); i++) {
                                    // An entry without id or question throws after the clear. That
                                    // leaves a partial list in memory, which is not persisted, and
                                    // shows the generic error dialog.
                                    AppController.getInstance().questions.add(jData.getJSONObject(i).getString("id") + "_" + jData.getJSONObject(i).getString("question"));
                                }
                                // Persisted only after the whole array has parsed.
                                PreferenceManager.setQuesion(AppController.getInstance().questions);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "Exception Peer call partner: " + e);
                            Dialogs.ErrorDialog(context, "", "Something went wrong, please try again later.");
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error closes the dialog without telling the user.
                        pDialog.dismiss();
                        Log.e(TAG, "error Peer call partner: " + error);
                    }
                });

        AppController.getInstance().addToRequestQueue(peercall, "req_practice_partner");

    }

    /**
     * Fetches the assignments still assigned for customerID. Success needs an explicit
     * error:false. A missing error key, error:true, an empty body, bad JSON or a network error all
     * call onFailure(null), so this handler never receives a VolleyError. An empty data array
     * yields an empty list through onSuccess.
     */
    public static void refreshAssignmentListOnCall(final String customerID, final ResultHandler<List<CallAssignment>> handler) {
        Log.d(TAG, "refreshAssignmentListOnCall() called with: customerId = [" + customerID + "]");
        // status=assigned restricts the query by status. getLastAssignment sends an empty status
        // to the same endpoint.
        final String url = URLs.URL_ASSIGNMENT + "?auth_token=" + PreferenceManager.getAuthToken() + "&customer_id=" + customerID + "&user_id=" + PreferenceManager.getUserId() + "&status=assigned&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25: refreshAssignmentListOnCall: URL - " + url);

        final StringRequest peercall = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "\uD83D\uDE03\uD83D\uDE03: refreshAssignmentListOnCall onResponse() called with: response = [" + response + "]");
                        try {
                            if (response != null && !response.isEmpty()) {
                                JSONObject jObj = new JSONObject(response);
                                if (!jObj.has("error") || jObj.getBoolean("error")) {
                                    handler.onFailure(null);
                                    return;
                                }
                                List<CallAssignment> modelsList = new ArrayList<>();
                                // data is required once error is false. A missing data key throws
                                // and ends in onFailure(null).
                                JSONArray jArr = jObj.getJSONArray("data");

                                if (jArr.length() > 0) {
                                    for (int index = 0; index < jArr.length(); index++) {
                                        // Each element is cast to JSONObject. A non-object element
                                        // throws ClassCastException, which the outer catch turns
                                        // into onFailure(null), and the whole list is discarded.
                                        JSONObject assignmentObj = (JSONObject) jArr.get(index);
                                        CallAssignment assignment = new CallAssignment();
                                        // assignment, assigned_date, assignment_id and status are
                                        // required. Any one of them missing throws and fails the
                                        // whole request.
                                        assignment.setName(assignmentObj.getString("assignment"));
                                        assignment.setDate(GlobalsFunctions.convertTime_(assignmentObj.getString("assigned_date"), false));
                                        assignment.setId(assignmentObj.getString("assignment_id"));

                                        // The ids are read in their own try, so a problem reading
                                        // them leaves that assignment in the list without them.
                                        try {
                                            if (assignmentObj.has("customer_id") && assignmentObj.getString("customer_id") != null) {
                                                assignment.setCustomerId(assignmentObj.getString("customer_id"));
                                            }
                                            if (assignmentObj.has("expert_id") && assignmentObj.getString("expert_id") != null) {
                                                assignment.setExpertId(assignmentObj.getString("expert_id"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        assignment.setFinish_type(assignmentObj.getString("status"));
                                        // finished is false only for a status of exactly assigned,
                                        // compared with case. completed, Assigned or any other
                                        // text marks the assignment finished.
                                        if (assignmentObj.getString("status").equals("assigned")) {
                                            assignment.setFinished(false);
                                        } else {
                                            assignment.setFinished(true);
                                        }

                                        modelsList.add(assignment);
                                    }
                                }
                                handler.onSuccess(modelsList);
                            } else {
                                handler.onFailure(null);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.onFailure(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "\uD83D\uDE14\uD83D\uDE14: refreshAssignmentListOnCall onErrorResponse() called with: error = [" + error + "]");
                        handler.onFailure(null);
                    }
                });

        // Queued under on_call_assignment, a tag that no method in this class cancels.
        AppController.getInstance().addToRequestQueue(peercall, "on_call_assignment");

    }

    /**
     * Fetches the HMS room access token for callId and passes the raw body to onSuccess, leaving
     * parsing to the handler. The unique value is a random double below 1000.
     */
    public static void getHMSRoomAccessToken(final String callId, final ResultHandler<String> handler) {
        Log.d(TAG, "getHMSRoomAccessToken() called with: callId = [" + callId + "], handler = [" + handler + "]");

        String URL = URLs.URL_GetHMSRoomAccessToken + "?unique=" + Math.random() * 1000 + "&auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version
                + "&call_id=" + callId;

        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25: getHMSRoomAccessToken: " + URL);

        StringRequest req = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "\uD83D\uDE03\uD83D\uDE03: getHMSRoomAccessToken response: " + response);
                        handler.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "\uD83D\uDE14\uD83D\uDE14: error getHMSRoomAccessToken: " + error.getMessage());
                        handler.onFailure(error);
                    }
                });

        AppController.getInstance().addToRequestQueue(req, "req_getHMSRoomAccessToken");
    }

    /**
     * Shows the first assignment in the reply in tvAssignment, or a greeting with the not-found
     * text, and sets tvClickAssignment's visibility to match. customer_id and user_id are both the
     * stored user id, and status is empty, so no status filter is sent. The reply is walked on a
     * new thread, and every view change is posted to the main looper, because Android views may
     * only be changed on the main thread.
     */
    public static void getLastAssignment(final TextView tvAssignment, final TextView tvClickAssignment) {
        String url = URLs.URL_ASSIGNMENT + "?auth_token=" + PreferenceManager.getAuthToken() + "&customer_id=" + PreferenceManager.getUserId() + "&user_id=" + PreferenceManager.getUserId() + "&status=&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        Log.d("GlobalsFunctions", "URL ASSIGNMENT: " + url);

        StringRequest assignment = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // A null or empty body shows the null-response dialog on Push_context.
                        if (response == null || response.equals("")) {
                            Dialogs.ErrorDialog(getGlobalConstants().Push_context, "", getGlobalConstants().Push_context.getString(R.string.text_error_msg_null_response));
                        }
                        Log.d("GlobalsFunctions", " URL ASSIGNMENT RESPONSE: " + response);

                        try {
                            final JSONObject jObj = new JSONObject(response);
                            // error true, or a missing error key through JSONException, leaves
                            // both views as they were.
                            if (!jObj.getBoolean("error")) {
                                // Only the walk through data runs on the background thread; each
                                // view update is posted back to the main looper.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONArray jData = jObj.getJSONArray("data");
                                            if (jData.length() > 0) {
                                                // Only the first element matters. Its assignment
                                                // text is shown when its status is assigned and the
                                                // key exists; every other case shows the fallback
                                                // text.
                                                final JSONObject assignment = (JSONObject) jData.get(0);
                                                Log.d("GlobalsFunctions", " URL ASSIGNMENT RESPONSE: " + 1);
                                                if (assignment.getString("status").equals("assigned")) {
                                                    Log.d("GlobalsFunctions", " URL ASSIGNMENT RESPONSE: " + 2);
                                                    if (assignment.has("assignment")) {
                                                        Log.d("GlobalsFunctions", " URL ASSIGNMENT RESPONSE: " + 3);
                                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    tvClickAssignment.setVisibility(View.GONE);
                                                                    tvAssignment.setText(assignment.getString("assignment"));
                                                                    // Full opacity marks a real assignment. The fallback
                                                                    // branches use 0.5 and make tvClickAssignment
                                                                    // visible instead.
                                                                    tvAssignment.setAlpha((float) 1);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    // Fallback text: Hi, then the stored first name, a
                                                                    // dash, and the call_assignment_not_found string
                                                                    // from Push_context.
                                                                    tvAssignment.setText("Hi, " + PreferenceManager.getFName() + " - " + getGlobalConstants().Push_context.getString(R.string.call_assignment_not_found));
                                                                    tvAssignment.setAlpha((float) 0.5);
                                                                    tvClickAssignment.setVisibility(View.VISIBLE);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                tvAssignment.setText("Hi, " + PreferenceManager.getFName() + " - " + getGlobalConstants().Push_context.getString(R.string.call_assignment_not_found));
                                                                tvAssignment.setAlpha((float) 0.5);
                                                                tvClickAssignment.setVisibility(View.VISIBLE);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                }
                                            } else {
                                                // An empty data array gets the same fallback as a
                                                // status other than assigned.
                                                Log.d("GlobalsFunctions", " URL ASSIGNMENT RESPONSE: " + 4);
                                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            tvAssignment.setText("Hi, " + PreferenceManager.getFName() + " - " + getGlobalConstants().Push_context.getString(R.string.call_assignment_not_found));
                                                            tvAssignment.setAlpha((float) 0.5);
                                                            tvClickAssignment.setVisibility(View.VISIBLE);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure only shows the connection error dialog; the views keep
                        // their current text.
                        Dialogs.ErrorDialog(getGlobalConstants().Push_context, "", "Could not reach to server. Check internet connection.");
                    }
                });
        // Queued under an empty tag.
        AppController.getInstance().addToRequestQueue(assignment, "");
    }

    /**
     * Asks the server to create a conference of type call_mode and passes the raw reply to the
     * handler. A pending request under the conference_creation tag is cancelled first, so a newer
     * call replaces one that is still queued.
     */
    public static void createConferenceFromServer(String call_mode, final ResultHandler<String> handler) {

        Log.d(TAG, "createConferenceFromServer() called with: call_mode = [" + call_mode + "], handler = [" + handler + "]");
        AppController mAppController = AppController.getInstance();
        mAppController.cancelPendingRequests("conference_creation");


        final String url_create_conference = URLs.URL_CREATE_CONFERENCE + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + Math.random() * 1000
                + "&type=" + call_mode;

        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25 createConferenceFromServer: " + url_create_conference);
        StringRequest request = new StringRequest(Request.Method.GET, url_create_conference, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "createConferenceFromServer onResponse() called with: response = [" + response + "]");
                handler.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "createConferenceFromServer onErrorResponse() called with: error = [" + error + "]");
                handler.onFailure(error);
            }
        });
        mAppController.addToRequestQueue(request, "conference_creation");
    }

    /**
     * Runs a caller-built GET URL for call handling. A non-null body goes to onSuccess and a null
     * body to onFailure(null). An empty string still counts as success here, unlike in
     * getNewAssignmentOnCall.
     */
    public static void hitAPIForCall(String url, final ResultHandler<String> handler) {
        Log.d(TAG, "hitAPIForCall() called with: url = [" + url + "], handler = [" + handler + "]");
        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25: hitAPIForCall: " + url);
        StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "\uD83D\uDE03\uD83D\uDE03: hitAPIForCall onResponse() called with: response = [" + response + "]");
                if (response != null) {
                    handler.onSuccess(response);
                } else {
                    handler.onFailure(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "\uD83D\uDE14\uD83D\uDE14: onErrorResponse() called with: error = [" + error + "]");
                handler.onFailure(error);
            }
        });

        AppController.getInstance().addToRequestQueue(req, "Call_Expert_API");
    }

    /**
     * POSTs mosList as form fields to a caller-built URL and passes the raw reply to the handler.
     * Volley reads the map through getParams when it builds the body, so the caller should not
     * change mosList after this call.
     */
    public static void callCutRequestOnServer(String url, final Map<String, String> mosList, final ResultHandler<String> handler) {
        Log.d(TAG, "callCutRequestOnServer() called with: url = [" + url + "], mosList = [" + mosList + "], handler = [" + handler + "]");
        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25: callCutRequestOnServer: URL - " + url);
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "\uD83D\uDE03\uD83D\uDE03: callCutRequestOnServer onResponse() called with: response = [" + response + "]");
                handler.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "\uD83D\uDE14\uD83D\uDE14: callCutRequestOnServer onErrorResponse() called with: error = [" + error + "]");
                handler.onFailure(error);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Returns the caller's map itself, as passed in.
                return mosList;
            }
        };

        AppController.getInstance().addToRequestQueue(req, "call_cut_request");
    }

    /**
     * Sends a caller-built call-status GET and passes the raw body or the VolleyError to hander.
     * No tag is cancelled first, so several updates can wait in the queue at once.
     */
    public static void updateCallStatusOnServer(String url, final ResultHandler<String> hander) {
        Log.d(TAG, "updateCallStatusOnServer() called with: url = [" + url + "], hander = [" + hander + "]");
        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25: updateCallStatusOnServer: " + url);
        StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "\uD83D\uDE03\uD83D\uDE03: updateCallStatusOnServer onResponse: " + response);
                hander.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "\uD83D\uDE14\uD83D\uDE14: updateCallStatusOnServer onResponse: " + error.getMessage());
                hander.onFailure(error);
            }
        });

        AppController.getInstance().addToRequestQueue(req, "call_status_update");
    }

    /**
     * Tells the server to abort the stored call-back claim. It does nothing for a non-expert
     * login, with the type compared without case, or when no last call-back id is stored. On error
     * false the stored id is cleared, so a later abort has nothing to send. On error true with
     * logout true, the helper on Push_context runs logOutFromServerLite. A network error is
     * ignored, and the stored id is kept.
     */
    public static void callBackAbort() {
        if (!PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            Log.d(TAG, "callBackAbort() called for a customer profile therefore returning");
            return;
        }
        Log.d(TAG, "callBackAbort() called");
        // A null id and an empty id both count as nothing to abort.
        if (PreferenceManager.getLastCallBackId() == null || PreferenceManager.getLastCallBackId().isEmpty()) {
            Log.d(TAG, "callBackAbort() getLastCallBackId() is null or empty hence not making further call");
            return;
        }
        StringBuilder url = new StringBuilder();
        // callback_id comes from PreferenceManager, so callers must store the id with
        // setLastCallBackId before calling, as proceedWithCallbackInit does.
        url.append(URLs.URL_CALL_ABORT)
                .append("?auth_token=").append(PreferenceManager.getAuthToken())
                .append("&user_id=").append(PreferenceManager.getUserId())
                .append("&unique=").append(System.currentTimeMillis())
                .append("&unique=").append(System.currentTimeMillis())
                .append("&app_version=").append(AppController.getInstance().app_version)
                .append("&callback_id=").append(PreferenceManager.getLastCallBackId());

        String URL = url.toString();
        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25: callBackAbort: " + URL);
        StringRequest sr = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d(TAG, "\uD83D\uDE03\uD83D\uDE03: callBackAbort onResponse: " + response);
                            JSONObject jObj = new JSONObject(response);
                            // A reply without error throws JSONException and is only printed.
                            if (!jObj.getBoolean("error")) {
                                PreferenceManager.setLastCallBackId("");
                            } else if (jObj.has("logout") && jObj.getBoolean("logout")) {
                                AppController.getTwilioHelperInstance(getGlobalConstants().Push_context).logOutFromServerLite();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        AppController.getInstance().addToRequestQueue(sr, "req_callback_abort");
    }

    /**
     * Tells the server to abort the current practice call. practice_id comes from the stored last
     * practice id, or else from GlobalConstants.practice_call_id, but the request is queued only
     * when practice_call_id is non-empty. One second later the stored practice id is cleared,
     * whether or not anything was sent.
     */
    public static void practiceCallAbort() {
        Log.d(TAG, "practice abort called");
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(URLs.URL_PRACTICE_ABORT)
                .append("?auth_token=").append(PreferenceManager.getAuthToken())
                .append("&user_id=").append(PreferenceManager.getUserId())
                .append("&unique=").append(System.currentTimeMillis())
                .append("&app_version=").append(AppController.getInstance().app_version);

        // Worked cases: stored id empty and practice_call_id 88 sends practice_id=88. Stored 91
        // and practice_call_id 88 sends practice_id=91. Stored 91 and practice_call_id empty
        // builds a URL that is never queued.
        if (PreferenceManager.getLastPracticeId().isEmpty()) {
            if (GlobalConstants.INSTANCE.practice_call_id != null) {
                urlBuilder.append("&practice_id=").append(GlobalConstants.INSTANCE.practice_call_id);
            }
        } else {
            urlBuilder.append("&practice_id=").append(PreferenceManager.getLastPracticeId());
        }

        String url = urlBuilder.toString();
        Log.d("verify-NetworkRequests", "url practice call abort: " + url);
        // req_callback_abort is also callBackAbort's tag, so this call can drop a call-back abort
        // that is still pending.
        AppController.getInstance().cancelPendingRequests("req_callback_abort");

        Request req = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply without error throws and is only printed, and
                            // practice_call_id keeps its value.
                            JSONObject jObj = new JSONObject(response);
                            if (!jObj.getBoolean("error")) {
                                Log.d("verify-NetworkRequests", "practice aborted response: " + response);
                                // A successful abort clears practice_call_id, so a repeat call
                                // right after it builds the request but does not queue it.
                                GlobalConstants.INSTANCE.practice_call_id = "";
                            } else if (jObj.has("logout")) {
                                jObj.getBoolean("logout");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // 20000 ms timeout, one retry, multiplier 1.0: Volley waits up to 20 s, then retries once
        // with a 40 s timeout.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));

        // Whether to queue depends on practice_call_id, not on the id placed in the URL.
        String practice_call_id = GlobalConstants.INSTANCE.practice_call_id;
        if (practice_call_id != null && !practice_call_id.equals("")) {
            AppController.getInstance().addToRequestQueue(req, "req_callback_abort");
        }

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared on the main looper after one second, even when no request was queued;
                // the URL above has already read the value.
                PreferenceManager.setLastPracticeId("");
            }
        }, 1000L);
    }

    /**
     * Fetches the caller's nickname for callId. The raw body goes to onSuccess, and parsing is
     * left to the handler.
     */
    public static void getNickName(final String callId, final ResultHandler<String> handler) {
        Log.d(TAG, "getNickName() called with: callId = [" + callId + "], handler = [" + handler + "]");

        String URL = URLs.URL_GetCallerNickName + "?unique=" + Math.random() * 1000 + "&auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version
                + "&call_id=" + callId;

        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25: getNickName: " + URL);

        StringRequest req = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "\uD83D\uDE03\uD83D\uDE03: getNickName response: " + response);

                        handler.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "\uD83D\uDE14\uD83D\uDE14: error getNickName: " + error.getMessage());
                        handler.onFailure(error);
                    }
                });

        AppController.getInstance().addToRequestQueue(req, "req_getNickName");
    }

    //Send MOS
    public static void sendMOS_DataToServer(final String user_id, final String MOS, final Integer atTime, final String conference_id, final String timeStamp) {
        // POSTs one MOS sample. mos_for_user carries the user_id argument, call_id carries
        // conference_id, and at_time carries atTime, while the user_id and auth_token in the body
        // belong to the logged-in user. Replies are only logged.
        Log.d(TAG, "sendMOS_DataToServer() called with: user_id = [" + user_id + "], MOS = [" + MOS + "], atTime = [" + atTime + "], conference_id = [" + conference_id + "], timeStamp = [" + timeStamp + "]");
        String url;
        // req_update_profile is shared with updateProfileNetworkRequest,
        // sendRegistrationStatusToServer and updateTelecomDetailOnServer. Sending a sample drops a
        // profile update still pending under that tag, and those methods likewise drop a pending
        // sample.
        AppController.getInstance().cancelPendingRequests("req_update_profile");
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(URLs.URL_MOS_INSTANT_UPDATE)
                .append("?auth_token=").append(PreferenceManager.getAuthToken())
                .append("&user_id=").append(PreferenceManager.getUserId())
                .append("&app_version=").append(AppController.getInstance().app_version);

        url = urlBuilder.toString();

        Log.d(TAG, "sendMOS_DataToServer() URL : " + url);

        StringRequest strRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "sendMOS_DataToServer - onResponse() called with: response = [" + response + "]");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "sendMOS_DataToServer - onResponse() called with: response = [" + error + "]");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceManager.getUserId());
                params.put("auth_token", PreferenceManager.getAuthToken());
                params.put("mos_for_user", user_id);
                params.put("mos", MOS);
                // String concatenation turns 30 into the text 30 and a null atTime into the text
                // null.
                params.put("at_time", atTime + "");
                params.put("call_id", conference_id);
                params.put("timestamp", timeStamp);

                Log.d(TAG, "sendMOS_DataToServer Params: " + params);

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strRequest, "req_update_profile");
    }

    /**
     * POSTs a profile update to the expert or the user endpoint, chosen by login type, and hands
     * the reply to the caller's own listeners. getParams puts device type, OS version and phone
     * model into the caller's params map itself, so those three entries stay in that map
     * afterwards.
     */
    public static void updateProfileNetworkRequest(final Map<String, String> params, Response.Listener<String> responseBlock, Response.ErrorListener errorBlock) {
        Log.d(TAG, "updateProfileNetworkRequest() called with: params = [" + params + "], responseBlock = [" + responseBlock + "], errorBlock = [" + errorBlock + "]");
        AppController.getInstance().cancelPendingRequests("req_update_profile");
        String expertURL = URLs.URL_UPDATE_EXPERT_INFO;
        String userURL = URLs.UPDATE_USER_INFORMATION;
        final String url;

        // Only the exact, case-sensitive type expert picks the expert URL. Every other type, such
        // as Expert, uses the user URL.
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(expertURL)
                    .append("?auth_token=").append(PreferenceManager.getAuthToken())
                    .append("&user_id=").append(PreferenceManager.getUserId())
                    .append("&app_version=").append(AppController.getInstance().app_version);
            url = urlBuilder.toString();
        } else {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(userURL)
                    .append("?auth_token=").append(PreferenceManager.getAuthToken())
                    .append("&user_id=").append(PreferenceManager.getUserId())
                    .append("&app_version=").append(AppController.getInstance().app_version);
            url = urlBuilder.toString();
        }

        // The caller's listeners receive the raw body or the VolleyError; this method adds no
        // handling of its own.
        StringRequest postReq = new StringRequest(Request.Method.POST, url,
                responseBlock, errorBlock) {
            @Override
            public Map<String, String> getParams() {
                // put overwrites existing keys, so repeated getParams calls leave the same three
                // values in the map.
                params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                params.put("data[os_version]", GlobalConstants.OS_VERSION);
                params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);

                Log.d(TAG, "PROFILE UPDATE REQUEST: " + url + "PARAMS: " + params);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(postReq, "req_update_profile");
    }

    /**
     * Fetches a new assignment during a call. A non-empty body goes raw to onSuccess, a null or
     * empty body goes to onFailure(null), and a network error goes to onFailure with the
     * VolleyError.
     */
    public static void getNewAssignmentOnCall(final ResultHandler<String> handler) {
        Log.d(TAG, "getNewAssignmentOnCall() called");
        String url = URLs.URL_GET_ASSIGNMENT + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25: getNewAssignmentOnCall: " + url);
        StringRequest strReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "\uD83D\uDE03\uD83D\uDE03: onResponse() called with: response = [" + response + "]");
                        if (response != null && !response.equals("")) {
                            handler.onSuccess(response);
                        } else {
                            handler.onFailure(null);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "\uD83D\uDE14\uD83D\uDE14: onResponse() called with: response = [" + error + "]");
                handler.onFailure(error);
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "");
    }

    /**
     * Sets the expert's availability on the server and updates the dashboard, preferences and
     * analytics from the reply. handler.onSuccess runs only when the server confirms available 1
     * and the change did not start from call waiting; no path calls onFailure. Most paths end with
     * HideCallPDialog. The early return on a mismatched value and the call-waiting branch do not
     * call it, except when the update dialog is shown.
     */
    public static void setAvailabilityServer(final String availability, final String availibility_type, final ResultHandler<JSONObject> handler) {
        Log.d(TAG, "setAvailabilityServer() called with: availability = [" + availability + "], availibility_type = [" + availibility_type + "], handler = [" + handler + "]");
        // A new CallPDialog is stored in GlobalConstants without being shown.
        // proceedWithCallbackInit later reuses it if its context is still Push_context.
        globalConstants.CallPDialog = new CustomProgressDialog(globalConstants.Push_context, 0);
        globalConstants.CallPDialog.setCancelable(false);
        globalConstants.CallPDialog.setCancelableTouchOutSide(false);
        AppController.getInstance().cancelPendingRequests("req_change_availablity");

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(URLs.CHANGE_AVAILABILITY_URL)
                .append("?auth_token=").append(PreferenceManager.getAuthToken())
                .append("&available=").append(availability)
                .append("&user_id=").append(PreferenceManager.getUserId())
                .append("&unique=").append(System.currentTimeMillis())
                .append("&twillio_voip_status=0")
                .append("&calvofen_voip_status=").append(CallSDKMethodCalls.getSharedInstance().getUserRegistrationStateOnSDK())
                .append("&app_version=").append(AppController.getInstance().app_version)
                .append("&available_for_call_type=").append(availibility_type);

        // calvofen_user_id is appended only when the SDK reports a non-empty id.
        if (CalvofenMethodCalls.getSharedInstance().SDKUserID() != null && !CalvofenMethodCalls.getSharedInstance().SDKUserID().equalsIgnoreCase("")) {
            urlBuilder.append("&calvofen_user_id=").append(CalvofenMethodCalls.getSharedInstance().SDKUserID());
        }

        String url = urlBuilder.toString();

        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25: setAvailabilityServer: " + url);

        StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "\uD83D\uDE03\uD83D\uDE03: setAvailabilityServer onResponse: " + response);
                try {
                    // When the speed-test screen is in front, BaseActivity's progress dialog is
                    // hidden first, before the reply is parsed.
                    if (getGlobalConstants().Push_context instanceof CalvofenSpeedTestActivity) {
                        BaseActivity.hideProgressDialog();
                        Log.d(TAG, "onResponse: Progress bar dismiss...");
                    }

                    JSONObject jobject = new JSONObject(response);
                    // The reply takes one of three shapes: a user object with its own error flag;
                    // a top-level error with a message; or anything else, which just hides the
                    // dialog.
                    if (jobject.has("user")) {
                        JSONObject jData = jobject.getJSONObject("user");
                        if (!jData.getBoolean("error")) {
                            // update UI
                            getGlobalConstants().Tdash.setAudioVideoAvailability(availability, availibility_type);

                            // Get available/ not available status from response
                            JSONObject expert_detail = jData.getJSONObject("expert_detail");
                            // The dashboard was already updated with the requested values above.
                            // The confirmed available value in expert_detail decides what follows.
                            String available = expert_detail.getString("available");
                            // When the server confirms a different value, for example 0 after a
                            // request for 1, the method returns here. It then stores no
                            // availability, hides no dialog and does not refresh the availability
                            // view.
                            if (!available.equals(availability)) {
                                return;
                            }
                            // Compared as the text 1. Any other confirmed value goes to the
                            // unavailable branch.
                            if ("1".equals(available)) {
                                // Analytics are sent from a new thread, off the listener's thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppAnalytics.getInstance().sendAppAnalytics(AppController.getInstance().getAppFireBaseAnalytics().N_Available_expert);
                                    }
                                }).start();

                                PreferenceManager.setAvailability(true);

                                // When this flag is set, the stored callback and customer ids
                                // drive a call-back claim. They are reset below whatever the
                                // permission result is.
                                if (getGlobalConstants().toggle_availbility_init_from_call_waiting) {
                                    // permisision_check ends up equal to the result of
                                    // checkOnlyCallPermissions. Without permission, nothing is
                                    // claimed and no dialog is hidden.
                                    boolean permisision_check = true;

                                    if (GlobalsFunctions.checkOnlyCallPermissions(getGlobalConstants().Push_context, false)) {
                                        permisision_check = true;
                                    } else {
                                        permisision_check = false;
                                    }

                                    if (permisision_check) {
                                        // do the version check
                                        if (!new GlobalsFunctions(getGlobalConstants().Push_context).isLatestVersion()) {
                                            // Reached when isLatestVersion returns false: the
                                            // pending call-back is claimed through a new instance
                                            // on Push_context. When it returns true, the update
                                            // dialog is shown instead and the call dialog is
                                            // hidden.
                                            new NetworkRequests(getGlobalConstants().Push_context).callBackInit(getGlobalConstants().toggle_availbility_init_from_call_waiting_callback_id, getGlobalConstants().toggle_availbility_init_from_call_waiting_customer_id);
                                        } else {
                                            Dialogs.appUpdateAvailableDialog(getGlobalConstants().Push_context, 1);
                                            new GlobalsFunctions(getGlobalConstants().Push_context).HideCallPDialog("32");
                                        }
                                    }
                                    // Reset after either outcome, so a later availability change
                                    // does not claim the same call-back again.
                                    getGlobalConstants().toggle_availbility_init_from_call_waiting = false;
                                    getGlobalConstants().toggle_availbility_init_from_call_waiting_callback_id = "";
                                    getGlobalConstants().toggle_availbility_init_from_call_waiting_customer_id = "";
                                } else {
                                    new GlobalsFunctions(getGlobalConstants().Push_context).HideCallPDialog("32");
                                    if (getGlobalConstants().Push_context instanceof CalvofenSpeedTestActivity) {
                                        ((CalvofenSpeedTestActivity) getGlobalConstants().Push_context).finish();
                                    }
                                    // The only place the handler is called. It receives
                                    // expert_detail after the dialog is hidden and any speed-test
                                    // screen has finished.
                                    handler.onSuccess(expert_detail);
                                }
                            } else {
                                // Unavailable branch: it sends analytics, stores the flag and
                                // hides the dialog, but does not call the handler.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppAnalytics.getInstance().sendAppAnalytics(AppController.getInstance().getAppFireBaseAnalytics().N_Unavailable_expert);
                                    }
                                }).start();

                                // Any confirmed value other than 1 is stored as unavailable.
                                PreferenceManager.setAvailability(false);

                                new GlobalsFunctions(getGlobalConstants().Push_context).HideCallPDialog("32");
                            }
                            // Tdash may be null or not ready; a failed refresh is only logged.
                            try {
                                getGlobalConstants().Tdash.setAvailabilityView();
                            } catch (Exception e) {
                                Log.d("not update the ui", "false");
                            }
                        } else {
                            // The message is read from the top-level reply, not from user. Without
                            // it, getString throws and the catch hides the dialog instead.
                            Dialogs.ErrorDialog(getGlobalConstants().Push_context, "Error", jobject.getString("message"));
                            if (jobject.has("logout") && jobject.getBoolean("logout")) {
                                try {
                                    getGlobalConstants().Tdash.setAvailabilityView();
                                } catch (Exception e) {
                                    Log.d("not update the ui", "false");
                                }
                            }
                            new GlobalsFunctions(getGlobalConstants().Push_context).HideCallPDialog("32");
                        }
                    } else if (jobject.has("error") && jobject.getBoolean("error") && jobject.has("message")) {
                        // The top-level error form needs error true and a message; otherwise the
                        // last branch just hides the dialog.
                        Dialogs.ErrorDialog(getGlobalConstants().Push_context, "Error", jobject.getString("message"));
                        try {
                            getGlobalConstants().Tdash.setAvailabilityView();
                        } catch (Exception e) {
                            Log.d("not update the ui", "false");
                        }
                        new GlobalsFunctions(getGlobalConstants().Push_context).HideCallPDialog("32");
                    } else {
                        new GlobalsFunctions(getGlobalConstants().Push_context).HideCallPDialog("32");
                    }
                } catch (JSONException e) {
                    // Any parse failure, including a missing expert_detail, still hides the call
                    // dialog.
                    e.printStackTrace();
                    new GlobalsFunctions(getGlobalConstants().Push_context).HideCallPDialog("33");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "\uD83D\uDE14\uD83D\uDE14: setAvailabilityServer onErrorResponse: " + error.getMessage());
                // A network error shows the connection dialog and hides the call dialog; the
                // handler is not told.
                Dialogs.ErrorDialog(getGlobalConstants().Push_context, "", "Could not reach to server. Check internet connection.");
                new GlobalsFunctions(getGlobalConstants().Push_context).HideCallPDialog("32");
            }
        });

        AppController.getInstance().addToRequestQueue(req, "req_change_availablity");
    }

    /**
     * POSTs the call SDK registration status, with device details, to the expert or user profile
     * endpoint, chosen as in updateProfileNetworkRequest. The form is built once here, so it holds
     * the values at call time. send_otp is fixed to 0, and replies are only logged.
     */
    public static void sendSDKRegistrationStatusToServer(final String status, final String calvofen_user_id) {
        Log.d(TAG, "sendSDKRegistrationStatusToServer() called with: status = [" + status + "], calvofen_user_id = [" + calvofen_user_id + "]");

        // Pending sdk_staus requests are cleared first, so an older status still in the queue does
        // not stay there alongside this one.
        AppController.getInstance().cancelPendingRequests("sdk_staus");

        String url;
        StringBuilder urlBuilder = new StringBuilder();
        String expertURL = URLs.URL_UPDATE_EXPERT_INFO;
        String userURL = URLs.UPDATE_USER_INFORMATION;

        // Only the case-sensitive type expert picks the expert URL.
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            urlBuilder.append(expertURL)
                    .append("?auth_token=").append(PreferenceManager.getAuthToken())
                    .append("&user_id=").append(PreferenceManager.getUserId())
                    .append("&unique=").append(System.currentTimeMillis())
                    .append("&app_version=").append(AppController.getInstance().app_version);
            url = urlBuilder.toString();

        } else {
            urlBuilder.append(userURL)
                    .append("?auth_token=").append(PreferenceManager.getAuthToken())
                    .append("&user_id=").append(PreferenceManager.getUserId())
                    .append("&unique=").append(System.currentTimeMillis())
                    .append("&app_version=").append(AppController.getInstance().app_version);
            url = urlBuilder.toString();

        }
        // Built outside getParams, so Volley gets the same map instance each time it asks.
        final Map<String, String> params = new HashMap<>();
        params.put("data[calvofen_voip_status]", status);
        params.put("send_otp", "0");
        params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
        params.put("data[os_version]", GlobalConstants.OS_VERSION);
        params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
        // calvofen_user_id is sent only when non-null and non-empty.
        if (calvofen_user_id != null && calvofen_user_id.length() > 0) {
            params.put("data[calvofen_user_id]", calvofen_user_id);
        }

        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25 sendSDKRegistrationStatusToServer: " + url + " Params: " + params);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "sendSDKRegistrationStatusToServer onResponse() returned: " + response);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "sendSDKRegistrationStatusToServer onErrorResponse: " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(jsonObjReq, "sdk_staus");
    }

    /**
     * POSTs caller-supplied incoming-call status fields. The URL carries auth_token but no
     * user_id. The raw reply or the VolleyError goes to the handler.
     */
    public static void sendIncomingCallStatusOnServer(final Map<String, String> params, final ResultHandler<String> handler) {
        Log.d(TAG, "sendIncomingCallStatusOnServer() called with: params = [" + params + "], handler = [" + handler + "]");
        String url = URLs.URL_CALL_STATUS + "?auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25: sendIncomingCallStatusOnServer: " + url);

        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "\uD83D\uDE03\uD83D\uDE03: sendIncomingCallStatusOnServer: onResponse: " + response);

                handler.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.onFailure(error);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(req, "incoming_call_status");
    }

    /**
     * Sends a hold or unhold request for the call sid stored under call_sid_for_status, passing
     * isHold through as type. Pending send_hold requests are cleared even when no sid is stored;
     * in that case nothing new is queued.
     */
    public static void setHold(String isHold) {
        String stringURL = URLs.URL_PUTCALLONHOLD +
                "?auth_token=" + PreferenceManager.getAuthToken() +
                "&user_id=" + PreferenceManager.getUserId() +
                "&type=" + isHold +
                "&call_sid=" + PreferenceManager.getString("call_sid_for_status") +
                "&unique=" + System.currentTimeMillis() +
                "&app_version=" + AppController.getInstance().app_version;

        Log.d(TAG, "set hold url: " + stringURL);
        AppController.getInstance().cancelPendingRequests("send_hold");
        StringRequest call = new StringRequest(Request.Method.GET, stringURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "set hold response: " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "error response set hold : " + error);
                    }
                });
        // The request object is built above in every case, but it is queued only for a non-empty
        // sid.
        if (!PreferenceManager.getString("call_sid_for_status").equals("")) {
            AppController.getInstance().addToRequestQueue(call, "send_hold");
        }
    }

    /**
     * Reports that the purchase event fired for the order id stored under
     * purchase_order_id_for_analytics. Replies are only logged, and the request has no tag.
     */
    public static void reportPurchaseEventFired() {
        Log.d(TAG, "reportPurchaseEventFired() called");
        String URL = URLs.URL_REPORT_PURHCASE_EVENT + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId()
                + "&order_id=" + PreferenceManager.getString("purchase_order_id_for_analytics");
        Log.d(TAG, "reportPurchaseEventFired: URL - " + URL);

        StringRequest s = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "reportPurchaseEventFired onResponse(): " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "reportPurchaseEventFired onErrorResponse() called with: error = [" + error + "]");
                    }
                });
        AppController.getInstance().addToRequestQueue(s);
    }

    /**
     * Submits the answers for one quiz question as a form POST and drives QuestionnaireActivity's
     * answer animation and its success or failure callbacks. The timer is cancelled and a quiz
     * dialog is shown while the request runs. On success, questionsList is overwritten in place
     * with the questions from the reply, and for the question matching ques, the first correct
     * option is compared with idx. isAnswerCorrect and isTimeout pass through to
     * answerRequestSuccessBlock.
     */
    public static void submitAnswer(final Context ctx, final Question[] questionsList, final Question ques, final int questionner_id,
                                    final int answersheet_id, final Map<String, String> params, boolean unusedFlag, CountDownTimer timer,
                                    final boolean isTimeout, int unusedPosition, final boolean isAnswerCorrect, final int idx) {
        Log.d(TAG, "submitAnswer() called with: ctx = [" + ctx + "], questionner_id = [" + questionner_id + "], answersheet_id = [" + answersheet_id + "]");
        // only one answer submission may run at a time
        if (submitRequestInProgress) {
            Log.d(TAG, "submitAnswer: Request in progress");
            return;
        }
        // Set only after the guard, and cleared in both listeners after the dialog closes. A null
        // body still reaches that reset.
        submitRequestInProgress = true;
        final CustomProgressDialog_Quiz pDialog = new CustomProgressDialog_Quiz(ctx, 0);
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();
        // Cancelling the caller's countdown stops it while the answer is in flight; null means
        // there is no timer.
        if (timer != null) {
            timer.cancel();
        }
        // auth_token and user_id go only in the query; the POST body holds the questionnaire
        // fields from getParams.
        String URL = URLs.URL_POST_ANSWER_QUESTIONNER + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId() + "&unique=" + System.currentTimeMillis();
        Log.d(TAG, "submitAnswer: URL - " + URL);

        StringRequest s = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "submitAnswer onResponse(): " + response);
                        System.out.println("myresponse is: " + response);
                        // A null body skips parsing, so the activity gets no callback, but the
                        // dialog and the flag are still reset below.
                        if (response != "" && response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // error:true sends the server message, or an empty string, to
                                // answerRequestFailed and skips the animation.
                                if (jsonObject.has("error") && jsonObject.getBoolean("error")) {
                                    android.util.Log.e(TAG, "king---:12 ");
                                    if (ctx instanceof QuestionnaireActivity) {
                                        String message = jsonObject.has("message") ? jsonObject.getString("message") : "";
                                        ((QuestionnaireActivity) ctx).answerRequestFailed(message);
                                    }
                                } else {
                                    if (jsonObject.has("questions")) {
                                        JSONArray array = jsonObject.getJSONArray("questions");
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject questionObj = array.getJSONObject(i);
                                            // Entries are written by index into the caller's
                                            // array, so the reply must not hold more questions
                                            // than questionsList. An extra one throws, ends in the
                                            // catch, and reports an empty failure.
                                            questionsList[i] = Utilities.makeQuestionObjectFromJsonObject(questionObj);
                                            // Ids are compared through String.valueOf and without
                                            // case.
                                            if (String.valueOf(ques.getId()).equalsIgnoreCase(String.valueOf(questionsList[i].getId()))) {
                                                for (int optionIndex = 0; optionIndex < questionsList[i].getOptions().length; optionIndex++) {
                                                    if (questionsList[i].getOptions()[optionIndex].getIsCorrect()) {
                                                        android.util.Log.e(TAG, "checkcorrectanswerid: " + optionIndex + "====" + idx);
                                                        // isCorrect compares the index of the first correct
                                                        // option with idx. With the correct option at index
                                                        // 2, idx 2 gives true and idx 0 gives false. A
                                                        // question with no correct option triggers no
                                                        // animation.
                                                        boolean isCorrect = optionIndex == idx;
                                                        ((QuestionnaireActivity) ctx).setUpAllAnimations(isCorrect, idx, isTimeout);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    int answerSheetID;
                                    int score;
                                    JSONArray answersheet;
                                    // The assignment inside the condition reads answersheet only
                                    // when the key exists. An empty array falls to the else
                                    // branch, with id and score 0.
                                    if (jsonObject.has("answersheet") && (answersheet = jsonObject.getJSONArray("answersheet")).length() > 0) {
                                        JSONObject ansObj = new JSONObject(answersheet.get(0).toString());
                                        answerSheetID = ansObj.has("id") ? ansObj.getInt("id") : 0;
                                        if (ansObj.has("score")) {
                                            score = ansObj.getInt("score");
                                            // Saved under Total_Score, the key getQuestionner also
                                            // writes. result_text is shared with getQuestionner as
                                            // well, while result and result_percent are written
                                            // only here.
                                            PreferenceManager.setInteger("Total_Score", score);
                                        } else {
                                            score = 0;
                                        }
                                        if (ansObj.has("result_text")) {
                                            PreferenceManager.setString("result_text", ansObj.getString("result_text"));
                                        }
                                        if (ansObj.has("result")) {
                                            PreferenceManager.setString("result", ansObj.getString("result"));
                                        }
                                        if (ansObj.has("result_percent")) {
                                            PreferenceManager.setString("result_percent", ansObj.getString("result_percent"));
                                        }
                                    } else {
                                        answerSheetID = 0;
                                        score = 0;
                                    }

                                    // score is the sheet's score or 0; the argument after it is
                                    // always 0 from this method.
                                    if (ctx instanceof QuestionnaireActivity) {
                                        ((QuestionnaireActivity) ctx).answerRequestSuccessBlock(answerSheetID, jsonObject, isAnswerCorrect, idx, score, 0, isTimeout);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                android.util.Log.e(TAG, "king---: " + e.getMessage());
                                if (ctx instanceof QuestionnaireActivity) {
                                    ((QuestionnaireActivity) ctx).answerRequestFailed("");
                                }
                            }
                        }
                        pDialog.dismiss();
                        submitRequestInProgress = false;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "getQuestionner onErrorResponse() called with: error = [" + error + "]");
                        pDialog.dismiss();
                        // A network error reports an empty failure message. The flag is cleared
                        // last, so a new submission can start only after this path ends.
                        if (ctx instanceof QuestionnaireActivity) {
                            ((QuestionnaireActivity) ctx).answerRequestFailed("");
                        }
                        submitRequestInProgress = false;
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                // Each key becomes answers[key]: params {12=3} adds answers[12]=3 next to
                // questioner_id and answersheet_id. An empty params map sends only those two
                // fields.
                HashMap<String, String> map = new HashMap<>();
                map.put("questioner_id", String.valueOf(questionner_id));
                map.put("answersheet_id", String.valueOf(answersheet_id));
                if (params.size() > 0) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        map.put("answers[" + entry.getKey() + "]", entry.getValue());
                    }
                }
                Log.d(TAG, "submitAnswer params - " + map);
                return map;
            }
        };
        // Queued without a tag, so no cancelPendingRequests call in this class targets it.
        AppController.getInstance().addToRequestQueue(s);
    }

    /**
     * Static accessor used by the anonymous listeners, which reach the outer instance through
     * NetworkRequests.this.
     */
    public static Context getContext(NetworkRequests o) {
        return o.context;
    }

    /**
     * Returns the same singleton that globalConstants holds.
     */
    public static GlobalConstants getGlobalConstants() {
        return globalConstants;
    }

    /**
     * Reports whether VoIP registration succeeded and, on failure, keeps a readable error log. The
     * switch turns err_code_voip into a title and a description, and status is sent as true or
     * false in the query. When status is false, the log is stored in preferences and, if the
     * registration check is enabled, shown in VoipRegistrationDialog on this instance's context.
     * The reply is only logged.
     */
    public void sendRegistrationStatusToServer(boolean status, String ringArtist, String token, String callService, int err_code_voip) {
        String error_title = "";
        String error_discription = "";
        // Example: 20104 sets the expired-token title and text. 0, or any code not listed such as
        // 12345, leaves both empty, so a failure log then reads Error Discription: followed by a
        // bare dash.
        switch (err_code_voip) {
            case 0:
                break;

            case 20101:
                error_title = "Invalid access token.";
                error_discription = "The Access Token provided to the SDK is invalid. This may happen when the Access Token is structurally incorrect.";
                break;

            case 20103:
                error_title = "Invalid Access Token issuer/subject.";
                error_discription = "The issuer or subject of the Access Token provided is invalid.";
                break;

            case 20104:
                error_title = "Access Token expired or expiration date invalid.";
                error_discription = "The Access Token provided to the SDK has expired, the expiration time specified in the token was invalid, or the expiration time specified was too far in the future.";
                break;

            case 20105:
                error_title = "Access Token not yet valid.";
                error_discription = "The Access Token provided to the SDK is not yet valid.";
                break;

            case 20106:
                error_title = "Invalid Access Token grants.";
                error_discription = "The Access Token does not include voice grants.";
                break;

            case 20107:
                error_title = "Invalid Access Token signature.";
                error_discription = "The signature for the Access Token provided was invalid. Ensure the secret included in the Access Token is valid.";
                break;

            case 20151:
                error_title = "The authorization with Token failed.";
                error_discription = "The system could not perform the authorization for the given request.";
                break;

            case 20102:
                error_title = "Invalid Access Token header.";
                error_discription = "The header of the Access Token provided to the SDK is invalid.";
                break;

            case 20157:
                error_title = "Expiration Time Exceeds Maximum Time Allowed.";
                error_discription = "The expiration time provided in the Access Token exceeds the maximum duration allowed.";
                break;

            case 20403:
                error_title = "403 Forbidden.";
                error_discription = "The expiration time provided in the Access Token exceeds the maximum duration allowed.";
                break;

            case 21218:
                error_title = "TwiML application not found.";
                error_discription = "The server was not able to find the TwiML application associated with the App SID.";
                break;

            case 31000:
                error_title = "Generic error.";
                error_discription = "A call error occurred that is not covered by a more specific error code. No further information available. Check the debugger for more info.";
                break;

            case 31003:
                error_title = "Connection timeout.";
                error_discription = "The server could not produce a response within a suitable amount of time.";
                break;

            case 31004:
                error_title = "Initialization error in iOS SDK.";
                error_discription = "The iOS SDK couldn't initialize user agent due to an internal error.";
                break;

            case 31005:
                error_title = "Connection error.";
                error_discription = "A connection error occurred during the call.";
                break;

            case 31006:
                error_title = "Audio device error.";
                error_discription = "Unable to start the audio device.";
                break;

            case 31201:
                error_title = "Authorization error.";
                error_discription = "The server understood the request, but is refusing to fulfill it. This happens when a CallInvite is generated from invalid data.";
                break;

            case 31301:
                error_title = "Registration or Unregistration failed.";
                error_discription = "The registration request to Twilio failed with an exception. This can be caused by an http related error or by an invalid push credential.";
                break;

            case 31100:
                error_title = "Malformed request.";
                error_discription = "The request could not be understood due to malformed syntax.";
                break;

            case 31106:
                error_title = "Invalid data.";
                error_discription = "The provided data to handleMessage(...)/handleNotification(...) API was not valid.";
                break;

            case 31107:
                error_title = "No CallInvite with this CallSid.";
                error_discription = "A cancel notification was received for a non existing CallInvite.";
                break;
        }
        // Zero is not logged.
        if (err_code_voip != 0) {
            Log.d(TAG, " ERROR CODE: " + err_code_voip);
        }

        AppController mAppController = AppController.getInstance();
        String url = URLs.UPDATE_REGISTRATION_STATUS + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&status=" + status +
                "&app_version=" + mAppController.app_version;

        if (!status) {
            // Built only on failure; it joins the code, title and description into one multi-line
            // text.
            String Error_string = "Response from voip server:\n" + "\nAccess Token: " + token + "\n" + "\nError Code: " + err_code_voip + "\n" + "\nError Discription: " + error_title + " - " + error_discription + "&unique=" + System.currentTimeMillis();
            PreferenceManager.setString("twilio_reg_error_log", Error_string);
            if (PreferenceManager.isPerformRegistraionCheck()) {
                Dialogs.VoipRegistrationDialog(context, PreferenceManager.getString("twilio_token_missing_title"), PreferenceManager.getString("twilio_token_missing_body"), PreferenceManager.getString("twilio_reg_error_log"));
            }
        }

        // Shares req_update_profile with the profile and MOS requests, so this status report drops
        // any of them still pending under that tag.
        mAppController.cancelPendingRequests("req_update_profile");

        Log.d(TAG, "send registration status to server url: " + url);

        StringRequest strReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "send registration status to server response: " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "send registration status to error: " + error.getLocalizedMessage());
                    }
                });

        AppController.getInstance().addToRequestQueue(strReq, "req_update_profile");
    }

    /**
     * Appends one FeedbackLog, built from the optional keys of feedbackJson, to
     * GlobalConstants.INSTANCE.feedbackList. Any exception while reading is swallowed, so a partly
     * filled log is still appended; a null feedbackJson appends an empty one.
     */
    public void setFeedback(JSONObject feedbackJson) throws JSONException {

        FeedbackLog fbs = new FeedbackLog();
        try {
            // total_sec becomes the talk seconds and client_user_id the user id. Rating and
            // comment come from the expert-side keys.
            if (feedbackJson.has("total_sec")) {
                fbs.setTalkSec(feedbackJson.getString("total_sec"));
            }

            if (feedbackJson.has("client_user_id")) {
                fbs.setUserId(feedbackJson.getString("client_user_id"));
            }

            if (feedbackJson.has("conversation_rating_expert")) {
                fbs.setRating(feedbackJson.getString("conversation_rating_expert"));
            }

            if (feedbackJson.has("comment_expert")) {
                fbs.setComment(feedbackJson.getString("comment_expert"));
            }

            if (feedbackJson.has("created")) {
                fbs.setDate(feedbackJson.getString("created"));
            }
        } catch (Exception e) {
        }

        GlobalConstants.INSTANCE.feedbackList.add(fbs);

    }

    /**
     * Fetches whether to play a feedback reminder tone on call call_id and stores the result. The
     * tone status becomes true only for error false with reminder true. remind_at is stored as
     * seconds before the end only in that case, and only when present. Every other reply, a parse
     * failure or a network error stores false.
     */
    public void getFeedbackTimerDataForCall(String call_id) {
        Log.d(TAG, "getFeedbackTimerDataForCall() called with: callId = [" + call_id + "]");

        String URL = URLs.URL_FEEDBACK_TIMER_INFO + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId() + "&call_id=" + call_id;

        Log.d(TAG, "getFeedbackTimerDataForCall: URL - " + URL);

        StringRequest s = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "getFeedbackTimerDataForCall onResponse() returned: " + response);
                        try {
                            if (response != "" && response != null) {
                                JSONObject jObj = new JSONObject(response);

                                if (jObj.has("error") && !jObj.getBoolean("error")) {
                                    if (jObj.has("reminder")) {
                                        PreferenceManager.setFeedbackToneStatus(jObj.getBoolean("reminder"));
                                        // Example: {"error":false,"reminder":true,"remind_at":30}
                                        // stores true and 30. reminder false stores false and
                                        // leaves the earlier seconds value in place.
                                        if (jObj.getBoolean("reminder") && jObj.has("remind_at")) {
                                            PreferenceManager.setOnCallFeedbackSecondsBeforeEnd(jObj.getInt("remind_at"));
                                        }
                                    }else{
                                        PreferenceManager.setFeedbackToneStatus(false);
                                    }
                                }else{
                                    PreferenceManager.setFeedbackToneStatus(false);
                                }
                            }else{
                                PreferenceManager.setFeedbackToneStatus(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            PreferenceManager.setFeedbackToneStatus(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "onErrorResponse: " + error.getMessage());
                        PreferenceManager.setFeedbackToneStatus(false);
                    }
                });

        AppController.getInstance().addToRequestQueue(s);
    }


    /**
     * Builds a CallAssignment from jData and appends it to globalConstants.assignmentList.
     * assignment is required and throws to the caller before anything is added; the other fields
     * are optional.
     */
    public void setAssignment(JSONObject jData) throws JSONException {
        CallAssignment assignment = new CallAssignment();
        assignment.setName(jData.getString("assignment"));
        try {
            if (jData.has("prepration_result_url")) {
                assignment.setPreprationURLString(jData.getString("prepration_result_url"));
            }
            if (jData.has("prepration_result_url_type")) {
                assignment.setPreprationURLType(jData.getString("prepration_result_url_type"));
            }
            if (jData.has("assigned_date")) {
                assignment.setDate(GlobalsFunctions.convertTime_(jData.getString("assigned_date"), false));
            }
            if (jData.has("assignment_id")) {
                assignment.setId(jData.getString("assignment_id"));
            }

            try {
                // customer_id and expert_id are read without has(), so a missing key throws here
                // and skips only the rest of this inner block.
                if (jData.getString("customer_id") != null) {
                    assignment.setCustomerId(jData.getString("customer_id"));
                }
                if (jData.getString("expert_id") != null) {
                    assignment.setExpertId(jData.getString("expert_id"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jData.has("status")) {
                assignment.setFinish_type(jData.getString("status"));
                // Same rule as in refreshAssignmentListOnCall: only a status of exactly assigned
                // means unfinished.
                if (jData.getString("status").equals("assigned"))
                    assignment.setFinished(false);
                else
                    assignment.setFinished(true);
            }

        } catch (Exception e) {
            // The fallback keys date and id are tried only if something in the block above threw,
            // for example convertTime_ rejecting assigned_date. They may overwrite fields set
            // before the failure.
            if (jData.has("date")) {
                assignment.setDate(GlobalsFunctions.convertTime_(jData.getString("date"), false));
            }
            if (jData.has("id")) {
                assignment.setId(jData.getString("id"));
            }
        }

        globalConstants.assignmentList.add(assignment);
    }

    /**
     * POSTs data[preferred_calling_method]=CallingMethod and applies the server's confirmed
     * choice. On error false it stores preferred_calling_method from user_detail, or app when that
     * is absent. It then sends an analytics event, hides the dashboard's telecom view, and starts
     * a call through the helper when direct_call is true. error true only closes the dialog.
     */
    public void updateTelecomDetailOnServer(final String CallingMethod, final Boolean direct_call) {

        String URL = "";

        // Only the exact type customer uses the user URL here. Any other type, including one that
        // is neither customer nor expert, goes to the expert URL, which is the reverse default of
        // updateProfileNetworkRequest.
        if (PreferenceManager.getLoggedInType().equals("customer")) {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(URLs.UPDATE_USER_INFORMATION)
                    .append("?auth_token=").append(PreferenceManager.getAuthToken())
                    .append("&user_id=").append(PreferenceManager.getUserId())
                    .append("&app_version=").append(AppController.getInstance().app_version);
            URL = urlBuilder.toString();
        } else {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(URLs.URL_UPDATE_EXPERT_INFO)
                    .append("?auth_token=").append(PreferenceManager.getAuthToken())
                    .append("&user_id=").append(PreferenceManager.getUserId())
                    .append("&app_version=").append(AppController.getInstance().app_version);
            URL = urlBuilder.toString();
        }

        Log.d(TAG, "Request - " + URL + " To - " + CallingMethod);

        // Same req_update_profile tag as the profile, MOS and registration requests.
        AppController.getInstance().cancelPendingRequests("req_update_profile");
        final CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setMessage("Updating...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();

                Log.d(TAG, "update_calling_method response: " + response);

                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(getContext(NetworkRequests.this), "",
                            getContext(NetworkRequests.this).getString(R.string.text_error_msg_null_response));
                }
                try {
                    JSONObject jObj = new JSONObject(response);
                    // A missing error key throws and is only printed; the dialog has already
                    // closed.
                    Boolean error = jObj.getBoolean("error");
                    if (!error) {
                        // user_detail is required once error is false. Its absence throws and is
                        // only printed, leaving the stored method unchanged.
                        JSONObject jData = jObj.getJSONObject("user_detail");
                        if (jData.has("preferred_calling_method")) {
                            PreferenceManager.setPreferredCallingMethod(jData.getString("preferred_calling_method"));
                        } else {
                            // Default stored when the server omits the field.
                            PreferenceManager.setPreferredCallingMethod("app");
                        }

                        //Clever Tap Event
                        HashMap<String, Object> clever_tap_event_data = new HashMap<String, Object>();
                        // The event records the requested CallingMethod, not the value the server
                        // confirmed.
                        clever_tap_event_data.put("Channel", CallingMethod);
                        clever_tap_event_data.put("From", "dashboard");
                        AppAnalytics.sendCleverTapEvent("Calling Channel Updated", clever_tap_event_data);

                        if (globalConstants.Dash != null) {
                            globalConstants.Dash.enableTelecomCallView(Boolean.FALSE);
                        }

                        // When direct_call is true, a call starts right after the method is saved.
                        if (direct_call) {
                            AppController.getTwilioHelperInstance(globalConstants.Push_context).initiateCall(Boolean.FALSE, false);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // A network error closes the dialog and shows the connection message on this
                // instance's context.
                Dialogs.ErrorDialog(getContext(NetworkRequests.this), "Error", "Could not reach to server. Check internet connection.");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("data[preferred_calling_method]", CallingMethod);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "req_update_profile");
    }

    /**
     * Requests a practice call for practice_Id on context. On success, phone in call_via selects
     * Telecom and any other value selects Calvofen.
     */
    public void practice_call_init(final String practice_Id, final Context context) {
        // Set at once, before any reply arrives, as proceedWithCallbackInit also does.
        globalConstants.onBackPressed = true;
        // Clears a pending request_partner_call, so calling again replaces a request still in the
        // queue.
        AppController.getInstance().cancelPendingRequests("request_partner_call");

        final CustomProgressDialog callPdialog = new CustomProgressDialog(context, 0);
        callPdialog.setCancelable(false);
        callPdialog.setMessage("Requesting Call...");
        callPdialog.show();

        // Ten seconds later, HideCallPDialog runs whether or not a reply has arrived.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                new GlobalsFunctions(context).HideCallPDialog("42");
            }
        }, 10 * 1000);

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(URLs.URL_PRACTICE_CALL_INIT)
                .append("?auth_token=").append(PreferenceManager.getAuthToken())
                .append("&user_id=").append(PreferenceManager.getUserId())
                .append("&practice_id=").append(practice_Id)
                .append("&unique=").append(Math.random() * 1000)
                .append("&app_version=").append(AppController.getInstance().app_version);

        String url = urlBuilder.toString();
        Log.d("verify-NetworkRequests", "Request practice callback init: " + url);

        Request req = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("verify-NetworkRequests", "Response practice callback init: " + response);
                            JSONObject jObj = new JSONObject(response);
                            Boolean error = jObj.getBoolean("error");
                            if (!error) {
                                // A new CallPDialog on context is stored in GlobalConstants but
                                // not shown here.
                                GlobalConstants.INSTANCE.CallPDialog = new CustomProgressDialog(context, 0);
                                GlobalConstants.INSTANCE.CallPDialog.setCancelable(false);
                                GlobalConstants.INSTANCE.CallPDialog.setCancelableTouchOutSide(false);
                                globalConstants.isPeerCall = true;
                                PreferenceManager.setBoolean("is_video_call", false); // a practice call is audio, whatever the last call was
                                // call_via is required. A missing key throws into the
                                // JSONException branch, which aborts.
                                if(jObj.getString("call_via").equalsIgnoreCase("phone")) {
                                    CallViewModel.getSharedInstance(GlobalConstants.INSTANCE.Push_context).setCallService(CallViewModel.CallService.Telecom);
                                } else {
                                    CallViewModel.getSharedInstance(GlobalConstants.INSTANCE.Push_context).setCallService(CallViewModel.CallService.Calvofen);
                                }

                                // Keys absent from this reply leave the values stored by an
                                // earlier reply.
                                if (jObj.has("call_via_phone_number_info_text")) {
                                    GlobalConstants.INSTANCE.callViaPhoneNumberText = jObj.getString("call_via_phone_number_info_text");
                                }

                                if (jObj.has("call_via_phone_number")) {
                                    GlobalConstants.INSTANCE.callViaPhoneNumber = jObj.getString("call_via_phone_number");
                                }

                                // The phone dialog appears only when both texts are non-empty and
                                // the service is Telecom. A Telecom reply lacking them falls
                                // through to initiateCall, just as Calvofen does.
                                if(!GlobalConstants.INSTANCE.callViaPhoneNumberText.isEmpty() && !GlobalConstants.INSTANCE.callViaPhoneNumber.isEmpty() &&
                                        CallViewModel.getSharedInstance(GlobalConstants.INSTANCE.Push_context).getCallService() == CallViewModel.CallService.Telecom) {
                                    new Dialogs(GlobalConstants.INSTANCE.Push_context).phoneCallDialog(GlobalConstants.INSTANCE.callViaPhoneNumberText,GlobalConstants.INSTANCE.callViaPhoneNumber);
                                }else{
                                    // Stored before the call starts, so practiceCallAbort can find
                                    // this practice id.
                                    PreferenceManager.setLastPracticeId(practice_Id);
                                    AppController.getInstance().getTwilioHelperInstance(context).initiateCall(Boolean.FALSE, false);
                                }

                            } else {
                                // title and body are required. Without them the JSONException
                                // branch aborts the call-back and shows the failure toast.
                                Dialogs.ErrorDialog(context,
                                        jObj.getString("title"), jObj.getString("body"));
                                callPdialog.dismiss();
                            }

                        } catch (JSONException e) {
                            Log.e("call back exception : " + e.getLocalizedMessage());
                            Log.d("verify- abortCallBack ", "place 9");
                            // A parse failure aborts through the helper and shows a toast.
                            AppController.getInstance().getTwilioHelperInstance(context).abortCallBack();
                            callPdialog.dismiss();
                            Toast.makeText(context, "Call Failed! Something went wrong.", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        } finally {
                            // finally closes callPdialog on every path, including success; the
                            // call itself goes on through the helper or the phone dialog.
                            callPdialog.dismiss();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error aborts, hides the call dialog and shows a toast.
                        Log.d("verify- abortCallBack ", "place 10");
                        AppController.getInstance().getTwilioHelperInstance(context).abortCallBack();
                        new GlobalsFunctions(context).HideCallPDialog("43");
                        Toast.makeText(context, "Call Failed! Something went wrong.", Toast.LENGTH_SHORT).show();
                    }
                });
        // One attempt only: no retries, with a 20 s timeout.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0F));
        AppController.getInstance().addToRequestQueue(req, "request_partner_call");
    }

    /**
     * Entry point for claiming a call-back; a claim already in progress stops it. With a running
     * call that has a non-empty conference id, the server is first asked whether that call is
     * still live. Otherwise the claim goes ahead, after finishing a running call whose id is
     * empty.
     */
    public void callBackInit(final String callback_id, final String customer_id) {
        Log.d(TAG, "callBackInit() called with: callback_id = [" + callback_id + "], customer_id = [" + customer_id + "]");

        // callBackInProgess is set in proceedWithCallbackInit and cleared by its listeners and by
        // cleanUpAfterFailedCall.
        if (globalConstants.callBackInProgess) {
            Log.d("we can't claim the callBack again ...", "callback claimed request already in progress");
            return;
        }

        // Cases: a running call with id c1 goes to checkCallStatusOnServer. A running call with an
        // empty id and a state other than No_Call is finished, and then the claim proceeds. No
        // running call, or a null id, proceeds directly.
        if (CallViewModel.getSharedInstance(globalConstants.Push_context).hasRunningCall() && CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId() != null) {
            String activeCallID = CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId();
            if (activeCallID != null && !activeCallID.isEmpty()) {
                Log.d(TAG, "Active Call ID: " + activeCallID + " - Now verifying from the server if this call is still active.");
                checkCallStatusOnServer(activeCallID, callback_id, customer_id);
                return;
            } else if (CallViewModel.getSharedInstance(globalConstants.Push_context).getRunningCallState() != CallModel.Call_State.No_Call) {
                Log.d(TAG, "No Call ID found - going to mark the call object nil runningcallstate is " + CallViewModel.getSharedInstance(globalConstants.Push_context).getRunningCallState().toString());
                // Finishing the stale call lets the claim below start without a server check.
                CallViewModel.getSharedInstance(globalConstants.Push_context).finishRunningCall();
            }
        }

        proceedWithCallbackInit(callback_id, customer_id);
    }

    /**
     * Asks the server for the status of activeCallID. completed finishes the local running call
     * and continues the claim; any other status shows an on-call alert on Push_context and stops
     * there. Parse and network errors are only logged, so the claim stops without notice.
     */
    private void checkCallStatusOnServer(String activeCallID, final String callback_id, final String customer_id) {

        String URL = URLs.URL_GET_CALL_STATUS + "?" +
                "user_id=" + PreferenceManager.getUserId() +
                "&auth_token=" + PreferenceManager.getAuthToken() +
                "&call_id=" + activeCallID;


        StringRequest call = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject callObj = new JSONObject(response);
                            // call_status is required. A reply without it is logged in the catch,
                            // and no claim follows.
                            if (callObj.getString("call_status").equals("completed")) {
                                CallViewModel.getSharedInstance(globalConstants.Push_context).finishRunningCall();
                                // Finishing the local call first lets proceedWithCallbackInit
                                // start as if no call were running.
                                proceedWithCallbackInit(callback_id, customer_id);
                            } else {
                                // The alert is built on Push_context, which must be an activity
                                // for an AlertDialog to show.
                                AlertDialog.Builder builder = new AlertDialog.Builder(globalConstants.Push_context);
                                builder.setTitle("You are on call!");
                                builder.setMessage("There is an active call. Please finish that call and then request another call.");

                                builder.setPositiveButton(
                                        "Ok",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        } catch (JSONException e) {
                            Log.e("Error parsing call status response", e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Error fetching call status", error.getMessage());
                    }
                });
        AppController.getInstance().addToRequestQueue(call);
    }

    /**
     * Sends a heartbeat with the user's credentials and app version. Its tag is req_callback_init,
     * shared with proceedWithCallbackInit, so a heartbeat clears a pending call-back claim and a
     * claim clears a pending heartbeat.
     */
    public void sendHeartBeat() {

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(URLs.URL_HEARTBEAT)
                .append("?auth_token=").append(PreferenceManager.getAuthToken())
                .append("&user_id=").append(PreferenceManager.getUserId())
                .append("&unique=").append(System.currentTimeMillis())
                .append("&app_version=").append(AppController.getInstance().app_version);

        String URL = urlBuilder.toString();

        AppController.getInstance().cancelPendingRequests("req_callback_init");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // Only error is read from the reply; a parse failure is logged.
                    Boolean error = jObj.getBoolean("error");
                    if (error) {
                        if (jObj.has("logout") && jObj.getBoolean("logout")) {
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "error heartbeat not sent: " + e);
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "error heartbeat not sent: " + error);
                    }
                });

        AppController.getInstance().addToRequestQueue(stringRequest, "req_callback_init");
    }

    /**
     * Undoes a failed claim: removes the call-waiting item, refreshes Tdash, hides the call dialog
     * and clears callBackInProgess, so callBackInit can run again.
     */
    private void cleanUpAfterFailedCall() {
        if (globalConstants.callWaiting != null) {
            globalConstants.callWaiting.removeItem();
        }

        if (globalConstants.Tdash != null) {
            globalConstants.Tdash.refreshInfo();
        }

        new GlobalsFunctions(context).HideCallPDialog("48");
        globalConstants.callBackInProgess = false;
    }

    /**
     * handles the call response sucuss message from the server
     *
     * @param response
     * @param callback_id
     * @param customer_id
     * @throws JSONException
     */
    private void handleCallResponse(final JSONObject response, String callback_id, String customer_id) throws JSONException {
        // Stored for getCallSDKKeys, whose CALL_INIT_EXPERT URL sends globalConstants.callback_id.
        globalConstants.callback_id = callback_id;
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppAnalytics.getInstance().sendAppAnalytics(AppController.getInstance().getAppFireBaseAnalytics().N_Responde_on_callback);
            }
        }).start();

        // call_via is required; a missing key throws to the caller. phone selects Telecom, and any
        // other value selects Calvofen.
        if (response.getString("call_via").equalsIgnoreCase("phone")) {
            CallViewModel.getSharedInstance(globalConstants.Push_context).setCallService(CallViewModel.CallService.Telecom);
        } else {
            CallViewModel.getSharedInstance(globalConstants.Push_context).setCallService(CallViewModel.CallService.Calvofen);
        }
        CallbackModel model = new CallbackModel(callback_id, customer_id);
        if (response.has("call_via_phone_number")) {
            model.setCallbackTelecomNumnber(response.getString("call_via_phone_number"));
        }
        if (response.has("call_via_phone_number_info_text")) {
            model.setCallbackTelecomText(response.getString("call_via_phone_number_info_text"));
        }
        // The whole reply is kept on the model, alongside the parsed number and text.
        model.setCallBackUserData(response);
        CallViewModel.getSharedInstance(globalConstants.Push_context).setCallbackToMakeCall(model);

        // The call dialog closes before the phone dialog appears or the call starts.
        new GlobalsFunctions(context).HideCallPDialog("46");

        if (CallViewModel.getSharedInstance(globalConstants.Push_context).getCallService() == CallViewModel.CallService.Telecom) {
            Dialogs dialogs = new Dialogs(globalConstants.Push_context);
            // Telecom hands off to the phone dialog with the number and text from the reply.
            dialogs.phoneCallDialog(model.getCallbackTelecomText(), model.getCallbackTelecomNumnber());
        } else {
            // Stored before the call starts, so callBackAbort can abort this claim later.
            PreferenceManager.setLastCallBackId(callback_id);
            AppController.getInstance().getTwilioHelperInstance(context).initiateCall(Boolean.FALSE, false);
        }
    }

    /**
     * Proceed with call back init
     *
     * @param callback_id
     * @param customer_id
     */
    private void proceedWithCallbackInit(final String callback_id, final String customer_id) {
        Log.d("proceedWithCallbackInit called with callback_id : " + callback_id);
        // Both flags are set before any network work starts.
        globalConstants.onBackPressed = true;
        // Marks the claim as running. Both listeners clear it, and cleanUpAfterFailedCall clears
        // it again on failure.
        globalConstants.callBackInProgess = true;
        // The shared CallPDialog is reused only when it belongs to Push_context, and its text is
        // then updated through Tdash. Otherwise the old one, if any, is dismissed and a new one is
        // shown.
        if (globalConstants.CallPDialog == null || globalConstants.CallPDialog.context != globalConstants.Push_context) {
            if (globalConstants.CallPDialog != null) {
                globalConstants.CallPDialog.dismiss();
            }
            globalConstants.CallPDialog = new CustomProgressDialog(globalConstants.Push_context, 0);
            globalConstants.CallPDialog.setMessage("Requesting Call...");
            globalConstants.CallPDialog.setCancelable(false);
            globalConstants.CallPDialog.setCancelableTouchOutSide(false);
            globalConstants.CallPDialog.show();
        } else {
            globalConstants.Tdash.updateAvailablityProgressDialog("Requesting Call...");
        }

        // Clears pending req_callback_init requests, including heartbeat, start-image and
        // practice-plan requests under that tag.
        AppController.getInstance().cancelPendingRequests("req_callback_init");

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(URLs.URL_CALL_INIT)
                .append("?auth_token=").append(PreferenceManager.getAuthToken())
                .append("&user_id=").append(PreferenceManager.getUserId())
                .append("&callback_id=").append(callback_id)
                .append("&unique=").append(Math.random() * 1000)
                .append("&app_version=").append(AppController.getInstance().app_version);

        String URL = urlBuilder.toString();

        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25: callBackInit: " + URL);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("callBackInit response : " + response);
                        // Cleared before parsing, so a second claim can start even while this
                        // reply is being handled.
                        globalConstants.callBackInProgess = false;
                        try {
                            JSONObject jObj = new JSONObject(response);
                            Boolean error = jObj.getBoolean("error");
                            // error false goes to handleCallResponse. A JSONException there, such
                            // as a missing call_via, also lands in the catch below.
                            if (!error) {
                                Log.d("going to call handleCallResponse");
                                handleCallResponse(jObj, callback_id, customer_id);
                            } else {
                                Log.d("Server respond - error found");
                                String exceptionMessage = "";
                                // The failure dialog appears only when the server sent a message.
                                if (jObj.has("message")) {
                                    exceptionMessage = jObj.getString("message");
                                    Dialogs.ErrorDialog(globalConstants.Push_context, "Call Failed!", exceptionMessage);
                                }
                                cleanUpAfterFailedCall();
                            }
                        } catch (JSONException e) {
                            // The id is stored first because callBackAbort reads it from
                            // preferences; callBackAbort then returns early for a non-expert
                            // login.
                            PreferenceManager.setLastCallBackId(callback_id);
                            NetworkRequests.callBackAbort();
                            Log.e("call back exception : " + e.getLocalizedMessage());
                            Toast.makeText(globalConstants.Push_context, "Something went wrong , please try again in few seconds.", Toast.LENGTH_SHORT).show();
                            cleanUpAfterFailedCall();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        globalConstants.callBackInProgess = false;
                        // Same order as the parse-failure path: store the id, then abort, then
                        // clean up.
                        PreferenceManager.setLastCallBackId(callback_id);
                        callBackAbort();
                        Log.e("\uD83D\uDE14\uD83D\uDE14: callBackInit Error: " + error.getMessage());
                        Toast.makeText(globalConstants.Push_context, "Something went wrong , please try again in few seconds.", Toast.LENGTH_SHORT).show();
                        cleanUpAfterFailedCall();
                    }
                });

        AppController.getInstance().addToRequestQueue(stringRequest, "req_callback_init");
    }

    /**
     * Requests call SDK keys, with the URL built from __apiRequestType, and passes the raw reply
     * or the VolleyError to the handler. Every variant sends auth_token, device_type android and
     * hms=1. A pending getCallSDKKeys request is cleared first.
     */
    public void getCallSDKKeys(String callMode, SDK_INIT __apiRequestType, final ResultHandler<String> handler) {
        Log.d(TAG, "getCallSDKKeys() called with: type = [" + __apiRequestType + "], handler = [" + handler + "]");
        AppController.getInstance().cancelPendingRequests("getCallSDKKeys");
        String url = "";
        switch (__apiRequestType) {
            case CALL_INIT_USER:
                Log.d(TAG, "isFreshCall : " + Dashboard.isFreshCall);
                // When isFreshCall is true, expert_id is omitted. When it is false, the stored
                // tutor id is added and isFreshCall is reset to true, so the next CALL_INIT_USER
                // call omits it again unless other code sets the flag back to false.
                if (Dashboard.isFreshCall) {
                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(URLs.CALL_URL_VOX)
                            .append("?auth_token=").append(PreferenceManager.getAuthToken())
                            .append("&notify=").append("1")
                            .append("&app_version=").append(AppController.getInstance().app_version)
                            .append("&device_type=").append("android")
                            .append("&call_mode=").append(callMode)
                            .append("&unique=").append(System.currentTimeMillis())
                            .append("&hms=").append(1);

                    url = urlBuilder.toString();

                } else {
                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(URLs.CALL_URL_VOX)
                            .append("?auth_token=").append(PreferenceManager.getAuthToken())
                            .append("&notify=").append("1")
                            .append("&expert_id=").append(PreferenceManager.getTutorId())
                            .append("&app_version=").append(AppController.getInstance().app_version)
                            .append("&device_type=").append("android")
                            .append("&call_mode=").append(callMode)
                            .append("&unique=").append(System.currentTimeMillis())
                            .append("&hms=").append(1);

                    url = urlBuilder.toString();
                    Dashboard.isFreshCall = true;
                }
                break;

            // Expert calls send no call_mode. The callback_id was stored by handleCallResponse
            // when the claim succeeded.
            case CALL_INIT_EXPERT: {
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(URLs.CALL_URL_VOX)
                        .append("?auth_token=").append(PreferenceManager.getAuthToken())
                        .append("&notify=").append("1")
                        .append("&app_version=").append(AppController.getInstance().app_version)
                        .append("&device_type=").append("android")
                        .append("&unique=").append(System.currentTimeMillis())
                        .append("&hms=").append(1)
                        .append("&callback_id=").append(globalConstants.callback_id);

                url = urlBuilder.toString();
                break;
            }

            // Practice calls send practice=1 and notify=0.
            case CALL_INIT_PEER: {
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(URLs.CALL_URL_VOX)
                        .append("?auth_token=").append(PreferenceManager.getAuthToken())
                        .append("&notify=").append("0")
                        .append("&app_version=").append(AppController.getInstance().app_version)
                        .append("&device_type=").append("android")
                        .append("&practice=").append("1")
                        .append("&unique=").append(System.currentTimeMillis())
                        .append("&call_mode=").append(callMode)
                        .append("&hms=").append(1);

                url = urlBuilder.toString();
                break;
            }

            // Any other request type sends notify=0 together with call_mode.
            default: {
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(URLs.CALL_URL_VOX)
                        .append("?auth_token=").append(PreferenceManager.getAuthToken())
                        .append("&unique=").append(System.currentTimeMillis())
                        .append("&notify=").append("0")
                        .append("&app_version=").append(AppController.getInstance().app_version)
                        .append("&device_type=").append("android")
                        .append("&call_mode=").append(callMode)
                        .append("&unique=").append(System.currentTimeMillis())
                        .append("&hms=").append(1);

                url = urlBuilder.toString();
                break;
            }
        }


        Log.d(TAG, "\uD83D\uDD25\uD83D\uDD25 getCallSDKKeys: " + url);

        StringRequest jsObject = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "\uD83D\uDE03\uD83D\uDE03 getCallSDKKeys: " + response);
                handler.onSuccess(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "\uD83D\uDE14\uD83D\uDE14 getCallSDKKeys: " + error.getLocalizedMessage());
                handler.onFailure(error);
            }
        });
        AppController.getInstance().addToRequestQueue(jsObject, "getCallSDKKeys");
    }

    /**
     * Loads the login-page assets and parses them on a new thread into
     * globalConstants.loginAssets. A parse failure leaves the previous value, and network errors
     * are ignored.
     */
    public void getLoginScreenAssets() {
        Log.d(TAG, "getLoginScreenAssets() called");
        String URL = URLs.BaseURL + URLs.MEDURL + "get_login_page_assets";
        Log.d(TAG, "getFeedFromOurServer: " + URL);
        AppController.getInstance().cancelPendingRequests("get_launch_page_assets");
        StringRequest Stringrq = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // Parsing runs off the listener's thread, and loginAssets is assigned only
                        // when parsing succeeds.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    globalConstants.loginAssets = new JSONObject(response);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        AppController.getInstance().addToRequestQueue(Stringrq, "get_launch_page_assets");

    }

    /**
     * Deletes notificationID on the server. On error false, and only when this instance's context
     * is a NotificationCentreActivity, the row at index is removed from its list. Other replies
     * and errors are only logged.
     */
    public void deleteNotification(final String notificationID, final int index) {
        Log.d(TAG, "deleteNotification() called with: notificationID = [" + notificationID + "], index = [" + index + "]");

        String URL = URLs.URL_DELETE_NOTIFICATION +
                "?auth_token=" + PreferenceManager.getAuthToken() +
                "&user_id=" + PreferenceManager.getUserId() +
                "&notification_id=" + notificationID;

        Log.d(TAG, "deleteNotification: URL - " + URL);

        StringRequest s = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "deleteNotification onResponse(): " + response);
                        try {
                            if (response != "" && response != null) {
                                JSONObject jObj = new JSONObject(response);

                                // A reply without error, or with error true, leaves the list as it
                                // is.
                                if (jObj.has("error") && !jObj.getBoolean("error")) {
                                    if (getContext(NetworkRequests.this) instanceof NotificationCentreActivity)
                                        ((NotificationCentreActivity) getContext(NetworkRequests.this)).removeIndexFromRecyclerView(index);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "deleteNotification onErrorResponse() called with: error = [" + error + "]");
                    }
                });
        AppController.getInstance().addToRequestQueue(s);
    }

    /**
     * Fetches earning texts for expert sign-up and saves part_time and full_time when they are
     * present. The URL carries no credentials, and errors are only logged.
     */
    public void getExpertSignupQuestionText() {
        Log.d(TAG, "getExpertSignupQuestionText() called");

        String URL = URLs.URL_GET_EXPERT_QUESTION_LOGOUT;
        Log.d(TAG, "getExpertSignupQuestionText: URL - " + URL);

        StringRequest s = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "getExpertSignupQuestionText onResponse(): " + response);
                        try {
                            if (response != "" && response != null) {
                                JSONObject jObj = new JSONObject(response);

                                if (jObj.has("part_time"))
                                    PreferenceManager.savePartTimeEarningText(jObj.getString("part_time"));

                                if (jObj.has("full_time"))
                                    PreferenceManager.saveFullTimeEarningText(jObj.getString("full_time"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "checkFeedbackStatus onErrorResponse() called with: error = [" + error + "]");
                    }
                });
        AppController.getInstance().addToRequestQueue(s);

    }

    /**
     * Checks whether feedback is still accepted for callId. With error false and accept_feedback
     * true, log_id and index are stored on AppController, and pushItem is handled as a foreground
     * push through PushnotificationHelper. With error false otherwise, the notification is deleted
     * and a toast is shown. error true or a parse failure only closes the dialog.
     */
    public void checkFeedbackStatus(final String callId, final HashMap<String, String> pushItem, final int index, final String log_id) {
        Log.d(TAG, "checkFeedbackStatus() called with: call_id = [" + callId + "]");

        final CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setMessage("Updating...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();
        String URL = URLs.URL_FEEDBACK_STATUS + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId() + "&call_id=" + callId + "&type=" + PreferenceManager.getLoggedInType();
        Log.d(TAG, "checkFeedbackStatus: URL - " + URL);

        StringRequest s = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "checkFeedbackStatus onResponse(): " + response);
                        try {
                            if (response != "" && response != null) {
                                JSONObject jObj = new JSONObject(response);

                                if (jObj.has("error") && !jObj.getBoolean("error")) {
                                    if (jObj.has("accept_feedback") && jObj.getBoolean("accept_feedback")) {
                                        // Both values are set on AppController before
                                        // handleForeground runs.
                                        AppController.getInstance().notificationIDForFeedback = log_id;
                                        AppController.getInstance().indexForFeedbackNotification = index;

                                        PushnotificationHelper pushnotificationHelper = new PushnotificationHelper();
                                        pushnotificationHelper.handleForeground(pushItem);
                                    } else {
                                        // feedback already submitted: remove the notification from the server and the UI
                                        deleteNotification(log_id, index);
                                        // The toast uses this instance's context, which must still
                                        // be valid when the reply arrives.
                                        Toast.makeText(getContext(NetworkRequests.this), "You have already submitted feedback on the call.", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "checkFeedbackStatus onErrorResponse() called with: error = [" + error + "]");
                        pDialog.dismiss();
                    }
                });
        AppController.getInstance().addToRequestQueue(s);

    }

    /**
     * onFailure may receive null, because several requests here report server-side errors, empty
     * bodies and parse failures without a VolleyError.
     */
    public interface ResultHandler<T> {
        /**
         * T is String for the raw-body calls, JSONObject for the trial and availability calls, and
         * List<CallAssignment> for refreshAssignmentListOnCall; getOrderDetails uses the raw type.
         */
        void onSuccess(T result);

        void onFailure(VolleyError error);
    }
}
