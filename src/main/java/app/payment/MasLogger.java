/*
 * Builds caret-separated error records from device data and the session's order, and sends each
 * one to a remote log endpoint as an asynchronous GET. logError and logErrorDetail both end in
 * sendLog, which reads the order from SessionManager2 itself.
 */
package app.payment;

import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class MasLogger
{
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	public static volatile MasLogger instance;

	/**
	 * Returns text in the form "mid=M1^orderId=O1^bridgeName=null"; a null orderInfo or params
	 * gives empty mid and orderId, while missing keys print as "null".
	 */
	public static String buildLogPayload(OrderInfo orderInfo)
	{
		String logInfo;
		String mid;
		String orderId;
		if (orderInfo != null && orderInfo.params != null)
		{
			mid = (String) orderInfo.params.get("MID");
			orderId = (String) orderInfo.params.get("ORDER_ID");
		}
		else
		{
			mid = "";
			orderId = "";
		}

		logInfo = "mid=" + mid +
			"^orderId=" + orderId +
			"^bridgeName=null";

		return logInfo;
	}

	public final static MasLogger getInstance()
	{
		if (instance == null)
		{
			synchronized (MasLogger.class)
			{
				if (instance == null)
				{
					instance = new MasLogger();
				}
			}
		}
		return instance;
	}

	/**
	 * For example, logError("pay", "timeout") sends eventAction=Error^errorDescription=timeout.
	 */
	public static void logError(String flowName, String errorDescription)
	{
		logErrorDetail("Error", flowName, "errorDescription", errorDescription);
	}

	public static void sendLog(String errorType, String flowName, String errorMessage)
	{
		HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder()
				.scheme("https")
				.host("mas-log.paas.paytm.com")
				.addPathSegment("loggw")
				.addPathSegment("dwcookieLogGet.do");

		// For example, a device whose maker is "Acme" and model is "X1" is reported as "Acme-X1".
		String manuFacture = Build.MANUFACTURER + "-" + Build.MODEL;
		String time = String.valueOf(System.currentTimeMillis());
		String osVersion = String.valueOf(Build.VERSION.SDK_INT);

		OrderInfo orderInfo = SessionManager2.getInstance().orderInfo;
		String mid;
		String orderId;
		if (orderInfo != null && orderInfo.params != null)
		{
			mid = (String) orderInfo.params.get("MID");
			orderId = (String) orderInfo.params.get("ORDER_ID");
		}
		else
		{
			mid = "";
			orderId = "";
		}

		// The record is comma-separated with a fixed prefix and suffix; its middle field holds the
		// caret-separated key=value pairs.
		String data = "DW-COOKIE," + "LOG_COOKIE_ID,,,,,,,";
		data += "eventType=AIO_SDK_PG^mid=" + mid +
				"^orderid=" + orderId +
				"^deviceModel=" + manuFacture +
				"^os=android^osVersion=" + osVersion +
				"^timestamp=" + time +
				"^flow=" + flowName +
				"^sdkVersion=AIO_1.0^platform=SDK^deviceType=SmartPhone^eventCategory=AIO_SDK_PG^eventAction=";
		// errorType becomes the eventAction value, and errorMessage follows as its own
		// caret-separated entry.
		data += errorType + "^" + errorMessage;
		data += "^,,,,,,,,,AIO_SDK_PG";

		// addQueryParameter encodes the record, so its commas, carets and equals signs reach the
		// server intact.
		HttpUrl request = httpUrlBuilder.addQueryParameter("data", data).build();
		Request.Builder builder = new Request.Builder().url(request);
		Request req = builder.get().build();
		// Each call builds a fresh client and returns at once; the response or failure goes to
		// LogCallback.
		OkHttpClient client = new OkHttpClient();
		FirebasePerfOkHttpClient.enqueue(client.newCall(req), new LogCallback(errorType, errorMessage));
	}

	/**
	 * Joins name and description as "name=description" before sending.
	 */
	public static void logErrorDetail(String errorType, String flowName, String errorName, String errorDescription)
	{
		String errorMessage = errorName + "=" + errorDescription;
		sendLog(errorType, flowName, errorMessage);
	}
}
