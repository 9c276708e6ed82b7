/*
 * Holds the outcome of one request: the response text, a list of parsed records and an error
 * state. A subclass implements resolve to turn recordString into records, so setResultString must
 * run first; it decrypts the text when a static Encipherment has been registered. The static
 * fields (cipher, debug flag, default message, status callback) are shared by every instance of
 * every subclass. All setError overloads end in the three-argument form, and toErrorString maps
 * the stored error kind and HTTP status code to display text.
 */
package com.calneza.common.result;

import android.content.Context;

import com.calneza.common.define.Constant;
import com.calneza.common.func.Encipherment;
import com.calneza.common.utils.LoggerUtils;
import com.calneza.common.utils.ResourceUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseResultBean<T extends BaseResult> {
	protected static Encipherment mEncipherment;
	protected static boolean isdebugger = true;
	protected static String default_message="程序遇到问题,请与管理员联系";

	/**
	 * HTTP status code of the failure; -1 means none, and a setError with ERROR_NONE puts it back
	 * to -1.
	 */
	protected int sc_errorCode = -1;
	protected boolean isError = false;
	protected String errorMessage;
	protected Constant.HttpError errorCode;
	protected Constant.RequestType requestType;
	protected String recordString;
	protected List<T> results;
	protected boolean isResponseStatus = false;
	protected static ResponseStatusCallBack responseStatusCallBack;

	public abstract boolean resolve();

	public static void setIsDebugger(boolean isdebugger) {
		BaseResultBean.isdebugger = isdebugger;
	}

	public static void setDefaultMessage(String default_message) {
		BaseResultBean.default_message = default_message;
	}

	public static void setEncipherment(Encipherment encipherment) {
		BaseResultBean.mEncipherment = encipherment;
	}

	public List<T> getRecords() {
		return results;
	}

	public boolean hasRecord() {
		return results != null && !results.isEmpty();
	}

	public T getSingleRecord() {
		// Returns the first record, or null when the list is null or empty.
		return hasRecord() ? results.get(0) : null;
	}

	public void setResults(List<T> results) {
		this.results = results;
	}

	/**
	 * Creates the list even when the argument is null, so getRecords is non-null after any call; a
	 * null argument adds nothing.
	 */
	public void addResults(List<T> results) {
		if (this.results == null)
			this.results = new ArrayList<>();
		if (results != null)
			this.results.addAll(results);
	}

	public void addResults(T result) {
		if (results == null)
			results = new ArrayList<>();
		results.add(result);
	}

	public void setResultString(String resultString) {
		LoggerUtils.Console("ResultString-http:", resultString);
		// Decrypts only when an Encipherment is registered; both the raw and the resulting text
		// are logged.
		this.recordString = mEncipherment != null ? mEncipherment.decrypt(resultString) : resultString;
		LoggerUtils.Console("ResultString-decrypt:", recordString);
	}

	public Constant.RequestType getRequestType() {
		return requestType;
	}

	public BaseResultBean<T> setRequestType(Constant.RequestType requestType) {
		this.requestType = requestType;
		return this;
	}

	@Override
	public String toString() {
		return recordString;
	}

	public boolean isError() {
		return isError;
	}

	public BaseResultBean<T> setError(Constant.HttpError errorCode) {
		return setError(errorCode, default_message);
	}

	public BaseResultBean<T> setError(Constant.HttpError errorCode, String errorMessage) {
		return setError(errorCode, errorMessage, -1);
	}

	/**
	 * ERROR_NONE clears every error field whatever message and code are passed, so
	 * setError(ERROR_NONE, "x", 500) leaves isError false and sc_errorCode at -1.
	 */
	public BaseResultBean<T> setError(Constant.HttpError errorCode, String errorMessage, int sc_errorCode) {
		if (errorCode != Constant.HttpError.ERROR_NONE) {
			isError = true;
			this.errorMessage = errorMessage;
			this.errorCode = errorCode;
			this.sc_errorCode = sc_errorCode;
		} else {
			isError = false;
			this.errorMessage = "";
			this.errorCode = Constant.HttpError.ERROR_NONE;
			this.sc_errorCode = -1;
		}
		return this;
	}

	/**
	 * For example setError(404) stores ERROR_HTTP with an empty message, and toErrorString then
	 * returns the not-found string resource.
	 */
	public BaseResultBean<T> setError(int sc_errorCode) {
		return setError(Constant.HttpError.ERROR_HTTP, "", sc_errorCode);
	}

	/**
	 * Strings are looked up by resource name through ResourceUtils. errorCode must have been set
	 * by setError first, since a switch on a null enum throws NullPointerException.
	 */
	public String toErrorString(Context context) {
		switch (errorCode) {
			case ERROR_NONE:
				return "";
			case ERROR_CONNECT_ERROR:
				return context.getString(ResourceUtils.getStringId(context, "error_soap_connect_fail"));
			case ERROR_CONNECT_TIME_OUT:
				return context.getString(ResourceUtils.getStringId(context, "error_soap_connect_time_out"));
			case ERROR_GET_DATA:
				return context.getString(ResourceUtils.getStringId(context, "error_soap_get_json"));
			case ERROR_PARSE_JSON:
				return context.getString(ResourceUtils.getStringId(context, "error_soap_format_json"));
			case ERROR_HTTP:
				// Codes 400 and 502 return plain text with the code, e.g. "SC_BAD_REQUEST 400".
				// 500 reuses the get-data message, 504 the timeout message, and any other code
				// gives default_message.
				switch (sc_errorCode) {
					case HttpURLConnection.HTTP_BAD_REQUEST:
						return "SC_BAD_REQUEST " + sc_errorCode;
					case HttpURLConnection.HTTP_BAD_GATEWAY:
						return "SC_BAD_GATEWAY " + sc_errorCode;
					case HttpURLConnection.HTTP_NOT_FOUND:
						return context.getString(ResourceUtils.getStringId(context, "error_soap_no_found"));
					case HttpURLConnection.HTTP_INTERNAL_ERROR:
						return context.getString(ResourceUtils.getStringId(context, "error_soap_get_json"));
					case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
						return context.getString(ResourceUtils.getStringId(context, "error_soap_connect_time_out"));
					default:
						return default_message;
				}
			// ERROR_OTHER returns the caller-supplied message; enum values not listed fall through
			// to default_message after the switch.
			case ERROR_OTHER:
				return errorMessage;
		}
		return default_message;
	}

	public void initResponseStatus() {
		isResponseStatus = false;
	}

	public boolean isResponseStatus() {
		return isResponseStatus;
	}

	public static void setResponseStatusCallBack(ResponseStatusCallBack responseStatusCallBack) {
		BaseResultBean.responseStatusCallBack = responseStatusCallBack;
	}

	public static ResponseStatusCallBack getResponseStatusCallBack() {
		return responseStatusCallBack;
	}

	/**
	 * validate judges a response status string and resultCallBack acts on a Context; one callback
	 * is held statically for all beans.
	 */
	public interface ResponseStatusCallBack {
		boolean validate(String responseStatus);

		void resultCallBack(Context context);
	}
}
