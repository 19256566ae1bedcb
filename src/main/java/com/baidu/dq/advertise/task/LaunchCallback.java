/*
 * Turns the launch request's HTTP result into a DataTransformListener call. The listener must be
 * non-null, because both paths call it without checking.
 */
package com.baidu.dq.advertise.task;

import android.text.TextUtils;

import com.baidu.dq.advertise.contants.AdResult;
import com.baidu.dq.advertise.net.http.HttpResponseCallback;
import com.baidu.dq.advertise.util.ResponseParser;

final class LaunchCallback extends HttpResponseCallback {
	AdStatReporter.DataTransformListener listener;

	LaunchCallback(AdStatReporter.DataTransformListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onFailure(Throwable error, String response) {
		super.onFailure(error, response);
		String errorMsg = "\u8bf7\u6c42\u5e7f\u544a\u8d85\u65f6";
		// Network failures reach the listener as an AdResult string with code 10002 and this fixed
		// message, not as the raw error.
		errorMsg = new AdResult().setAdResult(10002, errorMsg);
		listener.onDataTransformFail(errorMsg);
	}

	@Override
	protected void onSuccess(int statusCode, String str) {
		super.onSuccess(statusCode, str);
		// An empty or null body calls neither listener method, so the caller gets no result at
		// all.
		if (!TextUtils.isEmpty(str)) {
			ResponseParser params = new ResponseParser(str);
			// Only a parsed code of 100 counts as success. Either way the listener receives the
			// unparsed body, not the ResponseParser.
			if (params.getCode() == 100) {
				listener.onDataTransformSuccess(str);
			} else {
				listener.onDataTransformFail(str);
			}
		}
	}
}
