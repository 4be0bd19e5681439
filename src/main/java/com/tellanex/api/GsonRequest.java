/*
 * Adapts Volley's Request to send a prebuilt JSON string and turn the reply into an instance of
 * mClazz with Gson, which Volley then hands to the success listener. The four constructors differ
 * only in the Gson instance, custom headers, request body and timeout, and just the one taking
 * params sets a body. Parsing decodes the bytes in the charset named by the response headers and
 * patches the states reply. It then reads leniently and yields either a cacheable success or a
 * ParseError.
 */
package com.tellanex.api;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.tellanex.login.dtoMaster.ResponseMasterData;
import com.tellanex.login.dtoMaster.StatesWrapper;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
	Calendar rightNowTime = Calendar.getInstance();
	/**
	 * Starts as the construction timestamp and becomes elapsed milliseconds once a response is
	 * parsed: built at 1000 ms and parsed at 1800 ms gives 800.
	 */
	private long timeDifference = rightNowTime.getTimeInMillis();
	/**
	 * Free-form label from the subclass, used only in the response log line.
	 */
	String mAPIType;
	private final Gson mGson;
	private String mURL;
	private final Class<T> mClazz;
	private final Response.Listener<T> mListener;
	private final Map<String, String> mHeaders;
	private String mParams;

	public GsonRequest(int method, String url, Class<T> clazz,
			Response.Listener<T> listener,
			Response.ErrorListener errorListener, String apiType) {
		super(method, url, errorListener);
		mAPIType=apiType;
		mClazz = clazz;
		mListener = listener;
		this.mURL = url;
		mGson = createGson();
		mParams = null;
		mHeaders = null;
		setTimeout(30000);
	}
	
	private Gson createGson() {
		// The quoted Z is matched literally, so dates in this pattern are read in the device's
		// default time zone rather than as UTC.
		return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
	}
	
	public GsonRequest(int method, String url, Class<T> clazz,
			Response.Listener<T> listener,
			Response.ErrorListener errorListener, Gson gson, String apiType) {
		super(method, url, errorListener);
		mAPIType=apiType;
		mClazz = clazz;
		mListener = listener;
		this.mURL = url;
		mGson = gson;
		mParams = null;
		mHeaders = null;
		setTimeout(30000);
	}

	public GsonRequest(int method, String url, Class<T> clazz,
			Response.Listener<T> listener,
			Response.ErrorListener errorListener, Map<String, String> headers,
			String params, String apiType) {
		super(method, url, errorListener);
		mAPIType=apiType;
		mClazz = clazz;
		mListener = listener;
		this.mURL = url;
		mHeaders = headers;
		mGson = createGson();
		mParams = params;
		// Only this constructor waits 60 s per attempt; the others wait 30 s.
		setTimeout(60000);
	}

	public GsonRequest(int method, String url, Class<T> clazz,
			Response.Listener<T> listener,
			Response.ErrorListener errorListener, Map<String, String> headers, String apiType) {
		super(method, url, errorListener);
		mAPIType=apiType;
		mClazz = clazz;
		mListener = listener;
		this.mURL = url;
		mHeaders = headers;
		mGson = createGson();
		mParams = null;
		setTimeout(30000);
	}

	/**
	 * When custom headers are given, they replace Volley's defaults entirely.
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return mHeaders != null ? mHeaders : super.getHeaders();
	}

	private void setTimeout(int time) {
		// One retry with multiplier 1.0: Volley adds the current timeout times the multiplier, so
		// a 30000 ms request gets 60000 ms on its retry.
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(time, 1, 1.0f);
		setRetryPolicy(retryPolicy);
	}

	/**
	 * Encodes mParams in Volley's params encoding, UTF-8 unless overridden. Only the constructor
	 * taking params sets it, so the others suit requests whose body Volley never reads. An
	 * unsupported encoding yields null, meaning no body.
	 */
	@Override
	public byte[] getBody() throws AuthFailureError {
		try {
			return mParams.toString().getBytes(
					getParamsEncoding());
		} catch (UnsupportedEncodingException uee) {
			return null;
		}
	}

	/**
	 * Passes the object built by parseNetworkResponse to the listener, which must be non-null.
	 */
	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// HttpHeaderParser takes the charset from Content-Type and falls back to ISO-8859-1
			// when none is given.
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// Class checks compare simple names case-insensitively, so a same-named class from
			// another package also matches.
			if(mClazz.getSimpleName().equalsIgnoreCase(ResponseMasterData.class.getSimpleName()))
			{
				Log.d(" @@@@@@@@222 "," YEs Yes");
			}
			
			// the states response arrives without its closing brace
			if(mClazz.getSimpleName().equalsIgnoreCase(StatesWrapper.class.getSimpleName()))
			{
				json=json+"}";
				Log.d(" states "," YEs Yes");
			}
			// Turns the construction timestamp into elapsed time, which holds only if one response
			// is parsed per request object.
			rightNowTime = Calendar.getInstance();
			timeDifference = rightNowTime.getTimeInMillis() - timeDifference;
			
			Log.d("response", "TimeInterval "+" Response API Type"+ mAPIType + "Recieving response for " + this.mURL + " :statusCode="
					+ response.statusCode + " :JSON= " + json);

			JsonReader jsonReader = new JsonReader(new StringReader(json));
			// Lenient mode lets Gson accept input that strict JSON rejects, such as unquoted names
			// or single-quoted strings.
			jsonReader.setLenient(true);

			// An empty body makes Gson return null, which is still delivered as a success.
			T t = mGson.fromJson(jsonReader, mClazz);
			return Response.success(t,
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e) {
			// Decoding and JSON syntax failures both become a ParseError for the error listener;
			// other exceptions leave this method.
			Log.d("Error 1 ", e.getMessage());
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			Log.d("Error 2 ", e.getMessage());
			return Response.error(new ParseError(e));
		}
	}

	/**
	 * Logs in 3000-character chunks by recursion: 7000 characters give chunks of 3000, 3000 and
	 * 1000.
	 */
	@SuppressWarnings("unused")
	public void logLargeString(String str) {
		if (str.length() > 3000) {
			Log.i("Response", str.substring(0, 3000));
			logLargeString(str.substring(3000));
		} else {
			Log.i("Response", str);
		}
	}

	/**
	 * Overrides Volley's form-encoded default so the server reads the body as JSON; no charset
	 * parameter is sent.
	 */
	@Override
	public String getBodyContentType() {
		return "application/json";
	}
}
